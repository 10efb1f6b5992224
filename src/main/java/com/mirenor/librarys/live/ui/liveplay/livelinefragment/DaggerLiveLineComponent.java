/*
 * Wires the dependencies of the line-selection fragment. The Builder collects a FragmentModule and
 * an AppComponent, build() checks that both are set, and the constructor creates the provider
 * graph once in initialize(). inject() then fills a LiveLineFragment with the app-wide image
 * loader and with a presenter built from the module's Activity and the app logger. The Activity
 * and presenter providers are wrapped in DoubleCheck, so one component instance hands the same
 * presenter to every fragment it injects.
 */
package com.mirenor.librarys.live.ui.liveplay.livelinefragment;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;
import com.mirenor.librarys.base.di.module.FragmentModule_ProvideActivityFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class DaggerLiveLineComponent implements LiveLineComponent {
  private Provider<Logger> getLoggerProvider;

  private Provider<Activity> provideActivityProvider;

  private Provider<LiveLinePresenter> liveLinePresenterProvider;

  private final AppComponent appComponent;

  private DaggerLiveLineComponent(FragmentModule fragmentModuleParam, AppComponent appComponent) {
    this.appComponent = appComponent;
    initialize(fragmentModuleParam, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FragmentModule fragmentModuleParam, final AppComponent appComponent) {
    // The Activity provider must exist before the presenter factory is created, because the
    // factory captures it. DoubleCheck memoizes, so the module is asked for the Activity only
    // once.
    this.provideActivityProvider =
        DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(fragmentModuleParam));
    // This provider is not memoized, so each get() calls appComponent.getLogger() again.
    this.getLoggerProvider = new LoggerProvider(appComponent);
    this.liveLinePresenterProvider =
        DoubleCheck.provider(
            LiveLinePresenter_Factory.create(provideActivityProvider, getLoggerProvider));
  }

  @Override
  public void inject(LiveLineFragment liveLineFragment) {
    injectLiveLineFragment(liveLineFragment);
  }

  private LiveLineFragment injectLiveLineFragment(LiveLineFragment instance) {
    // A null image loader from the app component fails here with a NullPointerException instead of
    // leaving the field null.
    BaseFragment_MembersInjector.injectImageLoader(
        instance, Preconditions.checkNotNull(appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectMPresenter(instance, liveLinePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // A null argument is rejected at once with a NullPointerException rather than later at
      // build().
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public LiveLineComponent build() {
      // If either builder call was skipped, build() throws an IllegalStateException naming the
      // missing type.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerLiveLineComponent(fragmentModule, appComponent);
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
