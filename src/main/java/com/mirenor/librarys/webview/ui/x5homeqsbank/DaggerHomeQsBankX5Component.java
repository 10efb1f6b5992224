/*
 * Assembles the dependencies of a HomeQsBankX5Fragment from an AppComponent and a FragmentModule.
 * The constructor runs initialize once. That call wraps each AppComponent getter in a small
 * provider class and feeds them, with the module's activity provider, into the presenter factory.
 * The activity and presenter providers are both wrapped in DoubleCheck, so one component hands out
 * a single Activity and a single HomeQsBankX5Presenter however many times inject is called. The
 * fragment then receives that shared presenter and an image loader that is fetched fresh each
 * time.
 */
package com.mirenor.librarys.webview.ui.x5homeqsbank;

import android.app.Activity;
import android.app.Application;

import com.mirenor.librarys.base.base.BaseLazyFragment_MembersInjector;
import com.mirenor.librarys.base.db.DbMethods;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;
import com.mirenor.librarys.base.di.module.FragmentModule_ProvideActivityFactory;
import com.mirenor.librarys.base.helper.UserInfoHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class DaggerHomeQsBankX5Component implements HomeQsBankX5Component {
  /**
   * The providers below are assigned only in initialize, which the constructor calls, so none is
   * null once the component exists.
   */
  private Provider<Application> appProvider;

  private Provider<Activity> provideActivityProvider;

  private Provider<DbMethods> dbMethodsProvider;

  private Provider<UserInfoHelper> getUserInfoHelperProvider;

  private Provider<Logger> getLoggerProvider;

  private Provider<HomeQsBankX5Presenter> homeQsBankX5PresenterProvider;

  private final AppComponent appComponent;

  private DaggerHomeQsBankX5Component(FragmentModule fragmentModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    // The providers created in initialize keep their own reference to the AppComponent argument;
    // only injectHomeQsBankX5Fragment uses the appComponent field set just above.
    initialize(fragmentModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final FragmentModule fragmentModuleParam,
      final AppComponent appComponentParam) {
    this.appProvider = new com_mirenor_librarys_base_di_component_AppComponent_app(appComponentParam);
    // DoubleCheck memoizes the module's activity: the first get() calls the FragmentModule
    // factory, and every later get() on this component returns the same object.
    this.provideActivityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(fragmentModuleParam));
    this.dbMethodsProvider = new com_mirenor_librarys_base_di_component_AppComponent_dbMethods(appComponentParam);
    this.getUserInfoHelperProvider = new com_mirenor_librarys_base_di_component_AppComponent_getUserInfoHelper(appComponentParam);
    this.getLoggerProvider = new com_mirenor_librarys_base_di_component_AppComponent_getLogger(appComponentParam);
    // The presenter factory receives providers, not values, so no AppComponent getter runs until
    // the first presenter is requested. After that, DoubleCheck keeps the presenter for the
    // component's lifetime.
    this.homeQsBankX5PresenterProvider = DoubleCheck.provider(HomeQsBankX5Presenter_Factory.create(appProvider, provideActivityProvider, dbMethodsProvider, getUserInfoHelperProvider, getLoggerProvider));
  }

  @Override
  public void inject(HomeQsBankX5Fragment fragment) {
    injectHomeQsBankX5Fragment(fragment);
  }

  private HomeQsBankX5Fragment injectHomeQsBankX5Fragment(HomeQsBankX5Fragment instance) {
    // The image loader is read from AppComponent on every inject; a null result throws
    // NullPointerException with the message shown.
    BaseLazyFragment_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method"));
    // Calling inject twice on one component gives both fragments the same presenter instance.
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, homeQsBankX5PresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is currently a no-op and safe to remove from your code.
     */
    @Deprecated
    public Builder homeQsBankX5Moudle(HomeQsBankX5Moudle homeQsBankX5Moudle) {
      Preconditions.checkNotNull(homeQsBankX5Moudle);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public HomeQsBankX5Component build() {
      // fragmentModule(...) and appComponent(...) are both required, and a missing one throws
      // IllegalStateException naming the absent class. homeQsBankX5Moudle(...) is not checked
      // because its value is dropped.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerHomeQsBankX5Component(fragmentModule, appComponent);
    }
  }

  /**
   * Adapts AppComponent.app() to a Provider: it calls app() on every get() and rejects null with
   * NullPointerException. The three classes below do the same for dbMethods, getUserInfoHelper and
   * getLogger.
   */
  private static class com_mirenor_librarys_base_di_component_AppComponent_app implements Provider<Application> {
    private final AppComponent appComponent;

    com_mirenor_librarys_base_di_component_AppComponent_app(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.app(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_mirenor_librarys_base_di_component_AppComponent_dbMethods implements Provider<DbMethods> {
    private final AppComponent appComponent;

    com_mirenor_librarys_base_di_component_AppComponent_dbMethods(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DbMethods get() {
      return Preconditions.checkNotNull(appComponent.dbMethods(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_mirenor_librarys_base_di_component_AppComponent_getUserInfoHelper implements Provider<UserInfoHelper> {
    private final AppComponent appComponent;

    com_mirenor_librarys_base_di_component_AppComponent_getUserInfoHelper(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserInfoHelper get() {
      return Preconditions.checkNotNull(appComponent.getUserInfoHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_mirenor_librarys_base_di_component_AppComponent_getLogger implements Provider<Logger> {
    private final AppComponent appComponent;

    com_mirenor_librarys_base_di_component_AppComponent_getLogger(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Logger get() {
      return Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
