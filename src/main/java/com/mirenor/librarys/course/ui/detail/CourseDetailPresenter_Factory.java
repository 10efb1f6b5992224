/*
 * Builds CourseDetailPresenter instances for Dagger. get passes the application, activity and user
 * helper from their providers into the constructor, then sets the logger inherited from the base
 * class by member injection. Because the logger is not a constructor argument, it is assigned only
 * after the constructor, including its ARouter injection, has finished.
 */
package com.mirenor.librarys.course.ui.detail;

import android.app.Activity;
import android.app.Application;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;
import com.mirenor.librarys.base.helper.UserInfoHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class CourseDetailPresenter_Factory implements Factory<CourseDetailPresenter> {
  private final Provider<Application> appProvider;
  private final Provider<Activity> activityContextProvider;
  private final Provider<UserInfoHelper> userInfoHelperProvider;
  private final Provider<Logger> loggerProvider;

  public CourseDetailPresenter_Factory(Provider<Application> appProvider,
      Provider<Activity> activityContextProvider,
      Provider<UserInfoHelper> userInfoHelperProvider,
      Provider<Logger> loggerProvider) {
    this.appProvider = appProvider;
    this.activityContextProvider = activityContextProvider;
    this.userInfoHelperProvider = userInfoHelperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public CourseDetailPresenter get() {
    // Each call creates a new presenter; the component gets a single instance by wrapping this
    // factory.
    CourseDetailPresenter instance = newInstance(appProvider.get(), activityContextProvider.get(), userInfoHelperProvider.get());
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static CourseDetailPresenter_Factory create(Provider<Application> appProvider,
      Provider<Activity> activityContextProvider,
      Provider<UserInfoHelper> userInfoHelperProvider,
      Provider<Logger> loggerProvider) {
    return new CourseDetailPresenter_Factory(appProvider, activityContextProvider, userInfoHelperProvider, loggerProvider);
  }

  /**
   * newInstance does not set the logger, so a caller using it directly must inject that
   * separately.
   */
  public static CourseDetailPresenter newInstance(Application app, Activity activityContext,
      UserInfoHelper userInfoHelper) {
    return new CourseDetailPresenter(app, activityContext, userInfoHelper);
  }
}
