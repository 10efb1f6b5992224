/*
 * Sets the logger on an existing CatalogPresenter by passing it to BaseRxPresenterImpl's members
 * injector.
 */
package com.mirenor.librarys.course.ui.detail.catalog;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class CatalogPresenter_MembersInjector implements MembersInjector<CatalogPresenter> {
  private final Provider<Logger> loggerProvider;

  public CatalogPresenter_MembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<CatalogPresenter> create(Provider<Logger> loggerProvider) {
    return new CatalogPresenter_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(CatalogPresenter instance) {
    // The provider is queried on each call, so each injected presenter gets whatever logger the
    // provider returns at that moment.
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
