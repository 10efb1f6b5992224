/*
 * Fills the injected members of KeyBoardFragment. On each injectMembers call it takes one instance
 * from each of its two providers. It passes them to the base-fragment injector's static setters,
 * the image loader first and then the presenter. create only wraps the two providers in a new
 * injector.
 */
package com.mirenor.librarys.live.ui.liveplay.keyboardfragment;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KeyBoardFragment_MembersInjector implements MembersInjector<KeyBoardFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<KeyBoardPresenter> mPresenterProvider;

  public KeyBoardFragment_MembersInjector(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<KeyBoardPresenter> mPresenterProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<KeyBoardFragment> create(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<KeyBoardPresenter> mPresenterProvider) {
    return new KeyBoardFragment_MembersInjector(imageLoaderProvider, mPresenterProvider);
  }

  /**
   * Each call asks the providers again, so whether the fragment gets a new or a shared instance
   * depends on how each provider was bound.
   */
  @Override
  public void injectMembers(KeyBoardFragment instance) {
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
