/*
 * Dagger component scoped to one fragment, taking app-wide bindings from AppComponent and the
 * Activity from FragmentModule to inject PlayBackSectionFragment.
 */
package com.mirenor.librarys.playback.ui.playback.sectionfragment;

import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface PlayBackSectionComponent {

    void inject(PlayBackSectionFragment playBackSectionFragment);
}
