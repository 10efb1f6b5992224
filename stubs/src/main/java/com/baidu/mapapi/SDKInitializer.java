// Stand-in for Baidu Map (com.baidu.mapapi), written for this project from how its code calls the SDK.
package com.baidu.mapapi;

import android.content.Context;

/**
 * Starts the map SDK. There is no map engine here: the context is only kept, and can be read back
 * with the stand-in's own {@link #getContext}.
 */
public class SDKInitializer {

    private static Context context;

    public static synchronized void initialize(Context appContext) {
        context = appContext;
    }

    /** The context given to initialize, or null before it; the stand-in's own member. */
    public static synchronized Context getContext() {
        return context;
    }
}
