/*
 * Declares the activity-scoped injector for SignWebActivity, which takes app-wide objects from
 * AppComponent and the activity from ActivityModule.
 */
package com.mirenor.librarys.webview.ui.sign;

import com.mirenor.librarys.base.di.ActivityScope;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.ActivityModule;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface SignComponent {

    void inject(SignWebActivity signWebActivity);

}
