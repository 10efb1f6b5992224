/*
 * Supplies a RecordFullScreenPresenter with its Logger after construction: create wraps the given
 * provider, and each injectMembers call pulls one logger from it and hands it to the base
 * presenter's injector.
 */
package com.mirenor.librarys.record.ui.record.recordfullscreen;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class RecordFullScreenPresenter_MembersInjector implements MembersInjector<RecordFullScreenPresenter> {
  private final Provider<Logger> loggerProvider;

  public RecordFullScreenPresenter_MembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<RecordFullScreenPresenter> create(Provider<Logger> loggerProvider) {
    return new RecordFullScreenPresenter_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(RecordFullScreenPresenter instance) {
    // A fresh get() runs on every call, so whether loggers repeat depends on the provider passed
    // to create.
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
