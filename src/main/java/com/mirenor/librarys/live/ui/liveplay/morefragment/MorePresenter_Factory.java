/*
 * Creates a MorePresenter in two steps: newInstance calls the constructor with the Activity and
 * the user-info helper, then get sets the logger field through
 * BaseRxPresenterImpl_MembersInjector. Every get pulls fresh values from all three providers and
 * returns a new presenter. DaggerMoreComponent wraps this factory in DoubleCheck, so the first
 * result is reused.
 */
package com.mirenor.librarys.live.ui.liveplay.morefragment;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;
import com.mirenor.librarys.base.helper.UserInfoHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.slf4j.Logger;

@SuppressWarnings("unchecked")
public final class MorePresenter_Factory implements Factory<MorePresenter> {
  private final Provider<Activity> activityContextProvider;

  private final Provider<UserInfoHelper> userInfoHelperProvider;

  private final Provider<Logger> loggerProvider;

  public MorePresenter_Factory(
      Provider<Activity> activityContextProvider,
      Provider<UserInfoHelper> userInfoHelperProvider,
      Provider<Logger> loggerProvider) {
    this.activityContextProvider = activityContextProvider;
    this.userInfoHelperProvider = userInfoHelperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public MorePresenter get() {
    MorePresenter instance =
        newInstance(activityContextProvider.get(), userInfoHelperProvider.get());
    // The logger is a field rather than a constructor argument, so it is set after construction
    // and the constructor cannot see it.
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static MorePresenter_Factory create(
      Provider<Activity> activityContextProvider,
      Provider<UserInfoHelper> userInfoHelperProvider,
      Provider<Logger> loggerProvider) {
    return new MorePresenter_Factory(
        activityContextProvider, userInfoHelperProvider, loggerProvider);
  }

  public static MorePresenter newInstance(
      Activity activityContext, UserInfoHelper userInfoHelper) {
    return new MorePresenter(activityContext, userInfoHelper);
  }
}
