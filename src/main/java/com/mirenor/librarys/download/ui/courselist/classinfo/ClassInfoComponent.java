/*
 * Declares the dependency-injection component that fills a ClassInfoFragment, taking its shared
 * objects from an AppComponent and living for one fragment's scope.
 */
package com.mirenor.librarys.download.ui.courselist.classinfo;

import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class,modules = FragmentModule.class)
public interface ClassInfoComponent {
    void inject(ClassInfoFragment fragment);
}
