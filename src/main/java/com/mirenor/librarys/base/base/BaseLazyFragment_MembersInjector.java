/*
 * Fills the two @Inject fields that BaseLazyFragment inherits from BaseFragment, using Dagger
 * Providers. injectMembers calls each Provider once per call and writes through the static
 * helpers, presenter first. The helpers reach the protected fields directly because all three
 * classes share one package.
 */
package com.mirenor.librarys.base.base;

import com.mirenor.librarys.base.integration.imageloader.ImageLoader;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the presenter and image loader declared on BaseLazyFragment.
 */
public final class BaseLazyFragment_MembersInjector<P extends BasePresenter> implements MembersInjector<BaseLazyFragment<P>> {
  private final Provider<P> mPresenterProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public BaseLazyFragment_MembersInjector(Provider<P> mPresenterProvider, Provider<ImageLoader> imageLoaderProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static <P extends BasePresenter> MembersInjector<BaseLazyFragment<P>> create(Provider<P> mPresenterProvider, Provider<ImageLoader> imageLoaderProvider) {
    return new BaseLazyFragment_MembersInjector<P>(mPresenterProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(BaseLazyFragment<P> instance) {
    // Whether get returns a new or a shared object depends on how the Provider is scoped, not on
    // this class.
    injectMPresenter(instance, mPresenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static <P extends BasePresenter> void injectMPresenter(BaseLazyFragment<P> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static <P extends BasePresenter> void injectImageLoader(BaseLazyFragment<P> instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
