/*
 * Sets the logger field on a KeyBoardPresenter that already exists. It performs the same logger
 * step that KeyBoardPresenter_Factory.get() runs after construction.
 */
package com.mirenor.librarys.live.ui.liveplay.keyboardfragment;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class KeyBoardPresenter_MembersInjector
    implements MembersInjector<KeyBoardPresenter> {
  private final Provider<Logger> loggerProvider;

  public KeyBoardPresenter_MembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<KeyBoardPresenter> create(Provider<Logger> loggerProvider) {
    return new KeyBoardPresenter_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(KeyBoardPresenter instance) {
    // The provider is asked for a logger on every call, so each instance receives whatever the
    // provider returns at that moment.
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
