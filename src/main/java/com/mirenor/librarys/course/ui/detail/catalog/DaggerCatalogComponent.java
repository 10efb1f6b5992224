/*
 * Builds the object graph for CatalogFragment. The Builder collects a FragmentModule and an
 * AppComponent, the constructor wires every provider once in initialize, and inject then gives the
 * fragment its image loader and presenter. The Activity and CatalogPresenter providers are wrapped
 * in DoubleCheck, so each component instance creates each of them once and then reuses it.
 * Application, UserInfoHelper, NotifyUtils and Logger are read from the AppComponent on every get.
 * The presenter provider takes the other five provider fields, so initialize must assign them
 * before it.
 */
package com.mirenor.librarys.course.ui.detail.catalog;

import android.app.Activity;
import android.app.Application;

import com.mirenor.librarys.base.base.BaseLazyFragment_MembersInjector;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;
import com.mirenor.librarys.base.di.module.FragmentModule_ProvideActivityFactory;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.utils.NotifyUtils;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class DaggerCatalogComponent implements CatalogComponent {
  /**
   * Wrapped in DoubleCheck, so every get on this component returns the same Activity taken from
   * the FragmentModule.
   */
  private Provider<Activity> provideActivityProvider;

  private Provider<CatalogPresenter> catalogPresenterProvider;

  private Provider<Application> appProvider;

  private Provider<UserInfoHelper> getUserInfoHelperProvider;

  private Provider<NotifyUtils> notifyUtilsProvider;

  private Provider<Logger> getLoggerProvider;

  /**
   * Kept after initialize because injectCatalogFragment reads the image loader directly from it,
   * not through a provider.
   */
  private final AppComponent appComponent;

  /**
   * Reached only through Builder.build, which has already rejected a missing module or parent
   * component.
   */
  private DaggerCatalogComponent(FragmentModule fragmentModuleParam, AppComponent appComponentParam) {

    this.appComponent = appComponentParam;
    initialize(fragmentModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only the last assignment depends on order. CatalogPresenter_Factory.create receives the
   * current values of the provider fields, so a field that is still null at that point would be
   * passed in as null.
   */
  private void initialize(final FragmentModule fragmentModuleParam, final AppComponent appComponentParam) {
    this.appProvider = new AppProvider(appComponentParam);

    this.provideActivityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(fragmentModuleParam));


    this.getUserInfoHelperProvider = new UserInfoHelperProvider(appComponentParam);



    this.notifyUtilsProvider = new NotifyUtilsProvider(appComponentParam);



    this.getLoggerProvider = new LoggerProvider(appComponentParam);



    // With DoubleCheck there is one presenter per component, so injecting twice through the same
    // component gives both targets the same presenter instance.
    this.catalogPresenterProvider = DoubleCheck.provider(CatalogPresenter_Factory.create(appProvider, provideActivityProvider, getUserInfoHelperProvider, notifyUtilsProvider, getLoggerProvider));
  }

  @Override
  public void inject(CatalogFragment catalogFragment) {
    injectCatalogFragment(catalogFragment);
  }

  /**
   * Sets the two members that BaseLazyFragment declares. If AppComponent returns a null image
   * loader, it fails here with a NullPointerException carrying the message below, not later inside
   * the fragment.
   */
  private CatalogFragment injectCatalogFragment(CatalogFragment instance) {
    BaseLazyFragment_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method"));
    // The first get on the scoped provider creates the presenter, and every later get returns that
    // same presenter.
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, catalogPresenterProvider.get());
    return instance;
  }

  /**
   * Both setters must be called before build. Each one rejects null at once, and build throws
   * IllegalStateException naming the class whose setter was skipped.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public CatalogComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerCatalogComponent(fragmentModule, appComponent);
    }
  }

  /**
   * This adapter and the three below forward each get to the matching AppComponent method and
   * null-check the result. Nothing is cached at this level.
   */
  private static class AppProvider implements Provider<Application> {
    private final AppComponent appComponent;

    AppProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.app(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UserInfoHelperProvider implements Provider<UserInfoHelper> {
    private final AppComponent appComponent;

    UserInfoHelperProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserInfoHelper get() {
      return Preconditions.checkNotNull(appComponent.getUserInfoHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NotifyUtilsProvider implements Provider<NotifyUtils> {
    private final AppComponent appComponent;

    NotifyUtilsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NotifyUtils get() {
      return Preconditions.checkNotNull(appComponent.notifyUtils(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LoggerProvider implements Provider<Logger> {
    private final AppComponent appComponent;

    LoggerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Logger get() {
      return Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
