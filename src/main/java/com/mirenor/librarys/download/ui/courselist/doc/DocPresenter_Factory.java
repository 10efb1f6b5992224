/*
 * Supplies DocPresenter instances for injection. Each get call constructs a new presenter through
 * newInstance, then sets the BaseRxPresenterImpl logger and the Application field, in that order,
 * from the two providers. Nothing is cached, so every get returns a separate instance with values
 * fetched fresh from the providers.
 */
package com.mirenor.librarys.download.ui.courselist.doc;

import android.app.Application;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class DocPresenter_Factory implements Factory<DocPresenter> {
  private final Provider<Logger> loggerProvider;

  private final Provider<Application> appProvider;

  public DocPresenter_Factory(
      Provider<Logger> loggerProvider, Provider<Application> appProvider) {  
    this.loggerProvider = loggerProvider;
    this.appProvider = appProvider;
  }

  @Override
  public DocPresenter get() {  
    DocPresenter instance = newInstance();
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    DocPresenter_MembersInjector.injectApp(instance, appProvider.get());
    return instance;
  }
  public static DocPresenter_Factory create(
      Provider<Logger> loggerProvider, Provider<Application> appProvider) {  
    return new DocPresenter_Factory(loggerProvider, appProvider);
  }
  public static DocPresenter newInstance() {  
    return new DocPresenter();
  }
}
