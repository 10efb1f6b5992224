/*
 * Dagger component for WebContainerActivity that takes its dependencies from AppComponent and
 * lives in ActivityScope. Its inject method fills the activity's members.
 */
package com.mirenor.librarys.webview.ui.h5container;

import com.mirenor.librarys.base.di.ActivityScope;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.ActivityModule;

import dagger.Component;

@ActivityScope
@Component(modules = ActivityModule.class, dependencies = AppComponent.class)
public interface WebContainerComponent {
    void inject(WebContainerActivity activity);
}
