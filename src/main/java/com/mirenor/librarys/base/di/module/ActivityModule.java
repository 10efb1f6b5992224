/*
 * Dagger module that hands the Activity given at construction to an activity-scoped component, so
 * everything injected there gets that same instance.
 */
package com.mirenor.librarys.base.di.module;

import android.app.Activity;

import com.mirenor.librarys.base.di.ActivityScope;

import dagger.Provides;

/**
 * @desc:Activity模块，提供当前Activity
 */
@dagger.Module
public class ActivityModule {
    private Activity mActivity;

    public ActivityModule(Activity activity) {
        this.mActivity = activity;
    }

    @ActivityScope
    @Provides
    public Activity provideActivity() {
        return mActivity;
    }
}
