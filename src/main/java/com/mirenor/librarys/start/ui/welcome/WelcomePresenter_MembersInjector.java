/*
 * Dagger members injector for an already built WelcomePresenter; its only field is a Logger
 * provider, and injection sets just the logger inherited from BaseRxPresenterImpl.
 */
package com.mirenor.librarys.start.ui.welcome;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class WelcomePresenter_MembersInjector implements MembersInjector<WelcomePresenter> {
  private final Provider<Logger> loggerProvider;

  public WelcomePresenter_MembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<WelcomePresenter> create(Provider<Logger> loggerProvider) {
    return new WelcomePresenter_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(WelcomePresenter instance) {
    // A logger is requested from the provider on each call.
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
