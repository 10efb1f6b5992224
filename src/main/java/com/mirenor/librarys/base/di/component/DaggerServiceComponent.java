/*
 * Implements ServiceComponent with one lazily created Service from ServiceModule, cached by
 * DoubleCheck so getServiceContext returns the same object on every call to one component.
 * Building requires both a ServiceModule and an AppComponent, and passing null to either setter
 * throws right away.
 */
package com.mirenor.librarys.base.di.component;

import android.app.Service;

import com.mirenor.librarys.base.di.module.ServiceModule;
import com.mirenor.librarys.base.di.module.ServiceModule_ProvideContextFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerServiceComponent implements ServiceComponent {
    private Provider<Service> provideContextProvider;

    private DaggerServiceComponent(ServiceModule serviceModule, AppComponent appComponent) {
        initialize(serviceModule, appComponent);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ServiceModule serviceModule, final AppComponent appComponent) {

        // The module factory runs on the first get() only; later calls return the cached Service.
        this.provideContextProvider = DoubleCheck.provider(ServiceModule_ProvideContextFactory.create(serviceModule));
    }

    @Override
    public Service getServiceContext() {
        return provideContextProvider.get();
    }

    public static final class Builder {
        private ServiceModule serviceModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder serviceModule(ServiceModule serviceModule) {
            this.serviceModule = Preconditions.checkNotNull(serviceModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Throws IllegalStateException when either requirement is missing, so both setters must
         * run before build.
         */
        public ServiceComponent build() {
            Preconditions.checkBuilderRequirement(serviceModule, ServiceModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerServiceComponent(serviceModule, appComponent);
        }
    }
}
