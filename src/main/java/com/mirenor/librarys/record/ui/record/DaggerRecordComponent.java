/*
 * Builds the record screen's injector from an ActivityModule and an AppComponent, then fills a
 * RecordActivity's image loader and presenter fields. The Builder must receive both inputs before
 * build() creates the component. The constructor runs initialize(), which sets up the Activity
 * provider. inject() then takes app-wide objects from the AppComponent on every call and passes
 * them, with the cached Activity, into a new RecordPresenter.
 */
package com.mirenor.librarys.record.ui.record;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseActivity_MembersInjector;
import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.ActivityModule;
import com.mirenor.librarys.base.di.module.ActivityModule_ProvideActivityFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRecordComponent implements RecordComponent {
    /**
     * Wrapped in DoubleCheck, so all presenters made by this component share one Activity
     * instance; stays null until initialize runs.
     */
    private Provider<Activity> provideActivityProvider;

    /**
     * Every app-level dependency is requested from this component at injection time and never
     * stored here.
     */
    private final AppComponent appComponent;

    private DaggerRecordComponent(ActivityModule activityModuleParam, AppComponent appComponentParam) {

        this.appComponent = appComponentParam;
        // Must run before any inject call, or provideActivityProvider.get() in getRecordPresenter
        // throws NullPointerException.
        initialize(activityModuleParam, appComponentParam);

    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Constructs a new presenter on every call, with arguments in this order: app, activity,
     * database methods, user info helper. Any null returned by the AppComponent makes checkNotNull
     * throw NullPointerException with the quoted message.
     */
    private RecordPresenter getRecordPresenter() {
        return injectRecordPresenter(RecordPresenter_Factory.newInstance(Preconditions.checkNotNull(appComponent.app(), "Cannot return null from a non-@Nullable component method"), provideActivityProvider.get(), Preconditions.checkNotNull(appComponent.dbMethods(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getUserInfoHelper(), "Cannot return null from a non-@Nullable component method")));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam, final AppComponent appComponentParam) {
        // The first get() runs the module factory; later calls return that same cached value under
        // double-checked locking.
        this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModuleParam));
    }

    @Override
    public void inject(RecordActivity recordActivity) {
        // Sets the image loader first, then a newly built presenter, so each injection gets its
        // own presenter.
        injectRecordActivity(recordActivity);
    }

    /**
     * The logger is set as a field after construction, so it is not available inside the
     * presenter's constructor.
     */
    private RecordPresenter injectRecordPresenter(RecordPresenter instance) {
        BaseRxPresenterImpl_MembersInjector.injectLogger(instance, Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private RecordActivity injectRecordActivity(RecordActivity instance) {
        BaseActivity_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectMPresenter(instance, getRecordPresenter());
        return instance;
    }

    /**
     * Each setter rejects null at once. A second call to the same setter replaces the earlier
     * value.
     */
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

        public RecordComponent build() {
            // Throws IllegalStateException naming the class if either input was never set.
            Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerRecordComponent(activityModule, appComponent);
        }
    }
}
