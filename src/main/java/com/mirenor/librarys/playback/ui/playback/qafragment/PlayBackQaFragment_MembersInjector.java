/*
 * Fills a playback question fragment's image loader and presenter from the two providers it was
 * built with, calling the base fragment's injection helpers in that order each time injectMembers
 * runs; create is a static shorthand for the constructor.
 */
package com.mirenor.librarys.playback.ui.playback.qafragment;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 描述：追问模块
 */
public final class PlayBackQaFragment_MembersInjector implements
    MembersInjector<PlayBackQaFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<PlayBackQaPresenter> mPresenterProvider;

  public PlayBackQaFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider,
      Provider<PlayBackQaPresenter> mPresenterProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PlayBackQaFragment> create(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<PlayBackQaPresenter> mPresenterProvider) {
    return new PlayBackQaFragment_MembersInjector(imageLoaderProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(PlayBackQaFragment instance) {
    // Each call pulls from the providers, so whether a fresh image loader or presenter is used
    // depends on how those providers cache.
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
