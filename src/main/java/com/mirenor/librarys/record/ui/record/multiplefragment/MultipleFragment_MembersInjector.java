/*
 * Injects the image loader and the presenter into a MultipleFragment from two providers, passing
 * each field write to the base fragment's injector. Every injectMembers call asks both providers
 * again, so whether the presenter is shared depends on the provider passed in.
 */
package com.mirenor.librarys.record.ui.record.multiplefragment;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultipleFragment_MembersInjector implements MembersInjector<MultipleFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<MultiplePresenter> mPresenterProvider;

  public MultipleFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider,
      Provider<MultiplePresenter> mPresenterProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MultipleFragment> create(
      Provider<ImageLoader> imageLoaderProvider, Provider<MultiplePresenter> mPresenterProvider) {
    return new MultipleFragment_MembersInjector(imageLoaderProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(MultipleFragment instance) {
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
