/*
 * Wires the welcome screen's objects. The builder requires both an ActivityModule and an
 * AppComponent, the constructor builds the providers once, and inject then sets the activity's
 * image loader and presenter. The app, user-info helper and logger come from the AppComponent on
 * each request through small adapter providers. The activity and the presenter are wrapped in
 * DoubleCheck, so each is created once per component and then reused. Every value taken from the
 * AppComponent is checked for null, so a missing value fails at injection.
 */
package com.mirenor.librarys.start.ui.welcome;

import android.app.Activity;
import android.app.Application;

import com.mirenor.librarys.base.base.BaseActivity_MembersInjector;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.ActivityModule;
import com.mirenor.librarys.base.di.module.ActivityModule_ProvideActivityFactory;
import com.mirenor.librarys.base.helper.UserInfoHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class DaggerWelcomeComponent implements WelcomeComponent {
  private Provider<WelcomePresenter> welcomePresenterProvider;

  private Provider<Application> appProvider;

  private Provider<Activity> provideActivityProvider;

  private Provider<UserInfoHelper> getUserInfoHelperProvider;

  private Provider<Logger> getLoggerProvider;

  /**
   * Kept for the image loader, which is read directly at inject time rather than through a
   * provider.
   */
  private final AppComponent appComponent;

  private DaggerWelcomeComponent(ActivityModule activityModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(activityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam, final AppComponent appComponentParam) {
    // Order matters: the presenter factory at the end takes the four providers made above, so they
    // must exist before it is created.
    this.appProvider = new AppProvider(appComponentParam);
    // DoubleCheck keeps the first result, so every consumer in this component shares one activity.
    this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModuleParam));
    this.getUserInfoHelperProvider = new UserInfoHelperProvider(appComponentParam);
    this.getLoggerProvider = new LoggerProvider(appComponentParam);
    // The presenter is a single instance per component; injecting two activities with the same
    // component would give both the same presenter.
    this.welcomePresenterProvider = DoubleCheck.provider(WelcomePresenter_Factory.create(appProvider, provideActivityProvider, getUserInfoHelperProvider, getLoggerProvider));
  }

  @Override
  public void inject(BaseWelcomeActivity baseWelcomeActivity) {
    injectBaseWelcomeActivity(baseWelcomeActivity);
  }

  private BaseWelcomeActivity injectBaseWelcomeActivity(BaseWelcomeActivity instance) {
    // The image loader is fetched from the app component on every inject and fails with the given
    // message if it is null.
    BaseActivity_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPresenter(instance, welcomePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null argument is rejected right here rather than at build time.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public WelcomeComponent build() {
      // Building fails if either setter was never called.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerWelcomeComponent(activityModule, appComponent);
    }
  }

  private static class AppProvider implements Provider<Application> {
    private final AppComponent appComponent;

    AppProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      // Each get asks the app component again; this adapter caches nothing.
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

  private static class UserInfoHelperProvider implements Provider<UserInfoHelper> {
    private final AppComponent appComponent;

    UserInfoHelperProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserInfoHelper get() {
      return Preconditions.checkNotNull(appComponent.getUserInfoHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
