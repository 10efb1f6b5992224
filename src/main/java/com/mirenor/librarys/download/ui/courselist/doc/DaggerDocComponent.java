/*
 * Builds the dependency graph for the document list fragment. A Builder collects the parent
 * AppComponent, and build() checks that it was supplied before creating the component. inject()
 * then fills the fragment's fields. Each injection makes a new DocPresenter through
 * DocPresenter_Factory and sets its logger and app from AppComponent before handing it to the
 * fragment. The image loader and user info helper also come from AppComponent. If any of these
 * AppComponent calls returns null, injection throws at once.
 */
package com.mirenor.librarys.download.ui.courselist.doc;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;

import dagger.internal.Preconditions;

public final class DaggerDocComponent implements DocComponent {
  private final AppComponent appComponent;

  private DaggerDocComponent(Builder builder) {
    this.appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(DocFragment docFragment) {
    injectDocFragment(docFragment);
  }

  /**
   * A new presenter is created on every call, so each injected fragment gets its own presenter
   * rather than a shared one.
   */
  private DocPresenter getDocPresenter() {
    return injectDocPresenter(DocPresenter_Factory.newInstance());
  }

  private DocPresenter injectDocPresenter(DocPresenter instance) {
    BaseRxPresenterImpl_MembersInjector.injectLogger(
        instance, Preconditions.checkNotNull(
            appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
    DocPresenter_MembersInjector.injectApp(
        instance, Preconditions.checkNotNull(
            appComponent.app(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The presenter set on the fragment is already complete, because getDocPresenter runs
   * injectDocPresenter on it before returning.
   */
  private DocFragment injectDocFragment(DocFragment instance) {
    BaseFragment_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(
        appComponent.getImageLoader(),
        "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectMPresenter(instance, getDocPresenter());
    DocFragment_MembersInjector.injectUserInfoHelper(instance, Preconditions.checkNotNull(
        appComponent.getUserInfoHelper(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DocComponent build() {
      // If appComponent() was never called on this builder, build() throws IllegalStateException
      // instead of producing a component.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDocComponent(this);
    }
  }
}
