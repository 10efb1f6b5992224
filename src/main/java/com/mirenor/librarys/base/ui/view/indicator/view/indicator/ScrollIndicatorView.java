/*
 * Keeps one scroll position, an index plus an offset, and derives everything from it. updateTabs
 * sets each tab's selected state and transition fraction, scrollToCurrent centres the interpolated
 * point, and the inner TabStrip draws the bar at that same point in dispatchDraw. setAdapter
 * rebuilds the strip from the adapter, offering the old tabs back as convert views and attaching
 * click handlers that report their index. Every change of position, adapter or listener ends in
 * updateTabs, and onLayout repeats the centring once child positions exist.
 */
package com.mirenor.librarys.base.ui.view.indicator.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.mirenor.librarys.base.ui.view.indicator.view.indicator.slidebar.ColorBar;

/**
 * An Indicator laid out as a horizontally scrolling row of tabs. Tabs whose layout width is
 * MATCH_PARENT share the width of the view evenly; tabs of any other width keep it, and the row
 * scrolls to keep the current tab in the middle when the tabs are wider than the view.
 */
public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {

    /**
     * The strip is this scroll view's single child, as HorizontalScrollView allows only one, so
     * every tab goes into it.
     */
    private final TabStrip tabStrip;
    private IndicatorAdapter adapter;
    private ColorBar scrollBar;
    private OnTransitionListener onTransitionListener;
    private OnItemSelectedListener onItemSelectedListener;

    /**
     * The scroll position the tabs follow: a page index and the fraction towards the next one.
     */
    private int scrollPosition;
    private float scrollOffset;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Lets MATCH_PARENT tabs stretch over the whole view when they fit.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        this.adapter = adapter;
        int oldCount = tabStrip.getChildCount();
        // The old tabs are copied out before removeAllViews so each can be offered to the adapter
        // as the convert view for its own index; old tabs beyond the new count are dropped.
        View[] oldTabs = new View[oldCount];
        for (int i = 0; i < oldCount; i++) {
            oldTabs[i] = tabStrip.getChildAt(i);
        }
        tabStrip.removeAllViews();

        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // A reused convert view was detached by removeAllViews above, so adding it again does
            // not fail for already having a parent.
            View tab = adapter.getView(i, i < oldCount ? oldTabs[i] : null, tabStrip);
            tabStrip.addView(tab, tabLayoutParams(tab));
            final int position = i;
            // Set here on every tab, replacing any click listener the adapter gave the view; each
            // listener captures its own position.
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(v, position);
                    }
                }
            });
        }
        // Keeps the scroll position inside the new tab range.
        scrollPosition = Math.max(0, Math.min(scrollPosition, count - 1));
        scrollOffset = 0;
        updateTabs();
    }

    /**
     * A MATCH_PARENT width becomes an equal share of the row; the height always fills the row.
     */
    private static LinearLayout.LayoutParams tabLayoutParams(View tab) {
        ViewGroup.LayoutParams params = tab.getLayoutParams();
        int width = params == null ? LayoutParams.WRAP_CONTENT : params.width;
        LinearLayout.LayoutParams tabParams;
        // A width-0 tab with a positive weight is treated like MATCH_PARENT and always gets weight
        // 1, so a tab weighted 2 ends up the same width as the others.
        if (width == LayoutParams.MATCH_PARENT || (width == 0 && params instanceof LinearLayout.LayoutParams
                && ((LinearLayout.LayoutParams) params).weight > 0)) {
            // With setFillViewport the strip is at least as wide as the view, so three such tabs
            // each take a third of it.
            tabParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        } else {
            tabParams = new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT);
        }
        // Margins are copied because the tab's own params are replaced; padding belongs to the
        // view and survives by itself.
        if (params instanceof MarginLayoutParams) {
            MarginLayoutParams margins = (MarginLayoutParams) params;
            tabParams.setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
        }
        return tabParams;
    }

    @Override
    public View getItemView(int position) {
        return tabStrip.getChildAt(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        // No range check: a position past the last tab leaves no tab selected, and getItemView
        // returns null, so neither scrolling nor the bar happens.
        scrollPosition = position;
        scrollOffset = positionOffset;
        updateTabs();
    }

    @Override
    public void setScrollBar(ColorBar scrollBar) {
        this.scrollBar = scrollBar;
        tabStrip.invalidate();
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        this.onTransitionListener = listener;
        updateTabs();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /**
     * Marks the nearest tab selected, tells the transition listener how selected each tab is, and
     * redraws the bar.
     */
    private void updateTabs() {
        float current = scrollPosition + scrollOffset;
        // Picks the nearer tab, so 1.4 selects tab 1 and 1.6 selects tab 2.
        int nearest = Math.round(current);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            tab.setSelected(i == nearest);
            if (onTransitionListener != null) {
                // For example, current 1.25 gives tab 1 a value of 0.75, tab 2 a value of 0.25,
                // and tab 0 max(0, -0.25) = 0.
                float selectPercent = Math.max(0f, 1f - Math.abs(i - current));
                onTransitionListener.onTransition(tab, i, selectPercent);
            }
        }
        scrollToCurrent();
        tabStrip.invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Tab positions are only known now, so the centring done before layout is redone.
        scrollToCurrent();
    }

    /**
     * Scrolls so the point under the bar is in the middle of the view, as far as the row allows.
     */
    private void scrollToCurrent() {
        View tab = getItemView(scrollPosition);
        // A width of 0 means the view is not laid out yet; onLayout calls this again once it is.
        if (tab == null || getWidth() == 0) {
            return;
        }
        float center = tab.getLeft() + tab.getWidth() / 2f;
        View next = getItemView(scrollPosition + 1);
        if (next != null) {
            // For example, tab centres at 100 and 300 with offset 0.5 give 200, so a 360px-wide
            // view scrolls to 20; HorizontalScrollView clamps scrollTo to the row, so negative
            // values stop at 0.
            center += (next.getLeft() + next.getWidth() / 2f - center) * scrollOffset;
        }
        scrollTo((int) (center - getWidth() / 2f), 0);
    }

    /**
     * The row holding the tabs; it draws the bar over its children.
     */
    private class TabStrip extends LinearLayout {

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            // As an inner class, the strip reads the outer view's scrollPosition, scrollOffset and
            // scrollBar directly, so it needs no state of its own.
            View tab = getChildAt(scrollPosition);
            if (scrollBar == null || tab == null) {
                return;
            }
            // The bar centre and width move linearly from the current tab to the next one.
            float center = tab.getLeft() + tab.getWidth() / 2f;
            float width = scrollBar.getBarWidth(tab);
            View next = getChildAt(scrollPosition + 1);
            // Width moves like the centre, for example bar widths 40 and 80 at offset 0.25 give
            // 50.
            if (next != null && scrollOffset > 0) {
                center += (next.getLeft() + next.getWidth() / 2f - center) * scrollOffset;
                width += (scrollBar.getBarWidth(next) - width) * scrollOffset;
            }
            // The bar rests on the strip's inner bottom edge, so bottom padding on the strip lifts
            // it.
            scrollBar.drawBar(canvas, center - width / 2, center + width / 2, getHeight() - getPaddingBottom());
        }
    }
}
