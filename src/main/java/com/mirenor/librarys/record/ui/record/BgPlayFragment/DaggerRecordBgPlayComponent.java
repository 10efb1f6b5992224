/*
 * Builds the dependency graph for the background-play fragment: a Builder collects a
 * FragmentModule and an AppComponent, the constructor wires the providers, and inject fills the
 * fragment's image loader and presenter. The Activity and presenter providers are wrapped in
 * DoubleCheck, so each value is made once per component and then reused. The logger is fetched
 * from the AppComponent on every request. build throws if either input was never supplied.
 */
package com.mirenor.librarys.record.ui.record.BgPlayFragment;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;
import com.mirenor.librarys.base.di.module.FragmentModule_ProvideActivityFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class DaggerRecordBgPlayComponent implements RecordBgPlayComponent {
  private Provider<Activity> provideActivityProvider;

  private Provider<Logger> getLoggerProvider;

  private Provider<RecordBgPlayPresenter> recordBgPlayPresenterProvider;

  private final AppComponent appComponent;

  private DaggerRecordBgPlayComponent(FragmentModule fragmentModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(fragmentModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final FragmentModule fragmentModuleParam,
      final AppComponent appComponentParam) {
    this.provideActivityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(fragmentModuleParam));
    this.getLoggerProvider = new com_mirenor_librarys_base_di_component_AppComponent_getLogger(appComponentParam);
    // Order matters here: the presenter factory takes the two providers built just above, so they
    // must exist first. DoubleCheck makes a single presenter per component instance, matching the
    // fragment scope.
    this.recordBgPlayPresenterProvider = DoubleCheck.provider(RecordBgPlayPresenter_Factory.create(provideActivityProvider, getLoggerProvider));
  }

  @Override
  public void inject(RecordBgPlayFragment fragment) {
    injectRecordBgPlayFragment(fragment);
  }

  private RecordBgPlayFragment injectRecordBgPlayFragment(RecordBgPlayFragment instance) {
    // The image loader comes straight from the AppComponent on each injection, and a null return
    // is rejected with this message instead of being stored.
    BaseFragment_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method"));
    // The presenter is the cached DoubleCheck value, so injecting twice with one component hands
    // over the same presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, recordBgPlayPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // A null module is rejected here at once rather than at build time.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public RecordBgPlayComponent build() {
      // Both fields start null, and checkBuilderRequirement throws IllegalStateException if either
      // setter was never called.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRecordBgPlayComponent(fragmentModule, appComponent);
    }
  }

  /**
   * Adapts the AppComponent's logger getter to a Provider so the presenter factory can pull the
   * logger lazily; each get asks the AppComponent again and rejects null.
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
}
