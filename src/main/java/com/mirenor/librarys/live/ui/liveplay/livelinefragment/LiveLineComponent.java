/*
 * Declares a fragment-scoped Dagger component that takes shared objects from AppComponent and the
 * Activity from FragmentModule, and injects a LiveLineFragment.
 */
package com.mirenor.librarys.live.ui.liveplay.livelinefragment;

import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface LiveLineComponent {
    void inject(LiveLineFragment liveLineFragment);
}
