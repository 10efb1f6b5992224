/*
 * Fills a LivePlayActivity's image loader and presenter from two providers, handing each
 * assignment to the base activity's injector. Each injectMembers calls get again, so whether
 * objects are shared between activities depends on the providers passed to create.
 */
package com.mirenor.librarys.live.ui.liveplay;

import com.mirenor.librarys.base.base.BaseActivity_MembersInjector;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LivePlayActivity_MembersInjector implements MembersInjector<LivePlayActivity> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<LivePlayPresenter> mPresenterProvider;

  public LivePlayActivity_MembersInjector(Provider<ImageLoader> imageLoaderProvider,
      Provider<LivePlayPresenter> mPresenterProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LivePlayActivity> create(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<LivePlayPresenter> mPresenterProvider) {
    return new LivePlayActivity_MembersInjector(imageLoaderProvider, mPresenterProvider);
  }

  // Sets the image loader before the presenter, the same order the component uses when it injects
  // directly.
  @Override
  public void injectMembers(LivePlayActivity instance) {
    BaseActivity_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
