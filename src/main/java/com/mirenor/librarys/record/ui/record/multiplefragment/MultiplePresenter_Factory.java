/*
 * Builds MultiplePresenter objects for Dagger. get() constructs the presenter from the current
 * Activity, then sets its logger through the base presenter's member injector, so the returned
 * instance has both. create() only stores the two providers, and newInstance() calls the
 * constructor without setting the logger.
 */
package com.mirenor.librarys.record.ui.record.multiplefragment;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class MultiplePresenter_Factory implements Factory<MultiplePresenter> {
  private final Provider<Activity> activityContextProvider;

  private final Provider<Logger> loggerProvider;

  public MultiplePresenter_Factory(Provider<Activity> activityContextProvider,
      Provider<Logger> loggerProvider) {
    this.activityContextProvider = activityContextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public MultiplePresenter get() {
    // The instance has to exist before the logger field can be set on it, and each get() call
    // pulls a fresh value from both providers.
    MultiplePresenter instance = newInstance(activityContextProvider.get());
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static MultiplePresenter_Factory create(Provider<Activity> activityContextProvider,
      Provider<Logger> loggerProvider) {
    return new MultiplePresenter_Factory(activityContextProvider, loggerProvider);
  }

  public static MultiplePresenter newInstance(Activity activityContext) {
    return new MultiplePresenter(activityContext);
  }
}
