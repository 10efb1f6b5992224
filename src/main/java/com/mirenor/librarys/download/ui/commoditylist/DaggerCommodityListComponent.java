/*
 * Implements CommodityListComponent by building each dependency by hand from an AppComponent.
 * inject gives the activity its image loader and a new presenter. The presenter is made with the
 * UserInfoHelper and then gets its logger and Application. Every value read from AppComponent is
 * null-checked and throws with the same message if missing. The Builder requires appComponent
 * before build and only null-checks the ActivityModule it is given.
 */
package com.mirenor.librarys.download.ui.commoditylist;

import com.mirenor.librarys.base.base.BaseActivity_MembersInjector;
import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.ActivityModule;

import dagger.internal.Preconditions;

public final class DaggerCommodityListComponent implements CommodityListComponent {
  private final AppComponent appComponent;

  private DaggerCommodityListComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Nothing here caches the presenter, so each call, and therefore each injected activity, gets a
   * new one.
   */
  private CommodityListPresenter getCommodityListPresenter() {
    return injectCommodityListPresenter(
        CommodityListPresenter_Factory.newInstance(
            Preconditions.checkNotNull(
                appComponent.getUserInfoHelper(), "Cannot return null from a non-@Nullable component method")));
  }

  @Override
  public void inject(CommodityListActivity activity) {
    injectCommodityListActivity(activity);
  }

  private CommodityListPresenter injectCommodityListPresenter(CommodityListPresenter instance) {
      // The logger and app are set only after construction, matching the order in
      // CommodityListPresenter_Factory.get.
      BaseRxPresenterImpl_MembersInjector.injectLogger(
            instance,
            Preconditions.checkNotNull(
                appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
        CommodityListPresenter_MembersInjector.injectApp(
                instance,
                Preconditions.checkNotNull(
                        appComponent.app(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private CommodityListActivity injectCommodityListActivity(CommodityListActivity instance) {
    BaseActivity_MembersInjector.injectImageLoader(
        instance,
        Preconditions.checkNotNull(
            appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPresenter(instance, getCommodityListPresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public CommodityListComponent build() {
      // Throws if appComponent was never set, so a missing dependency fails at build time rather
      // than during injection.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerCommodityListComponent(appComponent);
    }

    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
