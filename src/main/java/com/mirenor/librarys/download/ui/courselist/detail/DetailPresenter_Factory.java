/*
 * Creates detail presenters. get() builds one with the no-argument constructor and then sets its
 * logger from the provider. newInstance() skips the logger, leaving the caller to set it, as
 * DaggerDetailComponent does.
 */
package com.mirenor.librarys.download.ui.courselist.detail;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class DetailPresenter_Factory implements Factory<DetailPresenter> {
  private final Provider<Logger> loggerProvider;

  public DetailPresenter_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DetailPresenter get() {
    DetailPresenter instance = newInstance();
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static DetailPresenter_Factory create(Provider<Logger> loggerProvider) {
    return new DetailPresenter_Factory(loggerProvider);
  }

  public static DetailPresenter newInstance() {
    return new DetailPresenter();
  }
}
