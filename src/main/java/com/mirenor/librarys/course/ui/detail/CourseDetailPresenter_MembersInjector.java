/*
 * Injects only the logger field inherited from BaseRxPresenterImpl into an existing
 * CourseDetailPresenter. The presenter's own fields come from its constructor and from ARouter,
 * not from here.
 */
package com.mirenor.librarys.course.ui.detail;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class CourseDetailPresenter_MembersInjector implements MembersInjector<CourseDetailPresenter> {
  private final Provider<Logger> loggerProvider;

  public CourseDetailPresenter_MembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<CourseDetailPresenter> create(Provider<Logger> loggerProvider) {
    return new CourseDetailPresenter_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(CourseDetailPresenter instance) {
    // The provider is queried again on each call.
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
