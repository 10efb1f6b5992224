/*
 * Supplies a ClassInfoFragment with its two base-class dependencies, an ImageLoader and a
 * ClassInfoPresenter. Each is pulled from its Provider at injection time, so a provider that
 * creates new objects gives every injected fragment its own instance.
 */
package com.mirenor.librarys.download.ui.courselist.classinfo;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassInfoFragment_MembersInjector implements MembersInjector<ClassInfoFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<ClassInfoPresenter> mPresenterProvider;

  public ClassInfoFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider,
      Provider<ClassInfoPresenter> mPresenterProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ClassInfoFragment> create(Provider<ImageLoader> imageLoaderProvider,
      Provider<ClassInfoPresenter> mPresenterProvider) {
    return new ClassInfoFragment_MembersInjector(imageLoaderProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ClassInfoFragment instance) {
    // The image loader is set before the presenter; both are handed to the BaseFragment injector,
    // since the fields live in the base class.
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
