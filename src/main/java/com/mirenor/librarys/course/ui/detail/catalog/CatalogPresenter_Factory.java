/*
 * Builds CatalogPresenter instances for Dagger from five providers. get() passes four of them to
 * the constructor and then sets the logger declared in BaseRxPresenterImpl through that class's
 * members injector. The static create and newInstance methods let a component build the factory or
 * the presenter without calling constructors directly.
 */
package com.mirenor.librarys.course.ui.detail.catalog;

import android.app.Activity;
import android.app.Application;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.utils.NotifyUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class CatalogPresenter_Factory implements Factory<CatalogPresenter> {
  private final Provider<Application> appProvider;

  private final Provider<Activity> activityContextProvider;

  private final Provider<UserInfoHelper> userInfoHelperProvider;

  private final Provider<NotifyUtils> notifyUtilsProvider;

  private final Provider<Logger> loggerProvider;

  public CatalogPresenter_Factory(Provider<Application> appProvider,
      Provider<Activity> activityContextProvider, Provider<UserInfoHelper> userInfoHelperProvider,
      Provider<NotifyUtils> notifyUtilsProvider,
      Provider<Logger> loggerProvider) {
    this.appProvider = appProvider;
    this.activityContextProvider = activityContextProvider;
    this.userInfoHelperProvider = userInfoHelperProvider;
    this.notifyUtilsProvider = notifyUtilsProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public CatalogPresenter get() {
    // Each call fetches new values from the providers, so the scope of each provider decides
    // whether objects are shared.
    CatalogPresenter instance =
        newInstance(
            appProvider.get(),
            activityContextProvider.get(),
            userInfoHelperProvider.get(),
            notifyUtilsProvider.get());
    // The logger is not a constructor argument. It is set here after construction, so the
    // constructor body cannot use it.
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static CatalogPresenter_Factory create(Provider<Application> appProvider,
      Provider<Activity> activityContextProvider,
      Provider<UserInfoHelper> userInfoHelperProvider,
      Provider<NotifyUtils> notifyUtilsProvider,
      Provider<Logger> loggerProvider) {
    return new CatalogPresenter_Factory(appProvider, activityContextProvider, userInfoHelperProvider, notifyUtilsProvider, loggerProvider);
  }

  public static CatalogPresenter newInstance(Application application, Activity activityContext,
      UserInfoHelper userInfoHelper, NotifyUtils notifyUtils) {
    return new CatalogPresenter(application, activityContext, userInfoHelper, notifyUtils);
  }
}
