/*
 * Builds HomeQsBankX5Presenter objects for dependency injection, in a fixed order. get() first
 * pulls an Application, Activity, DbMethods and UserInfoHelper from their providers and constructs
 * the presenter through newInstance. Only after that does it set the logger through
 * BaseRxPresenterImpl_MembersInjector. create() only wraps the five providers. newInstance()
 * builds a presenter without injection, so on that path nothing here ever sets the logger.
 */
package com.mirenor.librarys.webview.ui.x5homeqsbank;

import android.app.Activity;
import android.app.Application;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;
import com.mirenor.librarys.base.db.DbMethods;
import com.mirenor.librarys.base.helper.UserInfoHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.slf4j.Logger;

/**
 * Builds the presenter with its constructor arguments and then injects the logger field that
 * BaseRxPresenterImpl needs.
 */
public final class HomeQsBankX5Presenter_Factory implements Factory<HomeQsBankX5Presenter> {
  /**
   * Providers are kept rather than values, so every get() asks each provider again; whether two
   * presenters share an Activity or DbMethods depends on the provider's own scope.
   */
  private final Provider<Application> appProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<DbMethods> dbMethodsProvider;

  private final Provider<UserInfoHelper> userInfoHelperProvider;

  private final Provider<Logger> loggerProvider;

  public HomeQsBankX5Presenter_Factory(Provider<Application> appProvider,
      Provider<Activity> activityProvider, Provider<DbMethods> dbMethodsProvider,
      Provider<UserInfoHelper> userInfoHelperProvider, Provider<Logger> loggerProvider) {
    this.appProvider = appProvider;
    this.activityProvider = activityProvider;
    this.dbMethodsProvider = dbMethodsProvider;
    this.userInfoHelperProvider = userInfoHelperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public HomeQsBankX5Presenter get() {
    HomeQsBankX5Presenter instance =
        newInstance(
            appProvider.get(),
            activityProvider.get(),
            dbMethodsProvider.get(),
            userInfoHelperProvider.get());
    // Field injection can only follow construction, so the logger is still unset while the
    // presenter's constructor runs; code reached from that constructor cannot use it.
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static HomeQsBankX5Presenter_Factory create(Provider<Application> appProvider,
      Provider<Activity> activityProvider, Provider<DbMethods> dbMethodsProvider,
      Provider<UserInfoHelper> userInfoHelperProvider, Provider<Logger> loggerProvider) {
    return new HomeQsBankX5Presenter_Factory(
        appProvider, activityProvider, dbMethodsProvider, userInfoHelperProvider, loggerProvider);
  }

  /**
   * Callers who use this directly get a presenter without a logger and must inject it themselves.
   */
  public static HomeQsBankX5Presenter newInstance(Application app, Activity activity,
      DbMethods dbMethods, UserInfoHelper userInfoHelper) {
    return new HomeQsBankX5Presenter(app, activity, dbMethods, userInfoHelper);
  }
}
