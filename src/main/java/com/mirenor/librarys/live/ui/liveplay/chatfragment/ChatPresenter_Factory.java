/*
 * Builds a ChatPresenter from its three constructor providers and then injects the logger. Each
 * dependency is fetched from its provider on every get call.
 */
package com.mirenor.librarys.live.ui.liveplay.chatfragment;

import android.app.Activity;
import android.app.Application;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;
import com.mirenor.librarys.base.helper.UserInfoHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class ChatPresenter_Factory implements Factory<ChatPresenter> {
  private final Provider<Application> appProvider;

  private final Provider<Activity> activityContextProvider;

  private final Provider<UserInfoHelper> userInfoHelperProvider;

  private final Provider<Logger> loggerProvider;

  public ChatPresenter_Factory(
      Provider<Application> appProvider,
      Provider<Activity> activityContextProvider,
      Provider<UserInfoHelper> userInfoHelperProvider,
      Provider<Logger> loggerProvider) {
    this.appProvider = appProvider;
    this.activityContextProvider = activityContextProvider;
    this.userInfoHelperProvider = userInfoHelperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ChatPresenter get() {
    // The logger is set after construction, so the constructor cannot use it; it is available once
    // get returns.
    ChatPresenter instance = newInstance(appProvider.get(), activityContextProvider.get(), userInfoHelperProvider.get());
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static ChatPresenter_Factory create(
      Provider<Application> appProvider,
      Provider<Activity> activityContextProvider,
      Provider<UserInfoHelper> userInfoHelperProvider,
      Provider<Logger> loggerProvider) {
    return new ChatPresenter_Factory(appProvider, activityContextProvider, userInfoHelperProvider, loggerProvider);
  }

  /**
   * Builds the presenter without a logger. Callers that use this method directly have to inject
   * the logger themselves, for example through ChatPresenter_MembersInjector.
   */
  public static ChatPresenter newInstance(Application app, Activity activityContext, UserInfoHelper userInfoHelper) {
    return new ChatPresenter(app, activityContext, userInfoHelper);
  }
}
