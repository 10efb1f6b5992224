/*
 * Implements AppComponent by holding one lazily created, shared instance of each service. The
 * builder checks that an AppModule was supplied, and the constructor wires every provider in
 * initialize. Each accessor then calls get() on its provider, so the first call creates the object
 * and later calls return that same object. UserInfoHelperImpl is built from the Application,
 * DbMethods and SharepreferenceUtils providers, so asking for it also creates those three if they
 * are not yet made. inject reuses the same providers, so an AppDelegate sees the very objects the
 * accessors return.
 */
package com.mirenor.librarys.base.di.component;

import android.app.Application;
import android.content.Context;

import com.mirenor.librarys.base.db.DbMethods;
import com.mirenor.librarys.base.delegate.AppDelegate;
import com.mirenor.librarys.base.delegate.AppDelegate_MembersInjector;
import com.mirenor.librarys.base.di.module.AppModule;
import com.mirenor.librarys.base.di.module.AppModule_ProvideApplicationContextFactory;
import com.mirenor.librarys.base.di.module.AppModule_ProvideApplicationFactory;
import com.mirenor.librarys.base.di.module.AppModule_ProvideDbMethodsFactory;
import com.mirenor.librarys.base.di.module.AppModule_ProvideImageLoaderFactory;
import com.mirenor.librarys.base.di.module.AppModule_ProvideLoggerFactory;
import com.mirenor.librarys.base.di.module.AppModule_ProvideNotifyUtilsFactory;
import com.mirenor.librarys.base.di.module.AppModule_ProvidesSharepreferenceUtilFactory;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.helper.UserInfoHelperImpl;
import com.mirenor.librarys.base.helper.UserInfoHelperImpl_Factory;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;
import com.mirenor.librarys.base.utils.NotifyUtils;
import com.mirenor.librarys.base.utils.SharepreferenceUtils;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class DaggerAppComponent implements AppComponent {
    /**
     * Every provider field is set once in initialize and wrapped by DoubleCheck, which makes its
     * value a single instance per component.
     */
    private Provider<Application> provideApplicationProvider;

    private Provider<Context> provideApplicationContextProvider;

    private Provider<NotifyUtils> provideNotifyUtilsProvider;

    private Provider<DbMethods> provideDbMethodsProvider;

    private Provider<SharepreferenceUtils> providesSharepreferenceUtilProvider;

    private Provider<UserInfoHelperImpl> userInfoHelperImplProvider;

    private Provider<Logger> provideLoggerProvider;

    private Provider<ImageLoader> provideImageLoaderProvider;

    /**
     * Private, so instances come only from the builder, which has already rejected a missing
     * AppModule.
     */
    private DaggerAppComponent(AppModule appModule) {
        initialize(appModule);
    }

    public static AppComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: a provider must be assigned before it is passed to a later factory, as the
     * context provider is for NotifyUtils and DbMethods; moving such a line down would hand that
     * factory null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModule) {

        this.provideApplicationProvider = DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(appModule));

        this.provideApplicationContextProvider = DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(appModule));

        this.provideNotifyUtilsProvider = DoubleCheck.provider(AppModule_ProvideNotifyUtilsFactory.create(appModule, provideApplicationContextProvider));

        this.provideDbMethodsProvider = DoubleCheck.provider(AppModule_ProvideDbMethodsFactory.create(appModule, provideApplicationContextProvider));

        this.providesSharepreferenceUtilProvider = DoubleCheck.provider(AppModule_ProvidesSharepreferenceUtilFactory.create(appModule));

        // Needs the application, database and preference providers set above; DoubleCheck keeps
        // one UserInfoHelperImpl, which getUserInfoHelper returns as the UserInfoHelper interface.
        this.userInfoHelperImplProvider = DoubleCheck.provider(UserInfoHelperImpl_Factory.create(provideApplicationProvider, provideDbMethodsProvider, providesSharepreferenceUtilProvider));

        this.provideLoggerProvider = DoubleCheck.provider(AppModule_ProvideLoggerFactory.create(appModule));

        this.provideImageLoaderProvider = DoubleCheck.provider(AppModule_ProvideImageLoaderFactory.create(appModule));
    }

    @Override
    public Application app() {
        return provideApplicationProvider.get();
    }

    @Override
    public Context getContext() {
        return provideApplicationContextProvider.get();
    }

    @Override
    public NotifyUtils notifyUtils() {
        return provideNotifyUtilsProvider.get();
    }

    @Override
    public DbMethods dbMethods() {
        return provideDbMethodsProvider.get();
    }

    @Override
    public SharepreferenceUtils sharedPreferencesUtil() {
        return providesSharepreferenceUtilProvider.get();
    }

    @Override
    public UserInfoHelper getUserInfoHelper() {
        return userInfoHelperImplProvider.get();
    }

    @Override
    public ImageLoader getImageLoader() {
        return provideImageLoaderProvider.get();
    }

    @Override
    public Logger getLogger() {
        return provideLoggerProvider.get();
    }

    @Override
    public void inject(AppDelegate appDelegate) {
        injectAppDelegate(appDelegate);
    }

    /**
     * Sets the logger and user helper through the members injector and returns the same instance;
     * calling inject twice just assigns the same singletons again.
     */
    private AppDelegate injectAppDelegate(AppDelegate instance) {
        AppDelegate_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
        AppDelegate_MembersInjector.injectUserHelper(instance, userInfoHelperImplProvider.get());
        return instance;
    }

    /**
     * Kept private; callers reach it only through builder(), typed as AppComponent.Builder.
     */
    private static final class Builder implements AppComponent.Builder {
        private AppModule appModule;

        private Builder() {
        }

        @Override
        public Builder setAppModule(AppModule appModule) {
            // A null module is rejected at once with a NullPointerException from Preconditions.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        @Override
        public AppComponent build() {
            // Throws IllegalStateException if setAppModule was never called, before any provider
            // is wired.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            return new DaggerAppComponent(appModule);
        }
    }
}
