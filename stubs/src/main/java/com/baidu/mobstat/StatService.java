// Stand-in for Baidu Mobile Statistics (com.baidu.mobstat), written for this project from how its code calls the SDK.
package com.baidu.mobstat;

import android.content.Context;

/**
 * App statistics. Nothing is tracked or sent here: the settings are only kept, and can be read
 * back with the stand-in's own getters.
 */
public class StatService {

    private static boolean debugOn;
    private static boolean autoTraceOn;
    private static boolean autoTraceFirstFlag;
    private static boolean autoTraceSecondFlag;

    public static synchronized void setDebugOn(boolean on) {
        debugOn = on;
    }

    /** Switches automatic tracing on; the two flags are kept as given. */
    public static synchronized void autoTrace(Context context, boolean firstFlag, boolean secondFlag) {
        autoTraceOn = true;
        autoTraceFirstFlag = firstFlag;
        autoTraceSecondFlag = secondFlag;
    }

    // Read-back of the kept settings; the stand-in's own members, not called by the app.

    public static synchronized boolean isDebugOn() {
        return debugOn;
    }

    public static synchronized boolean isAutoTraceOn() {
        return autoTraceOn;
    }

    public static synchronized boolean getAutoTraceFirstFlag() {
        return autoTraceFirstFlag;
    }

    public static synchronized boolean getAutoTraceSecondFlag() {
        return autoTraceSecondFlag;
    }
}
