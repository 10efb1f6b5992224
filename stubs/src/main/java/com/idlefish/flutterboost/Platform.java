// Stand-in for FlutterBoost 1.x's Platform (com.idlefish.flutterboost), written for this project from its callers.
package com.idlefish.flutterboost;

import android.app.Application;
import android.content.Context;

import com.idlefish.flutterboost.interfaces.INativeRouter;

import java.util.Map;

import io.flutter.embedding.android.FlutterView;

/**
 * The configuration FlutterBoost.ConfigBuilder builds. openContainer is how the Flutter side opens
 * a page: it goes to the app's INativeRouter.
 */
public class Platform {

    final Application app;
    final INativeRouter router;
    final boolean isDebug;
    final int whenEngineStart;
    final FlutterView.RenderMode renderMode;
    final FlutterBoost.BoostLifecycleListener lifecycleListener;

    Platform(Application app, INativeRouter router, boolean isDebug, int whenEngineStart,
             FlutterView.RenderMode renderMode, FlutterBoost.BoostLifecycleListener lifecycleListener) {
        this.app = app;
        this.router = router;
        this.isDebug = isDebug;
        this.whenEngineStart = whenEngineStart;
        this.renderMode = renderMode;
        this.lifecycleListener = lifecycleListener;
    }

    /** Dart side: opens a page through the app's router (nothing happens without a router). */
    public void openContainer(Context context, String url, Map<String, Object> urlParams, int requestCode,
                              Map<String, Object> exts) {
        if (router != null) {
            router.openContainer(context, url, urlParams, requestCode, exts);
        }
    }
}
