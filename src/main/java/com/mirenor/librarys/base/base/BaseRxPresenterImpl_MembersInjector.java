/*
 * Dagger member injector for BaseRxPresenterImpl: it keeps a Logger provider and, in
 * injectMembers, takes one Logger from it and writes it into the presenter's logger field.
 */
package com.mirenor.librarys.base.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class BaseRxPresenterImpl_MembersInjector<T extends BaseView> implements MembersInjector<BaseRxPresenterImpl<T>> {
  private final Provider<Logger> loggerProvider;

  public BaseRxPresenterImpl_MembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static <T extends BaseView> MembersInjector<BaseRxPresenterImpl<T>> create(Provider<Logger> loggerProvider) {
    return new BaseRxPresenterImpl_MembersInjector<T>(loggerProvider);
  }

  @Override
  public void injectMembers(BaseRxPresenterImpl<T> instance) {
    injectLogger(instance, loggerProvider.get());
  }

  public static <T extends BaseView> void injectLogger(BaseRxPresenterImpl<T> instance, Logger logger) {
    // Direct assignment works because logger is package-private and this class is in the same
    // package.
    instance.logger = logger;
  }
}
