/*
 * Injects the slf4j logger into an existing WebContainerPresenter through BaseRxPresenterImpl's
 * helper, asking the provider for a value on each injectMembers call.
 */
package com.mirenor.librarys.webview.ui.h5container;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class WebContainerPresenter_MembersInjector implements MembersInjector<WebContainerPresenter> {
  private final Provider<Logger> loggerProvider;

  public WebContainerPresenter_MembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<WebContainerPresenter> create(Provider<Logger> loggerProvider) {
    return new WebContainerPresenter_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(WebContainerPresenter instance) {
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
