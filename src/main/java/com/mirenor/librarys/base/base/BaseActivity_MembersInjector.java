/*
 * Fills BaseActivity's two @Inject fields from Dagger Providers. injectMembers calls each Provider
 * once per call and writes the results through the static helpers, presenter first. A component
 * can also call those helpers one field at a time. The helpers assign the protected fields
 * directly, which compiles because this class sits in the same package.
 */
package com.mirenor.librarys.base.base;

import com.mirenor.librarys.base.integration.imageloader.ImageLoader;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the presenter and image loader declared on BaseActivity.
 */
public final class BaseActivity_MembersInjector<P extends BasePresenter> implements MembersInjector<BaseActivity<P>> {
  private final Provider<P> mPresenterProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public BaseActivity_MembersInjector(Provider<P> mPresenterProvider, Provider<ImageLoader> imageLoaderProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static <P extends BasePresenter> MembersInjector<BaseActivity<P>> create(Provider<P> mPresenterProvider, Provider<ImageLoader> imageLoaderProvider) {
    return new BaseActivity_MembersInjector<P>(mPresenterProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(BaseActivity<P> instance) {
    // Whether get returns a new or a shared object depends on how the Provider is scoped, not on
    // this class.
    injectMPresenter(instance, mPresenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static <P extends BasePresenter> void injectMPresenter(BaseActivity<P> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static <P extends BasePresenter> void injectImageLoader(BaseActivity<P> instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
