/*
 * Builds RelatedCoursesPresenter instances for Dagger. get pulls one value from each provider,
 * calls the constructor with four of them, then injects the logger into the base presenter, so
 * every get call returns a new presenter. create wraps the providers, and newInstance builds a
 * presenter without the logger step.
 */
package com.mirenor.librarys.course.ui.detail.relatedcourses;

import android.app.Activity;
import android.app.Application;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.utils.NotifyUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class RelatedCoursesPresenter_Factory implements Factory<RelatedCoursesPresenter> {
  private final Provider<Application> appProvider;

  private final Provider<Activity> activityContextProvider;

  private final Provider<UserInfoHelper> userInfoHelperProvider;

  private final Provider<NotifyUtils> notifyUtilsProvider;

  /**
   * Kept apart from the constructor arguments because the logger belongs to BaseRxPresenterImpl
   * and is set after construction.
   */
  private final Provider<Logger> loggerProvider;

  public RelatedCoursesPresenter_Factory(
      Provider<Application> appProvider,
      Provider<Activity> activityContextProvider,
      Provider<UserInfoHelper> userInfoHelperProvider,
      Provider<NotifyUtils> notifyUtilsProvider,
      Provider<Logger> loggerProvider) {
    this.appProvider = appProvider;
    this.activityContextProvider = activityContextProvider;
    this.userInfoHelperProvider = userInfoHelperProvider;
    this.notifyUtilsProvider = notifyUtilsProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public RelatedCoursesPresenter get() {
    RelatedCoursesPresenter instance = newInstance(appProvider.get(), activityContextProvider.get(), userInfoHelperProvider.get(), notifyUtilsProvider.get());
    // This must follow construction: the logger is a member of the base class, not a constructor
    // parameter, so the presenter has no logger until this line.
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static RelatedCoursesPresenter_Factory create(Provider<Application> appProvider,
      Provider<Activity> activityContextProvider, Provider<UserInfoHelper> userInfoHelperProvider,
      Provider<NotifyUtils> notifyUtilsProvider, Provider<Logger> loggerProvider) {
    return new RelatedCoursesPresenter_Factory(appProvider, activityContextProvider, userInfoHelperProvider, notifyUtilsProvider, loggerProvider);
  }

  /**
   * A presenter from this method has no logger, and the caller must inject one, as get does.
   */
  public static RelatedCoursesPresenter newInstance(Application app, Activity activityContext,
      UserInfoHelper userInfoHelper, NotifyUtils notifyUtils) {
    return new RelatedCoursesPresenter(app, activityContext, userInfoHelper, notifyUtils);
  }
}
