/*
 * Creates WebContainerPresenter instances for Dagger. get() builds one with a logger taken from
 * the provider, while newInstance() returns a bare presenter that DaggerWebContainerComponent then
 * injects itself.
 */
package com.mirenor.librarys.webview.ui.h5container;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class WebContainerPresenter_Factory implements Factory<WebContainerPresenter> {
  private final Provider<Logger> loggerProvider;

  public WebContainerPresenter_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public WebContainerPresenter get() {
    // The logger is injected only after construction, so newInstance() by itself skips this step.
    WebContainerPresenter instance = newInstance();
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static WebContainerPresenter_Factory create(Provider<Logger> loggerProvider) {
    return new WebContainerPresenter_Factory(loggerProvider);
  }

  public static WebContainerPresenter newInstance() {
    return new WebContainerPresenter();
  }
}
