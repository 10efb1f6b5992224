/*
 * A plain bar painter for ScrollIndicatorView. The indicator asks getBarWidth for the width under
 * each tab, interpolates between tabs itself, and then calls drawBar with the final left, right
 * and bottom. The bar's only state is its paint, its fixed height and the reduceWidth set after
 * construction.
 */
package com.mirenor.librarys.base.ui.view.indicator.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * A solid line at the bottom of an indicator, as wide as the current tab less a fixed amount.
 */
public class ColorBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;
    private int reduceWidth;

    /**
     * @param context not needed by the bar itself; kept for the callers' constructor form
     * @param color  the bar colour
     * @param height the bar height in pixels
     */
    public ColorBar(Context context, int color, int height) {
        this.height = height;
        paint.setColor(color);
    }

    /**
     * Pixels taken off the tab width, for example the tab's left and right padding so the bar is
     * only as wide as the tab's content.
     */
    public void setReduceWidth(int reduceWidth) {
        this.reduceWidth = reduceWidth;
    }

    /**
     * The bar width under the given tab.
     */
    public int getBarWidth(View tabView) {
        // Clamped at zero, so a 30px tab with reduceWidth 40 gives 0 rather than a negative width.
        return Math.max(0, tabView.getWidth() - reduceWidth);
    }

    /**
     * Draws the bar between left and right, resting on bottom.
     */
    public void drawBar(Canvas canvas, float left, float right, float bottom) {
        canvas.drawRect(left, bottom - height, right, bottom, paint);
    }
}
