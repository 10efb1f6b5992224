/*
 * Declares the fragment-scoped Dagger component for the more screen. It depends on AppComponent,
 * uses FragmentModule, and offers one inject entry for PlaybackMoreFragment.
 */
package com.mirenor.librarys.playback.ui.playback.morefragment;

import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface PlaybackMoreComponent {
    void inject(PlaybackMoreFragment playbackMoreFragment);
}
