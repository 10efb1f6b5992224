/*
 * Fills a DefinitionFragment's inherited image loader and presenter fields from two providers. It
 * uses the same BaseFragment setters that DaggerDefinitionComponent calls directly. Each
 * injectMembers call asks each provider once, so whether instances repeat depends on the providers
 * passed in.
 */
package com.mirenor.librarys.record.ui.record.definitionfragment;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DefinitionFragment_MembersInjector implements MembersInjector<DefinitionFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<DefinitionPresenter> mPresenterProvider;

  public DefinitionFragment_MembersInjector(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<DefinitionPresenter> mPresenterProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DefinitionFragment> create(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<DefinitionPresenter> mPresenterProvider) {
    return new DefinitionFragment_MembersInjector(imageLoaderProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(DefinitionFragment instance) {
    // The image loader is set before the presenter, the same order the component uses.
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
