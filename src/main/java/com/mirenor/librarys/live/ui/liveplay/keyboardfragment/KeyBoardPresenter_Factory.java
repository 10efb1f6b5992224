/*
 * Builds KeyBoardPresenter instances for Dagger. Each get() takes an Activity and a UserInfoHelper
 * from their providers, constructs the presenter, and then sets its logger through the base
 * presenter's members injector. Nothing is cached here, so every get() call yields a new presenter
 * unless the caller wraps this factory in a scoping provider such as DoubleCheck.
 */
package com.mirenor.librarys.live.ui.liveplay.keyboardfragment;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;
import com.mirenor.librarys.base.helper.UserInfoHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class KeyBoardPresenter_Factory implements Factory<KeyBoardPresenter> {
  private final Provider<Activity> activityContextProvider;

  private final Provider<UserInfoHelper> userInfoHelperProvider;

  private final Provider<Logger> loggerProvider;

  public KeyBoardPresenter_Factory(
      Provider<Activity> activityContextProvider,
      Provider<UserInfoHelper> userInfoHelperProvider,
      Provider<Logger> loggerProvider) {
    this.activityContextProvider = activityContextProvider;
    this.userInfoHelperProvider = userInfoHelperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public KeyBoardPresenter get() {
    KeyBoardPresenter instance =
        newInstance(activityContextProvider.get(), userInfoHelperProvider.get());
    // The logger is set after construction because it goes in through field injection on the base
    // presenter, not through a constructor argument.
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static KeyBoardPresenter_Factory create(
      Provider<Activity> activityContextProvider,
      Provider<UserInfoHelper> userInfoHelperProvider,
      Provider<Logger> loggerProvider) {
    return new KeyBoardPresenter_Factory(
        activityContextProvider, userInfoHelperProvider, loggerProvider);
  }

  /**
   * Builds the presenter without the logger step, leaving the base logger field unset.
   */
  public static KeyBoardPresenter newInstance(
      Activity activityContext, UserInfoHelper userInfoHelper) {
    return new KeyBoardPresenter(activityContext, userInfoHelper);
  }
}
