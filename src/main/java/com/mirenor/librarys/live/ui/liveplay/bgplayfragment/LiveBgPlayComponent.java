/*
 * Dagger component scoped to @FragmentScope that combines FragmentModule with AppComponent's
 * bindings to fill a LiveBgPlayFragment.
 */
package com.mirenor.librarys.live.ui.liveplay.bgplayfragment;

import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;

import dagger.Component;

@FragmentScope
@Component(modules = FragmentModule.class, dependencies = AppComponent.class)
public interface LiveBgPlayComponent {
    void inject(LiveBgPlayFragment fragment);
}
