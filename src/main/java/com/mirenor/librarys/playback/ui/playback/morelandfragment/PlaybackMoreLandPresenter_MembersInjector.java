/*
 * Sets only the logger on an already built presenter through BaseRxPresenterImpl's helper. It
 * calls get on its provider for each injectMembers call and leaves constructor-set fields
 * untouched.
 */
package com.mirenor.librarys.playback.ui.playback.morelandfragment;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class PlaybackMoreLandPresenter_MembersInjector implements MembersInjector<PlaybackMoreLandPresenter> {
  private final Provider<Logger> loggerProvider;

  public PlaybackMoreLandPresenter_MembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<PlaybackMoreLandPresenter> create(Provider<Logger> loggerProvider) {
    return new PlaybackMoreLandPresenter_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(PlaybackMoreLandPresenter instance) {
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
