/*
 * Creates a WebContainerPresenter for the dependency graph and fills its fields. Each call to get
 * builds a new presenter through the no-arg constructor, which performs the ARouter lookups. It
 * then sets the logger declared in BaseRxPresenterImpl and the presenter's activity, fragment and
 * userInfoHelper from their providers. Nothing is cached, so each call returns a separate instance
 * with its own providers read once.
 */
package com.mirenor.librarys.webview.ui.h5container.container;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;
import com.mirenor.librarys.base.helper.UserInfoHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class WebContainerPresenter_Factory implements Factory<WebContainerPresenter> {
  private final Provider<Logger> loggerProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Fragment> fragmentProvider;

  private final Provider<UserInfoHelper> userInfoHelperProvider;

  public WebContainerPresenter_Factory(
      Provider<Logger> loggerProvider,
      Provider<Activity> activityProvider,
      Provider<Fragment> fragmentProvider,
      Provider<UserInfoHelper> userInfoHelperProvider) {
    this.loggerProvider = loggerProvider;
    this.activityProvider = activityProvider;
    this.fragmentProvider = fragmentProvider;
    this.userInfoHelperProvider = userInfoHelperProvider;
  }

  @Override
  public WebContainerPresenter get() {
    // The constructor runs first, so the ARouter services are present before any injected field is
    // written.
    WebContainerPresenter instance = newInstance();
    // The logger belongs to the base class, so its own injector sets it before the presenter's
    // fields.
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    WebContainerPresenter_MembersInjector.injectActivity(instance, activityProvider.get());
    WebContainerPresenter_MembersInjector.injectFragment(instance, fragmentProvider.get());
    WebContainerPresenter_MembersInjector.injectUserInfoHelper(instance, userInfoHelperProvider.get());
    return instance;
  }

  public static WebContainerPresenter_Factory create(
      Provider<Logger> loggerProvider,
      Provider<Activity> activityProvider,
      Provider<Fragment> fragmentProvider,
      Provider<UserInfoHelper> userInfoHelperProvider) {
    return new WebContainerPresenter_Factory(loggerProvider, activityProvider, fragmentProvider, userInfoHelperProvider);
  }

  public static WebContainerPresenter newInstance() {
    return new WebContainerPresenter();
  }
}
