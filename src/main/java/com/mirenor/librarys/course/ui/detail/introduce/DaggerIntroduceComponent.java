/*
 * Builds the object graph for IntroduceFragment, which the fragment's initInject creates from its
 * own FragmentModule and the app-wide AppComponent. The Builder checks both inputs, the
 * constructor wires every provider in initialize, and inject fills the fragment's image loader
 * fields and its presenter. The Activity and IntroducePresenter providers are wrapped in
 * DoubleCheck, so one component keeps a single instance of each. Application, UserInfoHelper,
 * NotifyUtils and Logger are fetched from the AppComponent on every get.
 */
package com.mirenor.librarys.course.ui.detail.introduce;

import android.app.Activity;
import android.app.Application;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;
import com.mirenor.librarys.base.di.module.FragmentModule_ProvideActivityFactory;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.utils.NotifyUtils;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class DaggerIntroduceComponent implements IntroduceComponent {
  /**
   * DoubleCheck-scoped, so every get returns the same Activity that the FragmentModule supplied.
   */
  private Provider<Activity> provideActivityProvider;

  private Provider<IntroducePresenter> introducePresenterProvider;

  private Provider<Application> appProvider;

  private Provider<UserInfoHelper> getUserInfoHelperProvider;

  private Provider<NotifyUtils> notifyUtilsProvider;

  private Provider<Logger> getLoggerProvider;

  /**
   * Kept as a field because injectIntroduceFragment asks it for the image loader directly, twice
   * per injection.
   */
  private final AppComponent appComponent;

  /**
   * Callers reach this only through Builder.build, after both arguments have passed the
   * requirement checks.
   */
  private DaggerIntroduceComponent(FragmentModule fragmentModuleParam, AppComponent appComponentParam) {

    this.appComponent = appComponentParam;
    initialize(fragmentModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * IntroducePresenter_Factory.create captures whatever the provider fields hold at that moment,
   * so those fields must be assigned first. The other assignments can run in any order.
   */
  private void initialize(final FragmentModule fragmentModuleParam, final AppComponent appComponentParam) {
    this.appProvider = new AppProvider(appComponentParam);

    this.provideActivityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(fragmentModuleParam));


    this.getUserInfoHelperProvider = new UserInfoHelperProvider(appComponentParam);



    this.notifyUtilsProvider = new NotifyUtilsProvider(appComponentParam);



    this.getLoggerProvider = new LoggerProvider(appComponentParam);



    // One presenter per component: a second inject through the same component reuses the first
    // presenter.
    this.introducePresenterProvider = DoubleCheck.provider(IntroducePresenter_Factory.create(appProvider, provideActivityProvider, getUserInfoHelperProvider, notifyUtilsProvider, getLoggerProvider));
  }

  @Override
  public void inject(IntroduceFragment introduceFragment) {
    injectIntroduceFragment(introduceFragment);
  }

  private IntroduceFragment injectIntroduceFragment(IntroduceFragment instance) {
    BaseFragment_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.getImageLoader(),
        "Cannot return null from a non-@Nullable component method"));
    // The first call creates the presenter through the factory, and later calls return that same
    // instance.
    BaseFragment_MembersInjector.injectMPresenter(instance, introducePresenterProvider.get());
    IntroduceFragment_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.getImageLoader(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * fragmentModule and appComponent must both be set before build. The setters reject null
   * immediately, and build throws IllegalStateException naming whichever one is still missing.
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

    /**
     * The declared return type is the interface, so callers see only inject.
     */
    public IntroduceComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerIntroduceComponent(fragmentModule, appComponent);
    }
  }

  /**
   * This adapter and the next three have no cache. Each get calls through to AppComponent and
   * null-checks the result.
   */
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

  private static class NotifyUtilsProvider implements Provider<NotifyUtils> {
    private final AppComponent appComponent;

    NotifyUtilsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NotifyUtils get() {
      return Preconditions.checkNotNull(appComponent.notifyUtils(), "Cannot return null from a non-@Nullable component method");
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
