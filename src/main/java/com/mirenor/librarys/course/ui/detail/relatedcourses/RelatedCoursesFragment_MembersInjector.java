/*
 * Fills the injectable fields of a RelatedCoursesFragment from three providers.
 * BaseLazyFragment_MembersInjector sets the base class image loader and presenter first, then the
 * static helper sets the fragment's own imageLoader. DaggerRelatedCoursesComponent calls the same
 * static helper directly rather than going through injectMembers.
 */
package com.mirenor.librarys.course.ui.detail.relatedcourses;

import com.mirenor.librarys.base.base.BaseLazyFragment_MembersInjector;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RelatedCoursesFragment_MembersInjector implements MembersInjector<RelatedCoursesFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<RelatedCoursesPresenter> mPresenterProvider;

  /**
   * Feeds the subclass imageLoader field. It is separate from imageLoaderProvider, so the base and
   * subclass fields can hold different instances.
   */
  private final Provider<ImageLoader> imageLoaderProvider2;

  public RelatedCoursesFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider,
      Provider<RelatedCoursesPresenter> mPresenterProvider,
      Provider<ImageLoader> imageLoaderProvider2) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.imageLoaderProvider2 = imageLoaderProvider2;
  }

  public static MembersInjector<RelatedCoursesFragment> create(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<RelatedCoursesPresenter> mPresenterProvider,
      Provider<ImageLoader> imageLoaderProvider2) {
    return new RelatedCoursesFragment_MembersInjector(
        imageLoaderProvider, mPresenterProvider, imageLoaderProvider2);
  }

  @Override
  public void injectMembers(RelatedCoursesFragment instance) {
    // Each provider's get() is called once per injection, with base class fields set before the
    // subclass field.
    BaseLazyFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider2.get());
  }

  public static void injectImageLoader(RelatedCoursesFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
