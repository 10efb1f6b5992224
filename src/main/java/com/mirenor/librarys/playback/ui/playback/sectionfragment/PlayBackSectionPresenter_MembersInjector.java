/*
 * Sets the logger inherited from BaseRxPresenterImpl on an existing PlayBackSectionPresenter,
 * pulling it from the supplied provider on each injectMembers call.
 */
package com.mirenor.librarys.playback.ui.playback.sectionfragment;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class PlayBackSectionPresenter_MembersInjector implements MembersInjector<PlayBackSectionPresenter> {
  private final Provider<Logger> loggerProvider;

  public PlayBackSectionPresenter_MembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<PlayBackSectionPresenter> create(Provider<Logger> loggerProvider) {
    return new PlayBackSectionPresenter_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(PlayBackSectionPresenter instance) {
    // The field belongs to the base presenter, so its injector helper does the write.
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
