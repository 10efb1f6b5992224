/*
 * Sets only the logger field that DefinitionPresenter inherits from BaseRxPresenterImpl, on a
 * presenter built elsewhere. The provider is asked once per injectMembers call.
 */
package com.mirenor.librarys.record.ui.record.definitionfragment;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class DefinitionPresenter_MembersInjector implements MembersInjector<DefinitionPresenter> {
  private final Provider<Logger> loggerProvider;

  public DefinitionPresenter_MembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<DefinitionPresenter> create(Provider<Logger> loggerProvider) {
    return new DefinitionPresenter_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(DefinitionPresenter instance) {
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
