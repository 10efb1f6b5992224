/*
 * Sets the logger inherited from BaseRxPresenterImpl on an existing PlayBackPresenter, taking a
 * value from the provider on each injectMembers call.
 */
package com.mirenor.librarys.playback.ui.playback;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

/**
 * 播放
 */

public final class PlayBackPresenter_MembersInjector
    implements MembersInjector<PlayBackPresenter> {
  private final Provider<Logger> loggerProvider;

  public PlayBackPresenter_MembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<PlayBackPresenter> create(Provider<Logger> loggerProvider) {
    return new PlayBackPresenter_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(PlayBackPresenter instance) {
    // Delegates to the base class injector, so only the base logger field is touched and the
    // constructor arguments are left alone.
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
