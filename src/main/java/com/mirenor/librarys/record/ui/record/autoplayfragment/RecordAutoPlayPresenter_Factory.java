/*
 * Creates RecordAutoPlayPresenter in two steps: constructor injection with the Activity, then the
 * logger written into the base class. It keeps no instance itself; the component wraps it in
 * DoubleCheck to share one presenter.
 */
package com.mirenor.librarys.record.ui.record.autoplayfragment;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class RecordAutoPlayPresenter_Factory
    implements Factory<RecordAutoPlayPresenter> {
  private final Provider<Activity> activityContextProvider;

  private final Provider<Logger> loggerProvider;

  public RecordAutoPlayPresenter_Factory(
      Provider<Activity> activityContextProvider, Provider<Logger> loggerProvider) {
    this.activityContextProvider = activityContextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public RecordAutoPlayPresenter get() {
    // Each get makes a new presenter and reads both providers again.
    RecordAutoPlayPresenter instance = newInstance(activityContextProvider.get());
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static RecordAutoPlayPresenter_Factory create(
      Provider<Activity> activityContextProvider, Provider<Logger> loggerProvider) {
    return new RecordAutoPlayPresenter_Factory(activityContextProvider, loggerProvider);
  }

  /**
   * Runs only the constructor, so a presenter from here has no logger injected.
   */
  public static RecordAutoPlayPresenter newInstance(Activity activityContext) {
    return new RecordAutoPlayPresenter(activityContext);
  }
}
