/*
 * Fills a LiveBgPlayFragment's image loader and presenter from two providers. Each injectMembers
 * call asks both providers again, so whether fragments share a presenter depends on the providers
 * passed to create.
 */
package com.mirenor.librarys.live.ui.liveplay.bgplayfragment;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveBgPlayFragment_MembersInjector
    implements MembersInjector<LiveBgPlayFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<LiveBgPlayPresenter> mPresenterProvider;

  public LiveBgPlayFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider,
      Provider<LiveBgPlayPresenter> mPresenterProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LiveBgPlayFragment> create(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<LiveBgPlayPresenter> mPresenterProvider) {
    return new LiveBgPlayFragment_MembersInjector(imageLoaderProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(LiveBgPlayFragment instance) {
    // The image loader is set first and the presenter second, the same order
    // DaggerLiveBgPlayComponent uses.
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
