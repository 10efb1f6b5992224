/*
 * Overrides only getBarWidth, so the indicator's interpolation and drawBar stay as ColorBar has
 * them. The width comes from measuring the first TextView found in the tab by a depth-first
 * search. The parent's reduceWidth applies only on the fallback path, not to a measured text
 * width.
 */
package com.mirenor.librarys.base.ui.view.indicator.view.indicator.slidebar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirenor.librarys.base.ui.view.indicator.view.indicator.Indicator;

/**
 * A ColorBar as wide as the text of the current tab rather than the whole tab.
 */
public class TextWidthColorBar extends ColorBar {

    /**
     * @param indicator the indicator whose tabs the bar measures; the bar still has to be set on
     *                  it (setScrollBar or IndicatorViewPager.setIndicatorScrollBar)
     * @param color     the bar colour
     * @param height    the bar height in pixels
     */
    public TextWidthColorBar(Context context, Indicator indicator, int color, int height) {
        super(context, color, height);
    }

    /**
     * The width of the tab's text as drawn; a tab with no TextView falls back to the whole tab.
     */
    @Override
    public int getBarWidth(View tabView) {
        TextView textView = findTextView(tabView);
        if (textView == null || textView.getText() == null) {
            return super.getBarWidth(tabView);
        }
        // Measured with the TextView's own paint, so its text size and typeface count; for
        // example, text measuring 120px in a 100px tab gives 100.
        float textWidth = textView.getPaint().measureText(textView.getText().toString());
        return (int) Math.min(textWidth, tabView.getWidth());
    }

    private static TextView findTextView(View view) {
        // Depth-first search: a TextView inside an earlier child group is found before a later
        // sibling TextView.
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
