/*
 * Wires VedioNoteFragment's dependencies. The Builder collects a FragmentModule and an
 * AppComponent, build checks both, and the constructor runs initialize once to set up the
 * providers. On every call, inject sets the fragment's image loader straight from AppComponent,
 * and sets its presenter from a cached provider that builds VedioNotePresenter on first use from
 * the activity, user helper and logger. The user helper and logger providers go back to
 * AppComponent on each get and reject null.
 */
package com.mirenor.librarys.studycenter.ui.note.vedionote;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseLazyFragment_MembersInjector;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;
import com.mirenor.librarys.base.di.module.FragmentModule_ProvideActivityFactory;
import com.mirenor.librarys.base.helper.UserInfoHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.slf4j.Logger;

/**
 * Dagger component for the video note list. It pulls the user helper and logger from AppComponent
 * and creates one VedioNotePresenter per component instance.
 */
public final class DaggerVedioNoteComponent implements VedioNoteComponent {
  private Provider<Activity> provideActivityProvider;

  private Provider<UserInfoHelper> getUserInfoHelperProvider;

  private Provider<Logger> getLoggerProvider;

  private Provider<VedioNotePresenter> vedioNotePresenterProvider;

  /**
   * Kept for inject, which reads the image loader from it directly instead of through a provider.
   */
  private final AppComponent appComponent;

  /**
   * Private, so only Builder.build creates instances, and only after its checks pass.
   */
  private DaggerVedioNoteComponent(FragmentModule fragmentModuleParam, AppComponent appComponentParam) {

    this.appComponent = appComponentParam;
    // Runs inside the constructor, so every provider exists before any inject call reads
    // vedioNotePresenterProvider.
    initialize(fragmentModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final FragmentModule fragmentModuleParam, final AppComponent appComponentParam) {
    // DoubleCheck caches the activity, so every get() on this component returns the same one.
    this.provideActivityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(fragmentModuleParam));
    // These two wrap AppComponent without caching, so every get asks AppComponent again.
    this.getUserInfoHelperProvider = new UserInfoHelperProvider(appComponentParam);
    this.getLoggerProvider = new LoggerProvider(appComponentParam);
    // The presenter is cached too, so repeated inject() calls on one component share it.
    this.vedioNotePresenterProvider = DoubleCheck.provider(VedioNotePresenter_Factory.create(provideActivityProvider, getUserInfoHelperProvider, getLoggerProvider));
  }

  @Override
  public void inject(VedioNoteFragment vedioNoteFragment) {
    injectVedioNoteFragment(vedioNoteFragment);
  }

  private VedioNoteFragment injectVedioNoteFragment(VedioNoteFragment instance) {
    // The image loader is fetched anew on each inject. A null return throws NullPointerException
    // with the given message instead of leaving the field empty.
    BaseLazyFragment_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method"));
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, vedioNotePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Rejects null at once with NullPointerException, so a null argument fails at this setter
      // rather than later.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both the module and AppComponent are required; a missing one throws here.
     */
    public VedioNoteComponent build() {
      // Throws IllegalStateException naming the class when its setter was never called.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerVedioNoteComponent(fragmentModule, appComponent);
    }
  }

  /**
   * Adapts AppComponent's getUserInfoHelper to a Provider and holds no value itself.
   */
  private static class UserInfoHelperProvider implements Provider<UserInfoHelper> {
    private final AppComponent appComponent;

    UserInfoHelperProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserInfoHelper get() {
      // A null from AppComponent throws NullPointerException here rather than reaching the
      // presenter.
      return Preconditions.checkNotNull(appComponent.getUserInfoHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts AppComponent's getLogger to a Provider and holds no value itself.
   */
  private static class LoggerProvider implements Provider<Logger> {
    private final AppComponent appComponent;

    LoggerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Logger get() {
      // A null logger throws NullPointerException here rather than being passed on.
      return Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
