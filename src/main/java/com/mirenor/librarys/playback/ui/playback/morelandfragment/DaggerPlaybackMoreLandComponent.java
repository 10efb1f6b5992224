/*
 * Wires what the landscape "more" playback fragment needs. The Builder takes a FragmentModule and
 * an AppComponent. The constructor sets up the providers once in initialize, and inject fills the
 * fragment's image loader and presenter fields. The Activity and presenter providers are wrapped
 * in DoubleCheck, so each component creates them at most once and returns the same object
 * afterwards. The user-info helper, logger and image loader are asked of the AppComponent on every
 * lookup. build throws unless both inputs were supplied.
 */
package com.mirenor.librarys.playback.ui.playback.morelandfragment;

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

public final class DaggerPlaybackMoreLandComponent implements PlaybackMoreLandComponent {
  /**
   * Activity taken from the FragmentModule and memoized, so every presenter lookup receives the
   * same Activity instance.
   */
  private Provider<Activity> provideActivityProvider;

  private Provider<UserInfoHelper> getUserInfoHelperProvider;

  private Provider<Logger> getLoggerProvider;

  /**
   * Scoped presenter provider: repeated inject calls on one component share a single presenter,
   * created on the first get.
   */
  private Provider<PlaybackMoreLandPresenter> playbackMoreLandPresenterProvider;

  /**
   * Kept after initialize because each injection reads the image loader from it directly, not
   * through a provider.
   */
  private final AppComponent appComponent;

  private DaggerPlaybackMoreLandComponent(FragmentModule fragmentModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    // Must run in the constructor, since inject dereferences the provider fields and would hit
    // null otherwise.
    initialize(fragmentModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FragmentModule fragmentModuleParam,final AppComponent appComponentParam) {

    this.provideActivityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(fragmentModuleParam));

    this.getUserInfoHelperProvider = new com_mirenor_librarys_base_di_component_AppComponent_getUserInfoHelper(appComponentParam);

    this.getLoggerProvider = new com_mirenor_librarys_base_di_component_AppComponent_getLogger(appComponentParam);

    // Must follow the three assignments above, because the factory captures those provider fields
    // by value; built earlier, it would hold nulls.
    this.playbackMoreLandPresenterProvider = DoubleCheck.provider(PlaybackMoreLandPresenter_Factory.create(provideActivityProvider, getUserInfoHelperProvider, getLoggerProvider));
  }



  @Override
  public void inject(PlaybackMoreLandFragment fragment) {
    injectPlaybackMoreLandFragment(fragment);
  }

  private PlaybackMoreLandFragment injectPlaybackMoreLandFragment(PlaybackMoreLandFragment instance) {
    // Image loader is set before the presenter; checkNotNull throws NullPointerException with this
    // message if the AppComponent returns null.
    BaseFragment_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectMPresenter(instance, playbackMoreLandPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Null is rejected here, so the failure shows at the setter rather than later in build.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public PlaybackMoreLandComponent build() {
      // Throws IllegalStateException naming the type if its setter was never called, so both
      // setters are mandatory before build.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPlaybackMoreLandComponent(fragmentModule, appComponent);
    }
  }

  /**
   * Adapts AppComponent.getLogger to a Provider without caching, so each get calls the component
   * again and null fails with NullPointerException.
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
   * Same adapter for the user-info helper; each presenter creation triggers one fresh lookup on
   * the AppComponent.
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
