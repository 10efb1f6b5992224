/*
 * Builds the object graph for the playback question fragment: the builder checks that a fragment
 * module and an app component were both supplied, initialize wires providers for the activity, the
 * logger and the presenter, and inject fills the fragment's image loader and presenter fields. The
 * activity and presenter providers are wrapped in DoubleCheck, so within one component instance
 * every request returns the same cached object. The logger and image loader are read from the app
 * component on each request, and a null from it throws with the given message.
 */
package com.mirenor.librarys.playback.ui.playback.qafragment;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;
import com.mirenor.librarys.base.di.module.FragmentModule_ProvideActivityFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.slf4j.Logger;

/**
 * 描述：追问模块
 */
public final class DaggerPlayBackQaComponent implements PlayBackQaComponent {
  /**
   * Kept after construction because the image loader is read from it at injection time rather than
   * through a stored provider.
   */
  private final AppComponent appComponent;

  private Provider<Logger> getLoggerProvider;

  private Provider<Activity> provideActivityProvider;

  private Provider<PlayBackQaPresenter> playBackQaPresenterProvider;

  private DaggerPlayBackQaComponent(FragmentModule fragmentModuleParam,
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

    // Order matters here: the presenter factory below takes this provider and the logger provider,
    // so both must exist before it is created.
    this.provideActivityProvider = DoubleCheck.provider(
        FragmentModule_ProvideActivityFactory.create(fragmentModuleParam));

    this.getLoggerProvider = new AppComponentLoggerProvider(appComponentParam);

    // Wrapped in DoubleCheck so repeated injections through this component share one presenter
    // instead of creating a new one each time.
    this.playBackQaPresenterProvider = DoubleCheck.provider(
        PlayBackQaPresenter_Factory.create(provideActivityProvider, getLoggerProvider));
  }

  @Override
  public void inject(PlayBackQaFragment fragment) {
    injectPlayBackQaFragment(fragment);
  }

  /**
   * Returns the same instance for chaining; the presenter is created on the first call here, once
   * the activity provider resolves from the fragment module.
   */
  private PlayBackQaFragment injectPlayBackQaFragment(PlayBackQaFragment instance) {
    BaseFragment_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(
            appComponent.getImageLoader(),
            "Cannot return null from a non-@Nullable component method"
    ));
    BaseFragment_MembersInjector.injectMPresenter(instance, playBackQaPresenterProvider.get());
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

    /**
     * Fails fast with IllegalStateException if either dependency was never set; the setters
     * already reject null, so an explicit null cannot reach this point.
     */
    public PlayBackQaComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPlayBackQaComponent(fragmentModule, appComponent);
    }
  }

  private static class AppComponentLoggerProvider implements Provider<Logger> {
    private final AppComponent appComponent;

    AppComponentLoggerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Logger get() {
      return Preconditions.checkNotNull(appComponent.getLogger(),
              "Cannot return null from a non-@Nullable component method");
    }
  }
}
