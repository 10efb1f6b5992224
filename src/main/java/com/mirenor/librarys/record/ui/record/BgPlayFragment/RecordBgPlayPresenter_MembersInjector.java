/*
 * Sets only the inherited logger on an existing presenter, pulling a fresh value from the provider
 * on each injectMembers call.
 */
package com.mirenor.librarys.record.ui.record.BgPlayFragment;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class RecordBgPlayPresenter_MembersInjector
    implements MembersInjector<RecordBgPlayPresenter> {
  private final Provider<Logger> loggerProvider;

  public RecordBgPlayPresenter_MembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<RecordBgPlayPresenter> create(Provider<Logger> loggerProvider) {
    return new RecordBgPlayPresenter_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(RecordBgPlayPresenter instance) {
    // The Activity is not handled here; it arrives only through the constructor.
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
