/*
 * Injects a DetailFragment's image loader and presenter, fetching a new value from each provider
 * on every injectMembers call. The constructor and create() take the image loader provider first,
 * even though the fields are declared presenter first, so callers must pass the providers in that
 * order.
 */
package com.mirenor.librarys.download.ui.courselist.detail;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailFragment_MembersInjector implements MembersInjector<DetailFragment> {
  private final Provider<DetailPresenter> mPresenterProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public DetailFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider,
      Provider<DetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<DetailFragment> create(
      Provider<ImageLoader> imageLoaderProvider, Provider<DetailPresenter> mPresenterProvider) {
    return new DetailFragment_MembersInjector(imageLoaderProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(DetailFragment instance) {
    // The image loader is set before the presenter, the same order DaggerDetailComponent uses.
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
