/*
 * Builds presenters. get pulls an Activity and a user-info helper from its providers, constructs
 * through newInstance, then injects a logger into the BaseRxPresenterImpl field. It caches
 * nothing, so every get yields a new presenter; the component wraps it in DoubleCheck to keep one
 * per component.
 */
package com.mirenor.librarys.playback.ui.playback.morelandfragment;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;
import com.mirenor.librarys.base.helper.UserInfoHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class PlaybackMoreLandPresenter_Factory implements Factory<PlaybackMoreLandPresenter> {
  private final Provider<Activity> activityContextProvider;

  private final Provider<UserInfoHelper> userInfoHelperProvider;

  private final Provider<Logger> loggerProvider;

  public PlaybackMoreLandPresenter_Factory(Provider<Activity> activityContextProvider, Provider<UserInfoHelper> userInfoHelperProvider, Provider<Logger> loggerProvider) {
    this.activityContextProvider = activityContextProvider;
    this.userInfoHelperProvider = userInfoHelperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PlaybackMoreLandPresenter get() {
    // Constructor arguments come first and the logger is set afterwards, so the logger is not yet
    // available while the constructor runs.
    PlaybackMoreLandPresenter instance = newInstance(activityContextProvider.get(), userInfoHelperProvider.get());
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static PlaybackMoreLandPresenter_Factory create(Provider<Activity> activityContextProvider, Provider<UserInfoHelper> userInfoHelperProvider, Provider<Logger> loggerProvider) {
    return new PlaybackMoreLandPresenter_Factory(activityContextProvider, userInfoHelperProvider, loggerProvider);
  }

  /** Proxies {@link PlaybackMoreLandPresenter#PlaybackMoreLandPresenter(Activity, UserInfoHelper)} */
  public static PlaybackMoreLandPresenter newInstance(Activity activityContext, UserInfoHelper userInfoHelper) {
    return new PlaybackMoreLandPresenter(activityContext, userInfoHelper);
  }
}
