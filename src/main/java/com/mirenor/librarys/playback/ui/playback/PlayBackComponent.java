/*
 * Dagger component for the activity scope that injects PlayBackActivity, using AppComponent as a
 * dependency and ActivityModule for bindings.
 */
package com.mirenor.librarys.playback.ui.playback;

import com.mirenor.librarys.base.di.ActivityScope;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.ActivityModule;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface PlayBackComponent {

    void inject(PlayBackActivity activity);

}
