/*
 * Sets a view's height in dp, converted to pixels by DensityUtils.dp2px.
 */
package com.mirenor.librarys.base.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 布局参数工具类
 */
public final class LayoutUtils {

    private LayoutUtils() {
    }

    /**
     * 设置父布局为RelativeLayout的View的高度
     *
     * @param heightDp 高度，单位dp
     */
    public static void setParamsRVHeight(Context context, View view, int heightDp) {
        // When layout params already exist, their type is kept and only the height changes, so
        // either method works on any view that has params.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A view with no params gets RelativeLayout params of full width; the 0 height is
            // overwritten by the next line.
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        params.height = DensityUtils.dp2px(context, heightDp);
        view.setLayoutParams(params);
    }

    /**
     * 设置父布局为LinearLayout的View的高度
     *
     * @param heightDp 高度，单位dp
     */
    public static void setParamsLLHeight(Context context, View view, int heightDp) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // Same fallback as above, but with LinearLayout params, for a view placed in a
            // LinearLayout.
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        params.height = DensityUtils.dp2px(context, heightDp);
        view.setLayoutParams(params);
    }
}
