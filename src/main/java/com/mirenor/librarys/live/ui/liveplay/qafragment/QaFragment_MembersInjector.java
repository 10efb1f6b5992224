/*
 * Fills an existing QaFragment's inherited fields. It pulls an image loader and a presenter from
 * its two providers and stores them through BaseFragment_MembersInjector.
 */
package com.mirenor.librarys.live.ui.liveplay.qafragment;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class QaFragment_MembersInjector implements MembersInjector<QaFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<QaPresenter> mPresenterProvider;

  public QaFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider, Provider<QaPresenter> mPresenterProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QaFragment> create(Provider<ImageLoader> imageLoaderProvider, Provider<QaPresenter> mPresenterProvider) {
    return new QaFragment_MembersInjector(imageLoaderProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(QaFragment instance) {
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
