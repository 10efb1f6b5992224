/*
 * Creates DefinitionPresenter instances. get passes an activity to the constructor and then sets
 * the inherited logger field, so each call yields a new presenter. The single instance per
 * component comes from the DoubleCheck wrapper in DaggerDefinitionComponent.
 */
package com.mirenor.librarys.record.ui.record.definitionfragment;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class DefinitionPresenter_Factory implements Factory<DefinitionPresenter> {
  private final Provider<Activity> activityContextProvider;

  private final Provider<Logger> loggerProvider;

  public DefinitionPresenter_Factory(
      Provider<Activity> activityContextProvider, Provider<Logger> loggerProvider) {
    this.activityContextProvider = activityContextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DefinitionPresenter get() {
    // Constructor injection runs before field injection, so the logger is still unset while the
    // constructor runs.
    DefinitionPresenter instance = newInstance(activityContextProvider.get());
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static DefinitionPresenter_Factory create(
      Provider<Activity> activityContextProvider, Provider<Logger> loggerProvider) {
    return new DefinitionPresenter_Factory(activityContextProvider, loggerProvider);
  }

  /**
   * Builds a presenter without the logger, so a direct caller must inject the logger itself.
   */
  public static DefinitionPresenter newInstance(Activity activity) {
    return new DefinitionPresenter(activity);
  }
}
