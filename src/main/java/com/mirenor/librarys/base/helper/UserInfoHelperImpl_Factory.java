/*
 * Builds UserInfoHelperImpl instances for the dependency graph. get() constructs one from the
 * application and DbMethods providers, then sets its sharepreferenceUtils field through
 * UserInfoHelperImpl_MembersInjector. Because that field is set only after construction, code run
 * by the constructor cannot use it.
 */
package com.mirenor.librarys.base.helper;

import android.app.Application;

import com.mirenor.librarys.base.db.DbMethods;
import com.mirenor.librarys.base.utils.SharepreferenceUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfoHelperImpl_Factory implements Factory<UserInfoHelperImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<DbMethods> dbMethodsProvider;

  private final Provider<SharepreferenceUtils> sharepreferenceUtilsProvider;

  public UserInfoHelperImpl_Factory(
      Provider<Application> applicationProvider,
      Provider<DbMethods> dbMethodsProvider,
      Provider<SharepreferenceUtils> sharepreferenceUtilsProvider) {
    this.applicationProvider = applicationProvider;
    this.dbMethodsProvider = dbMethodsProvider;
    this.sharepreferenceUtilsProvider = sharepreferenceUtilsProvider;
  }

  @Override
  public UserInfoHelperImpl get() {
    // Each get() call constructs a new instance; sharing one is left to whatever calls get().
    UserInfoHelperImpl instance = newInstance(applicationProvider.get(), dbMethodsProvider.get());
    UserInfoHelperImpl_MembersInjector.injectSharepreferenceUtils(instance, sharepreferenceUtilsProvider.get());
    return instance;
  }

  public static UserInfoHelperImpl_Factory create(
      Provider<Application> applicationProvider, Provider<DbMethods> dbMethodsProvider,
      Provider<SharepreferenceUtils> sharepreferenceUtilsProvider) {
    return new UserInfoHelperImpl_Factory(applicationProvider, dbMethodsProvider, sharepreferenceUtilsProvider);
  }

  /**
   * Constructs without field injection, so sharepreferenceUtils stays unset on instances made only
   * through this method.
   */
  public static UserInfoHelperImpl newInstance(Application app, DbMethods dbMethods) {
    return new UserInfoHelperImpl(app, dbMethods);
  }
}
