/*
 * Sets up FlutterBoost for the app. It starts Flutter engine initialization only when the
 * Application is not a FlutterApplication. It builds a native router that sends Flutter-requested
 * navigation through PageRouter. It adds a lifecycle listener that creates the FBMethodCall bridge
 * once the engine exists. The resulting Platform is handed to FlutterBoost.instance().init.
 */
package com.mirenor.librarys.main.fboost;

import android.app.Application;
import android.util.Log;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.Platform;
import com.idlefish.flutterboost.Utils;
import com.idlefish.flutterboost.interfaces.INativeRouter;

import io.flutter.app.FlutterApplication;
import io.flutter.embedding.android.FlutterView;
import io.flutter.view.FlutterMain;

/**
 * FlutterBoost初始化
 *
 */
public final class FBInitializer {

    /**
     * Log tag for the engine lifecycle messages below.
     */
    static final String TAG = "FBInitializer";

    private FBInitializer(){

    }
    /**
     * 初始化Boost
     * @param app app
     */
    public static void init(Application app){
        // A null Application leaves FlutterBoost uninitialized.
        if(app==null){
            return;
        }

        // 引擎初始化
        if(!(app instanceof FlutterApplication)){
            // Skipped for a FlutterApplication, which starts this initialization in its own
            // onCreate.
            FlutterMain.startInitialization(app);
        }

        //页面路由
        INativeRouter router = (context, url, urlParams, requestCode, exts) -> {
            // The urlParams are appended to the url and are also passed to PageRouter as a map.
            // The requestCode and exts arguments are not passed on.
            String assembleUrl = Utils.assembleUrl(url, urlParams);
            PageRouter.openPageByUrl(context,assembleUrl, urlParams);
        };

        //页面生命周期监听
        FlutterBoost.BoostLifecycleListener lifecycleListener = new FlutterBoost.BoostLifecycleListener() {
            @Override
            public void beforeCreateEngine() {
                Log.i(TAG,"beforeCreateEngine");
            }

            // Of the four callbacks, this is the only one that does more than log.
            @Override
            public void onEngineCreated() {
                // 初始化MethodCall用于接收Flutter侧方法调用请求
                FBMethodCall.getInstance().init(app);
                Log.i(TAG,"onEngineCreated");
            }

            @Override
            public void onPluginsRegistered() {
                Log.i(TAG,"onPluginsRegistered");
            }

            @Override
            public void onEngineDestroy() {
                Log.i(TAG,"onEngineDestroy");
            }
        };

        // 初始化FlutterBoost配置
        Platform platform = new FlutterBoost
                .ConfigBuilder(app,router)
                .isDebug(true)
                .whenEngineStart(FlutterBoost.ConfigBuilder.ANY_ACTIVITY_CREATED)
                .renderMode(FlutterView.RenderMode.texture)
                .lifecycleListener(lifecycleListener)
                .build();

        // The engine starts when any activity is created, as set by whenEngineStart. It runs in
        // debug mode with texture rendering.
        FlutterBoost.instance().init(platform);
    }

}
