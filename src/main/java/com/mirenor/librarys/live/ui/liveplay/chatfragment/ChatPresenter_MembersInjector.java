/*
 * Sets the slf4j Logger on an existing ChatPresenter through the base presenter's injector. It
 * takes a new value from the provider on each injectMembers call.
 */
package com.mirenor.librarys.live.ui.liveplay.chatfragment;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class ChatPresenter_MembersInjector implements MembersInjector<ChatPresenter> {
  private final Provider<Logger> loggerProvider;

  public ChatPresenter_MembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<ChatPresenter> create(Provider<Logger> loggerProvider) {
    return new ChatPresenter_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(ChatPresenter instance) {
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
