/*
 * Exposes the Service passed in at construction under ServicetScope, so each scoped component
 * reuses that one instance.
 */
package com.mirenor.librarys.base.di.module;

import android.app.Service;

import com.mirenor.librarys.base.di.ServicetScope;

import dagger.Provides;

@dagger.Module
public class ServiceModule {
    private Service mService;

    public ServiceModule(Service service) {
        mService = service;
    }

    @ServicetScope
    @Provides
    public Service provideContext() {
        return mService;
    }

}
