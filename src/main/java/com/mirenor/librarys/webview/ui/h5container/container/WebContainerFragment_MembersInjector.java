/*
 * Fills a WebContainerFragment's injected fields from three providers. The image loader and
 * presenter go through the base fragment's injector helpers, and the user-info helper is assigned
 * directly. Each provider's get() runs once per injectMembers call, so whether instances are
 * shared depends on how each provider is scoped.
 */
package com.mirenor.librarys.webview.ui.h5container.container;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebContainerFragment_MembersInjector implements MembersInjector<WebContainerFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<WebContainerPresenter> mPresenterProvider;

  private final Provider<UserInfoHelper> userInfoHelperProvider;

  public WebContainerFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider,
      Provider<WebContainerPresenter> mPresenterProvider,
      Provider<UserInfoHelper> userInfoHelperProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.userInfoHelperProvider = userInfoHelperProvider;
  }

  public static MembersInjector<WebContainerFragment> create(
      Provider<ImageLoader> imageLoaderProvider, Provider<WebContainerPresenter> mPresenterProvider,
      Provider<UserInfoHelper> userInfoHelperProvider) {
    return new WebContainerFragment_MembersInjector(imageLoaderProvider, mPresenterProvider, userInfoHelperProvider);
  }

  @Override
  public void injectMembers(WebContainerFragment instance) {
    // Fields declared on the base fragment are set first, then the one field this subclass adds.
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectUserInfoHelper(instance, userInfoHelperProvider.get());
  }

  /**
   * Static so a caller can set just this field. It writes the field directly, so userInfoHelper
   * must stay visible to this package.
   */
  public static void injectUserInfoHelper(WebContainerFragment instance,
      UserInfoHelper userInfoHelper) {
    instance.userInfoHelper = userInfoHelper;
  }
}
