/*
 * Sets the logger and the Application on an existing VideoListPresenter; the static injectApp is
 * also called by VideoListPresenter_Factory.get.
 */
package com.mirenor.librarys.download.ui.courselist.video;

import android.app.Application;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class VideoListPresenter_MembersInjector implements MembersInjector<VideoListPresenter> {
  private final Provider<Logger> loggerProvider;

  private final Provider<Application> appProvider;

  public VideoListPresenter_MembersInjector(Provider<Logger> loggerProvider,
      Provider<Application> appProvider) {
    this.loggerProvider = loggerProvider;
    this.appProvider = appProvider;
  }

  public static MembersInjector<VideoListPresenter> create(Provider<Logger> loggerProvider,
      Provider<Application> appProvider) {
    return new VideoListPresenter_MembersInjector(loggerProvider, appProvider);
  }

  @Override
  public void injectMembers(VideoListPresenter instance) {
    // The logger is set by the base class's injector, then app by injectApp.
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectApp(instance, appProvider.get());
  }

  public static void injectApp(VideoListPresenter instance, Application app) {
    // Writes the package-visible app field directly, which works because this class is in the
    // presenter's package.
    instance.app = app;
  }
}
