/*
 * Declares the fragment-scoped injector for the playback question fragment, drawing its
 * dependencies from the app component and the fragment module.
 */
package com.mirenor.librarys.playback.ui.playback.qafragment;

import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;

import dagger.Component;

/**
 * 描述：追问模块
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface PlayBackQaComponent {
  void inject(PlayBackQaFragment fragment);
}
