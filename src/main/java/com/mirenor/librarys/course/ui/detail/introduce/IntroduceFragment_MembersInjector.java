/*
 * Fills the injectable fields of an IntroduceFragment from three providers. injectMembers first
 * sets the two fields declared on the base fragment, an image loader and the presenter, through
 * BaseFragment_MembersInjector. It then sets the fragment's own imageLoader field through the
 * static helper below.
 */
package com.mirenor.librarys.course.ui.detail.introduce;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntroduceFragment_MembersInjector implements MembersInjector<IntroduceFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<IntroducePresenter> mPresenterProvider;

  /**
   * Feeds the fragment's own imageLoader field. It is separate from imageLoaderProvider, which
   * feeds the base class field, so the two fields can receive different instances.
   */
  private final Provider<ImageLoader> imageLoaderProvider2;

  public IntroduceFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider,
      Provider<IntroducePresenter> mPresenterProvider,
      Provider<ImageLoader> imageLoaderProvider2) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.imageLoaderProvider2 = imageLoaderProvider2;
  }

  public static MembersInjector<IntroduceFragment> create(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<IntroducePresenter> mPresenterProvider,
      Provider<ImageLoader> imageLoaderProvider2) {
    return new IntroduceFragment_MembersInjector(
        imageLoaderProvider, mPresenterProvider, imageLoaderProvider2);
  }

  /**
   * Order follows the class hierarchy: base class fields first, then subclass fields, with one
   * get() per provider per injection.
   */
  @Override
  public void injectMembers(IntroduceFragment instance) {
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider2.get());
  }

  public static void injectImageLoader(IntroduceFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
