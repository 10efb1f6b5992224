/*
 * Hands the application lifecycle to one AppLifecycles delegate and calls FBInitializer.init after
 * the delegate's onCreate. Android calls attachBaseContext before onCreate, so the delegate
 * already exists when onCreate and onTerminate use it.
 */
package com.mirenor.librarys.base;

import android.app.Application;
import android.content.Context;

import com.mirenor.librarys.base.delegate.AppDelegate;
import com.mirenor.librarys.base.delegate.AppLifecycles;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.main.fboost.FBInitializer;

/**
 * <p>文件描述：应用的Application，生命周期交给{@link AppDelegate}处理<p>
 */
public class App extends Application {

    private AppLifecycles mAppDelegate;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (mAppDelegate == null) {
            mAppDelegate = new AppDelegate(base);
        }
        mAppDelegate.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mAppDelegate.onCreate(this);
        // Flutter引擎与页面路由
        FBInitializer.init(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        mAppDelegate.onTerminate(this);
    }

    public AppComponent getAppComponent() {
        // The cast holds because attachBaseContext only ever stores an AppDelegate in this field.
        return ((AppDelegate) mAppDelegate).getAppComponent();
    }
}
