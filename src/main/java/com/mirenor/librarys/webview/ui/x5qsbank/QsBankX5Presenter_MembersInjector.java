/*
 * Dagger members injector for QsBankX5Presenter: injectMembers sets only the Logger field
 * inherited from BaseRxPresenterImpl, taking a value from the provider on each call, while ARouter
 * fills the presenter's own @Autowired services.
 */
package com.mirenor.librarys.webview.ui.x5qsbank;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class QsBankX5Presenter_MembersInjector implements MembersInjector<QsBankX5Presenter> {
  private final Provider<Logger> loggerProvider;

  public QsBankX5Presenter_MembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<QsBankX5Presenter> create(Provider<Logger> loggerProvider) {
    return new QsBankX5Presenter_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(QsBankX5Presenter instance) {
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
