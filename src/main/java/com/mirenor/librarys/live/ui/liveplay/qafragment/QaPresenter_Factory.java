/*
 * Creates QaPresenter instances from providers for the application, activity and logger. get calls
 * the constructor with the first two, then sets the inherited logger field.
 */
package com.mirenor.librarys.live.ui.liveplay.qafragment;

import android.app.Activity;
import android.app.Application;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.slf4j.Logger;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class QaPresenter_Factory implements Factory<QaPresenter> {
  private final Provider<Application> appProvider;

  private final Provider<Activity> activityContextProvider;

  private final Provider<Logger> loggerProvider;

  public QaPresenter_Factory(Provider<Application> appProvider,
      Provider<Activity> activityContextProvider, Provider<Logger> loggerProvider) {
    this.appProvider = appProvider;
    this.activityContextProvider = activityContextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public QaPresenter get() {
    // The logger is set only after construction, so the constructor cannot use it.
    QaPresenter instance = newInstance(appProvider.get(), activityContextProvider.get());
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static QaPresenter_Factory create(Provider<Application> appProvider,
      Provider<Activity> activityContextProvider, Provider<Logger> loggerProvider) {
    return new QaPresenter_Factory(appProvider, activityContextProvider, loggerProvider);
  }

  // Skips logger injection, so a presenter made this way has no logger unless one is set
  // afterwards.
  public static QaPresenter newInstance(Application app, Activity activityContext) {
    return new QaPresenter(app, activityContext);
  }
}
