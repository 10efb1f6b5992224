/*
 * Fragment-scoped component that depends on AppComponent and, through FragmentModule, exposes one
 * Activity per component instance.
 */
package com.mirenor.librarys.base.di.component;

import android.app.Activity;

import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.base.di.module.FragmentModule;

import dagger.Component;

/**
 * <p>文件描述：Fragment级别的Component，仅用于获取Fragment上下文<p>
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {
    Activity getActivity();
}
