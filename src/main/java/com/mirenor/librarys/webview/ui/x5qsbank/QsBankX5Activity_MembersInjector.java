/*
 * Fills QsBankX5Activity's injected fields for Dagger. It sets the presenter through the base
 * activity's injector and sets imageLoader directly, taking a new value from each Provider on
 * every call.
 */
package com.mirenor.librarys.webview.ui.x5qsbank;

import com.mirenor.librarys.base.integration.imageloader.ImageLoader;
import com.mirenor.librarys.webview.base.BaseWebViewX5Activity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QsBankX5Activity_MembersInjector implements MembersInjector<QsBankX5Activity> {
  private final Provider<QsBankX5Presenter> mPresenterProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public QsBankX5Activity_MembersInjector(Provider<QsBankX5Presenter> mPresenterProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<QsBankX5Activity> create(
      Provider<QsBankX5Presenter> mPresenterProvider, Provider<ImageLoader> imageLoaderProvider) {
    return new QsBankX5Activity_MembersInjector(mPresenterProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(QsBankX5Activity instance) {
    // The presenter field belongs to the base activity, so its injector's static helper is used,
    // followed by this class's own field.
    BaseWebViewX5Activity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectImageLoader(QsBankX5Activity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
