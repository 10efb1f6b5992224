/*
 * Builds the dependency graph for the playback section list and injects it into
 * PlayBackSectionFragment. The builder must receive both a FragmentModule and an AppComponent
 * before build(), and initialize() then wires providers in dependency order: the Activity from the
 * module, the logger from the app component, and finally the presenter that needs both. Calling
 * inject() fills the fragment's image loader and presenter fields. The Activity and presenter
 * providers cache their first instance, so one component always hands out the same presenter.
 */
package com.mirenor.librarys.playback.ui.playback.sectionfragment;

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
public final class DaggerPlayBackSectionComponent implements PlayBackSectionComponent {
  /**
   * Kept only so each injection can ask it for the image loader; the logger reaches the presenter
   * through its own provider instead.
   */
  private final AppComponent appComponent;

  private Provider<Activity> provideActivityProvider;

  private Provider<Logger> getLoggerProvider;

  /**
   * Wrapped in DoubleCheck, so the first get() builds the presenter and every later call on this
   * component returns that same object.
   */
  private Provider<PlayBackSectionPresenter> playBackSectionPresenterProvider;

  private DaggerPlayBackSectionComponent(FragmentModule fragmentModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(fragmentModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the presenter factory captures the two providers above, so they must be
   * assigned before it is created.
   */
  private void initialize(final FragmentModule fragmentModuleParam, final AppComponent appComponentParam) {
    this.provideActivityProvider =
        DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(fragmentModuleParam));
    // Not cached, so every get() asks the app component for the logger again.
    this.getLoggerProvider = new AppComponentGetLoggerProvider(appComponentParam);
    this.playBackSectionPresenterProvider =
        DoubleCheck.provider(PlayBackSectionPresenter_Factory.create(provideActivityProvider, getLoggerProvider));
  }

  @Override
  public void inject(PlayBackSectionFragment playBackChatFragment) {
    injectPlayBackSectionFragment(playBackChatFragment);
  }

  private PlayBackSectionFragment injectPlayBackSectionFragment(
      PlayBackSectionFragment instance) {
    // The image loader is fetched fresh from the app component on each injection; a null result
    // throws a NullPointerException carrying this message instead of leaving the field empty.
    BaseFragment_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(
            appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectMPresenter(instance, playBackSectionPresenterProvider.get());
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
     * Throws if either dependency was never set; both setters already reject null arguments.
     */
    public PlayBackSectionComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPlayBackSectionComponent(fragmentModule, appComponent);
    }
  }

  /**
   * Adapts the app component's logger accessor to a Provider, checking for null on each call.
   */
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
