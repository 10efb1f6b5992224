/*
 * Wires WebContainerActivity through the AppComponent it depends on. The builder takes that
 * component, and inject sets the activity's image loader from it. Inject also gives the activity a
 * new WebContainerPresenter whose logger comes from the same AppComponent. The ActivityModule is
 * accepted but ignored, and nothing is cached between inject calls.
 */
package com.mirenor.librarys.webview.ui.h5container;

import com.mirenor.librarys.base.base.BaseActivity_MembersInjector;
import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.ActivityModule;

import dagger.internal.Preconditions;

public final class DaggerWebContainerComponent implements WebContainerComponent {
  private final AppComponent appComponent;

  private DaggerWebContainerComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new presenter on every call, so each injected activity gets its own instance with
   * its logger set.
   */
  private WebContainerPresenter getWebContainerPresenter() {
    return injectWebContainerPresenter(
        WebContainerPresenter_Factory.newInstance());
  }

  @Override
  public void inject(final WebContainerActivity activity) {
    injectWebContainerActivity(activity);
  }

  private WebContainerPresenter injectWebContainerPresenter(
      WebContainerPresenter instance) {
    // Throws NullPointerException with this message if the AppComponent returns a null logger.
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private WebContainerActivity injectWebContainerActivity(
      WebContainerActivity instance) {
    BaseActivity_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPresenter(instance, getWebContainerPresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op. For more, see https://google.github.io/dagger/unused-modules.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // Null is still rejected here, even though the module is then discarded.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public WebContainerComponent build() {
      // Throws IllegalStateException if appComponent(...) was never called, so that call must come
      // before build().
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerWebContainerComponent(appComponent);
    }
  }
}
