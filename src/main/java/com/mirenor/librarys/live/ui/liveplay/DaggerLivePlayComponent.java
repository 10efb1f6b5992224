/*
 * Builds the objects for the live-play screen from an app-wide component and an activity module,
 * and fills a LivePlayActivity's image loader and presenter. The Builder checks that both inputs
 * are set. The constructor wires the providers in initialize, and inject then pulls values from
 * them. The providers that wrap AppComponent call it again on every get and reject null. The
 * activity and the presenter are wrapped in DoubleCheck, so each component instance creates them
 * once and returns the same object after that.
 */
package com.mirenor.librarys.live.ui.liveplay;

import android.app.Activity;
import android.app.Application;

import com.mirenor.librarys.base.base.BaseActivity_MembersInjector;
import com.mirenor.librarys.base.db.DbMethods;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.ActivityModule;
import com.mirenor.librarys.base.di.module.ActivityModule_ProvideActivityFactory;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.utils.SharepreferenceUtils;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.slf4j.Logger;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerLivePlayComponent implements LivePlayComponent {
  // Kept so injection can read the image loader straight from AppComponent rather than through a
  // provider.
  private final AppComponent appComponent;

  private Provider<Application> appProvider;

  private Provider<Activity> provideActivityProvider;

  private Provider<UserInfoHelper> getUserInfoHelperProvider;

  private Provider<SharepreferenceUtils> sharedPreferencesUtilProvider;

  private Provider<DbMethods> dbMethodsProvider;

  private Provider<Logger> getLoggerProvider;

  // Cached per component, so injecting two activities with one component hands both the same
  // presenter.
  private Provider<LivePlayPresenter> livePlayPresenterProvider;

  private DaggerLivePlayComponent(ActivityModule activityModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(activityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Order matters: LivePlayPresenter_Factory.create receives these fields' values as they are at
  // that moment, so building the presenter provider before the others are assigned would pass it
  // nulls.
  private void initialize(final ActivityModule activityModuleParam,
      final AppComponent appComponentParam) {
    this.appProvider = new AppProvider(appComponentParam);
    // DoubleCheck memoizes the result, so the module's activity method runs at most once per
    // component.
    this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModuleParam));
    this.getUserInfoHelperProvider = new UserInfoHelperProvider(appComponentParam);
    this.sharedPreferencesUtilProvider = new SharedPreferencesUtilProvider(appComponentParam);
    this.dbMethodsProvider = new DbMethodsProvider(appComponentParam);
    this.getLoggerProvider = new LoggerProvider(appComponentParam);
    this.livePlayPresenterProvider = DoubleCheck.provider(LivePlayPresenter_Factory.create(appProvider, provideActivityProvider, getUserInfoHelperProvider, sharedPreferencesUtilProvider, dbMethodsProvider, getLoggerProvider));
  }

  @Override
  public void inject(LivePlayActivity activity) {
    injectLivePlayActivity(activity);
  }

  // Sets the image loader first, then the presenter. The first presenter request builds it and its
  // dependencies, and later calls reuse it. The returned instance is the argument itself, and
  // inject ignores it.
  private LivePlayActivity injectLivePlayActivity(LivePlayActivity instance) {
    // Queries AppComponent on each injection; a null image loader throws NullPointerException with
    // this message instead of leaving the field null.
    BaseActivity_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPresenter(instance, livePlayPresenterProvider.get());
    return instance;
  }

  // Both setters reject null at once, and build rejects a missing input with
  // IllegalStateException.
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
     * Example: builder().appComponent(app).build() without activityModule fails at the first
     * check, before any provider is created.
     */
    public LivePlayComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerLivePlayComponent(activityModule, appComponent);
    }
  }

  // Adapts AppComponent.app() to a Provider with no caching, so each get repeats the call and
  // throws on null. The four provider classes below follow the same pattern, each for its own
  // AppComponent method.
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

  private static class SharedPreferencesUtilProvider implements Provider<SharepreferenceUtils> {
    private final AppComponent appComponent;

    SharedPreferencesUtilProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharepreferenceUtils get() {
      return Preconditions.checkNotNull(appComponent.sharedPreferencesUtil(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DbMethodsProvider implements Provider<DbMethods> {
    private final AppComponent appComponent;

    DbMethodsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DbMethods get() {
      return Preconditions.checkNotNull(appComponent.dbMethods(), "Cannot return null from a non-@Nullable component method");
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
