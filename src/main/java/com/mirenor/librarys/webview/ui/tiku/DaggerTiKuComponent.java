/*
 * Wires a TiKuActivity's dependencies from an AppComponent. The Builder collects the AppComponent
 * and build() checks that it was given. inject() then sets the activity's image loader and a
 * presenter whose logger also comes from the AppComponent. Nothing is scoped or cached here, so
 * each inject call creates a fresh TiKuPresenter.
 */
package com.mirenor.librarys.webview.ui.tiku;

import com.mirenor.librarys.base.base.BaseActivity_MembersInjector;
import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.ActivityModule;

import dagger.internal.Preconditions;

public final class DaggerTiKuComponent implements TiKuComponent {
  /**
   * Sole source of the image loader and logger; every lookup goes through it at injection time
   * instead of being stored.
   */
  private final AppComponent appComponent;

  private DaggerTiKuComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(TiKuActivity activity) {
    injectTiKuActivity(activity);
  }

  private TiKuPresenter getTiKuPresenter() {
    return injectTiKuPresenter(TiKuPresenter_Factory.newInstance());
  }

  private TiKuPresenter injectTiKuPresenter(TiKuPresenter instance) {
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private TiKuActivity injectTiKuActivity(TiKuActivity instance) {
    BaseActivity_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method"));
    // The presenter is built and given its logger before it reaches the activity, so the activity
    // never holds a presenter without a logger.
    BaseActivity_MembersInjector.injectMPresenter(instance, getTiKuPresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is currently a no-op and safe to remove from your code.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public TiKuComponent build() {
      // Throws IllegalStateException if appComponent(...) was never called, instead of failing
      // later on a null.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerTiKuComponent(appComponent);
    }
  }
}
