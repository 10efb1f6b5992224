/*
 * Injects a MoreFragment's two base-class fields, the image loader and the presenter, through
 * BaseFragment_MembersInjector. create and the constructor only store the providers. Every
 * injectMembers call asks each provider again, so whether the same presenter comes back depends on
 * the provider that was passed in.
 */
package com.mirenor.librarys.live.ui.liveplay.morefragment;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class MoreFragment_MembersInjector implements MembersInjector<MoreFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<MorePresenter> mPresenterProvider;

  public MoreFragment_MembersInjector(
      Provider<ImageLoader> imageLoaderProvider, Provider<MorePresenter> mPresenterProvider) {

    this.imageLoaderProvider = imageLoaderProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MoreFragment> create(
      Provider<ImageLoader> imageLoaderProvider, Provider<MorePresenter> mPresenterProvider) {
    return new MoreFragment_MembersInjector(imageLoaderProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(MoreFragment instance) {

    // Image loader first, then presenter, the same order DaggerMoreComponent uses.
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
