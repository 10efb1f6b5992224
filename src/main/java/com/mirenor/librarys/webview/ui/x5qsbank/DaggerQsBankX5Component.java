/*
 * Builds the dependencies for QsBankX5Activity. A Builder collects an ActivityModule and an
 * AppComponent, and build() checks that both were set before constructing the component, whose
 * constructor creates one provider per dependency. App-wide objects are read from the AppComponent
 * through small nested providers that reject null. The activity and the presenter are wrapped in
 * DoubleCheck, so each is created at most once per component. inject() then assigns the presenter
 * and the image loader to the activity, which works because the constructor has already filled
 * every provider field.
 */
package com.mirenor.librarys.webview.ui.x5qsbank;

import android.app.Activity;
import android.app.Application;

import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.ActivityModule;
import com.mirenor.librarys.base.di.module.ActivityModule_ProvideActivityFactory;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.utils.NotifyUtils;
import com.mirenor.librarys.webview.base.BaseWebViewX5Activity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class DaggerQsBankX5Component implements QsBankX5Component {
  /**
   * Kept so that injectQsBankX5Activity can ask for the image loader directly, since no provider
   * field exists for it.
   */
  private final AppComponent appComponent;

  private Provider<Application> appProvider;

  private Provider<Activity> provideActivityProvider;

  private Provider<UserInfoHelper> getUserInfoHelperProvider;

  private Provider<NotifyUtils> notifyUtilsProvider;

  private Provider<Logger> getLoggerProvider;

  private Provider<QsBankX5Presenter> qsBankX5PresenterProvider;

  private DaggerQsBankX5Component(ActivityModule activityModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    // The provider fields are only set here, so inject relies on this call having run inside the
    // constructor.
    initialize(activityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,
      final AppComponent appComponentParam) {
    this.appProvider = new AppProvider(appComponentParam);
    this.getUserInfoHelperProvider = new UserInfoHelperProvider(appComponentParam);
    // DoubleCheck memoizes the factory, so every get() returns the same Activity for the lifetime
    // of this component.
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModuleParam));
    this.notifyUtilsProvider = new NotifyUtilsProvider(appComponentParam);
    this.getLoggerProvider = new LoggerProvider(appComponentParam);
    // The factory receives providers rather than values, so each dependency is resolved only when
    // the presenter is first built. DoubleCheck then hands that one presenter to every later
    // inject call on this component.
    this.qsBankX5PresenterProvider =
        DoubleCheck.provider(
            QsBankX5Presenter_Factory.create(
                appProvider,
                getUserInfoHelperProvider,
                provideActivityProvider,
                notifyUtilsProvider,
                getLoggerProvider));
  }

  @Override
  public void inject(QsBankX5Activity qsBankX5Activity) {
    injectQsBankX5Activity(qsBankX5Activity);
  }

  private QsBankX5Activity injectQsBankX5Activity(QsBankX5Activity instance) {
    // The presenter field is set through the base class's injector, so two activities injected by
    // one component receive the same presenter instance.
    BaseWebViewX5Activity_MembersInjector.injectMPresenter(
        instance, qsBankX5PresenterProvider.get());
    // The image loader is requested from the AppComponent again on each injection. A null result
    // throws NullPointerException with the given message.
    QsBankX5Activity_MembersInjector.injectImageLoader(
        instance,
        Preconditions.checkNotNull(
            appComponent.getImageLoader(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Each nested provider calls its AppComponent method on every get() without caching, and throws
   * NullPointerException if that method returns null.
   */
  private static class AppProvider implements Provider<Application> {
    private final AppComponent appComponent;

    AppProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.app(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UserInfoHelperProvider implements Provider<UserInfoHelper> {
    private final AppComponent appComponent;

    UserInfoHelperProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserInfoHelper get() {
      return Preconditions.checkNotNull(
          appComponent.getUserInfoHelper(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NotifyUtilsProvider implements Provider<NotifyUtils> {
    private final AppComponent appComponent;

    NotifyUtilsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NotifyUtils get() {
      return Preconditions.checkNotNull(
          appComponent.notifyUtils(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LoggerProvider implements Provider<Logger> {
    private final AppComponent appComponent;

    LoggerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Logger get() {
      return Preconditions.checkNotNull(
          appComponent.getLogger(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder activityModule(ActivityModule activityModule) {
      // A null argument fails here. A setter that is never called only fails later, in build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method
     *     is a no-op.
     */
    @Deprecated
    public Builder qsBankX5Moudle(QsBankX5Moudle qsBankX5Moudle) {
      // A null argument still throws, even though a non-null one is simply discarded.
      Preconditions.checkNotNull(qsBankX5Moudle);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public QsBankX5Component build() {
      // Throws IllegalStateException naming the missing class if either required setter was never
      // called.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerQsBankX5Component(activityModule, appComponent);
    }
  }
}
