/*
 * Registers an application lifecycle callback whose attach, create and terminate hooks are all
 * empty, so this module adds no work at startup or shutdown.
 */
package com.mirenor.librarys.imwebsocket.config;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.mirenor.librarys.base.delegate.AppLifecycles;

public class KuaiDaAppLifeImpl implements AppLifecycles {
    private Application app;

    @Override
    public void attachBaseContext(@NonNull Context base) {

    }

    @Override
    public void onCreate(@NonNull Application application) {

    }

    @Override
    public void onTerminate(@NonNull Application application) {

    }
}
