/*
 * Builds PlayBackPresenter instances for Dagger. get() takes an Activity, DbMethods and
 * UserInfoHelper from their providers and constructs the presenter, whose constructor also runs
 * ARouter injection. It then sets the inherited logger from the fourth provider. Each get() call
 * makes a new presenter, and create and newInstance are static entry points for building the
 * factory or a presenter directly.
 */
package com.mirenor.librarys.playback.ui.playback;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;
import com.mirenor.librarys.base.db.DbMethods;
import com.mirenor.librarys.base.helper.UserInfoHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.slf4j.Logger;

/**
 * 播放
 */
public final class PlayBackPresenter_Factory implements Factory<PlayBackPresenter> {
  private final Provider<Activity> activityContextProvider;
  private final Provider<DbMethods> dbMethodsProvider;
  private final Provider<UserInfoHelper> userInfoHelperProvider;
  /**
   * Feeds only the base presenter's logger field, not the constructor.
   */
  private final Provider<Logger> loggerProvider;

  public PlayBackPresenter_Factory(
      Provider<Activity> activityContextProvider,
      Provider<DbMethods> dbMethodsProvider,
      Provider<UserInfoHelper> userInfoHelperProvider,
      Provider<Logger> loggerProvider) {
    this.activityContextProvider = activityContextProvider;
    this.dbMethodsProvider = dbMethodsProvider;
    this.userInfoHelperProvider = userInfoHelperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PlayBackPresenter get() {
    PlayBackPresenter instance =
        newInstance(activityContextProvider.get(), dbMethodsProvider.get(), userInfoHelperProvider.get());
    // The logger is set after construction, so the constructor cannot use it.
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static PlayBackPresenter_Factory create(
      Provider<Activity> activityContextProvider,
      Provider<DbMethods> dbMethodsProvider,
      Provider<UserInfoHelper> userInfoHelperProvider,
      Provider<Logger> loggerProvider) {
    return new PlayBackPresenter_Factory(activityContextProvider, dbMethodsProvider, userInfoHelperProvider, loggerProvider);
  }

  public static PlayBackPresenter newInstance(Activity activityContext, DbMethods dbMethods, UserInfoHelper userInfoHelper) {
    return new PlayBackPresenter(activityContext, dbMethods, userInfoHelper);
  }
}
