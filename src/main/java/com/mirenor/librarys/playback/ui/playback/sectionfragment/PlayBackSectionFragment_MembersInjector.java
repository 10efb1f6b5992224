/*
 * Injects PlayBackSectionFragment's inherited members from two providers: the image loader first,
 * then the presenter. Each injectMembers call invokes get() on both, so whether instances are
 * shared depends on the providers passed to create().
 */
package com.mirenor.librarys.playback.ui.playback.sectionfragment;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayBackSectionFragment_MembersInjector implements MembersInjector<PlayBackSectionFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<PlayBackSectionPresenter> mPresenterProvider;

  public PlayBackSectionFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider,
      Provider<PlayBackSectionPresenter> mPresenterProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PlayBackSectionFragment> create(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<PlayBackSectionPresenter> mPresenterProvider) {
    return new PlayBackSectionFragment_MembersInjector(imageLoaderProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(PlayBackSectionFragment instance) {
    // Both fields live on BaseFragment, so the base class's injector helpers write them.
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
