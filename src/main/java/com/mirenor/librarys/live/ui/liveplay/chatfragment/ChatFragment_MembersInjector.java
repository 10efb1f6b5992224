/*
 * Fills ChatFragment's base-class fields, the image loader and the presenter, from their
 * providers. Each injectMembers call takes new values from both providers.
 */
package com.mirenor.librarys.live.ui.liveplay.chatfragment;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<ChatPresenter> mPresenterProvider;

  public ChatFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider,
      Provider<ChatPresenter> mPresenterProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChatFragment> create(Provider<ImageLoader> imageLoaderProvider,
      Provider<ChatPresenter> mPresenterProvider) {
    return new ChatFragment_MembersInjector(imageLoaderProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    // The presenter is set through the base fragment's injector, so mPresenter exists only after
    // inject has run. The fragment's null checks on mPresenter cover calls made before that.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
