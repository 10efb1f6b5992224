/*
 * Wraps the Tencent X5 QbSdk. Kernel setup reports its outcome only through callbacks, which here
 * just log, and cache clearing wipes all WebView data. Both calls hand the SDK the application
 * context, never a passed Activity.
 */
package com.mirenor.librarys.x5webview;

import android.content.Context;

import com.mirenor.librarys.base.utils.LogUtils;
import com.tencent.smtt.sdk.QbSdk;

/**
 * desc : 腾讯X5内核的初始化与网页缓存清理
 */
public class WebViewUtil {

    /**
     * 初始化X5内核，失败时网页使用系统内核
     */
    public static void initX5WebView(Context context) {
        QbSdk.initX5Environment(context.getApplicationContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                LogUtils.i("X5内核初始化完成");
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                // isX5 tells whether the X5 core loaded; false is logged as falling back to the
                // system kernel.
                LogUtils.i("X5内核加载" + (isX5 ? "成功" : "失败，使用系统内核"));
            }
        });
    }

    /**
     * 清除网页缓存(含cookie、数据库、表单)
     */
    public static void clearCache(Context context) {
        QbSdk.clearAllWebViewCache(context.getApplicationContext(), true);
    }
}
