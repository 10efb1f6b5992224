/*
 * Sets the logger on an existing TiKuPresenter from a provider; it fills the same field that
 * TiKuPresenter_Factory.get fills. create is a static shortcut for the constructor.
 */
package com.mirenor.librarys.webview.ui.tiku;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class TiKuPresenter_MembersInjector implements MembersInjector<TiKuPresenter> {
  private final Provider<Logger> loggerProvider;

  public TiKuPresenter_MembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<TiKuPresenter> create(Provider<Logger> loggerProvider) {
    return new TiKuPresenter_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(TiKuPresenter instance) {
    // The provider is asked on every call, so a provider that returns a new logger each time gives
    // each presenter its own.
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
