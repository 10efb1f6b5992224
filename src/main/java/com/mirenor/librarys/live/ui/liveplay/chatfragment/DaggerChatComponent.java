/*
 * Builds the object graph for the chat fragment and injects it. Builder collects a FragmentModule
 * and an AppComponent, build() checks both were supplied, and the constructor wires the providers
 * through initialize before inject can run. inject gives the fragment its image loader and
 * ChatPresenter. Application, UserInfoHelper and Logger are read from AppComponent each time a
 * provider is asked. The activity and presenter are wrapped in DoubleCheck, so each is created at
 * most once per component instance.
 */
package com.mirenor.librarys.live.ui.liveplay.chatfragment;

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

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerChatComponent implements ChatComponent {
  private Provider<Application> appProvider;

  private Provider<Activity> provideActivityProvider;

  private Provider<UserInfoHelper> getUserInfoHelperProvider;

  private Provider<Logger> getLoggerProvider;

  // Memoized by DoubleCheck, so every fragment injected by the same component instance shares one
  // presenter.
  private Provider<ChatPresenter> chatPresenterProvider;

  // Kept because the image loader has no provider field and is read from AppComponent at injection
  // time.
  private final AppComponent appComponent;

  private DaggerChatComponent(FragmentModule fragmentModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(fragmentModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FragmentModule fragmentModuleParam,
      final AppComponent appComponentParam) {
    this.appProvider = new AppProvider(appComponentParam);
    this.provideActivityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(fragmentModuleParam));
    this.getUserInfoHelperProvider = new UserInfoHelperProvider(appComponentParam);
    this.getLoggerProvider = new LoggerProvider(appComponentParam);
    // Must stay last: the presenter factory captures the four provider fields above, and assigning
    // it earlier would hand it null providers.
    this.chatPresenterProvider = DoubleCheck.provider(ChatPresenter_Factory.create(appProvider, provideActivityProvider, getUserInfoHelperProvider, getLoggerProvider));
  }

  @Override
  public void inject(ChatFragment fragment) {
    injectChatFragment(fragment);
  }

  private ChatFragment injectChatFragment(ChatFragment instance) {
    // A null image loader from AppComponent throws NullPointerException with this message instead
    // of being injected.
    BaseFragment_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method"));
    // The first call builds the presenter through ChatPresenter_Factory, and later calls return
    // that same instance.
    BaseFragment_MembersInjector.injectMPresenter(instance, chatPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // A null module fails here, at the setter, rather than later in build().
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ChatComponent build() {
      // Throws IllegalStateException naming the missing type if either setter was never called.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerChatComponent(fragmentModule, appComponent);
    }
  }

  // Not cached: each get() asks AppComponent again and fails with NullPointerException on a null
  // result.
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
}
