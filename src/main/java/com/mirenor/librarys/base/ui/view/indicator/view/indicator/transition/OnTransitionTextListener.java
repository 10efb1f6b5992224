/*
 * Takes each tab's selection fraction from an Indicator and turns it into a text colour, blended
 * channel by channel between the two set colours. The text view is found by a depth-first search
 * over the tab. The listener keeps no per-tab state, so the colour is worked out afresh on every
 * transition call.
 */
package com.mirenor.librarys.base.ui.view.indicator.view.indicator.transition;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirenor.librarys.base.ui.view.indicator.view.indicator.Indicator;

/**
 * Colours a tab's text between the unselected and the selected colour by how selected the tab
 * is, so the colour slides across while the pages are swiped. Until setColor is called the text
 * colour is left alone.
 */
public class OnTransitionTextListener implements Indicator.OnTransitionListener {

    private int selectColor;
    private int unSelectColor;
    /**
     * Needed because 0 is itself a colour value; without the flag, a listener never given colours
     * would blend every tab's text between two zero colours.
     */
    private boolean colorSet;

    /**
     * @return this listener, for chaining into setOnTransitionListener
     */
    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        this.colorSet = true;
        return this;
    }

    /**
     * The tab's text: the tab itself when it is a TextView, otherwise the first TextView inside
     * it, or null when it has none.
     */
    public TextView getTextView(View tabItemView, int position) {
        if (tabItemView instanceof TextView) {
            return (TextView) tabItemView;
        }
        if (tabItemView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) tabItemView;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = getTextView(group.getChildAt(i), position);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void onTransition(View view, int position, float positionOffset) {
        TextView textView = getTextView(view, position);
        if (textView != null && colorSet) {
            // positionOffset 1 gives selectColor and 0 gives unSelectColor; for example, a red
            // channel going from 0 to 255 at 0.75 gives 191.25, which rounds to 191.
            textView.setTextColor(blend(unSelectColor, selectColor, positionOffset));
        }
    }

    /**
     * Mixes each ARGB channel: fraction 0 gives from, 1 gives to.
     */
    private static int blend(int from, int to, float fraction) {
        return Color.argb(
                mix(Color.alpha(from), Color.alpha(to), fraction),
                mix(Color.red(from), Color.red(to), fraction),
                mix(Color.green(from), Color.green(to), fraction),
                mix(Color.blue(from), Color.blue(to), fraction));
    }

    private static int mix(int from, int to, float fraction) {
        // Rounds to the nearest integer, so 0 to 255 at 0.5 gives 127.5, which becomes 128.
        return Math.round(from + (to - from) * fraction);
    }
}
