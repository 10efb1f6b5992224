/*
 * Wires a DefinitionFragment's dependencies. The builder collects a FragmentModule and an
 * AppComponent, and the constructor builds a chain of providers once. inject then pulls an image
 * loader from the AppComponent and the fragment-scoped presenter from that chain. The presenter
 * provider captures the activity and logger providers, so initialize must create those two first.
 */
package com.mirenor.librarys.record.ui.record.definitionfragment;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;
import com.mirenor.librarys.base.di.module.FragmentModule_ProvideActivityFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.slf4j.Logger;

@SuppressWarnings("unchecked")
public final class DaggerDefinitionComponent implements DefinitionComponent {
  private Provider<DefinitionPresenter> definitionPresenterProvider;

  private Provider<Activity> provideActivityProvider;

  private Provider<Logger> getLoggerProvider;

  private DaggerDefinitionComponent(FragmentModule fragmentModuleParam, AppComponent appComponent) {
    this.appComponent = appComponent;
    initialize(fragmentModuleParam, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final FragmentModule fragmentModuleParam, final AppComponent appComponent) {
    // DoubleCheck memoizes the activity, so every get on this component returns the same instance.
    this.provideActivityProvider =
        DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(fragmentModuleParam));
    // This provider asks appComponent for the logger on each get and caches nothing itself.
    this.getLoggerProvider =
        new com_mirenor_librarys_base_di_component_AppComponent_getLogger(appComponent);
    // DoubleCheck makes the presenter a single instance per component, matching @FragmentScope, so
    // a second inject on the same component reuses it. create captures the two providers now,
    // which is why they are assigned above.
    this.definitionPresenterProvider =
        DoubleCheck.provider(
            DefinitionPresenter_Factory.create(provideActivityProvider, getLoggerProvider));
  }

  @Override
  public void inject(DefinitionFragment definitionFragment) {
    injectDefinitionFragment(definitionFragment);
  }

  private DefinitionFragment injectDefinitionFragment(DefinitionFragment instance) {
    // The image loader is read from appComponent on every injection. A null result throws
    // NullPointerException with the given message.
    BaseFragment_MembersInjector.injectImageLoader(
        instance, Preconditions.checkNotNull(
            appComponent.getImageLoader(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectMPresenter(instance, definitionPresenterProvider.get());
    return instance;
  }

  /**
   * Kept so that injection can reach the image loader long after construction.
   */
  private final AppComponent appComponent;

  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // A null module fails here at once, not later at build or injection.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DefinitionComponent build() {
      // A missing input throws IllegalStateException here, before any provider is created.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDefinitionComponent(fragmentModule, appComponent);
    }
  }

  /**
   * Adapts the AppComponent's getLogger method to a Provider and rejects a null logger with the
   * same message as the image loader check.
   */
  private static class com_mirenor_librarys_base_di_component_AppComponent_getLogger implements Provider<Logger> {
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
