/*
 * Writes Logcat messages, under the fixed tag when none is given.
 */
package com.mirenor.librarys.base.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public final class LogUtils {

    /**
     * Tag used by the one-argument methods.
     */
    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    /**
     * String.valueOf keeps a null message from making Log throw.
     */
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        // w and i call Log directly with TAG and also turn a null message into the text "null".
        Log.w(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
