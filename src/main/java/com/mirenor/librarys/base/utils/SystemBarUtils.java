/*
 * Colours the status and navigation bars of an activity's window. Where the API level allows, it
 * also switches the bar icons to dark when the colour is light. Both public methods follow the
 * same steps: drop the translucent flag, ask the window to draw bar backgrounds, set the colour,
 * then set or clear one light-bar bit in the decor view's system UI flags, with isLightColor
 * deciding which.
 */
package com.mirenor.librarys.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.graphics.ColorUtils;

/**
 * 状态栏、导航栏颜色设置
 */
public final class SystemBarUtils {

    private SystemBarUtils() {
    }

    /**
     * 设置状态栏背景色
     * On a light colour (for example white) the status bar icons are switched to dark on Android
     * 6.0 and up, so they stay visible; below 5.0 nothing changes.
     */
    public static void setStatusBarBgColor(Activity activity, int color) {
        // Below API 21 the window has no bar colour setters, so the call does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set,
        // otherwise setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            // Read-modify-write keeps the other system UI bits intact, such as a light navigation
            // bar flag set earlier by setNavigationBarBgColor.
            int flags = decorView.getSystemUiVisibility();
            if (isLightColor(color)) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }

    /**
     * 设置导航栏背景色
     * Dark navigation icons on a light colour need Android 8.0 and up.
     */
    public static void setNavigationBarBgColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(color);
        // The light navigation bar flag exists only from API 26, so on API 21 to 25 only the
        // colour changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = window.getDecorView();
            int flags = decorView.getSystemUiVisibility();
            if (isLightColor(color)) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }

    /**
     * Luminance above one half counts as light; the alpha channel is ignored.
     */
    private static boolean isLightColor(int color) {
        // OR-ing in 0xFF000000 forces full alpha. For example, 0x00FFFFFF (transparent white) is
        // judged as opaque white with luminance 1.0 and counts as light, while black gives 0.0 and
        // counts as dark.
        return ColorUtils.calculateLuminance(color | 0xFF000000) > 0.5;
    }
}
