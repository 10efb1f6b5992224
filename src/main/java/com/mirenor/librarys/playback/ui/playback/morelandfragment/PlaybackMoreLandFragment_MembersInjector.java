/*
 * Sets a fragment's image loader and presenter from two providers through BaseFragment's injection
 * helpers. Each injectMembers call invokes get on both providers once. Whether the presenter is
 * shared or new therefore depends on the provider passed to create. The component in this package
 * sets the same two fields itself through those helpers.
 */
package com.mirenor.librarys.playback.ui.playback.morelandfragment;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaybackMoreLandFragment_MembersInjector implements MembersInjector<PlaybackMoreLandFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<PlaybackMoreLandPresenter> mPresenterProvider;

  public PlaybackMoreLandFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider, Provider<PlaybackMoreLandPresenter> mPresenterProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PlaybackMoreLandFragment> create(Provider<ImageLoader> imageLoaderProvider, Provider<PlaybackMoreLandPresenter> mPresenterProvider) {
    return new PlaybackMoreLandFragment_MembersInjector(imageLoaderProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(PlaybackMoreLandFragment instance) {
    // Image loader first, then presenter, the same order the component uses.
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
