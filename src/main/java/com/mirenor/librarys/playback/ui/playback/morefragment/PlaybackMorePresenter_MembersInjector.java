/*
 * Injects only the base-class logger into an existing PlaybackMorePresenter. The Activity and
 * UserInfoHelper come through the constructor and are not touched here.
 */
package com.mirenor.librarys.playback.ui.playback.morefragment;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class PlaybackMorePresenter_MembersInjector implements MembersInjector<PlaybackMorePresenter> {
  private final Provider<Logger> loggerProvider;

  public PlaybackMorePresenter_MembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<PlaybackMorePresenter> create(Provider<Logger> loggerProvider) {
    return new PlaybackMorePresenter_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(PlaybackMorePresenter instance) {
    // Reads the provider on each call, so repeated injection may set a different logger if the
    // provider is not cached.
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
