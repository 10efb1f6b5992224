/*
 * Builds LivePlayPresenter for Dagger: get() takes a value from each constructor provider, calls
 * the @Inject constructor through newInstance, and then sets the base class logger. The sixth
 * provider, for the logger, is not a constructor argument and is used only after construction.
 * create stores the six providers in the same order as the constructor parameters.
 */
package com.mirenor.librarys.live.ui.liveplay;

import android.app.Activity;
import android.app.Application;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;
import com.mirenor.librarys.base.db.DbMethods;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.utils.SharepreferenceUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class LivePlayPresenter_Factory implements Factory<LivePlayPresenter> {
  private final Provider<Application> appProvider;

  private final Provider<Activity> activityContextProvider;

  private final Provider<UserInfoHelper> userInfoHelperProvider;

  private final Provider<SharepreferenceUtils> sharepreferenceUtilProvider;

  private final Provider<DbMethods> dbMethodsProvider;

  /**
   * Used only in get(), never passed to the constructor.
   */
  private final Provider<Logger> loggerProvider;

  public LivePlayPresenter_Factory(Provider<Application> appProvider,
      Provider<Activity> activityContextProvider,
      Provider<UserInfoHelper> userInfoHelperProvider,
      Provider<SharepreferenceUtils> sharepreferenceUtilProvider,
      Provider<DbMethods> dbMethodsProvider, Provider<Logger> loggerProvider) {
    this.appProvider = appProvider;
    this.activityContextProvider = activityContextProvider;
    this.userInfoHelperProvider = userInfoHelperProvider;
    this.sharepreferenceUtilProvider = sharepreferenceUtilProvider;
    this.dbMethodsProvider = dbMethodsProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LivePlayPresenter get() {
    // Each call builds a new presenter; reuse happens only if the component wraps this factory in
    // a caching provider.
    LivePlayPresenter instance =
        newInstance(
            appProvider.get(),
            activityContextProvider.get(),
            userInfoHelperProvider.get(),
            sharepreferenceUtilProvider.get(),
            dbMethodsProvider.get());
    // The logger is set only after the constructor has returned, so this factory leaves it unset
    // while the constructor and its ARouter injection run.
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static LivePlayPresenter_Factory create(Provider<Application> appProvider,
      Provider<Activity> activityContextProvider,
      Provider<UserInfoHelper> userInfoHelperProvider,
      Provider<SharepreferenceUtils> sharepreferenceUtilProvider,
      Provider<DbMethods> dbMethodsProvider, Provider<Logger> loggerProvider) {
    return new LivePlayPresenter_Factory(
        appProvider,
        activityContextProvider,
        userInfoHelperProvider,
        sharepreferenceUtilProvider,
        dbMethodsProvider,
        loggerProvider);
  }

  /**
   * This path skips the logger step in get(), so the instance it returns has no logger from this
   * factory.
   */
  public static LivePlayPresenter newInstance(Application app, Activity activityContext,
      UserInfoHelper userInfoHelper, SharepreferenceUtils sharepreferenceUtils,
      DbMethods dbMethods) {
    return new LivePlayPresenter(app, activityContext, userInfoHelper, sharepreferenceUtils, dbMethods);
  }
}
