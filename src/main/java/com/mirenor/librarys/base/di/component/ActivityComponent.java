/*
 * Activity-scoped component that depends on AppComponent and exposes an Activity provided through
 * ActivityModule.
 */
package com.mirenor.librarys.base.di.component;

import android.app.Activity;

import com.mirenor.librarys.base.di.ActivityScope;
import com.mirenor.librarys.base.di.module.ActivityModule;

import dagger.Component;

/**
 * <p>文件描述：Activity级别的Component，仅用于获取Activity上下文<p>
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    Activity getActivity();
}
