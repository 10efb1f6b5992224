/*
 * Injects an existing RecordFullScreenActivity with an image loader and a presenter taken from two
 * providers, using the base activity's field setters. Each injectMembers call pulls from both
 * providers again, so whether the activity gets a shared or a new presenter depends on the
 * providers handed to create().
 */
package com.mirenor.librarys.record.ui.record.recordfullscreen;

import com.mirenor.librarys.base.base.BaseActivity_MembersInjector;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class RecordFullScreenActivity_MembersInjector implements MembersInjector<RecordFullScreenActivity> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<RecordFullScreenPresenter> mPresenterProvider;

  public RecordFullScreenActivity_MembersInjector(Provider<ImageLoader> imageLoaderProvider,
      Provider<RecordFullScreenPresenter> mPresenterProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RecordFullScreenActivity> create(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<RecordFullScreenPresenter> mPresenterProvider) {
    return new RecordFullScreenActivity_MembersInjector(imageLoaderProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(RecordFullScreenActivity instance) {
    // The order matches the component's inject path: image loader first, then presenter.
    BaseActivity_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
