/*
 * Creates CourseListPresenter instances for injection. get builds a new presenter, sets its logger
 * through the base presenter's injector and then sets its Application field. Every get call yields
 * a new presenter and pulls fresh values from both providers. newInstance only runs the
 * constructor and leaves both fields unset, so it is not enough by itself to produce a working
 * presenter.
 */
package com.mirenor.librarys.download.ui.courselist;

import android.app.Application;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class CourseListPresenter_Factory implements Factory<CourseListPresenter> {
  private final Provider<Logger> loggerProvider;

  private final Provider<Application> appProvider;

  public CourseListPresenter_Factory(
      Provider<Logger> loggerProvider, Provider<Application> appProvider) {
    this.loggerProvider = loggerProvider;
    this.appProvider = appProvider;
  }

  @Override
  public CourseListPresenter get() {
    CourseListPresenter instance = newInstance();
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    // The Application must be set before loadCourseList runs, since that method opens the database
    // with it.
    CourseListPresenter_MembersInjector.injectApp(instance, appProvider.get());
    return instance;
  }

  public static CourseListPresenter_Factory create(
      Provider<Logger> loggerProvider, Provider<Application> appProvider) {
    return new CourseListPresenter_Factory(loggerProvider, appProvider);
  }

  public static CourseListPresenter newInstance() {
    return new CourseListPresenter();
  }
}
