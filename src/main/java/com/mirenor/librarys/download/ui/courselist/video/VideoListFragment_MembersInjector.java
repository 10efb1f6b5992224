/*
 * Injects a VideoListFragment's ImageLoader and VideoListPresenter through the static setters of
 * BaseFragment_MembersInjector. Each injectMembers call takes fresh values from the two providers,
 * so whether instances are shared depends on how the providers are bound.
 */
package com.mirenor.librarys.download.ui.courselist.video;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoListFragment_MembersInjector implements MembersInjector<VideoListFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<VideoListPresenter> mPresenterProvider;

  public VideoListFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider,
      Provider<VideoListPresenter> mPresenterProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VideoListFragment> create(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<VideoListPresenter> mPresenterProvider) {
    return new VideoListFragment_MembersInjector(imageLoaderProvider, mPresenterProvider);
  }

  /**
   * The image loader is set first and then the presenter; mPresenter stays null on the fragment
   * until this call runs.
   */
  @Override
  public void injectMembers(VideoListFragment instance) {
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
