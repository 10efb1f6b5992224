/*
 * Wires MultipleFragment with Dagger. The builder collects a FragmentModule and an AppComponent,
 * initialize creates the providers, and inject writes the image loader and the presenter into the
 * fragment. The activity and presenter providers are wrapped in DoubleCheck, so one component
 * instance makes at most one presenter and reuses it across inject calls. The logger and the image
 * loader are asked from the app component on every request. The builder rejects null inputs and
 * needs both of them.
 */
package com.mirenor.librarys.record.ui.record.multiplefragment;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;
import com.mirenor.librarys.base.di.module.FragmentModule_ProvideActivityFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class DaggerMultipleComponent implements MultipleComponent {
  private Provider<Logger> getLoggerProvider;

  private Provider<Activity> provideActivityProvider;

  private Provider<MultiplePresenter> multiplePresenterProvider;

  /**
   * Kept so that each injection can ask the app component for the image loader.
   */
  private final AppComponent appComponent;

  private DaggerMultipleComponent(FragmentModule fragmentModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(fragmentModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FragmentModule fragmentModuleParam, final AppComponent appComponentParam) {
    // The activity provider is created first because the presenter factory takes it as an
    // argument.
    this.provideActivityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(fragmentModuleParam));
    this.getLoggerProvider = new LoggerProvider(appComponentParam);
    this.multiplePresenterProvider = DoubleCheck.provider(MultiplePresenter_Factory.create(provideActivityProvider, getLoggerProvider));
  }

  @Override
  public void inject(MultipleFragment multipleFragment) {
    injectMultipleFragment(multipleFragment);
  }

  private MultipleFragment injectMultipleFragment(MultipleFragment instance) {
    // If the app component returns a null image loader, this throws NullPointerException with the
    // message instead of injecting null.
    BaseFragment_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectMPresenter(instance, multiplePresenterProvider.get());
    return instance;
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

    public MultipleComponent build() {
      // build throws IllegalStateException if either setter was never called.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMultipleComponent(fragmentModule, appComponent);
    }
  }
}
