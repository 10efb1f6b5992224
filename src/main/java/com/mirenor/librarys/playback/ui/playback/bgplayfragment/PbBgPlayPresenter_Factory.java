/*
 * Creates presenters in two steps: it constructs one with the activity from its provider, then
 * injects the logger into the base-class field. get() runs both steps on each call and returns a
 * new instance; the component wraps this factory in DoubleCheck to reuse a single instance.
 */
package com.mirenor.librarys.playback.ui.playback.bgplayfragment;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class PbBgPlayPresenter_Factory implements Factory<PbBgPlayPresenter> {
  private final Provider<Activity> activityContextProvider;

  private final Provider<Logger> loggerProvider;

  public PbBgPlayPresenter_Factory(
      Provider<Activity> activityContextProvider, Provider<Logger> loggerProvider) {
    this.activityContextProvider = activityContextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PbBgPlayPresenter get() {
    // The constructor runs first because the logger setter needs an existing instance.
    PbBgPlayPresenter instance = newInstance(activityContextProvider.get());
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static PbBgPlayPresenter_Factory create(
      Provider<Activity> activityContextProvider, Provider<Logger> loggerProvider) {
    return new PbBgPlayPresenter_Factory(activityContextProvider, loggerProvider);
  }

  /**
   * Skips member injection, so an instance made here has no logger set.
   */
  public static PbBgPlayPresenter newInstance(Activity activityContext) {
    return new PbBgPlayPresenter(activityContext);
  }
}
