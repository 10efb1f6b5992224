/*
 * Injects a fragment's base-class fields from two providers, the image loader first and then the
 * presenter, both through BaseFragment's static setters. Each injectMembers call asks its
 * providers again, so whether the presenter is shared depends on the provider passed to create().
 */
package com.mirenor.librarys.playback.ui.playback.bgplayfragment;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PbBgPlayFragment_MembersInjector implements MembersInjector<PbBgPlayFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<PbBgPlayPresenter> mPresenterProvider;

  public PbBgPlayFragment_MembersInjector(
      Provider<ImageLoader> imageLoaderProvider, Provider<PbBgPlayPresenter> mPresenterProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory equivalent to the constructor; it keeps the providers without calling them.
   */
  public static MembersInjector<PbBgPlayFragment> create(
      Provider<ImageLoader> imageLoaderProvider, Provider<PbBgPlayPresenter> mPresenterProvider) {
    return new PbBgPlayFragment_MembersInjector(imageLoaderProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(PbBgPlayFragment instance) {
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
