/*
 * Field-injects a SpeedFragment from two providers through BaseFragment_MembersInjector, first the
 * image loader and then the presenter. Each injectMembers call invokes get on both providers, so
 * whether instances are shared depends on the providers passed in.
 */
package com.mirenor.librarys.playback.ui.playback.speedfragment;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpeedFragment_MembersInjector implements MembersInjector<SpeedFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<SpeedPresenter> mPresenterProvider;

  public SpeedFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider, Provider<SpeedPresenter> mPresenterProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SpeedFragment> create(Provider<ImageLoader> imageLoaderProvider, Provider<SpeedPresenter> mPresenterProvider) {
    return new SpeedFragment_MembersInjector(imageLoaderProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(SpeedFragment instance) {
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
