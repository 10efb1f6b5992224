/*
 * Declares the fragment-scoped component that fills a SpeedFragment from an AppComponent
 * dependency and a FragmentModule; inject is its sole entry point.
 */
package com.mirenor.librarys.playback.ui.playback.speedfragment;

import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface SpeedComponent {
    void inject(SpeedFragment fragment);
}
