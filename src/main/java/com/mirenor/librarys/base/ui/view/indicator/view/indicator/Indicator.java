/*
 * Defines the contract used by ScrollIndicatorView and IndicatorViewPager. An adapter supplies the
 * tab views, the owner feeds scroll positions in through onPageScrolled, and the indicator reports
 * back through two listeners: one says how selected each tab is, the other reports clicks. A
 * scroll position is an index plus a fraction, so position 2 with offset 0.25 means a quarter of
 * the way from page 2 to page 3.
 */
package com.mirenor.librarys.base.ui.view.indicator.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import com.mirenor.librarys.base.ui.view.indicator.view.indicator.slidebar.ColorBar;

/**
 * A row of tabs made by an IndicatorAdapter. The tabs follow a scroll position (a page index plus
 * the fraction of the way to the next page): a slide bar is drawn under it and each tab gets a
 * transition call telling how selected it is.
 */
public interface Indicator {

    /**
     * Builds one tab per adapter position, reusing the tabs already there as convert views.
     */
    void setAdapter(IndicatorAdapter adapter);

    /**
     * The tab at position, or null when there is none.
     */
    View getItemView(int position);

    /**
     * Moves the bar and the tab transitions to the given scroll position.
     *
     * @param position       the page at the left of the scroll position
     * @param positionOffset 0 to 1, the way from that page to the next
     */
    void onPageScrolled(int position, float positionOffset);

    /**
     * The bar drawn under the current tab; null draws none.
     */
    void setScrollBar(ColorBar scrollBar);

    void setOnTransitionListener(OnTransitionListener listener);

    /**
     * The listener receives the clicked tab and its index; IndicatorViewPager uses it to change
     * the ViewPager page.
     */
    void setOnItemSelectListener(OnItemSelectedListener listener);

    /**
     * Supplies the tabs of an Indicator.
     */
    abstract class IndicatorAdapter {

        /**
         * The indicator builds exactly this many tabs; 0 leaves the row empty.
         */
        public abstract int getCount();

        /**
         * @param convertView the tab formerly at this position, or null
         * @param container   the view group the tab will be added to
         */
        public abstract View getView(int position, View convertView, ViewGroup container);
    }

    /**
     * Told about every tab when the scroll position moves.
     */
    interface OnTransitionListener {

        /**
         * @param view           the tab
         * @param position       its index
         * @param positionOffset how selected it is: 1 for the current tab at rest, 0 for a tab a
         *                       whole page or more away, in between while scrolling
         */
        void onTransition(View view, int position, float positionOffset);
    }

    /**
     * Told when a tab is clicked.
     */
    interface OnItemSelectedListener {

        /**
         * itemView is the clicked tab view itself, not a copy or wrapper.
         */
        void onItemSelected(View itemView, int position);
    }
}
