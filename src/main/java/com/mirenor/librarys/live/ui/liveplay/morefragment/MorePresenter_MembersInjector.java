/*
 * Sets only the logger field on an existing MorePresenter through
 * BaseRxPresenterImpl_MembersInjector. This is the same step MorePresenter_Factory.get performs
 * after construction. Each injectMembers call asks the provider for a logger again.
 */
package com.mirenor.librarys.live.ui.liveplay.morefragment;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

@SuppressWarnings("unchecked")
public final class MorePresenter_MembersInjector implements MembersInjector<MorePresenter> {
  private final Provider<Logger> loggerProvider;

  public MorePresenter_MembersInjector(Provider<Logger> loggerProvider) {

    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<MorePresenter> create(Provider<Logger> loggerProvider) {
    return new MorePresenter_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(MorePresenter instance) {

    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
