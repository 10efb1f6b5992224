/*
 * Wires the related-courses fragment to its dependencies. The builder requires a FragmentModule
 * and an AppComponent. initialize creates providers that read the application, user info helper,
 * notify utils and logger from the AppComponent, an activity provider from the module, and a
 * presenter provider built on all of them. inject sets the fragment's base image loader, its
 * presenter and its own image loader, in that order. The activity and presenter providers are
 * wrapped in DoubleCheck, so each component instance hands out one activity and one presenter
 * however often they are requested.
 */
package com.mirenor.librarys.course.ui.detail.relatedcourses;

import android.app.Activity;
import android.app.Application;

import com.mirenor.librarys.base.base.BaseLazyFragment_MembersInjector;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;
import com.mirenor.librarys.base.di.module.FragmentModule_ProvideActivityFactory;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.utils.NotifyUtils;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class DaggerRelatedCoursesComponent implements RelatedCoursesComponent {
  private Provider<Application> appProvider;

  private Provider<Activity> provideActivityProvider;

  private Provider<UserInfoHelper> getUserInfoHelperProvider;

  private Provider<NotifyUtils> notifyUtilsProvider;

  private Provider<Logger> getLoggerProvider;

  private Provider<RelatedCoursesPresenter> relatedCoursesPresenterProvider;

  /**
   * Kept for the image loader, which inject reads straight from the AppComponent on each call
   * rather than through a stored provider.
   */
  private final AppComponent appComponent;

  private DaggerRelatedCoursesComponent(
      FragmentModule fragmentModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(fragmentModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final FragmentModule fragmentModuleParam, final AppComponent appComponentParam) {
    this.appProvider = new AppProvider(appComponentParam);
    // DoubleCheck caches the first value, so every later get() on this component returns the same
    // Activity.
    this.provideActivityProvider =
        DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(fragmentModuleParam));
    this.getUserInfoHelperProvider = new UserInfoHelperProvider(appComponentParam);
    this.notifyUtilsProvider = new NotifyUtilsProvider(appComponentParam);
    this.getLoggerProvider = new LoggerProvider(appComponentParam);
    // Cached for the life of this component. Since RelatedCoursesFragment builds a new component
    // in initInject, each fragment gets its own presenter.
    this.relatedCoursesPresenterProvider =
        DoubleCheck.provider(
            RelatedCoursesPresenter_Factory.create(
                appProvider,
                provideActivityProvider,
                getUserInfoHelperProvider,
                notifyUtilsProvider,
                getLoggerProvider));
  }

  /**
   * If called on several fragments, all of them receive the one cached presenter of this
   * component.
   */
  @Override
  public void inject(RelatedCoursesFragment relatedCoursesFragment) {
    injectRelatedCoursesFragment(relatedCoursesFragment);
  }

  private RelatedCoursesFragment injectRelatedCoursesFragment(
      RelatedCoursesFragment instance) {
    // getImageLoader is called twice below, once per field. Each result is checked for null, which
    // throws NullPointerException with the given message.
    BaseLazyFragment_MembersInjector.injectImageLoader(
        instance,
        Preconditions.checkNotNull(
            appComponent.getImageLoader(),
            "Cannot return null from a non-@Nullable component method"));
    BaseLazyFragment_MembersInjector.injectMPresenter(
        instance, relatedCoursesPresenterProvider.get());
    RelatedCoursesFragment_MembersInjector.injectImageLoader(
        instance,
        Preconditions.checkNotNull(
            appComponent.getImageLoader(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Both setters must be called before build; a null argument to either setter throws at once.
   */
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

    public RelatedCoursesComponent build() {
      // Throws IllegalStateException naming the missing module or component when a setter was
      // skipped.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRelatedCoursesComponent(fragmentModule, appComponent);
    }
  }

  /**
   * Each nested provider forwards to one AppComponent method on every get(), with no caching, and
   * rejects a null result.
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
}
