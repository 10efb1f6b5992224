/*
 * Creates SpeedPresenter instances in two steps: the constructor receives the activity, then the
 * logger is set on the new object through BaseRxPresenterImpl_MembersInjector. get reads both
 * providers afresh on every call, so any caching comes from the providers or from a wrapper around
 * this factory, as in DaggerSpeedComponent.
 */
package com.mirenor.librarys.playback.ui.playback.speedfragment;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class SpeedPresenter_Factory implements Factory<SpeedPresenter> {
  private final Provider<Activity> activityContextProvider;

  private final Provider<Logger> loggerProvider;

  public SpeedPresenter_Factory(Provider<Activity> activityContextProvider, Provider<Logger> loggerProvider) {
    this.activityContextProvider = activityContextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SpeedPresenter get() {
    SpeedPresenter instance = newInstance(activityContextProvider.get());
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static SpeedPresenter_Factory create(Provider<Activity> activityContextProvider, Provider<Logger> loggerProvider) {
    return new SpeedPresenter_Factory(activityContextProvider, loggerProvider);
  }

  /**
   * Runs only the constructor; the logger is left for the caller to inject.
   */
  public static SpeedPresenter newInstance(Activity activityContext) {
    return new SpeedPresenter(activityContext);
  }
}
