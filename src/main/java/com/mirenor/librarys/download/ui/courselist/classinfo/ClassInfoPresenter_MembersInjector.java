/*
 * Sets the Logger on an already-built ClassInfoPresenter, reading a fresh value from the provider
 * on every injectMembers call.
 */
package com.mirenor.librarys.download.ui.courselist.classinfo;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class ClassInfoPresenter_MembersInjector implements MembersInjector<ClassInfoPresenter> {
  private final Provider<Logger> loggerProvider;

  public ClassInfoPresenter_MembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<ClassInfoPresenter> create(Provider<Logger> loggerProvider) {
    return new ClassInfoPresenter_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(ClassInfoPresenter instance) {
    // The field belongs to BaseRxPresenterImpl, so the base-class injector does the actual
    // assignment.
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
