/*
 * Creates LiveLinePresenter instances from an Activity provider and then injects the base
 * presenter's logger field. The component wraps this factory in DoubleCheck, so there get() runs
 * once per component; used on its own, every get() builds a new presenter.
 */
package com.mirenor.librarys.live.ui.liveplay.livelinefragment;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class LiveLinePresenter_Factory implements Factory<LiveLinePresenter> {
  private final Provider<Activity> activityContextProvider;

  private final Provider<Logger> loggerProvider;

  public LiveLinePresenter_Factory(
      Provider<Activity> activityContextProvider, Provider<Logger> loggerProvider) {
    this.activityContextProvider = activityContextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LiveLinePresenter get() {
    LiveLinePresenter instance = newInstance(activityContextProvider.get());
    // The logger is set after the constructor returns because it goes in through field injection,
    // not through a constructor argument.
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static LiveLinePresenter_Factory create(
      Provider<Activity> activityContextProvider, Provider<Logger> loggerProvider) {
    return new LiveLinePresenter_Factory(activityContextProvider, loggerProvider);
  }

  public static LiveLinePresenter newInstance(Activity activityContext) {
    return new LiveLinePresenter(activityContext);
  }
}
