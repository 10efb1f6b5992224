/*
 * Wires RecordFullScreenActivity. The Builder collects an ActivityModule and an AppComponent, and
 * the constructor keeps the AppComponent and caches the module's Activity provider. inject() then
 * gives the activity an image loader and a newly built presenter. The presenter gets the
 * application, the cached Activity, the database methods and the user info helper, and then a
 * logger. Every value read from the AppComponent goes through checkNotNull, so a null from it
 * fails with a NullPointerException instead of being injected.
 */
package com.mirenor.librarys.record.ui.record.recordfullscreen;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseActivity_MembersInjector;
import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.ActivityModule;
import com.mirenor.librarys.base.di.module.ActivityModule_ProvideActivityFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DaggerRecordFullScreenComponent implements RecordFullScreenComponent {
  // Wrapped in DoubleCheck, so within one component the ActivityModule is asked for its Activity
  // at most once and later calls reuse that same Activity.
  private Provider<Activity> provideActivityProvider;

  // There is no caching here, so every call builds a separate presenter and each inject() gives
  // its activity its own presenter.
  private RecordFullScreenPresenter getRecordFullScreenPresenter() {
    return injectRecordFullScreenPresenter(
        RecordFullScreenPresenter_Factory.newInstance(
            Preconditions.checkNotNull(appComponent.app(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(appComponent.dbMethods(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(appComponent.getUserInfoHelper(), "Cannot return null from a non-@Nullable component method")));
  }

  private final AppComponent appComponent;

  private DaggerRecordFullScreenComponent(ActivityModule activityModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(activityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,
      final AppComponent appComponentParam) {
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModuleParam));
  }

  @Override
  public void inject(RecordFullScreenActivity recordFullScreenActivity) {
    injectRecordFullScreenActivity(recordFullScreenActivity);
  }

  private RecordFullScreenPresenter injectRecordFullScreenPresenter(
      RecordFullScreenPresenter instance) {
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private RecordFullScreenActivity injectRecordFullScreenActivity(
      RecordFullScreenActivity instance) {
    BaseActivity_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method"));
    // The image loader is set before the presenter is built, so the presenter's constructor, which
    // reads preferences and resolves its routed service, runs only after that field is in place.
    BaseActivity_MembersInjector.injectMPresenter(instance, getRecordFullScreenPresenter());
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * build() throws IllegalStateException if activityModule or appComponent was never supplied,
     * while the two setters already reject a null argument.
     */
    public RecordFullScreenComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRecordFullScreenComponent(activityModule, appComponent);
    }
  }
}
