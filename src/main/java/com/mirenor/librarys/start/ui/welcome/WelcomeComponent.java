/*
 * Dagger component for the welcome screen, scoped per activity, that takes its bindings from
 * AppComponent and ActivityModule and fills BaseWelcomeActivity's injected fields.
 */
package com.mirenor.librarys.start.ui.welcome;

import com.mirenor.librarys.base.di.ActivityScope;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.ActivityModule;

import dagger.Component;

@ActivityScope
@Component( dependencies = AppComponent.class,
            modules = ActivityModule.class )
public interface WelcomeComponent {
    void inject(BaseWelcomeActivity activity);
}
