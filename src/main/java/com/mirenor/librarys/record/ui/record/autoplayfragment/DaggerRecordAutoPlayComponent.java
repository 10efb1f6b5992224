/*
 * Builds the object graph for the auto-play fragment. The builder takes a FragmentModule and the
 * AppComponent, initialize wires providers for the Activity, the logger and the presenter, and
 * inject hands the fragment its image loader and presenter. The Activity and presenter providers
 * are memoized, so one component instance yields one presenter however often inject runs. The
 * logger, by contrast, is fetched from the AppComponent on every request. Both builder setters
 * must be called before build.
 */
package com.mirenor.librarys.record.ui.record.autoplayfragment;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;
import com.mirenor.librarys.base.di.module.FragmentModule_ProvideActivityFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class DaggerRecordAutoPlayComponent implements RecordAutoPlayComponent {
  private Provider<Activity> provideActivityProvider;

  private Provider<Logger> getLoggerProvider;

  private Provider<RecordAutoPlayPresenter> recordAutoPlayPresenterProvider;

  private final AppComponent appComponent;

  /**
   * appComponent is stored before initialize runs because injectRecordAutoPlayFragment reads it
   * later for the image loader.
   */
  private DaggerRecordAutoPlayComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the presenter factory is given the Activity and logger providers, so those must
   * exist first.
   */
  private void initialize(final Builder builder) {

    this.provideActivityProvider =
        DoubleCheck.provider(
            FragmentModule_ProvideActivityFactory.create(builder.fragmentModule));

    getLoggerProvider = new LoggerProvider(builder.appComponent);

    this.recordAutoPlayPresenterProvider =
        DoubleCheck.provider(
            RecordAutoPlayPresenter_Factory.create(
                provideActivityProvider, getLoggerProvider));
  }

  @Override
  public void inject(RecordAutoPlayFragment recordAutoPlayFragment) {
    injectRecordAutoPlayFragment(recordAutoPlayFragment);
  }

  private RecordAutoPlayFragment injectRecordAutoPlayFragment(
      RecordAutoPlayFragment instance) {
    // Throws NullPointerException with this message if the AppComponent returns no image loader.
    BaseFragment_MembersInjector.injectImageLoader(
        instance,
        Preconditions.checkNotNull(
            appComponent.getImageLoader(),
            "Cannot return null from a non-@Nullable component method"));
    // Same presenter instance on every call, since its provider is wrapped in DoubleCheck.
    BaseFragment_MembersInjector.injectMPresenter(instance, recordAutoPlayPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    public RecordAutoPlayComponent build() {
      // Each check throws IllegalStateException when the matching setter was never called.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRecordAutoPlayComponent(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class LoggerProvider implements Provider<Logger> {
    private final AppComponent appComponent;

    LoggerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Asked each time the presenter factory runs; a null logger from the AppComponent throws here.
     */
    @Override
    public Logger get() {
      return Preconditions.checkNotNull(
          appComponent.getLogger(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
