/*
 * Builds the dependency graph for the playback "more" screen and injects it into
 * PlaybackMoreFragment. Builder collects a FragmentModule and the app-wide AppComponent, and build
 * checks that both were given. The constructor then wires the providers once in initialize. The
 * Activity comes from the module, while the user-info helper, logger and image loader are pulled
 * from AppComponent when needed. Each inject call fills the fragment's image loader and presenter
 * fields through BaseFragment's injector.
 */
package com.mirenor.librarys.playback.ui.playback.morefragment;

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

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DaggerPlaybackMoreComponent implements PlaybackMoreComponent {
  // Kept so that injection can fetch the image loader straight from AppComponent at each inject
  // call, since no provider field exists for it.
  private final AppComponent appComponent;

  private Provider<Activity> provideActivityProvider;

  private Provider<UserInfoHelper> getUserInfoHelperProvider;

  private Provider<Logger> getLoggerProvider;

  private Provider<PlaybackMorePresenter> playbackMorePresenterProvider;

  private DaggerPlaybackMoreComponent(FragmentModule fragmentModuleParam,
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
    // DoubleCheck caches the first result, so this component hands out one Activity for its
    // lifetime.
    this.provideActivityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(fragmentModuleParam));
    this.getUserInfoHelperProvider = new com_mirenor_librarys_base_di_component_AppComponent_getUserInfoHelper(appComponentParam);
    this.getLoggerProvider = new com_mirenor_librarys_base_di_component_AppComponent_getLogger(appComponentParam);
    // DoubleCheck here matches the presenter's fragment scope. Every inject on the same component
    // instance receives the same presenter, and its Activity, helper and logger are resolved only
    // on that first get.
    this.playbackMorePresenterProvider = DoubleCheck.provider(PlaybackMorePresenter_Factory.create(provideActivityProvider, getUserInfoHelperProvider, getLoggerProvider));
  }

  @Override
  public void inject(PlaybackMoreFragment playbackMoreFragment) {
    injectPlaybackMoreFragment(playbackMoreFragment);
  }

  // The image loader is set before the presenter. If AppComponent.getImageLoader returns null, a
  // NullPointerException with the given message is raised instead of storing the null.
  private PlaybackMoreFragment injectPlaybackMoreFragment(
      PlaybackMoreFragment instance) {
    BaseFragment_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectMPresenter(instance, playbackMorePresenterProvider.get());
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

    public PlaybackMoreComponent build() {
      // Both dependencies are mandatory: build throws IllegalStateException if either setter was
      // skipped, and the setters themselves reject null.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPlaybackMoreComponent(fragmentModule, appComponent);
    }
  }

  // Adapts AppComponent.getUserInfoHelper to a Provider. It does no caching, so each get asks
  // AppComponent again and fails fast on a null result.
  private static class com_mirenor_librarys_base_di_component_AppComponent_getUserInfoHelper implements Provider<UserInfoHelper> {
    private final AppComponent appComponent;

    com_mirenor_librarys_base_di_component_AppComponent_getUserInfoHelper(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserInfoHelper get() {
      return Preconditions.checkNotNull(appComponent.getUserInfoHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Same adapter shape for the logger, which is re-queried on every get.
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
