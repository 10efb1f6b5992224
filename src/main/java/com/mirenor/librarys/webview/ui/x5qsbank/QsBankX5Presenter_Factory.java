/*
 * Dagger factory that builds QsBankX5Presenter. get takes an Application, UserInfoHelper, Activity
 * and NotifyUtils from its providers, constructs the presenter with them, and then sets the slf4j
 * Logger declared on BaseRxPresenterImpl. Each get call asks every provider again and returns a
 * new presenter. create only wraps the providers in a factory, while newInstance calls the
 * constructor alone and sets no logger.
 */
package com.mirenor.librarys.webview.ui.x5qsbank;

import android.app.Activity;
import android.app.Application;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.utils.NotifyUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class QsBankX5Presenter_Factory implements Factory<QsBankX5Presenter> {
  private final Provider<Application> appProvider;

  private final Provider<UserInfoHelper> userInfoHelperProvider;

  private final Provider<Activity> activityContextProvider;

  private final Provider<NotifyUtils> notifyUtilsProvider;

  /**
   * Feeds only the base-class logger field, not a constructor argument.
   */
  private final Provider<Logger> loggerProvider;

  public QsBankX5Presenter_Factory(Provider<Application> appProvider,
      Provider<UserInfoHelper> userInfoHelperProvider,
      Provider<Activity> activityContextProvider,
      Provider<NotifyUtils> notifyUtilsProvider,
      Provider<Logger> loggerProvider) {
    this.appProvider = appProvider;
    this.userInfoHelperProvider = userInfoHelperProvider;
    this.activityContextProvider = activityContextProvider;
    this.notifyUtilsProvider = notifyUtilsProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public QsBankX5Presenter get() {
    QsBankX5Presenter instance =
        newInstance(
            appProvider.get(),
            userInfoHelperProvider.get(),
            activityContextProvider.get(),
            notifyUtilsProvider.get());
    // The logger is set after the constructor returns, so the constructor body, including its
    // ARouter injection, runs before the logger is injected.
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static QsBankX5Presenter_Factory create(
      Provider<Application> appProvider,
      Provider<UserInfoHelper> userInfoHelperProvider,
      Provider<Activity> activityContextProvider,
      Provider<NotifyUtils> notifyUtilsProvider,
      Provider<Logger> loggerProvider) {
    return new QsBankX5Presenter_Factory(
        appProvider, userInfoHelperProvider, activityContextProvider, notifyUtilsProvider, loggerProvider);
  }

  public static QsBankX5Presenter newInstance(Application app, UserInfoHelper userInfoHelper,
      Activity activityContext, NotifyUtils notifyUtils) {
    return new QsBankX5Presenter(app, userInfoHelper, activityContext, notifyUtils);
  }
}
