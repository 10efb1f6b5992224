/*
 * Builds a ClassInfoPresenter through a plain constructor, then sets its Logger from the provider
 * on each get call.
 */
package com.mirenor.librarys.download.ui.courselist.classinfo;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class ClassInfoPresenter_Factory implements Factory<ClassInfoPresenter> {
  private final Provider<Logger> loggerProvider;

  public ClassInfoPresenter_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ClassInfoPresenter get() {
    // The logger is set after construction because it is a member of the base presenter, not a
    // constructor argument.
    ClassInfoPresenter instance = newInstance();
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  public static ClassInfoPresenter_Factory create(Provider<Logger> loggerProvider) {
    return new ClassInfoPresenter_Factory(loggerProvider);
  }

  public static ClassInfoPresenter newInstance() {
    return new ClassInfoPresenter();
  }
}
