/*
 * Fills a BaseWelcomeActivity's inherited fields from two providers. injectMembers asks each
 * provider for a value and hands it to the base class's injector, image loader first and then the
 * presenter. create is a static shortcut for the constructor. Whether each get returns a new or a
 * shared object depends on the providers passed in.
 */
package com.mirenor.librarys.start.ui.welcome;

import com.mirenor.librarys.base.base.BaseActivity_MembersInjector;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseWelcomeActivity_MembersInjector implements MembersInjector<BaseWelcomeActivity> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<WelcomePresenter> mPresenterProvider;

  public BaseWelcomeActivity_MembersInjector(
      Provider<ImageLoader> imageLoaderProvider, Provider<WelcomePresenter> mPresenterProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BaseWelcomeActivity> create(
      Provider<ImageLoader> imageLoaderProvider, Provider<WelcomePresenter> mPresenterProvider) {
    return new BaseWelcomeActivity_MembersInjector(imageLoaderProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseWelcomeActivity instance) {
    BaseActivity_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
