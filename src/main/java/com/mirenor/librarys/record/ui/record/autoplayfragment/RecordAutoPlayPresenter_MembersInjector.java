/*
 * Writes the logger into an existing RecordAutoPlayPresenter through the base class injector, for
 * presenters whose constructor has already run.
 */
package com.mirenor.librarys.record.ui.record.autoplayfragment;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class RecordAutoPlayPresenter_MembersInjector
    implements MembersInjector<RecordAutoPlayPresenter> {
  private final Provider<Logger> loggerProvider;

  public RecordAutoPlayPresenter_MembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<RecordAutoPlayPresenter> create(
      Provider<Logger> loggerProvider) {
    return new RecordAutoPlayPresenter_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(RecordAutoPlayPresenter instance) {
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
