/*
 * Sets the logger field that RecordListPresenter inherits from BaseRxPresenterImpl on a presenter
 * that has already been built. It passes the work to the base class's injector and takes a fresh
 * value from the provider on each call.
 */
package com.mirenor.librarys.record.ui.record.recordlistfragment;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class RecordListPresenter_MembersInjector
    implements MembersInjector<RecordListPresenter> {
  private final Provider<Logger> loggerProvider;

  public RecordListPresenter_MembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<RecordListPresenter> create(Provider<Logger> loggerProvider) {
    return new RecordListPresenter_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(RecordListPresenter instance) {
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
