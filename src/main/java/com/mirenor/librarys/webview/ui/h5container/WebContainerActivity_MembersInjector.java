/*
 * Sets the image loader and presenter on a WebContainerActivity from two providers. It uses the
 * same BaseActivity helpers that DaggerWebContainerComponent calls directly, and create is a
 * static shortcut for the constructor.
 */
package com.mirenor.librarys.webview.ui.h5container;

import com.mirenor.librarys.base.base.BaseActivity_MembersInjector;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebContainerActivity_MembersInjector implements MembersInjector<WebContainerActivity> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<WebContainerPresenter> mPresenterProvider;

  public WebContainerActivity_MembersInjector(Provider<ImageLoader> imageLoaderProvider, Provider<WebContainerPresenter> mPresenterProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WebContainerActivity> create(
      Provider<ImageLoader> imageLoaderProvider, Provider<WebContainerPresenter> mPresenterProvider) {
    return new WebContainerActivity_MembersInjector(imageLoaderProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(WebContainerActivity instance) {
    // Each injectMembers call asks both providers again, so whether activities share a presenter
    // depends on what mPresenterProvider returns.
    BaseActivity_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
