/*
 * Fills a RecordListFragment's injected fields from three providers: injectMembers asks each
 * provider once per call, assigns the image loader and presenter through the base fragment's
 * injector, then sets the user helper through injectUserInfoHelper.
 */
package com.mirenor.librarys.record.ui.record.recordlistfragment;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordListFragment_MembersInjector implements MembersInjector<RecordListFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<RecordListPresenter> mPresenterProvider;

  private final Provider<UserInfoHelper> userInfoHelperProvider;

  public RecordListFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider,
      Provider<RecordListPresenter> mPresenterProvider,
      Provider<UserInfoHelper> userInfoHelperProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.userInfoHelperProvider = userInfoHelperProvider;
  }

  public static MembersInjector<RecordListFragment> create(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<RecordListPresenter> mPresenterProvider,
      Provider<UserInfoHelper> userInfoHelperProvider) {
    return new RecordListFragment_MembersInjector(
        imageLoaderProvider, mPresenterProvider, userInfoHelperProvider);
  }

  @Override
  public void injectMembers(RecordListFragment instance) {
    // The base fragment fields are set first; each get happens during this call, so whether
    // instances are shared depends on the providers passed to create.
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectUserInfoHelper(instance, userInfoHelperProvider.get());
  }

  /**
   * Static so that DaggerRecordListComponent can set the field directly; it writes the
   * package-visible field with no null check.
   */
  public static void injectUserInfoHelper(RecordListFragment instance,
      UserInfoHelper userInfoHelper) {
    instance.userInfoHelper = userInfoHelper;
  }
}
