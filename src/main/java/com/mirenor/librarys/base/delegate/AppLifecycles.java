/*
 * Callback contract for three Application lifecycle points: attaching the base Context, creation
 * and termination.
 */
package com.mirenor.librarys.base.delegate;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 *      应用生命周期回调接口
 */

public interface AppLifecycles {

    void attachBaseContext(@NonNull Context base);

    void onCreate(@NonNull Application application);

    void onTerminate(@NonNull Application application);

}
