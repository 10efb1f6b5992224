/*
 * Builds RecordListPresenter instances for the dependency graph. get() takes the Application,
 * Activity and UserInfoHelper from their providers and runs the constructor. It then sets the
 * logger inherited from BaseRxPresenterImpl through the base class's members injector. Each get()
 * call asks every provider again and returns a new presenter.
 */
package com.mirenor.librarys.record.ui.record.recordlistfragment;

import android.app.Activity;
import android.app.Application;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;
import com.mirenor.librarys.base.helper.UserInfoHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class RecordListPresenter_Factory implements Factory<RecordListPresenter> {
  private final Provider<Application> appProvider;

  private final Provider<Activity> activityContextProvider;

  private final Provider<UserInfoHelper> userInfoHelperProvider;

  private final Provider<Logger> loggerProvider;

  public RecordListPresenter_Factory(
      Provider<Application> appProvider,
      Provider<Activity> activityContextProvider,
      Provider<UserInfoHelper> userInfoHelperProvider,
      Provider<Logger> loggerProvider) {
    this.appProvider = appProvider;
    this.activityContextProvider = activityContextProvider;
    this.userInfoHelperProvider = userInfoHelperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public RecordListPresenter get() {
    RecordListPresenter instance =
        newInstance(
            appProvider.get(), activityContextProvider.get(), userInfoHelperProvider.get());
    // The logger is set only after construction, so the presenter's constructor body cannot use
    // it.
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static RecordListPresenter_Factory create(
      Provider<Application> appProvider,
      Provider<Activity> activityContextProvider,
      Provider<UserInfoHelper> userInfoHelperProvider,
      Provider<Logger> loggerProvider) {
    return new RecordListPresenter_Factory(
        appProvider, activityContextProvider, userInfoHelperProvider, loggerProvider);
  }

  /**
   * Calls only the constructor and leaves the inherited logger unset, unlike get().
   */
  public static RecordListPresenter newInstance(
      Application app, Activity activity, UserInfoHelper userInfoHelper) {
    return new RecordListPresenter(app, activity, userInfoHelper);
  }
}
