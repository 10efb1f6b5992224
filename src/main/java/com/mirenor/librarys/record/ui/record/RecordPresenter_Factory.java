/*
 * Builds RecordPresenter instances for Dagger. Each get() call pulls values from the four
 * constructor providers, constructs a new presenter, and then sets its logger through the base
 * presenter's members injector. Because the logger arrives only after construction,
 * RecordPresenter's constructor cannot use it.
 */
package com.mirenor.librarys.record.ui.record;

import android.app.Activity;
import android.app.Application;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;
import com.mirenor.librarys.base.db.DbMethods;
import com.mirenor.librarys.base.helper.UserInfoHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class RecordPresenter_Factory implements Factory<RecordPresenter> {
  private final Provider<Application> appProvider;
  private final Provider<Activity> activityContextProvider;
  private final Provider<DbMethods> dbMethodsProvider;
  private final Provider<UserInfoHelper> userInfoHelperProvider;
  /**
   * This provider is not a constructor argument; get() uses it only for the injection step after
   * construction.
   */
  private final Provider<Logger> loggerProvider;

  public RecordPresenter_Factory(Provider<Application> appProvider,
      Provider<Activity> activityContextProvider,
      Provider<DbMethods> dbMethodsProvider,
      Provider<UserInfoHelper> userInfoHelperProvider,
      Provider<Logger> loggerProvider) {
    this.appProvider = appProvider;
    this.activityContextProvider = activityContextProvider;
    this.dbMethodsProvider = dbMethodsProvider;
    this.userInfoHelperProvider = userInfoHelperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public RecordPresenter get() {
    RecordPresenter instance =
        newInstance(
            appProvider.get(),
            activityContextProvider.get(),
            dbMethodsProvider.get(),
            userInfoHelperProvider.get());
    // Runs after the constructor, which has already performed the ARouter injection and opened its
    // preferences.
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static RecordPresenter_Factory create(
      Provider<Application> appProvider,
      Provider<Activity> activityContextProvider,
      Provider<DbMethods> dbMethodsProvider,
      Provider<UserInfoHelper> userInfoHelperProvider,
      Provider<Logger> loggerProvider) {
    return new RecordPresenter_Factory(
        appProvider,
        activityContextProvider,
        dbMethodsProvider,
        userInfoHelperProvider,
        loggerProvider);
  }

  /**
   * Constructs the presenter without setting its logger; only get() adds that.
   */
  public static RecordPresenter newInstance(
      Application app,
      Activity activityContext,
      DbMethods dbMethods,
      UserInfoHelper userInfoHelper) {
    return new RecordPresenter(app, activityContext, dbMethods, userInfoHelper);
  }
}
