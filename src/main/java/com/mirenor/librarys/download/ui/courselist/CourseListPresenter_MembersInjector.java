/*
 * Dagger members injector that fills a CourseListPresenter's two injected fields from providers.
 * The logger is set through the base presenter's injector and the application through injectApp,
 * and each injectMembers call takes a fresh get() from both providers.
 */
package com.mirenor.librarys.download.ui.courselist;

import android.app.Application;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class CourseListPresenter_MembersInjector implements MembersInjector<CourseListPresenter> {
  private final Provider<Logger> loggerProvider;

  private final Provider<Application> appProvider;

  public CourseListPresenter_MembersInjector(Provider<Logger> loggerProvider,
      Provider<Application> appProvider) {
    this.loggerProvider = loggerProvider;
    this.appProvider = appProvider;
  }

  public static MembersInjector<CourseListPresenter> create(Provider<Logger> loggerProvider,
      Provider<Application> appProvider) {
    return new CourseListPresenter_MembersInjector(loggerProvider, appProvider);
  }

  @Override
  public void injectMembers(CourseListPresenter instance) {
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectApp(instance, appProvider.get());
  }

  /**
   * Static, so a component that already holds an Application can assign the field directly without
   * building this injector, as DaggerCourseListComponent does.
   */
  public static void injectApp(CourseListPresenter instance, Application app) {
    instance.app = app;
  }
}
