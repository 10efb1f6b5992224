/*
 * Sets a CourseListActivity's injected fields from three providers: the image loader and the
 * presenter through the base activity's injector, then userInfoHelper directly. Each injectMembers
 * call asks every provider for a value, so whether instances are shared depends on how each
 * provider is scoped.
 */
package com.mirenor.librarys.download.ui.courselist;

import com.mirenor.librarys.base.base.BaseActivity_MembersInjector;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseListActivity_MembersInjector implements MembersInjector<CourseListActivity> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<CourseListPresenter> mPresenterProvider;

  private final Provider<UserInfoHelper> userInfoHelperProvider;

  public CourseListActivity_MembersInjector(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<CourseListPresenter> mPresenterProvider,
      Provider<UserInfoHelper> userInfoHelperProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.userInfoHelperProvider = userInfoHelperProvider;
  }

  public static MembersInjector<CourseListActivity> create(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<CourseListPresenter> mPresenterProvider,
      Provider<UserInfoHelper> userInfoHelperProvider) {
    return new CourseListActivity_MembersInjector(
        imageLoaderProvider, mPresenterProvider, userInfoHelperProvider);
  }

  @Override
  public void injectMembers(CourseListActivity instance) {
    // Base-class fields are set first, then the activity's own field.
    BaseActivity_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectUserInfoHelper(instance, userInfoHelperProvider.get());
  }

  /**
   * Writes the field directly; this works because userInfoHelper is package-private and this class
   * is in the same package.
   */
  public static void injectUserInfoHelper(
      CourseListActivity instance, UserInfoHelper userInfoHelper) {
    instance.userInfoHelper = userInfoHelper;
  }
}
