/*
 * Builds and applies the SignComponent object graph. The Builder collects the ActivityModule and
 * AppComponent. Each inject call creates a fresh SignPresenter from the application, activity and
 * user info helper, gives it the logger, and sets it as the activity's presenter. The activity
 * comes from one memoized provider created in initialize, so every presenter built by a component
 * instance receives the same Activity.
 */
package com.mirenor.librarys.webview.ui.sign;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.ActivityModule;
import com.mirenor.librarys.base.di.module.ActivityModule_ProvideActivityFactory;
import com.mirenor.librarys.webview.base.BaseWebViewX5Activity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerSignComponent implements SignComponent {
  /**
   * Wrapped in DoubleCheck so the module's activity is fetched once and then reused for the
   * component's lifetime.
   */
  private Provider<Activity> provideActivityProvider;

  private final AppComponent appComponent;

  private DaggerSignComponent(ActivityModule activityModuleParam, AppComponent appComponentParam) {

    this.appComponent = appComponentParam;
    initialize(activityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter on each call. The AppComponent values are checked for null, so a null
   * from the app graph throws here instead of reaching the presenter.
   */
  private SignPresenter getSignPresenter() {
    return injectSignPresenter(
        SignPresenter_Factory.newInstance(
            Preconditions.checkNotNull(
                appComponent.app(), "Cannot return null from a non-@Nullable component method"),
            provideActivityProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getUserInfoHelper(),
                "Cannot return null from a non-@Nullable component method")));
  }

  @SuppressWarnings("unchecked")
  private void initialize(ActivityModule activityModuleParam, AppComponent appComponentParam) {
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModuleParam));
  }

  @Override
  public void inject(SignWebActivity signWebActivity) {
    injectSignWebActivity(signWebActivity);
  }

  /**
   * The logger is set after construction because it is a field of the base presenter, not a
   * constructor argument.
   */
  private SignPresenter injectSignPresenter(SignPresenter instance) {
    BaseRxPresenterImpl_MembersInjector.injectLogger(
        instance,
        Preconditions.checkNotNull(
            appComponent.getLogger(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SignWebActivity injectSignWebActivity(SignWebActivity instance) {
    BaseWebViewX5Activity_MembersInjector.injectMPresenter(instance, getSignPresenter());
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both dependencies must have been set; if either is missing, checkBuilderRequirement throws
     * before any component is created.
     */
    public SignComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSignComponent(activityModule, appComponent);
    }
  }
}
