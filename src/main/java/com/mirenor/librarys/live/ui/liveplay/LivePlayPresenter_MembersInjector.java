/*
 * Injects into an existing LivePlayPresenter only the logger inherited from BaseRxPresenterImpl;
 * constructor dependencies are untouched. Each injectMembers call pulls a fresh value from
 * loggerProvider.
 */
package com.mirenor.librarys.live.ui.liveplay;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class LivePlayPresenter_MembersInjector
    implements MembersInjector<LivePlayPresenter> {
  private final Provider<Logger> loggerProvider;

  public LivePlayPresenter_MembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<LivePlayPresenter> create(Provider<Logger> loggerProvider) {
    return new LivePlayPresenter_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(LivePlayPresenter instance) {
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
