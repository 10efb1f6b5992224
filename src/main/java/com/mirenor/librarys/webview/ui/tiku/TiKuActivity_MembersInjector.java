/*
 * Injects a TiKuActivity from two providers, writing the image loader and then the presenter
 * through the base activity's setters. Each call asks the providers afresh, so whether instances
 * are shared depends on the providers passed to create.
 */
package com.mirenor.librarys.webview.ui.tiku;

import com.mirenor.librarys.base.base.BaseActivity_MembersInjector;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TiKuActivity_MembersInjector implements MembersInjector<TiKuActivity> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<TiKuPresenter> mPresenterProvider;

  public TiKuActivity_MembersInjector(Provider<ImageLoader> imageLoaderProvider,
      Provider<TiKuPresenter> mPresenterProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TiKuActivity> create(Provider<ImageLoader> imageLoaderProvider,
      Provider<TiKuPresenter> mPresenterProvider) {
    return new TiKuActivity_MembersInjector(imageLoaderProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(TiKuActivity instance) {
    // Fields are set in the same order as in DaggerTiKuComponent: image loader first, presenter
    // second.
    BaseActivity_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
