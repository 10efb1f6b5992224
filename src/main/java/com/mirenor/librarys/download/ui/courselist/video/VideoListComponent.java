/*
 * Fragment-scoped Dagger component, built on AppComponent, whose only job is injecting
 * VideoListFragment; DaggerVideoListComponent implements it.
 */
package com.mirenor.librarys.download.ui.courselist.video;

import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface VideoListComponent {
    void inject(VideoListFragment fragment);
}
