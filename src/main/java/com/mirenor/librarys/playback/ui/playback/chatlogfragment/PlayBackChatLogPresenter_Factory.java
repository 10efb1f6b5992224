/*
 * Creates the chat log presenter from providers for the activity, user info helper and logger. get
 * builds a new presenter with the activity and helper, then sets its logger through the base
 * presenter's injector, so the logger is present only after construction.
 */
package com.mirenor.librarys.playback.ui.playback.chatlogfragment;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;
import com.mirenor.librarys.base.helper.UserInfoHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class PlayBackChatLogPresenter_Factory implements Factory<PlayBackChatLogPresenter> {
  private final Provider<Activity> activityContextProvider;

  private final Provider<UserInfoHelper> userInfoHelperProvider;

  private final Provider<Logger> loggerProvider;

  public PlayBackChatLogPresenter_Factory(Provider<Activity> activityContextProvider,
      Provider<UserInfoHelper> userInfoHelperProvider, Provider<Logger> loggerProvider) {
    this.activityContextProvider = activityContextProvider;
    this.userInfoHelperProvider = userInfoHelperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PlayBackChatLogPresenter get() {
    // Each call returns a new presenter; the component wraps this factory in DoubleCheck, so there
    // it runs once per component.
    PlayBackChatLogPresenter instance = newInstance(activityContextProvider.get(), userInfoHelperProvider.get());
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static PlayBackChatLogPresenter_Factory create(Provider<Activity> activityContextProvider,
      Provider<UserInfoHelper> userInfoHelperProvider, Provider<Logger> loggerProvider) {
    return new PlayBackChatLogPresenter_Factory(activityContextProvider, userInfoHelperProvider, loggerProvider);
  }

  /**
   * Constructs without a logger; a caller using only this method gets a presenter whose logger is
   * not set.
   */
  public static PlayBackChatLogPresenter newInstance(Activity context, UserInfoHelper userInfoHelper) {
    return new PlayBackChatLogPresenter(context, userInfoHelper);
  }
}
