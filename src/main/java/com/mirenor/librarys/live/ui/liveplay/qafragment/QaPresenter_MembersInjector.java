/*
 * Sets the inherited logger field on an existing QaPresenter, asking the provider given to create
 * again on each injectMembers call.
 */
package com.mirenor.librarys.live.ui.liveplay.qafragment;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class QaPresenter_MembersInjector implements MembersInjector<QaPresenter> {
  private final Provider<Logger> loggerProvider;

  public QaPresenter_MembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<QaPresenter> create(Provider<Logger> loggerProvider) {
    return new QaPresenter_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(QaPresenter instance) {
    // Touches only the logger; the application and activity arrive as constructor arguments and
    // are not set here.
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
