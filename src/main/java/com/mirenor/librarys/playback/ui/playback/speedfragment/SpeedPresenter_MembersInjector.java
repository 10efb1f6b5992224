/*
 * Sets the logger on a SpeedPresenter that already exists, reading the provider once per
 * injectMembers call; this matches the field-injection step SpeedPresenter_Factory.get performs
 * after construction.
 */
package com.mirenor.librarys.playback.ui.playback.speedfragment;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class SpeedPresenter_MembersInjector implements MembersInjector<SpeedPresenter> {
  private final Provider<Logger> loggerProvider;

  public SpeedPresenter_MembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<SpeedPresenter> create(Provider<Logger> loggerProvider) {
    return new SpeedPresenter_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(SpeedPresenter instance) {
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
