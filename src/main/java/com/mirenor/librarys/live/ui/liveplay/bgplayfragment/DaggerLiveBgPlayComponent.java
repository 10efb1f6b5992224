/*
 * Implements LiveBgPlayComponent: the Builder requires a FragmentModule and an AppComponent,
 * initialize wires the providers, and inject fills a LiveBgPlayFragment's image loader and
 * presenter. The Activity and the presenter are wrapped in DoubleCheck, so one component gives out
 * the same Activity and the same presenter on every request, while the logger is read from
 * AppComponent each time.
 */
package com.mirenor.librarys.live.ui.liveplay.bgplayfragment;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;
import com.mirenor.librarys.base.di.module.FragmentModule_ProvideActivityFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class DaggerLiveBgPlayComponent implements LiveBgPlayComponent {
  private Provider<Activity> provideActivityProvider;

  private Provider<Logger> getLoggerProvider;

  private Provider<LiveBgPlayPresenter> liveBgPlayPresenterProvider;

  private final AppComponent appComponent;

  private DaggerLiveBgPlayComponent(FragmentModule fragmentModuleParam, AppComponent appComponent) {

    this.appComponent = appComponent;
    // Runs once per component, so the cached providers live as long as this component.
    initialize(fragmentModuleParam, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final FragmentModule fragmentModuleParam, final AppComponent appComponent) {
    // Created before the presenter factory, which takes it as an argument.
    this.provideActivityProvider =
        DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(fragmentModuleParam));
    this.getLoggerProvider = new com_mirenor_librarys_base_di_component_AppComponent_getLogger(appComponent);
    this.liveBgPlayPresenterProvider =
        DoubleCheck.provider(
            LiveBgPlayPresenter_Factory.create(provideActivityProvider, getLoggerProvider));
  }

  @Override
  public void inject(LiveBgPlayFragment fragment) {
    injectLiveBgPlayFragment(fragment);
  }

  private LiveBgPlayFragment injectLiveBgPlayFragment(LiveBgPlayFragment instance) {
    // A null image loader from AppComponent throws NullPointerException with this message instead
    // of being stored.
    BaseFragment_MembersInjector.injectImageLoader(
        instance,
        Preconditions.checkNotNull(
            appComponent.getImageLoader(),
            "Cannot return null from a non-@Nullable component method"));
    // The image loader is injected first and the presenter second, the same order
    // LiveBgPlayFragment_MembersInjector uses.
    BaseFragment_MembersInjector.injectMPresenter(instance, liveBgPlayPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // A null argument fails here at once rather than at build time.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if either setter was not called before build.
     */
    public LiveBgPlayComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerLiveBgPlayComponent(fragmentModule, appComponent);
    }
  }

  /**
   * Adapts AppComponent.getLogger to a Provider and rejects a null logger on each get.
   */
  private static class com_mirenor_librarys_base_di_component_AppComponent_getLogger
      implements Provider<Logger> {
    private final AppComponent appComponent;

    com_mirenor_librarys_base_di_component_AppComponent_getLogger(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Logger get() {
      return Preconditions.checkNotNull(
          appComponent.getLogger(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
