/*
 * Declares the activity-scoped Dagger graph for the full-screen record screen. It takes
 * application-wide objects from AppComponent and the Activity from ActivityModule.
 */
package com.mirenor.librarys.record.ui.record.recordfullscreen;

import com.mirenor.librarys.base.di.ActivityScope;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.ActivityModule;

import dagger.Component;

/**
 * 类描述：全屏播放界面 Component
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = {ActivityModule.class})
public interface RecordFullScreenComponent {

    // The only entry point; it fills the activity's injected fields.
    void inject(RecordFullScreenActivity activity);

}
