/*
 * Dagger factory that builds WelcomePresenter from providers of the application, the activity and
 * the user info helper, then injects the logger into the BaseRxPresenterImpl part. The providers
 * are stored at creation and queried only when get is called.
 */
package com.mirenor.librarys.start.ui.welcome;

import android.app.Activity;
import android.app.Application;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;
import com.mirenor.librarys.base.helper.UserInfoHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class WelcomePresenter_Factory implements Factory<WelcomePresenter> {
  private final Provider<Application> appProvider;

  private final Provider<Activity> activityContextProvider;

  private final Provider<UserInfoHelper> userInfoHelperProvider;

  private final Provider<Logger> loggerProvider;

  public WelcomePresenter_Factory(Provider<Application> appProvider,
      Provider<Activity> activityContextProvider,
      Provider<UserInfoHelper> userInfoHelperProvider,
      Provider<Logger> loggerProvider) {
    this.appProvider = appProvider;
    this.activityContextProvider = activityContextProvider;
    this.userInfoHelperProvider = userInfoHelperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public WelcomePresenter get() {
    // Each get builds a new presenter; nothing here reuses an earlier one.
    WelcomePresenter instance =
        newInstance(appProvider.get(), activityContextProvider.get(), userInfoHelperProvider.get());
    // The logger is set after the constructor returns, so it is not yet available while the
    // constructor runs.
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static WelcomePresenter_Factory create(
      Provider<Application> appProvider,
      Provider<Activity> activityContextProvider,
      Provider<UserInfoHelper> userInfoHelperProvider,
      Provider<Logger> loggerProvider) {
    return new WelcomePresenter_Factory(
        appProvider, activityContextProvider, userInfoHelperProvider, loggerProvider);
  }

  /**
   * Builds the presenter without setting the logger.
   */
  public static WelcomePresenter newInstance(
      Application app, Activity activityContext, UserInfoHelper userInfoHelper) {
    return new WelcomePresenter(app, activityContext, userInfoHelper);
  }
}
