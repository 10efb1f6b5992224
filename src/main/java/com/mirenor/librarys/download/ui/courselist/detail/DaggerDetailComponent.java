/*
 * Builds the dependency graph for DetailFragment from an AppComponent. The Builder collects the
 * AppComponent, and build() checks that it was supplied before constructing the component.
 * inject() then gives the fragment the AppComponent's image loader and a new presenter that
 * carries the AppComponent's logger. Both values are null-checked only when inject() runs, so a
 * null from AppComponent throws at injection, not at build().
 */
package com.mirenor.librarys.download.ui.courselist.detail;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;

import dagger.internal.Preconditions;

public final class DaggerDetailComponent implements DetailComponent {
  private final AppComponent appComponent;

  private DaggerDetailComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(DetailFragment mainFragment) {
    injectDetailFragment(mainFragment);
  }

  private DetailPresenter getDetailPresenter() {
    // Each call constructs a new presenter; this component caches nothing between calls.
    return injectDetailPresenter(DetailPresenter_Factory.newInstance());
  }

  private DetailPresenter injectDetailPresenter(DetailPresenter instance) {
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private DetailFragment injectDetailFragment(DetailFragment instance) {
    BaseFragment_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectMPresenter(instance, getDetailPresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      // The module is only null-checked and then dropped; the component never reads it.
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DetailComponent build() {
      // Throws IllegalStateException if appComponent(...) was not called before build().
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDetailComponent(appComponent);
    }
  }
}
