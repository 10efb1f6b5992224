/*
 * Plugs this IM module into the base library's configuration. It adds one lifecycle callback and
 * one auth listener to the lists the host passes in. The auth listener keeps the given context so
 * it can look up user info later.
 */
package com.mirenor.librarys.imwebsocket.config;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mirenor.librarys.base.delegate.AppLifecycles;
import com.mirenor.librarys.base.helper.AuthListener;
import com.mirenor.librarys.base.integration.ConfigModule;

import java.util.List;

public class KuaiDaConfigImpl implements ConfigModule {


    @Override
    public void injectAppLifecycle(@NonNull Context context, @NonNull List<AppLifecycles> lifecycles) {
        lifecycles.add(new KuaiDaAppLifeImpl());
    }


    @Override
    public void injectAuthListener(@NonNull Context context, @NonNull List<AuthListener> authListeners) {
        authListeners.add(new KuaiDaAuthListenerImpl(context));
    }
}
