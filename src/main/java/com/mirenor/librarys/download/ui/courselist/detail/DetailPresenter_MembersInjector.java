/*
 * Sets the logger on an existing DetailPresenter, taking a new value from the provider on every
 * injectMembers call. This is the same step that DetailPresenter_Factory.get() and
 * DaggerDetailComponent apply after construction.
 */
package com.mirenor.librarys.download.ui.courselist.detail;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class DetailPresenter_MembersInjector implements MembersInjector<DetailPresenter> {
  private final Provider<Logger> loggerProvider;

  public DetailPresenter_MembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<DetailPresenter> create(Provider<Logger> loggerProvider) {
    return new DetailPresenter_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(DetailPresenter instance) {
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
