/*
 * Creates PlaybackMorePresenter for Dagger in two steps. The constructor receives the Activity and
 * UserInfoHelper, and then the logger is injected into the base-class field. get resolves all
 * three providers on every call, so caching comes only from wrappers such as DoubleCheck placed
 * around this factory.
 */
package com.mirenor.librarys.playback.ui.playback.morefragment;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;
import com.mirenor.librarys.base.helper.UserInfoHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.slf4j.Logger;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class PlaybackMorePresenter_Factory implements Factory<PlaybackMorePresenter> {
  private final Provider<Activity> activityContextProvider;

  private final Provider<UserInfoHelper> userInfoHelperProvider;

  private final Provider<Logger> loggerProvider;

  public PlaybackMorePresenter_Factory(Provider<Activity> activityContextProvider,
      Provider<UserInfoHelper> userInfoHelperProvider, Provider<Logger> loggerProvider) {
    this.activityContextProvider = activityContextProvider;
    this.userInfoHelperProvider = userInfoHelperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PlaybackMorePresenter get() {
    PlaybackMorePresenter instance = newInstance(activityContextProvider.get(), userInfoHelperProvider.get());
    // Runs after construction, so the logger is unset while the constructor executes.
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static PlaybackMorePresenter_Factory create(Provider<Activity> activityContextProvider,
      Provider<UserInfoHelper> userInfoHelperProvider, Provider<Logger> loggerProvider) {
    return new PlaybackMorePresenter_Factory(activityContextProvider, userInfoHelperProvider, loggerProvider);
  }

  // Builds a presenter without the logger; callers must inject it themselves, as get does.
  public static PlaybackMorePresenter newInstance(Activity activityContext,
      UserInfoHelper userInfoHelper) {
    return new PlaybackMorePresenter(activityContext, userInfoHelper);
  }
}
