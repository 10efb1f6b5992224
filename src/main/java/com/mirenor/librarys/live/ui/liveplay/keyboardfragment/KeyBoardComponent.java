/*
 * Declares the fragment-scoped component for the chat keyboard, which takes app-wide objects from
 * AppComponent and the activity from FragmentModule and fills a KeyBoardFragment.
 */
package com.mirenor.librarys.live.ui.liveplay.keyboardfragment;

import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;

import dagger.Component;

/**
 * 聊天键盘框Component
 *
 */
@FragmentScope
@Component(dependencies = {AppComponent.class}, modules = {FragmentModule.class})
public interface KeyBoardComponent {
    void inject(KeyBoardFragment keyBoardFragment);
}
