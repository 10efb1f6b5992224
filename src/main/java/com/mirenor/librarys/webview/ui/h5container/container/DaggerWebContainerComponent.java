/*
 * Builds the object graph for the web container fragment. The Builder collects a FragmentModule
 * and the app-wide AppComponent, and the constructor wraps the module's activity and fragment
 * factories in caching providers. Each inject call creates a fresh WebContainerPresenter and fills
 * its logger, activity, fragment and user-info helper. It then hands that presenter to the
 * fragment, together with the image loader and user-info helper taken from AppComponent.
 */
package com.mirenor.librarys.webview.ui.h5container.container;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;
import com.mirenor.librarys.base.di.module.FragmentModule_ProvideActivityFactory;
import com.mirenor.librarys.base.di.module.FragmentModule_ProvideFragmentFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWebContainerComponent implements WebContainerComponent {
  /**
   * Wrapped by DoubleCheck, so the first get() asks the module and every later get() on this
   * component returns that same Activity.
   */
  private Provider<Activity> provideActivityProvider;

  private Provider<Fragment> provideFragmentProvider;

  /**
   * Source of the app-wide objects; its getters are called and null-checked again at every
   * injection, not cached here.
   */
  private final AppComponent appComponent;

  private DaggerWebContainerComponent(FragmentModule fragmentModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(fragmentModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Makes a new presenter on every call, so each injected fragment gets its own instance.
   */
  private WebContainerPresenter getWebContainerPresenter() {
    return injectWebContainerPresenter(WebContainerPresenter_Factory.newInstance());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FragmentModule fragmentModuleParam, final AppComponent appComponentParam) {
    // Must run in the constructor before any inject call, because the injector methods below
    // dereference both providers.
    this.provideActivityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(fragmentModuleParam));
    this.provideFragmentProvider = DoubleCheck.provider(FragmentModule_ProvideFragmentFactory.create(fragmentModuleParam));
  }

  @Override
  public void inject(WebContainerFragment fragment) {
    injectWebContainerFragment(fragment);
  }

  private WebContainerPresenter injectWebContainerPresenter(WebContainerPresenter instance) {
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
    WebContainerPresenter_MembersInjector.injectActivity(instance, provideActivityProvider.get());
    WebContainerPresenter_MembersInjector.injectFragment(instance, provideFragmentProvider.get());
    WebContainerPresenter_MembersInjector.injectUserInfoHelper(instance, Preconditions.checkNotNull(appComponent.getUserInfoHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fills the base-fragment fields first, then the fragment's own field. The presenter is fully
   * injected before it is assigned, so the fragment never receives a half-filled presenter.
   */
  private WebContainerFragment injectWebContainerFragment(WebContainerFragment instance) {
    BaseFragment_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectMPresenter(instance, getWebContainerPresenter());
    WebContainerFragment_MembersInjector.injectUserInfoHelper(instance, Preconditions.checkNotNull(appComponent.getUserInfoHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // A null module throws here, at the setter, rather than later at build time.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException when fragmentModule or appComponent was never set; neither has
     * a default.
     */
    public WebContainerComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerWebContainerComponent(fragmentModule, appComponent);
    }
  }
}
