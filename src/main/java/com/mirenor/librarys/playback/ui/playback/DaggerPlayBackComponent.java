/*
 * Builds the playback screen's object graph from an ActivityModule and an AppComponent. The
 * Builder must be given both before build. inject then fills a PlayBackActivity with the image
 * loader, a newly built PlayBackPresenter and the user info helper. These all come from the
 * AppComponent, except the Activity, which comes from the module through a cached provider.
 */
package com.mirenor.librarys.playback.ui.playback;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseActivity_MembersInjector;
import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.ActivityModule;
import com.mirenor.librarys.base.di.module.ActivityModule_ProvideActivityFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * @Description: 回放的dagger2的配置
 */

public final class DaggerPlayBackComponent implements PlayBackComponent {

    private Provider<Activity> provideActivityProvider;
    private final AppComponent appComponent;

    private DaggerPlayBackComponent(ActivityModule activityModuleParam, AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
        initialize(activityModuleParam, appComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    private PlayBackPresenter getPlayBackPresenter() {
        // Makes a new presenter on each call from the cached Activity, the database methods and
        // the user info helper. Each AppComponent value is null-checked, and a null throws
        // NullPointerException with the given message.
        return injectPlayBackPresenter(PlayBackPresenter_Factory.newInstance(provideActivityProvider.get(),
                Preconditions.checkNotNull(appComponent.dbMethods(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getUserInfoHelper(), "Cannot return null from a non-@Nullable component method")));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam, final AppComponent appComponentParam) {
        // DoubleCheck makes the module create the Activity once and reuse it for every later get
        // on this component.
        this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModuleParam));
    }

    @Override
    public void inject(PlayBackActivity playBackActivity) {
        injectPlayBackActivity(playBackActivity);
    }

    private PlayBackPresenter injectPlayBackPresenter(PlayBackPresenter instance) {
        BaseRxPresenterImpl_MembersInjector.injectLogger(instance,
                Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private PlayBackActivity injectPlayBackActivity(PlayBackActivity instance) {
        BaseActivity_MembersInjector.injectImageLoader(instance,
                Preconditions.checkNotNull(appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method"));
        // The presenter is built here during injection, so the Activity provider must already be
        // set, which is why initialize runs in the constructor.
        BaseActivity_MembersInjector.injectMPresenter(instance, getPlayBackPresenter());
        PlayBackActivity_MembersInjector.injectUserInfoHelper(instance,
                Preconditions.checkNotNull(appComponent.getUserInfoHelper(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public PlayBackComponent build() {
            // build throws IllegalStateException if either part was never set, while the setters
            // reject a null argument right away.
            Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerPlayBackComponent(activityModule, appComponent);
        }
    }
}
