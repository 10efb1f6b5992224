/*
 * Sets the logger on a MultiplePresenter that already exists, for instances that were not built
 * through the factory. Each injectMembers call fetches a new value from the provider.
 */
package com.mirenor.librarys.record.ui.record.multiplefragment;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class MultiplePresenter_MembersInjector implements MembersInjector<MultiplePresenter> {
  private final Provider<Logger> loggerProvider;

  public MultiplePresenter_MembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<MultiplePresenter> create(Provider<Logger> loggerProvider) {
    return new MultiplePresenter_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(MultiplePresenter instance) {
    // It delegates to the base presenter's injector, so only the logger field declared there is
    // touched and the presenter's constructor state stays as it was.
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
