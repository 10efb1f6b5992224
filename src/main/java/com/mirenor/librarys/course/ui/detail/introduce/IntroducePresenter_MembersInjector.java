/*
 * Sets the logger field inherited from BaseRxPresenterImpl on an existing IntroducePresenter,
 * taking one logger from the provider per injectMembers call. It touches no constructor-supplied
 * state, so it can complete a presenter built by a plain constructor call.
 */
package com.mirenor.librarys.course.ui.detail.introduce;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class IntroducePresenter_MembersInjector
    implements MembersInjector<IntroducePresenter> {
  private final Provider<Logger> loggerProvider;

  public IntroducePresenter_MembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<IntroducePresenter> create(Provider<Logger> loggerProvider) {
    return new IntroducePresenter_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(IntroducePresenter instance) {
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
