/*
 * Injects a CourseDetailActivity by taking one ImageLoader and one CourseDetailPresenter from the
 * two providers and passing each to BaseActivity_MembersInjector's static setters. The providers
 * are read on every injectMembers call, so whether two activities share an instance depends only
 * on the providers given to create or the constructor.
 */
package com.mirenor.librarys.course.ui.detail;

import com.mirenor.librarys.base.base.BaseActivity_MembersInjector;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the image loader and presenter fields declared in BaseActivity, the same two fields
 * DaggerCourseDetailComponent sets, from providers passed in by the caller.
 */
public final class CourseDetailActivity_MembersInjector implements MembersInjector<CourseDetailActivity> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<CourseDetailPresenter> mPresenterProvider;

  public CourseDetailActivity_MembersInjector(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<CourseDetailPresenter> mPresenterProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CourseDetailActivity> create(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<CourseDetailPresenter> mPresenterProvider) {
    return new CourseDetailActivity_MembersInjector(imageLoaderProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(CourseDetailActivity instance) {
    // The image loader is set before the presenter, and both values are fetched at injection time,
    // not when this injector is built.
    BaseActivity_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
