/*
 * Shows a short toast from any thread, using the application context and moving the work to the
 * main looper when needed.
 */
package com.mirenor.librarys.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast工具类
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    /**
     * 显示短Toast
     * Empty messages are skipped. Calls from a worker thread are posted to the main thread, since
     * a Toast can only be shown from a thread with a Looper.
     */
    public static void showToast(Context context, final String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context keeps the toast from holding on to a finishing activity.
        final Context appContext = context.getApplicationContext();
        // Comparing loopers tells the main thread apart. A worker thread without a looper gets
        // null here and also takes the posting branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
