/*
 * Injects only the logger into an existing presenter; the activity is a constructor argument and
 * is not touched here. Each call asks the provider again.
 */
package com.mirenor.librarys.playback.ui.playback.bgplayfragment;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class PbBgPlayPresenter_MembersInjector implements MembersInjector<PbBgPlayPresenter> {
  private final Provider<Logger> loggerProvider;

  public PbBgPlayPresenter_MembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<PbBgPlayPresenter> create(Provider<Logger> loggerProvider) {
    return new PbBgPlayPresenter_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(PbBgPlayPresenter instance) {
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
