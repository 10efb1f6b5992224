/*
 * Generic Dagger members injector for BaseCourseFragment subclasses, parameterised by presenter
 * type T. injectMembers hands both values to BaseFragment's injector, first the image loader and
 * then a presenter taken from the T provider. No field declared in BaseCourseFragment itself is
 * injected.
 */
package com.mirenor.librarys.download.ui.courselist.basecourse;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseCourseFragment_MembersInjector<T extends BasePresenter> implements MembersInjector<BaseCourseFragment<T>> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<T> mPresenterProvider;

  public BaseCourseFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider,
      Provider<T> mPresenterProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Lets T be inferred from the presenter provider passed in.
   */
  public static <T extends BasePresenter> MembersInjector<BaseCourseFragment<T>> create(
      Provider<ImageLoader> imageLoaderProvider, Provider<T> mPresenterProvider) {
    return new BaseCourseFragment_MembersInjector<T>(imageLoaderProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseCourseFragment<T> instance) {
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
