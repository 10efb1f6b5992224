/*
 * Builds the object graph for the chat keyboard fragment and injects it. Builder takes a
 * FragmentModule and an AppComponent, and build() rejects a missing one before the constructor
 * wires the providers. inject sets the fragment's image loader and KeyBoardPresenter.
 * UserInfoHelper and Logger are fetched from AppComponent on every request. The activity and
 * presenter are memoized with DoubleCheck, so one component instance yields one of each.
 */
package com.mirenor.librarys.live.ui.liveplay.keyboardfragment;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;
import com.mirenor.librarys.base.di.module.FragmentModule_ProvideActivityFactory;
import com.mirenor.librarys.base.helper.UserInfoHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.slf4j.Logger;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerKeyBoardComponent implements KeyBoardComponent {
  private Provider<Activity> provideActivityProvider;

  private Provider<UserInfoHelper> getUserInfoHelperProvider;

  private Provider<Logger> getLoggerProvider;

  private Provider<KeyBoardPresenter> keyBoardPresenterProvider;

  // Retained so injectKeyBoardFragment can read the image loader directly from AppComponent.
  private final AppComponent appComponent;

  private DaggerKeyBoardComponent(FragmentModule fragmentModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(fragmentModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FragmentModule fragmentModuleParam,
      final AppComponent appComponentParam) {
    this.provideActivityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(fragmentModuleParam));
    this.getUserInfoHelperProvider = new UserInfoHelperProvider(appComponentParam);
    this.getLoggerProvider = new LoggerProvider(appComponentParam);
    // Assigned after the activity, user info and logger providers because the factory captures
    // them, and an earlier assignment would pass nulls.
    this.keyBoardPresenterProvider = DoubleCheck.provider(KeyBoardPresenter_Factory.create(provideActivityProvider, getUserInfoHelperProvider, getLoggerProvider));
  }

  @Override
  public void inject(KeyBoardFragment fragment) {
    injectKeyBoardFragment(fragment);
  }

  private KeyBoardFragment injectKeyBoardFragment(KeyBoardFragment instance) {
    // A null image loader raises NullPointerException with this message rather than leaving the
    // field empty.
    BaseFragment_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method"));
    // The first get() constructs the presenter, and repeated injections from this component reuse
    // it.
    BaseFragment_MembersInjector.injectMPresenter(instance, keyBoardPresenterProvider.get());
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

    public KeyBoardComponent build() {
      // Missing module or component makes build() throw IllegalStateException naming the absent
      // type.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerKeyBoardComponent(fragmentModule, appComponent);
    }
  }

  // Each get() calls AppComponent anew, with no caching, and a null result throws
  // NullPointerException.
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

  // Same uncached pattern for the logger: AppComponent is asked on every get(), and a null result
  // is rejected.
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
