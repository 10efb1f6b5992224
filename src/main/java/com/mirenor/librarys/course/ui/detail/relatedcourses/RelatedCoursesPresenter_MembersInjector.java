/*
 * Sets the logger on an already built RelatedCoursesPresenter through the base presenter's
 * injector. create wraps the provider, and each injectMembers call asks it for a logger.
 */
package com.mirenor.librarys.course.ui.detail.relatedcourses;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class RelatedCoursesPresenter_MembersInjector implements MembersInjector<RelatedCoursesPresenter> {
  private final Provider<Logger> loggerProvider;

  public RelatedCoursesPresenter_MembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<RelatedCoursesPresenter> create(Provider<Logger> loggerProvider) {
    return new RelatedCoursesPresenter_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(RelatedCoursesPresenter instance) {
    // Only the inherited logger is set, because the presenter declares no injected fields of its
    // own.
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
  }
}
