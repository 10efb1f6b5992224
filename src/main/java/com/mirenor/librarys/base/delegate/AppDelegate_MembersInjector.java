/*
 * Assigns AppDelegate's logger and userHelper fields from two Dagger providers. injectMembers
 * fetches one value from each provider per call, logger first, and passes them to the static
 * inject methods, which can also be called directly with a value already in hand. Because the
 * fields are assigned directly, they must be visible from this package.
 */
package com.mirenor.librarys.base.delegate;

import com.mirenor.librarys.base.helper.UserInfoHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class AppDelegate_MembersInjector implements MembersInjector<AppDelegate> {
  private final Provider<Logger> loggerProvider;

  private final Provider<UserInfoHelper> userHelperProvider;

  public AppDelegate_MembersInjector(Provider<Logger> loggerProvider, Provider<UserInfoHelper> userHelperProvider) {
    this.loggerProvider = loggerProvider;
    this.userHelperProvider = userHelperProvider;
  }

  public static MembersInjector<AppDelegate> create(Provider<Logger> loggerProvider, Provider<UserInfoHelper> userHelperProvider) {
    return new AppDelegate_MembersInjector(loggerProvider, userHelperProvider);
  }

  @Override
  public void injectMembers(AppDelegate instance) {
    injectLogger(instance, loggerProvider.get());
    injectUserHelper(instance, userHelperProvider.get());
  }

  public static void injectLogger(AppDelegate instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectUserHelper(AppDelegate instance, UserInfoHelper userHelper) {
    instance.userHelper = userHelper;
  }
}
