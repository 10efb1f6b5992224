/*
 * Creates SignPresenter instances from four providers. get builds one through the constructor and
 * then injects the logger field. The static newInstance only runs the constructor and leaves the
 * logger to the caller; DaggerSignComponent uses it and injects the logger itself. create just
 * bundles the providers into a factory.
 */
package com.mirenor.librarys.webview.ui.sign;

import android.app.Activity;
import android.app.Application;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;
import com.mirenor.librarys.base.helper.UserInfoHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class SignPresenter_Factory implements Factory<SignPresenter> {
  private final Provider<Application> appProvider;
  private final Provider<Activity> activityProvider;
  private final Provider<UserInfoHelper> infoHelperProvider;
  private final Provider<Logger> loggerProvider;

  public SignPresenter_Factory(Provider<Application> appProvider,
      Provider<Activity> activityProvider, Provider<UserInfoHelper> infoHelperProvider,
      Provider<Logger> loggerProvider) {
    this.appProvider = appProvider;
    this.activityProvider = activityProvider;
    this.infoHelperProvider = infoHelperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SignPresenter get() {
    SignPresenter instance =
        newInstance(appProvider.get(), activityProvider.get(), infoHelperProvider.get());
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static SignPresenter_Factory create(Provider<Application> appProvider,
      Provider<Activity> activityProvider, Provider<UserInfoHelper> infoHelperProvider,
      Provider<Logger> loggerProvider) {
    return new SignPresenter_Factory(
        appProvider, activityProvider, infoHelperProvider, loggerProvider);
  }

  public static SignPresenter newInstance(Application app, Activity activity,
      UserInfoHelper userInfoHelper) {
    return new SignPresenter(app, activity, userInfoHelper);
  }
}
