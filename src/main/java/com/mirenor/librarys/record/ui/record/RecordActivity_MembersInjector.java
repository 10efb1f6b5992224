/*
 * Fills a RecordActivity's image loader and presenter from supplied providers, through the base
 * activity's field setters. The instance keeps the two providers, and create() is a static
 * shortcut to the constructor.
 */
package com.mirenor.librarys.record.ui.record;

import com.mirenor.librarys.base.base.BaseActivity_MembersInjector;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordActivity_MembersInjector implements MembersInjector<RecordActivity> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<RecordPresenter> mPresenterProvider;

  public RecordActivity_MembersInjector(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<RecordPresenter> mPresenterProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RecordActivity> create(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<RecordPresenter> mPresenterProvider) {
    return new RecordActivity_MembersInjector(imageLoaderProvider, mPresenterProvider);
  }

  /**
   * Calls get() on each provider per injection, so whether the values are shared depends on the
   * providers passed in. The image loader is set before the presenter.
   */
  @Override
  public void injectMembers(RecordActivity instance) {
    BaseActivity_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
