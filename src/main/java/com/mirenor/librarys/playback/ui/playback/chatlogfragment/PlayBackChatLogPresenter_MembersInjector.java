/*
 * Sets the logger on an existing presenter through the base presenter's injector, taking it from
 * the provider each time injectMembers runs; this is the same step the presenter factory performs
 * after construction.
 */
package com.mirenor.librarys.playback.ui.playback.chatlogfragment;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class PlayBackChatLogPresenter_MembersInjector implements MembersInjector<PlayBackChatLogPresenter> {
  private final Provider<Logger> loggerProvider;

  public PlayBackChatLogPresenter_MembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<PlayBackChatLogPresenter> create(
      Provider<Logger> loggerProvider) {
    return new PlayBackChatLogPresenter_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(PlayBackChatLogPresenter instance) {
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
