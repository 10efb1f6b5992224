/*
 * Declares the live-play screen's activity-scoped injector, which takes app-wide objects from
 * AppComponent and activity objects from ActivityModule and has one method that fills a
 * LivePlayActivity.
 */
package com.mirenor.librarys.live.ui.liveplay;

import com.mirenor.librarys.base.di.ActivityScope;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.ActivityModule;

import dagger.Component;

/**
 * 直播播放
 */
@ActivityScope
@Component(dependencies = AppComponent.class,modules = ActivityModule.class)
public interface LivePlayComponent {
    void inject(LivePlayActivity livePlayActivity);
}
