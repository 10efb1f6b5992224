/*
 * Builds the object graph for the question-and-answer fragment. The Builder collects a
 * FragmentModule and an AppComponent, initialize wires providers for the application, activity,
 * logger and presenter, and inject hands the fragment an image loader and a presenter. The
 * application, logger and image loader are fetched from the AppComponent each time they are asked
 * for. The activity and presenter are memoized, so one component yields a single QaPresenter
 * however often inject is called.
 */
package com.mirenor.librarys.live.ui.liveplay.qafragment;

import android.app.Activity;
import android.app.Application;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;
import com.mirenor.librarys.base.di.module.FragmentModule_ProvideActivityFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.slf4j.Logger;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerQaComponent implements QaComponent {
  // Delegates to AppComponent.app() on every get rather than caching the result.
  private Provider<Application> appProvider;

  private Provider<Activity> provideActivityProvider;

  private Provider<QaPresenter> qaPresenterProvider;

  private Provider<Logger> getLoggerProvider;

  private final AppComponent appComponent;

  private DaggerQaComponent(FragmentModule fragmentModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(fragmentModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final FragmentModule fragmentModuleParam, AppComponent appComponentParam) {
    this.appProvider = new AppProvider(appComponentParam);
    // DoubleCheck memoizes the module's activity so every consumer in this component shares one
    // instance.
    this.provideActivityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(fragmentModuleParam));
    this.getLoggerProvider = new LoggerProvider(appComponentParam);
    // Created last because QaPresenter_Factory.create stores the three provider fields as they are
    // at this moment, and building it earlier would hand it null providers. Wrapping it in
    // DoubleCheck makes the presenter a single instance per component.
    this.qaPresenterProvider = DoubleCheck.provider(QaPresenter_Factory.create(appProvider, provideActivityProvider, getLoggerProvider));
  }

  @Override
  public void inject(QaFragment qaFragment) {
    injectQaFragment(qaFragment);
  }

  private QaFragment injectQaFragment(QaFragment instance) {
    // The image loader is read straight from the AppComponent on each injection. A null result
    // makes checkNotNull throw NullPointerException instead of storing null in the fragment.
    BaseFragment_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectMPresenter(instance, qaPresenterProvider.get());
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
     * Both setters must have been called, or checkBuilderRequirement fails here. The setters
     * themselves already reject null arguments.
     */
    public QaComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerQaComponent(fragmentModule, appComponent);
    }
  }

  private static class AppProvider implements Provider<Application> {
    private final AppComponent appComponent;

    AppProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.app(), "Cannot return null from a non-@Nullable component method");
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
