/*
 * Injects the slf4j Logger into a LiveBgPlayPresenter after the presenter has been built. Each
 * injectMembers call takes a new value from the provider and hands it to the base presenter's
 * logger injection, so the presenter's own constructor never sees the logger.
 */
package com.mirenor.librarys.live.ui.liveplay.bgplayfragment;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class LiveBgPlayPresenter_MembersInjector implements MembersInjector<LiveBgPlayPresenter> {
  private final Provider<Logger> loggerProvider;

  public LiveBgPlayPresenter_MembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<LiveBgPlayPresenter> create(Provider<Logger> loggerProvider) {
    return new LiveBgPlayPresenter_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(LiveBgPlayPresenter instance) {
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
