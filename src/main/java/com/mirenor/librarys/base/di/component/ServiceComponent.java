/*
 * Service-scoped component that depends on AppComponent and, through ServiceModule, exposes one
 * Service per component instance.
 */
package com.mirenor.librarys.base.di.component;

import android.app.Service;

import com.mirenor.librarys.base.di.ServicetScope;
import com.mirenor.librarys.base.di.module.ServiceModule;

import dagger.Component;

/**
 * <p>文件描述：Service级别的Component<p>
 */
@ServicetScope
@Component(dependencies = AppComponent.class, modules = ServiceModule.class)
public interface ServiceComponent {
    Service getServiceContext();
}
