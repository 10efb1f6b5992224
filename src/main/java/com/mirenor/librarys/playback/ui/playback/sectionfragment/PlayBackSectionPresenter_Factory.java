/*
 * Creates PlayBackSectionPresenter in two steps: construction with the Activity, then setting the
 * inherited logger field. create() stores the providers, and each get() builds a fresh presenter,
 * so any caching comes from whoever wraps this factory.
 */
package com.mirenor.librarys.playback.ui.playback.sectionfragment;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class PlayBackSectionPresenter_Factory implements Factory<PlayBackSectionPresenter> {
  private final Provider<Activity> activityContextProvider;

  private final Provider<Logger> loggerProvider;

  public PlayBackSectionPresenter_Factory(Provider<Activity> activityContextProvider,
      Provider<Logger> loggerProvider) {
    this.activityContextProvider = activityContextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PlayBackSectionPresenter get() {
    // The logger is set only after construction, so the presenter's constructor cannot use it.
    PlayBackSectionPresenter instance = newInstance(activityContextProvider.get());
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static PlayBackSectionPresenter_Factory create(
      Provider<Activity> activityContextProvider, Provider<Logger> loggerProvider) {
    return new PlayBackSectionPresenter_Factory(activityContextProvider, loggerProvider);
  }

  public static PlayBackSectionPresenter newInstance(Activity activityContext) {
    return new PlayBackSectionPresenter(activityContext);
  }
}
