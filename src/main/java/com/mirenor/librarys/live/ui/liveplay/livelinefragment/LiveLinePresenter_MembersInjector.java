/*
 * Sets only the logger field on a LiveLinePresenter that already exists, the same step that
 * LiveLinePresenter_Factory.get() performs after construction.
 */
package com.mirenor.librarys.live.ui.liveplay.livelinefragment;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class LiveLinePresenter_MembersInjector implements MembersInjector<LiveLinePresenter> {
  private final Provider<Logger> loggerProvider;

  public LiveLinePresenter_MembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<LiveLinePresenter> create(Provider<Logger> loggerProvider) {
    return new LiveLinePresenter_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(LiveLinePresenter instance) {
    // The logger provider is queried on every call, not once at creation.
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
