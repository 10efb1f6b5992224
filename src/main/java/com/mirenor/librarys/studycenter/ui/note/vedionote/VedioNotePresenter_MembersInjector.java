/*
 * Dagger members injector for VedioNotePresenter. Its only work is setting the logger inherited
 * from BaseRxPresenterImpl, taken from loggerProvider each time injectMembers runs.
 */
package com.mirenor.librarys.studycenter.ui.note.vedionote;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class VedioNotePresenter_MembersInjector
    implements MembersInjector<VedioNotePresenter> {
  private final Provider<Logger> loggerProvider;

  public VedioNotePresenter_MembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<VedioNotePresenter> create(Provider<Logger> loggerProvider) {
    return new VedioNotePresenter_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(VedioNotePresenter instance) {
    // Delegates to the base class injector, so the logger is set exactly as in
    // VedioNotePresenter_Factory.get.
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
