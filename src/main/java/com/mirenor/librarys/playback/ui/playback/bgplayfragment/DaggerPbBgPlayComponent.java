/*
 * Builds the object graph for the background-play fragment. The builder collects a FragmentModule
 * and an AppComponent, the constructor wires the providers once, and inject() fills the fragment's
 * image loader and presenter fields. The activity and presenter providers are wrapped in
 * DoubleCheck, so each component instance creates at most one activity and one presenter and
 * returns the same ones on later calls. The logger and image loader are fetched from the
 * AppComponent each time they are requested.
 */
package com.mirenor.librarys.playback.ui.playback.bgplayfragment;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;
import com.mirenor.librarys.base.di.module.FragmentModule_ProvideActivityFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class DaggerPbBgPlayComponent implements PbBgPlayComponent {
  private final AppComponent appComponent;

  /**
   * Memoized wrapper around the module's activity factory, shared with the presenter provider.
   */
  private Provider<Activity> provideActivityProvider;

  private Provider<Logger> getLoggerProvider;

  private Provider<PbBgPlayPresenter> pbBgPlayPresenterProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already rejected missing
   * arguments.
   */
  private DaggerPbBgPlayComponent(FragmentModule fragmentModuleParam, AppComponent appComponent) {
    this.appComponent = appComponent;
    initialize(fragmentModuleParam, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the presenter factory takes the activity and logger providers, so both must be
   * assigned before the presenter provider is created.
   */
  private void initialize(final FragmentModule fragmentModuleParam, final AppComponent appComponent) {
    this.provideActivityProvider =
        DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(fragmentModuleParam));
    this.getLoggerProvider = new AppComponentLoggerProvider(appComponent);
    this.pbBgPlayPresenterProvider =
        DoubleCheck.provider(
            PbBgPlayPresenter_Factory.create(provideActivityProvider, getLoggerProvider));
  }

  @Override
  public void inject(PbBgPlayFragment pbBgPlayFragment) {
    injectPbBgPlayFragment(pbBgPlayFragment);
  }

  /**
   * The image loader is read fresh from the app component and checked for null, while the
   * presenter comes from the memoized provider, so injecting the same fragment twice gives it the
   * same presenter.
   */
  private PbBgPlayFragment injectPbBgPlayFragment(PbBgPlayFragment instance) {
    BaseFragment_MembersInjector.injectImageLoader(
        instance,
        Preconditions.checkNotNull(
            appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectMPresenter(instance, pbBgPlayPresenterProvider.get());
    return instance;
  }

  /**
   * Defers the app component's logger lookup until get(), which fails with a NullPointerException
   * if the component returns null.
   */
  private static class AppComponentLoggerProvider implements Provider<Logger> {
    private final AppComponent appComponent;

    AppComponentLoggerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Logger get() {
      return Preconditions.checkNotNull(
          appComponent.getLogger(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder fragmentModule(FragmentModule fragmentModuleParam) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModuleParam);
      return this;
    }

    public Builder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    /**
     * Both setters reject null, so a null field here means that setter was never called; the
     * exception message names the missing type.
     */
    public PbBgPlayComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPbBgPlayComponent(fragmentModule, appComponent);
    }
  }
}
