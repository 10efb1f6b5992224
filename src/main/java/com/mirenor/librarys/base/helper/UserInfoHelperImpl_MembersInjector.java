/*
 * Fills the injected field of an existing UserInfoHelperImpl. injectMembers takes a
 * SharepreferenceUtils from the provider and passes it to the static injectSharepreferenceUtils,
 * which the factory also calls directly after construction.
 */
package com.mirenor.librarys.base.helper;

import com.mirenor.librarys.base.utils.SharepreferenceUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoHelperImpl_MembersInjector implements MembersInjector<UserInfoHelperImpl> {
  private final Provider<SharepreferenceUtils> sharepreferenceUtilsProvider;

  public UserInfoHelperImpl_MembersInjector(
      Provider<SharepreferenceUtils> sharepreferenceUtilsProvider) {
    this.sharepreferenceUtilsProvider = sharepreferenceUtilsProvider;
  }

  public static MembersInjector<UserInfoHelperImpl> create(
      Provider<SharepreferenceUtils> sharepreferenceUtilsProvider) {
    return new UserInfoHelperImpl_MembersInjector(sharepreferenceUtilsProvider);
  }

  @Override
  public void injectMembers(UserInfoHelperImpl instance) {
    injectSharepreferenceUtils(instance, sharepreferenceUtilsProvider.get());
  }

  public static void injectSharepreferenceUtils(UserInfoHelperImpl instance,
      SharepreferenceUtils sharepreferenceUtils) {
    // Direct assignment works because the field is package-private and this class shares its
    // package.
    instance.sharepreferenceUtils = sharepreferenceUtils;
  }
}
