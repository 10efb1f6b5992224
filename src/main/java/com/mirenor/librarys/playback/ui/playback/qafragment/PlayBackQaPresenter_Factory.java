/*
 * Creates the playback question presenter from the current activity and then sets its logger
 * field, so each get call yields a new presenter with both filled; newInstance builds one without
 * the logger.
 */
package com.mirenor.librarys.playback.ui.playback.qafragment;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class PlayBackQaPresenter_Factory implements Factory<PlayBackQaPresenter> {
  private final Provider<Activity> activityContextProvider;

  private final Provider<Logger> loggerProvider;

  public PlayBackQaPresenter_Factory(
      Provider<Activity> activityContextProvider, Provider<Logger> loggerProvider) {
    this.activityContextProvider = activityContextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PlayBackQaPresenter get() {
    // The logger is set after construction, so it is not yet available inside the presenter's
    // constructor.
    PlayBackQaPresenter instance = newInstance(activityContextProvider.get());
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static PlayBackQaPresenter_Factory create(
      Provider<Activity> activityContextProvider, Provider<Logger> loggerProvider) {
    return new PlayBackQaPresenter_Factory(activityContextProvider, loggerProvider);
  }

  public static PlayBackQaPresenter newInstance(Activity context) {
    return new PlayBackQaPresenter(context);
  }
}
