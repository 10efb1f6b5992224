// Stand-in for FlutterBoost 1.x's FlutterBoost (com.idlefish.flutterboost), written for this project from its callers.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.idlefish.flutterboost.interfaces.INativeRouter;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * The FlutterBoost singleton. init(Platform) watches the app's activities: the resumed one is
 * currentActivity(), and the engine starts (lifecycle listener: beforeCreateEngine,
 * onEngineCreated, onPluginsRegistered) at the first activity created after init when the config
 * says ANY_ACTIVITY_CREATED, or at once otherwise. engineProvider() is null until then.
 * Each init starts afresh (new event channel, engine not started; an earlier engine is dropped
 * with onEngineDestroy).
 */
public class FlutterBoost {

    private static FlutterBoost instance;

    private Platform platform;
    private FlutterBoostPlugin plugin = new FlutterBoostPlugin();
    private FlutterEngine engine;
    private volatile Activity currentActivity;
    private Application.ActivityLifecycleCallbacks callbacks;

    public static synchronized FlutterBoost instance() {
        if (instance == null) {
            instance = new FlutterBoost();
        }
        return instance;
    }

    public void init(Platform platform) {
        if (this.platform != null) {
            this.platform.app.unregisterActivityLifecycleCallbacks(callbacks);
            if (engine != null && this.platform.lifecycleListener != null) {
                this.platform.lifecycleListener.onEngineDestroy();
            }
        }
        this.platform = platform;
        plugin = new FlutterBoostPlugin();
        engine = null;
        currentActivity = null;
        callbacks = new ActivityWatcher();
        platform.app.registerActivityLifecycleCallbacks(callbacks);
        // Every value other than ANY_ACTIVITY_CREATED starts the engine here at init. The stub
        // defines only that one constant, while FlutterBoost 1.x also has IMMEDIATELY, which
        // starts at init, and FLUTTER_ACTIVITY_CREATED, which waits for a Flutter container to be
        // created.
        if (platform.whenEngineStart != ConfigBuilder.ANY_ACTIVITY_CREATED) {
            startEngine();
        }
    }

    /** The config given to init, or null before it (the Dart side opens pages through it). */
    public Platform platform() {
        return platform;
    }

    public Activity currentActivity() {
        return currentActivity;
    }

    public FlutterBoostPlugin channel() {
        return plugin;
    }

    public FlutterEngine engineProvider() {
        return engine;
    }

    private void startEngine() {
        BoostLifecycleListener listener = platform.lifecycleListener;
        if (listener != null) {
            listener.beforeCreateEngine();
        }
        engine = new FlutterEngine(platform.app);
        if (listener != null) {
            listener.onEngineCreated();
        }
        engine.registerGeneratedPlugins();
        if (listener != null) {
            listener.onPluginsRegistered();
        }
    }

    private class ActivityWatcher implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (engine == null) {
                startEngine();
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    }

    public interface BoostLifecycleListener {
        void beforeCreateEngine();

        void onEngineCreated();

        void onPluginsRegistered();

        void onEngineDestroy();
    }

    public static class ConfigBuilder {
        public static final int ANY_ACTIVITY_CREATED = 1;

        private final Application app;
        private final INativeRouter router;
        private boolean isDebug;
        private int whenEngineStart = ANY_ACTIVITY_CREATED;
        private FlutterView.RenderMode renderMode = FlutterView.RenderMode.texture;
        private BoostLifecycleListener lifecycleListener;

        public ConfigBuilder(Application app, INativeRouter router) {
            this.app = app;
            this.router = router;
        }

        public ConfigBuilder isDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public ConfigBuilder whenEngineStart(int whenEngineStart) {
            this.whenEngineStart = whenEngineStart;
            return this;
        }

        public ConfigBuilder renderMode(FlutterView.RenderMode renderMode) {
            this.renderMode = renderMode;
            return this;
        }

        public ConfigBuilder lifecycleListener(BoostLifecycleListener lifecycleListener) {
            this.lifecycleListener = lifecycleListener;
            return this;
        }

        public Platform build() {
            return new Platform(app, router, isDebug, whenEngineStart, renderMode, lifecycleListener);
        }
    }
}
