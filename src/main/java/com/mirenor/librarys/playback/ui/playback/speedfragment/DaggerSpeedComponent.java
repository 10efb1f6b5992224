/*
 * Wires a SpeedFragment's dependencies from an AppComponent and a FragmentModule. The Builder
 * collects both, build creates the component, and the constructor runs initialize once to set up
 * the provider chain. inject then gives the fragment an image loader fetched from the AppComponent
 * and the presenter from the cached provider, so every injection through one component instance
 * receives the same SpeedPresenter.
 */
package com.mirenor.librarys.playback.ui.playback.speedfragment;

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
public final class DaggerSpeedComponent implements SpeedComponent {
  /**
   * Kept after construction because the image loader is read from it directly on each inject call
   * rather than through a provider.
   */
  private final AppComponent appComponent;

  private Provider<Activity> provideActivityProvider;

  private Provider<Logger> getLoggerProvider;

  private Provider<SpeedPresenter> speedPresenterProvider;

  private DaggerSpeedComponent(FragmentModule fragmentModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(fragmentModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FragmentModule fragmentModuleParam,
      final AppComponent appComponentParam) {
    // DoubleCheck wraps the module factory so the activity is resolved once and then reused.
    this.provideActivityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(fragmentModuleParam));
    // Not cached: each get asks the AppComponent again and throws NullPointerException if it
    // returns null.
    this.getLoggerProvider = new AppComponentGetLoggerProvider(appComponentParam);
    // Must come after the two lines above, whose providers it reads; DoubleCheck keeps the first
    // presenter, so each later get on this component returns that same instance.
    this.speedPresenterProvider = DoubleCheck.provider(SpeedPresenter_Factory.create(provideActivityProvider, getLoggerProvider));
  }

  @Override
  public void inject(SpeedFragment fragment) {
    injectSpeedFragment(fragment);
  }

  private SpeedFragment injectSpeedFragment(SpeedFragment instance) {
    // checkNotNull throws NullPointerException with this message if the AppComponent returns a
    // null image loader.
    BaseFragment_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectMPresenter(instance, speedPresenterProvider.get());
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

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SpeedComponent build() {
      // Each check throws IllegalStateException naming the class when its setter was never called;
      // the setters themselves already reject null.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSpeedComponent(fragmentModule, appComponent);
    }
  }

  private static class AppComponentGetLoggerProvider implements Provider<Logger> {
    private final AppComponent appComponent;

    AppComponentGetLoggerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Logger get() {
      return Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
