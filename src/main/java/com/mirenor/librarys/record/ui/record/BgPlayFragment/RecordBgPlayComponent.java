/*
 * Declares a fragment-scoped injector for the background-play fragment that draws on
 * FragmentModule and on the bindings AppComponent exposes.
 */
package com.mirenor.librarys.record.ui.record.BgPlayFragment;

import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;

import dagger.Component;

@FragmentScope
@Component(modules = FragmentModule.class, dependencies = AppComponent.class)
public interface RecordBgPlayComponent {
    void inject (RecordBgPlayFragment recordFragment);
}
