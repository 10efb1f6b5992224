/*
 * Sets the logger on an existing SignPresenter by reading the provider on each injectMembers call
 * and passing it to the base presenter's injector. SignPresenter declares no injected fields of
 * its own.
 */
package com.mirenor.librarys.webview.ui.sign;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class SignPresenter_MembersInjector implements MembersInjector<SignPresenter> {
  private final Provider<Logger> loggerProvider;

  public SignPresenter_MembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<SignPresenter> create(Provider<Logger> loggerProvider) {
    return new SignPresenter_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(SignPresenter instance) {
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
