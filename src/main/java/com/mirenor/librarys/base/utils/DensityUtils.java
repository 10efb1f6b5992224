/*
 * Static pixel helpers that read the context's current display metrics and keep no state.
 */
package com.mirenor.librarys.base.utils;

import android.content.Context;

/**
 * 尺寸换算工具类
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    /**
     * dp转px，四舍五入到整数像素
     */
    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3dp at density 2.625 is 7.875,
        // plus 0.5 gives 8.375, which becomes 8.
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * @return 屏幕宽度(px)，跟随当前方向
     */
    public static int getWidthPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
