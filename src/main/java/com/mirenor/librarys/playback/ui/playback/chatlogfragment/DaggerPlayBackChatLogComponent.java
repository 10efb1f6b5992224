/*
 * Builds the object graph for the chat log screen. The builder takes a fragment module and the
 * app-wide component. initialize wires providers for the activity, user info helper, logger and
 * presenter, and inject gives the fragment its image loader and presenter. The activity and
 * presenter providers are wrapped so each component instance creates them once and then returns
 * the same object. The helper, logger and image loader are requested from the app component each
 * time they are needed. build must receive both inputs before inject can be used.
 */
package com.mirenor.librarys.playback.ui.playback.chatlogfragment;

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

public final class DaggerPlayBackChatLogComponent implements PlayBackChatLogComponent {
  private Provider<Activity> provideActivityProvider;

  private Provider<UserInfoHelper> getUserInfoHelperProvider;

  private Provider<Logger> getLoggerProvider;

  private Provider<PlayBackChatLogPresenter> playBackChatLogPresenterProvider;

  /**
   * Kept so the image loader can be fetched from it at inject time; the other providers keep their
   * own reference to it.
   */
  private final AppComponent appComponent;

  private DaggerPlayBackChatLogComponent(FragmentModule fragmentModuleParam, AppComponent appComponent) {
    this.appComponent = appComponent;
    initialize(fragmentModuleParam, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final FragmentModule fragmentModuleParam, final AppComponent appComponent) {
    // DoubleCheck caches the first value, so every later get() on this component returns the same
    // Activity.
    this.provideActivityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(fragmentModuleParam));
    this.getUserInfoHelperProvider = new GetUserInfoHelperProvider(appComponent);
    this.getLoggerProvider = new GetLoggerProvider(appComponent);
    // The presenter is built from the three providers above on the first get() and cached the same
    // way, so repeated inject calls share one presenter.
    this.playBackChatLogPresenterProvider = DoubleCheck.provider(PlayBackChatLogPresenter_Factory.create(provideActivityProvider, getUserInfoHelperProvider, getLoggerProvider));
  }

  @Override
  public void inject(PlayBackChatLogFragment playBackChatLogFragment) {
    injectPlayBackChatLogFragment(playBackChatLogFragment);
  }

  private PlayBackChatLogFragment injectPlayBackChatLogFragment(PlayBackChatLogFragment instance) {
    // A null image loader from the app component raises a NullPointerException with this message
    // instead of leaving the field empty.
    BaseFragment_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectMPresenter(instance, playBackChatLogPresenterProvider.get());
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

    public PlayBackChatLogComponent build() {
      // If either input is missing, build throws IllegalStateException naming the missing type;
      // the two setters already reject null arguments.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPlayBackChatLogComponent(fragmentModule, appComponent);
    }
  }

  /**
   * Adapts the app component's accessor to a Provider, asking it again on each get() and rejecting
   * a null result.
   */
  private static class GetUserInfoHelperProvider implements Provider<UserInfoHelper> {
    private final AppComponent appComponent;

    GetUserInfoHelperProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserInfoHelper get() {
      return Preconditions.checkNotNull(appComponent.getUserInfoHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetLoggerProvider implements Provider<Logger> {
    private final AppComponent appComponent;

    GetLoggerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Logger get() {
      return Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
