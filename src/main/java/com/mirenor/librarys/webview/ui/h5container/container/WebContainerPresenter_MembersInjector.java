/*
 * Fills the injectable fields of a WebContainerPresenter that has already been built.
 * injectMembers reads each provider once per call and writes the base-class logger, then activity,
 * fragment and userInfoHelper. The static inject methods set single fields and are shared with
 * WebContainerPresenter_Factory.get. The target fields are package-private, so this class has to
 * live in the presenter's package.
 */
package com.mirenor.librarys.webview.ui.h5container.container;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;
import com.mirenor.librarys.base.helper.UserInfoHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class WebContainerPresenter_MembersInjector implements MembersInjector<WebContainerPresenter> {
  private final Provider<Logger> loggerProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Fragment> fragmentProvider;

  private final Provider<UserInfoHelper> userInfoHelperProvider;

  public WebContainerPresenter_MembersInjector(
      Provider<Logger> loggerProvider,
      Provider<Activity> activityProvider,
      Provider<Fragment> fragmentProvider,
      Provider<UserInfoHelper> userInfoHelperProvider) {
    this.loggerProvider = loggerProvider;
    this.activityProvider = activityProvider;
    this.fragmentProvider = fragmentProvider;
    this.userInfoHelperProvider = userInfoHelperProvider;
  }

  public static MembersInjector<WebContainerPresenter> create(
      Provider<Logger> loggerProvider,
      Provider<Activity> activityProvider,
      Provider<Fragment> fragmentProvider,
      Provider<UserInfoHelper> userInfoHelperProvider) {
    return new WebContainerPresenter_MembersInjector(
        loggerProvider, activityProvider, fragmentProvider, userInfoHelperProvider);
  }

  @Override
  public void injectMembers(WebContainerPresenter instance) {
    // The logger is declared in BaseRxPresenterImpl, so it is written through that class's
    // injector, not directly.
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    // Overwrites any earlier value, so injecting twice replaces the activity, fragment and helper
    // with fresh provider results.
    instance.activity = activityProvider.get();
    instance.fragment = fragmentProvider.get();
    instance.userInfoHelper = userInfoHelperProvider.get();
  }

  /**
   * Plain setter with no null check; a null argument leaves the field null for later GPS checks
   * and handlers.
   */
  public static void injectActivity(WebContainerPresenter instance, Activity activity) {
    instance.activity = activity;
  }

  public static void injectFragment(WebContainerPresenter instance, Fragment fragment) {
    instance.fragment = fragment;
  }

  public static void injectUserInfoHelper(WebContainerPresenter instance, UserInfoHelper userInfoHelper) {
    instance.userInfoHelper = userInfoHelper;
  }
}
