/*
 * Declares a fragment-scoped component that takes shared objects from AppComponent and the
 * Activity from FragmentModule, with one method that fills a MoreFragment.
 */
package com.mirenor.librarys.live.ui.liveplay.morefragment;

import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class,modules = FragmentModule.class)
public interface MoreComponent {
    void inject(MoreFragment fragment);
}
