/*
 * Dagger component for the chat fragment, scoped to the fragment. It takes app-wide bindings from
 * AppComponent and fragment bindings from FragmentModule, and inject fills ChatFragment's fields.
 */
package com.mirenor.librarys.live.ui.liveplay.chatfragment;

import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface ChatComponent {
    void inject(ChatFragment fragment);
}
