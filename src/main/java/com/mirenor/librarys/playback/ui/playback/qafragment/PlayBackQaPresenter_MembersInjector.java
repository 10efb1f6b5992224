/*
 * Sets the logger field on an existing playback question presenter, pulling from the stored
 * provider on each injectMembers call; the activity is not touched here, and create just wraps the
 * constructor.
 */
package com.mirenor.librarys.playback.ui.playback.qafragment;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class PlayBackQaPresenter_MembersInjector implements
    MembersInjector<PlayBackQaPresenter> {
  private final Provider<Logger> loggerProvider;

  public PlayBackQaPresenter_MembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<PlayBackQaPresenter> create(Provider<Logger> loggerProvider) {
    return new PlayBackQaPresenter_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(PlayBackQaPresenter instance) {
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
