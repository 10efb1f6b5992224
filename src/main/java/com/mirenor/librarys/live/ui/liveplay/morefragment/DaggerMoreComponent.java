/*
 * Builds the object graph for the more panel. The Builder collects a FragmentModule and an
 * AppComponent. The constructor stores the AppComponent and wires the providers once in
 * initialize. inject then fills a MoreFragment's image loader and presenter fields. The Activity
 * and presenter providers are wrapped in DoubleCheck, so one component instance hands out one
 * Activity and one MorePresenter however often inject runs. The user-info helper and the logger
 * are fetched from the AppComponent on every request.
 */
package com.mirenor.librarys.live.ui.liveplay.morefragment;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;
import com.mirenor.librarys.base.di.module.FragmentModule_ProvideActivityFactory;
import com.mirenor.librarys.base.helper.UserInfoHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.slf4j.Logger;

@SuppressWarnings("unchecked")
public final class DaggerMoreComponent implements MoreComponent {
  private Provider<Activity> provideActivityProvider;

  private Provider<UserInfoHelper> getUserInfoHelperProvider;

  private Provider<Logger> getLoggerProvider;

  private Provider<MorePresenter> morePresenterProvider;

  private DaggerMoreComponent(FragmentModule fragmentModuleParam, AppComponent appComponentParam) {
    // Kept for injectMoreFragment, which asks the AppComponent for the image loader at injection
    // time instead of going through a provider.
    this.appComponent = appComponentParam;
    initialize(fragmentModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: morePresenterProvider is built from the three providers assigned
   * above it. Moving its line earlier would pass null providers into MorePresenter_Factory.create,
   * and building a presenter would then fail.
   */
  private void initialize(final FragmentModule fragmentModuleParam, final AppComponent appComponentParam) {
    this.provideActivityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(
        fragmentModuleParam));
    this.getUserInfoHelperProvider = new com_mirenor_librarys_base_di_component_AppComponent_getUserInfoHelper(appComponentParam);
    this.getLoggerProvider = new com_mirenor_librarys_base_di_component_AppComponent_getLogger(appComponentParam);
    this.morePresenterProvider = DoubleCheck.provider(MorePresenter_Factory.create(provideActivityProvider, getUserInfoHelperProvider, getLoggerProvider));
  }

  @Override
  public void inject(MoreFragment fragment) {
    injectMoreFragment(fragment);
  }

  private MoreFragment injectMoreFragment(MoreFragment instance) {
    // A null image loader from the AppComponent fails here with a NullPointerException carrying
    // this message, so the fragment field is never left null by this path.
    BaseFragment_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method"));
    // The provider is a DoubleCheck, so a second inject on the same component receives the same
    // presenter instance.
    BaseFragment_MembersInjector.injectMPresenter(instance, morePresenterProvider.get());
    return instance;
  }

  private final AppComponent appComponent;

  /**
   * Each setter rejects null when called, and build rejects a setter that was never called, so
   * both dependencies must be supplied before build.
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

    public MoreComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing class when a
      // setter was skipped.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMoreComponent(fragmentModule, appComponent);
    }
  }

  /**
   * Adapts AppComponent.getLogger to a Provider so MorePresenter_Factory can take it. Each get
   * asks the AppComponent again and throws if the result is null.
   */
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

  /**
   * Same adapter for the user-info helper: nothing is cached, and a null result throws.
   */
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
}
