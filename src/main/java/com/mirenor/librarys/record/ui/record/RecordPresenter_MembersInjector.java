/*
 * Sets the logger on an already built RecordPresenter by delegating to the base presenter's
 * members injector; it injects no field declared in RecordPresenter itself.
 */
package com.mirenor.librarys.record.ui.record;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class RecordPresenter_MembersInjector implements MembersInjector<RecordPresenter> {
  private final Provider<Logger> loggerProvider;

  public RecordPresenter_MembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<RecordPresenter> create(Provider<Logger> loggerProvider) {
    return new RecordPresenter_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(RecordPresenter instance) {
    // A new logger value is taken from the provider on each call.
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
