/*
 * Dagger module for fragment-scoped components that provides the given Fragment and the Activity
 * hosting it.
 */
package com.mirenor.librarys.base.di.module;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.mirenor.librarys.base.di.FragmentScope;

import dagger.Provides;

/**
 * @desc:Fragment模块，提供当前Fragment及其所在的Activity
 */
@dagger.Module
public class FragmentModule {
    private Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @FragmentScope
    @Provides
    public Activity provideActivity() {
        // Read from the fragment when first provided; getActivity returns null while the fragment
        // is not attached.
        return fragment.getActivity();
    }

    @FragmentScope
    @Provides
    public Fragment provideFragment() {
        return fragment;
    }
}
