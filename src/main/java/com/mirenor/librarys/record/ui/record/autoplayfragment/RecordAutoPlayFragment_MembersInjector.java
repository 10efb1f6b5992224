/*
 * Fills a RecordAutoPlayFragment's image loader and presenter from two providers, delegating the
 * field writes to BaseFragment_MembersInjector.
 */
package com.mirenor.librarys.record.ui.record.autoplayfragment;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordAutoPlayFragment_MembersInjector
    implements MembersInjector<RecordAutoPlayFragment> {
  /**
   * The image loader is injected first, then the presenter, the same order the component uses.
   */
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<RecordAutoPlayPresenter> mPresenterProvider;

  public RecordAutoPlayFragment_MembersInjector(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<RecordAutoPlayPresenter> mPresenterProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RecordAutoPlayFragment> create(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<RecordAutoPlayPresenter> mPresenterProvider) {
    return new RecordAutoPlayFragment_MembersInjector(imageLoaderProvider, mPresenterProvider);
  }

  /**
   * Each call asks both providers afresh; whether the same presenter comes back depends on the
   * provider passed to create, e.g. a DoubleCheck-wrapped one returns one instance.
   */
  @Override
  public void injectMembers(RecordAutoPlayFragment instance) {
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
