/*
 * Creates CommodityListPresenter instances for Dagger. get builds one through the constructor with
 * a UserInfoHelper, then sets the logger and the app field by field injection. The static create
 * builds the factory itself, and newInstance covers only the constructor step.
 */
package com.mirenor.librarys.download.ui.commoditylist;

import android.app.Application;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;
import com.mirenor.librarys.base.helper.UserInfoHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class CommodityListPresenter_Factory implements Factory<CommodityListPresenter> {
    private final Provider<UserInfoHelper> infoHelperProvider;

    private final Provider<Logger> loggerProvider;

    private final Provider<Application> appProvider;

    public CommodityListPresenter_Factory(
            Provider<UserInfoHelper> infoHelperProvider,
            Provider<Logger> loggerProvider,
            Provider<Application> appProvider) {
        this.infoHelperProvider = infoHelperProvider;
        this.loggerProvider = loggerProvider;
        this.appProvider = appProvider;
    }

    @Override
    public CommodityListPresenter get() {
        // Constructor injection must come first, because the logger and app can only be set on an
        // instance that already exists.
        CommodityListPresenter instance = newInstance(infoHelperProvider.get());
        // The logger goes through the base presenter's injector, and app through this presenter's
        // own injector.
        BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
        CommodityListPresenter_MembersInjector.injectApp(instance, appProvider.get());
        return instance;
    }

    public static CommodityListPresenter_Factory create(
            Provider<UserInfoHelper> infoHelperProvider,
            Provider<Logger> loggerProvider,
            Provider<Application> appProvider) {
        return new CommodityListPresenter_Factory(infoHelperProvider, loggerProvider, appProvider);
    }

    public static CommodityListPresenter newInstance(UserInfoHelper infoHelper) {
        return new CommodityListPresenter(infoHelper);
    }
}
