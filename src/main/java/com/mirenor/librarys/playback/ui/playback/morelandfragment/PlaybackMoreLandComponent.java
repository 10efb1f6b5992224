/*
 * Declares a fragment-scoped component that takes shared objects from AppComponent and the
 * Activity from FragmentModule, with one inject for the landscape more fragment.
 */
package com.mirenor.librarys.playback.ui.playback.morelandfragment;

import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface PlaybackMoreLandComponent {
    void inject(PlaybackMoreLandFragment fragment);
}
