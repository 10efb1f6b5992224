/*
 * Dagger factory for LiveBgPlayPresenter: get() builds the presenter from the Activity provider
 * and then injects the base class logger, and create pairs the two providers.
 * DaggerLiveBgPlayComponent wraps this factory in DoubleCheck, so each component calls get() only
 * once.
 */
package com.mirenor.librarys.live.ui.liveplay.bgplayfragment;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class LiveBgPlayPresenter_Factory implements Factory<LiveBgPlayPresenter> {
  private final Provider<Activity> activityContextProvider;

  private final Provider<Logger> loggerProvider;

  public LiveBgPlayPresenter_Factory(Provider<Activity> activityContextProvider,
      Provider<Logger> loggerProvider) {
    this.activityContextProvider = activityContextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LiveBgPlayPresenter get() {
    LiveBgPlayPresenter instance = newInstance(activityContextProvider.get());
    // The logger comes after construction, so the constructor runs without it.
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static LiveBgPlayPresenter_Factory create(Provider<Activity> activityContextProvider,
      Provider<Logger> loggerProvider) {
    return new LiveBgPlayPresenter_Factory(activityContextProvider, loggerProvider);
  }

  /**
   * Leaves the logger unset, unlike get().
   */
  public static LiveBgPlayPresenter newInstance(Activity activityContext) {
    return new LiveBgPlayPresenter(activityContext);
  }
}
