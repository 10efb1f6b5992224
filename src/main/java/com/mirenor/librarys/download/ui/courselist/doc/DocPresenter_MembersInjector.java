/*
 * Fills the injectable fields of an existing DocPresenter. injectMembers calls each provider once:
 * the logger goes to the BaseRxPresenterImpl part and the Application to app. The static injectApp
 * writes the package-private app field directly, which requires this package, and
 * DocPresenter_Factory reuses it.
 */
package com.mirenor.librarys.download.ui.courselist.doc;

import android.app.Application;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class DocPresenter_MembersInjector implements MembersInjector<DocPresenter> {
  private final Provider<Logger> loggerProvider;

  private final Provider<Application> appProvider;

  public DocPresenter_MembersInjector(
      Provider<Logger> loggerProvider, Provider<Application> appProvider) {
    this.loggerProvider = loggerProvider;
    this.appProvider = appProvider;
  }

  public static MembersInjector<DocPresenter> create(
      Provider<Logger> loggerProvider, Provider<Application> appProvider) {
    return new DocPresenter_MembersInjector(loggerProvider, appProvider);
  }

  @Override
  public void injectMembers(DocPresenter instance) {
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectApp(instance, appProvider.get());
  }

  public static void injectApp(DocPresenter instance, Application app) {
    instance.app = app;
  }
}
