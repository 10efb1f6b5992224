/*
 * Builds IntroducePresenter instances for Dagger. get() draws the four constructor arguments from
 * their providers and constructs the presenter through newInstance. Only then does it set the
 * logger declared on BaseRxPresenterImpl by field injection. Each get() call yields a new
 * presenter; any caching is left to whatever wraps this factory.
 */
package com.mirenor.librarys.course.ui.detail.introduce;

import android.app.Activity;
import android.app.Application;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.utils.NotifyUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class IntroducePresenter_Factory implements Factory<IntroducePresenter> {
  private final Provider<Application> appProvider;

  private final Provider<Activity> activityContextProvider;

  private final Provider<UserInfoHelper> userInfoHelperProvider;

  private final Provider<NotifyUtils> notifyUtilsProvider;

  /**
   * The logger is not a constructor argument, so it is supplied separately after construction.
   */
  private final Provider<Logger> loggerProvider;

  public IntroducePresenter_Factory(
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
  public IntroducePresenter get() {
    IntroducePresenter instance =
        newInstance(
            appProvider.get(),
            activityContextProvider.get(),
            userInfoHelperProvider.get(),
            notifyUtilsProvider.get());
    // This runs after the constructor returns, so the logger is still unset while the constructor,
    // including its ARouter injection, executes.
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static IntroducePresenter_Factory create(
      Provider<Application> appProvider,
      Provider<Activity> activityContextProvider,
      Provider<UserInfoHelper> userInfoHelperProvider,
      Provider<NotifyUtils> notifyUtilsProvider,
      Provider<Logger> loggerProvider) {
    return new IntroducePresenter_Factory(
        appProvider,
        activityContextProvider,
        userInfoHelperProvider,
        notifyUtilsProvider,
        loggerProvider);
  }

  /**
   * Constructs without field injection; a caller using this directly must set the logger itself.
   */
  public static IntroducePresenter newInstance(
      Application app,
      Activity context,
      UserInfoHelper userInfoHelper,
      NotifyUtils notifyUtils) {
    return new IntroducePresenter(app, context, userInfoHelper, notifyUtils);
  }
}
