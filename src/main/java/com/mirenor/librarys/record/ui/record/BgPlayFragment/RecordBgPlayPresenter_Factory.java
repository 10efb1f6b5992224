/*
 * Creates the background-play presenter: get builds one through the constructor with the current
 * Activity, then sets the inherited logger field. Each get call makes a new presenter. Reuse comes
 * only from the DoubleCheck wrapper the component puts around this factory.
 */
package com.mirenor.librarys.record.ui.record.BgPlayFragment;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class RecordBgPlayPresenter_Factory implements Factory<RecordBgPlayPresenter> {
  private final Provider<Activity> activityContextProvider;

  private final Provider<Logger> loggerProvider;

  public RecordBgPlayPresenter_Factory(Provider<Activity> activityContextProvider,
      Provider<Logger> loggerProvider) {
    this.activityContextProvider = activityContextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public RecordBgPlayPresenter get() {
    // Constructor injection runs before field injection, so the logger is still unset while the
    // constructor runs.
    RecordBgPlayPresenter instance = newInstance(activityContextProvider.get());
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static RecordBgPlayPresenter_Factory create(
      Provider<Activity> activityContextProvider, Provider<Logger> loggerProvider) {
    return new RecordBgPlayPresenter_Factory(activityContextProvider, loggerProvider);
  }

  public static RecordBgPlayPresenter newInstance(Activity context) {
    return new RecordBgPlayPresenter(context);
  }
}
