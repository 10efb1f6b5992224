/*
 * Builds TiKuPresenter instances. get() constructs one and injects a logger from the supplied
 * provider. newInstance() returns a bare presenter whose logger the caller must set, as
 * DaggerTiKuComponent does.
 */
package com.mirenor.librarys.webview.ui.tiku;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class TiKuPresenter_Factory implements Factory<TiKuPresenter> {
  private final Provider<Logger> loggerProvider;

  public TiKuPresenter_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public TiKuPresenter get() {
    TiKuPresenter instance = newInstance();
    // The logger is set after construction because the presenter's constructor takes no arguments.
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static TiKuPresenter_Factory create(Provider<Logger> loggerProvider) {
    return new TiKuPresenter_Factory(loggerProvider);
  }

  public static TiKuPresenter newInstance() {
    return new TiKuPresenter();
  }
}
