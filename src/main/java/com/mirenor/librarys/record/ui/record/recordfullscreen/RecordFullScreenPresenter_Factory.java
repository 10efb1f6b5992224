/*
 * Creates RecordFullScreenPresenter instances from five providers. get() fetches the application,
 * the Activity, the database methods and the user info helper, passes them to the constructor, and
 * then sets the logger on the new instance. create() only stores the providers. newInstance()
 * calls the constructor directly without a logger, and DaggerRecordFullScreenComponent uses it
 * that way before applying its own logger injection.
 */
package com.mirenor.librarys.record.ui.record.recordfullscreen;

import android.app.Activity;
import android.app.Application;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;
import com.mirenor.librarys.base.db.DbMethods;
import com.mirenor.librarys.base.helper.UserInfoHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class RecordFullScreenPresenter_Factory
    implements Factory<RecordFullScreenPresenter> {
  private final Provider<Application> appProvider;

  private final Provider<Activity> activityContextProvider;

  private final Provider<DbMethods> dbMethodsProvider;

  private final Provider<UserInfoHelper> userInfoHelperProvider;

  private final Provider<Logger> loggerProvider;

  public RecordFullScreenPresenter_Factory(Provider<Application> appProvider,
      Provider<Activity> activityContextProvider, Provider<DbMethods> dbMethodsProvider,
      Provider<UserInfoHelper> userInfoHelperProvider, Provider<Logger> loggerProvider) {
    this.appProvider = appProvider;
    this.activityContextProvider = activityContextProvider;
    this.dbMethodsProvider = dbMethodsProvider;
    this.userInfoHelperProvider = userInfoHelperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public RecordFullScreenPresenter get() {
    // Every get() builds a separate presenter and calls each provider once. The constructor also
    // runs ARouter injection and opens preferences, so each call repeats that work.
    RecordFullScreenPresenter instance = newInstance(appProvider.get(), activityContextProvider.get(), dbMethodsProvider.get(), userInfoHelperProvider.get());
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static RecordFullScreenPresenter_Factory create(Provider<Application> appProvider,
      Provider<Activity> activityContextProvider, Provider<DbMethods> dbMethodsProvider,
      Provider<UserInfoHelper> userInfoHelperProvider, Provider<Logger> loggerProvider) {
    return new RecordFullScreenPresenter_Factory(appProvider, activityContextProvider, dbMethodsProvider, userInfoHelperProvider, loggerProvider);
  }

  public static RecordFullScreenPresenter newInstance(Application app, Activity activityContext,
      DbMethods dbMethods, UserInfoHelper userInfoHelper) {
    return new RecordFullScreenPresenter(app, activityContext, dbMethods, userInfoHelper);
  }
}
