/*
 * Sets a built CommodityListPresenter's injected fields: the logger, through the base presenter's
 * injector, and its own app field. injectApp is static, so factories and components can set app
 * directly without creating this injector.
 */
package com.mirenor.librarys.download.ui.commoditylist;

import android.app.Application;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class CommodityListPresenter_MembersInjector implements MembersInjector<CommodityListPresenter> {
        private final Provider<Logger> loggerProvider;


    private final Provider<Application> appProvider;
        public CommodityListPresenter_MembersInjector(
                Provider<Logger> loggerProvider,
                Provider<Application> appProvider) {
          this.loggerProvider = loggerProvider;
                    this.appProvider = appProvider;
        }

        public static MembersInjector<CommodityListPresenter> create(
                Provider<Logger> loggerProvider,
                Provider<Application> appProvider) {
          return new CommodityListPresenter_MembersInjector(loggerProvider, appProvider);
        }

        @Override
        public void injectMembers(CommodityListPresenter instance) {
          BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
            // Same order as the factory: the logger first, then app.
            injectApp(instance, appProvider.get());
        }

    /**
     * Assigns the package-visible field directly; because app is not private in the presenter,
     * this class in the same package can write it.
     */
    public static void injectApp(CommodityListPresenter instance, Application app) {
        instance.app = app;
    }
}
