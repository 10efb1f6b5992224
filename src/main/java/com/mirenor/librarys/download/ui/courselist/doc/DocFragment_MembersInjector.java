/*
 * Injects a DocFragment from three providers. The image loader and presenter go through the base
 * fragment's injector, and the user info helper is set directly. DaggerDocComponent calls only the
 * static injectUserInfoHelper. The path through create and injectMembers pulls a value from each
 * provider on every call.
 */
package com.mirenor.librarys.download.ui.courselist.doc;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocFragment_MembersInjector implements MembersInjector<DocFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<DocPresenter> mPresenterProvider;

  private final Provider<UserInfoHelper> userInfoHelperProvider;

  public DocFragment_MembersInjector(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<DocPresenter> mPresenterProvider,
      Provider<UserInfoHelper> userInfoHelperProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.userInfoHelperProvider = userInfoHelperProvider;
  }

  public static MembersInjector<DocFragment> create(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<DocPresenter> mPresenterProvider,
      Provider<UserInfoHelper> userInfoHelperProvider) {
    return new DocFragment_MembersInjector(
        imageLoaderProvider, mPresenterProvider, userInfoHelperProvider);
  }

  @Override
  public void injectMembers(DocFragment instance) {
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectUserInfoHelper(instance, userInfoHelperProvider.get());
  }

  public static void injectUserInfoHelper(DocFragment instance, UserInfoHelper userInfoHelper) {
    instance.userInfoHelper = userInfoHelper;
  }
}
