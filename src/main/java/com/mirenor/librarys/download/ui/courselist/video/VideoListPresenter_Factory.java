/*
 * Builds VideoListPresenter instances: get creates a presenter with its no-argument constructor,
 * then sets the logger through BaseRxPresenterImpl_MembersInjector and the Application through
 * VideoListPresenter_MembersInjector.injectApp. Each call reads both providers again and returns a
 * new presenter.
 */
package com.mirenor.librarys.download.ui.courselist.video;

import android.app.Application;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class VideoListPresenter_Factory implements Factory<VideoListPresenter> {
  private final Provider<Logger> loggerProvider;

  private final Provider<Application> appProvider;

  public VideoListPresenter_Factory(Provider<Logger> loggerProvider,
      Provider<Application> appProvider) {
    this.loggerProvider = loggerProvider;
    this.appProvider = appProvider;
  }

  @Override
  public VideoListPresenter get() {
    VideoListPresenter instance = newInstance();
    // Both fields are set before the presenter is returned, so app is never null when loadData
    // runs.
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    VideoListPresenter_MembersInjector.injectApp(instance, appProvider.get());
    return instance;
  }

  public static VideoListPresenter_Factory create(Provider<Logger> loggerProvider,
      Provider<Application> appProvider) {
    return new VideoListPresenter_Factory(loggerProvider, appProvider);
  }

  /**
   * Creates a presenter without injecting anything; get supplies the fields.
   */
  public static VideoListPresenter newInstance() {
    return new VideoListPresenter();
  }
}
