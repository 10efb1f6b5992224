/*
 * Wires the record-list screen's dependencies for one fragment: the Builder collects a
 * FragmentModule and an AppComponent, build creates the component, and initialize turns them into
 * providers before any inject call can run. Application, Logger and UserInfoHelper are read from
 * the AppComponent on each request, while the activity and the RecordListPresenter are cached, so
 * one component yields a single presenter. inject then fills the fragment's image loader,
 * presenter and user helper in that order.
 */
package com.mirenor.librarys.record.ui.record.recordlistfragment;

import android.app.Activity;
import android.app.Application;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;
import com.mirenor.librarys.base.di.module.FragmentModule_ProvideActivityFactory;
import com.mirenor.librarys.base.helper.UserInfoHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class DaggerRecordListComponent implements RecordListComponent {
  private Provider<Application> appProvider;

  private Provider<Logger> getLoggerProvider;

  private Provider<UserInfoHelper> getUserInfoHelperProvider;

  private Provider<RecordListPresenter> recordListPresenterProvider;

  private Provider<Activity> provideActivityProvider;

  /**
   * Kept after initialize because injectRecordListFragment reads the image loader and user helper
   * from it directly, not through the providers.
   */
  private final AppComponent appComponent;

  private DaggerRecordListComponent(FragmentModule fragmentModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(fragmentModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final FragmentModule fragmentModuleParam, final AppComponent appComponentParam) {
    this.appProvider = new AppComponentAppProvider(appComponentParam);
    // DoubleCheck caches the first Activity returned by the module, so later gets on this
    // component share it.
    this.provideActivityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(fragmentModuleParam));
    this.getUserInfoHelperProvider = new AppComponentUserInfoHelperProvider(appComponentParam);
    this.getLoggerProvider = new AppComponentLoggerProvider(appComponentParam);
    // Must come after the four providers it is given are assigned; DoubleCheck makes every get on
    // this component return the same presenter, including on repeated inject calls.
    this.recordListPresenterProvider = DoubleCheck.provider(RecordListPresenter_Factory.create(appProvider, provideActivityProvider, getUserInfoHelperProvider, getLoggerProvider));
  }

  @Override
  public void inject(RecordListFragment recordListFragment) {
    injectRecordListFragment(recordListFragment);
  }

  private RecordListFragment injectRecordListFragment(RecordListFragment instance) {
    // A null from the AppComponent fails here with NullPointerException instead of leaving the
    // fragment field empty.
    BaseFragment_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectMPresenter(instance, recordListPresenterProvider.get());
    RecordListFragment_MembersInjector.injectUserInfoHelper(instance, Preconditions.checkNotNull(appComponent.getUserInfoHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Null is rejected at once with NullPointerException, so the module can be missing at build
     * only if this setter was never called.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both setters are required; build throws IllegalStateException naming the missing class when
     * either was skipped.
     */
    public RecordListComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRecordListComponent(fragmentModule, appComponent);
    }
  }

  /**
   * Adapts AppComponent.app() to a Provider; the call happens lazily at each get and the result is
   * not cached.
   */
  private static class AppComponentAppProvider implements Provider<Application> {
    private final AppComponent appComponent;

    AppComponentAppProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.app(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentLoggerProvider implements Provider<Logger> {
    private final AppComponent appComponent;

    AppComponentLoggerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Logger get() {
      return Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentUserInfoHelperProvider implements Provider<UserInfoHelper> {
    private final AppComponent appComponent;

    AppComponentUserInfoHelperProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserInfoHelper get() {
      return Preconditions.checkNotNull(appComponent.getUserInfoHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
