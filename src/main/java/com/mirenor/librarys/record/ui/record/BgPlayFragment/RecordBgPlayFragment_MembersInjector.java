/*
 * Injects the image loader and the presenter into a background-play fragment from two providers,
 * with the actual setting done by BaseFragment's injector helpers. create and the constructor only
 * store the providers. injectMembers calls get on each provider every time, so whether values are
 * shared depends on the providers passed in.
 */
package com.mirenor.librarys.record.ui.record.BgPlayFragment;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordBgPlayFragment_MembersInjector implements MembersInjector<RecordBgPlayFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<RecordBgPlayPresenter> mPresenterProvider;

  public RecordBgPlayFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider,
      Provider<RecordBgPlayPresenter> mPresenterProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RecordBgPlayFragment> create(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<RecordBgPlayPresenter> mPresenterProvider) {
    return new RecordBgPlayFragment_MembersInjector(imageLoaderProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(RecordBgPlayFragment instance) {
    // The image loader is set before the presenter, the same order the component's own injection
    // uses.
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
