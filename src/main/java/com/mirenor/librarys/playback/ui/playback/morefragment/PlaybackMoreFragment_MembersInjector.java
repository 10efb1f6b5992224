/*
 * Sets PlaybackMoreFragment's inherited image loader and presenter fields from two providers,
 * delegating each assignment to BaseFragment's injector.
 */
package com.mirenor.librarys.playback.ui.playback.morefragment;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class PlaybackMoreFragment_MembersInjector implements MembersInjector<PlaybackMoreFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<PlaybackMorePresenter> mPresenterProvider;

  public PlaybackMoreFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider,
      Provider<PlaybackMorePresenter> mPresenterProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  // Static factory that just wraps the two providers.
  public static MembersInjector<PlaybackMoreFragment> create(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<PlaybackMorePresenter> mPresenterProvider) {
    return new PlaybackMoreFragment_MembersInjector(imageLoaderProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(PlaybackMoreFragment instance) {
    // Sets the image loader first, then the presenter. Each call pulls fresh values, so whether
    // instances are shared depends on what the providers cache.
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
