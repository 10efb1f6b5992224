/*
 * Declares the fragment-scoped graph for the chat log screen, built on the app component and the
 * fragment module, whose only job is injecting the fragment.
 */
package com.mirenor.librarys.playback.ui.playback.chatlogfragment;

import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface PlayBackChatLogComponent {

    void inject(PlayBackChatLogFragment fragment);

}
