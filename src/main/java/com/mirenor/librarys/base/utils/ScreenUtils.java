/*
 * Reads screen metrics and status bar height, and keeps an Activity's screen on.
 */
package com.mirenor.librarys.base.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕相关工具类
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * @return {屏幕宽度, 屏幕高度}(px)，不含导航栏
     */
    public static int[] getDevicePx(Activity activity) {
        // The display metrics come from resources, so the values match the current orientation.
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /**
     * @return 屏幕高度(px)，不含导航栏
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * @return 状态栏高度(px)，取不到时为0
     */
    public static int getStatusBarHeight(Context context) {
        // The size comes from a framework dimen resource; getIdentifier returns 0 when it does not
        // exist, and that gives the 0 fallback.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 保持屏幕常亮，只在该Activity的窗口显示时生效
     */
    public static void keepScreenOn(Activity activity) {
        // The flag belongs to this window, so it stops applying once the window is no longer
        // shown, and no cleanup is needed.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
