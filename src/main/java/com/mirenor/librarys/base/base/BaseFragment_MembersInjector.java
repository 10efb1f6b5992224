/*
 * Fills BaseFragment's two @Inject fields from Dagger Providers. injectMembers calls each Provider
 * once per call and writes through the static helpers, presenter first. The helpers assign the
 * protected fields directly, which compiles because this class shares the package. Since
 * BaseFragment calls initInject from onViewCreated, injection can run again for every new view.
 */
package com.mirenor.librarys.base.base;

import com.mirenor.librarys.base.integration.imageloader.ImageLoader;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the presenter and image loader declared on BaseFragment.
 */
public final class BaseFragment_MembersInjector<P extends BasePresenter> implements MembersInjector<BaseFragment<P>> {
  private final Provider<P> mPresenterProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public BaseFragment_MembersInjector(Provider<P> mPresenterProvider, Provider<ImageLoader> imageLoaderProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static <P extends BasePresenter> MembersInjector<BaseFragment<P>> create(Provider<P> mPresenterProvider, Provider<ImageLoader> imageLoaderProvider) {
    return new BaseFragment_MembersInjector<P>(mPresenterProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(BaseFragment<P> instance) {
    // Whether get returns a new or a shared object depends on how the Provider is scoped, not on
    // this class.
    injectMPresenter(instance, mPresenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static <P extends BasePresenter> void injectMPresenter(BaseFragment<P> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static <P extends BasePresenter> void injectImageLoader(BaseFragment<P> instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
