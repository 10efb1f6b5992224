/*
 * Dagger component that builds ImServiceModule's scoped logger and injects it into ImService.
 */
package com.mirenor.librarys.imwebsocket;

import com.mirenor.librarys.base.di.ServicetScope;

import dagger.Component;

import org.slf4j.Logger;

@ServicetScope
@Component(modules = ImServiceModule.class)
public interface ImServiceComponent {
    Logger provideLogger();
    void injectImService(ImService imService);
}
