package com.mirenor.librarys.base.integration;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.mirenor.librarys.base.delegate.AppLifecycles;
import com.mirenor.librarys.base.helper.AuthListener;

import java.util.List;

/**
 * Each implementation adds its hooks to the supplied lists. Only injectAppLifecycle must be
 * implemented; the activity, fragment and auth-listener hooks default to adding nothing, so a
 * module may override just the ones it needs.
 */
public interface ConfigModule {

    /**
     * 使用 {@link AppLifecycles} 在 {@link Application} 的生命周期中注入一些操作
     *
     * @param context
     * @param lifecycles
     */
    void injectAppLifecycle(@NonNull Context context, @NonNull List<AppLifecycles> lifecycles);

    /**
     * 使用 {@link Application.ActivityLifecycleCallbacks} 在 {@link Activity} 的生命周期中注入一些操作
     *
     * @param context
     * @param lifecycles
     */
    default void injectActivityLifecycle(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles) {

    }

    /**
     * 使用 {@link FragmentManager.FragmentLifecycleCallbacks} 在 {@link Fragment} 的生命周期中注入一些操作
     *
     * @param context
     * @param lifecycles
     */
    default void injectFragmentLifecycle(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {

    }


    /**
     * 登录身份失效监听
     *
     * @param context
     * @param authListeners
     */
    default void injectAuthListener(@NonNull Context context, @NonNull List<AuthListener> authListeners){

    }
}
