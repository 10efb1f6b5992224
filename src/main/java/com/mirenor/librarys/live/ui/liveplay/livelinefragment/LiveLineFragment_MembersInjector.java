/*
 * Fills the image loader and presenter fields of a LiveLineFragment from two providers, as an
 * alternative to the component's own injection method. Each injectMembers call asks both providers
 * again, so whether the presenter is shared depends on the provider passed to create().
 */
package com.mirenor.librarys.live.ui.liveplay.livelinefragment;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveLineFragment_MembersInjector
    implements MembersInjector<LiveLineFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<LiveLinePresenter> mPresenterProvider;

  public LiveLineFragment_MembersInjector(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<LiveLinePresenter> mPresenterProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LiveLineFragment> create(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<LiveLinePresenter> mPresenterProvider) {
    return new LiveLineFragment_MembersInjector(imageLoaderProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(LiveLineFragment instance) {
    // Both fields are set through the base fragment's injector with no null check here, unlike the
    // component's own injection path.
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
