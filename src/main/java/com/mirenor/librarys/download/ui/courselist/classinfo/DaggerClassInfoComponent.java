/*
 * Fills a ClassInfoFragment from an AppComponent: it reads the image loader and logger from it and
 * builds a new ClassInfoPresenter on every inject call. The Builder must receive a non-null
 * AppComponent before build, or build throws. FragmentModule is accepted by the builder but not
 * used in wiring.
 */
package com.mirenor.librarys.download.ui.courselist.classinfo;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;

import dagger.internal.Preconditions;

public final class DaggerClassInfoComponent implements ClassInfoComponent {
  private final AppComponent appComponent;

  private DaggerClassInfoComponent(Builder builder) {
    this.appComponent = builder.appComponent;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ClassInfoFragment fragment) {
    injectClassInfoFragment(fragment);
  }

  /**
   * A new presenter is built per call, with no caching, so each injected fragment gets its own
   * presenter.
   */
  private ClassInfoPresenter getClassInfoPresenter() {
    return injectClassInfoPresenter(
        ClassInfoPresenter_Factory.newInstance());
  }

  private ClassInfoPresenter injectClassInfoPresenter(ClassInfoPresenter instance) {
    // A null logger from the AppComponent causes an exception here rather than an unset field.
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ClassInfoFragment injectClassInfoFragment(ClassInfoFragment instance) {
    BaseFragment_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method"));
    // The image loader is injected before the presenter, and the presenter's logger is already set
    // before the fragment receives it.
    BaseFragment_MembersInjector.injectMPresenter(instance, getClassInfoPresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }


    /**
     * Only checks that the argument is non-null and then discards it; the module does not affect
     * the component.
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

    public ClassInfoComponent build() {
      // AppComponent is the builder's only required input; leaving it unset throws
      // IllegalStateException with the class's canonical name.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerClassInfoComponent(this);
    }
  }
}
