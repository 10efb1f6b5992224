/*
 * Injects the fragment's image loader and presenter through the base fragment's injector, taking
 * each from its provider whenever injectMembers runs. It performs the same two steps as the
 * component's own inject method: image loader first, then presenter.
 */
package com.mirenor.librarys.playback.ui.playback.chatlogfragment;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayBackChatLogFragment_MembersInjector implements MembersInjector<PlayBackChatLogFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<PlayBackChatLogPresenter> mPresenterProvider;

  public PlayBackChatLogFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider,
      Provider<PlayBackChatLogPresenter> mPresenterProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PlayBackChatLogFragment> create(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<PlayBackChatLogPresenter> mPresenterProvider) {
    return new PlayBackChatLogFragment_MembersInjector(imageLoaderProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(PlayBackChatLogFragment instance) {
    // Each call takes values from the providers again; whether they are the same objects depends
    // on how those providers cache.
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
