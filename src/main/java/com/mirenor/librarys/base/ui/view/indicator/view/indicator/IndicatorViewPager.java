/*
 * Connects the two directions of change between an Indicator and a ViewPager: a tab click calls
 * setCurrentItem, and every onPageScrolled from the pager is passed on to the indicator as an
 * index and a fraction. setAdapter gives one IndicatorFragmentPagerAdapter to both, wrapping it as
 * an Indicator.IndicatorAdapter whose tab views come from getViewForTab. Both listeners are
 * attached in the constructor, so the adapter can be set or replaced later without rewiring.
 */
package com.mirenor.librarys.base.ui.view.indicator.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mirenor.librarys.base.ui.view.indicator.view.indicator.slidebar.ColorBar;

/**
 * Binds an Indicator to a ViewPager: one adapter gives both the tabs and the pages, clicking a
 * tab shows its page, and swiping the pages moves the tab bar and transitions along.
 */
public class IndicatorViewPager {

    private final Indicator indicator;
    private final ViewPager viewPager;

    public IndicatorViewPager(Indicator indicator, final ViewPager viewPager) {
        this.indicator = indicator;
        this.viewPager = viewPager;
        indicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View itemView, int position) {
                // The click does not move the indicator itself; the page change comes back through
                // the scroll listener below, and that is what moves the bar and the selection.
                viewPager.setCurrentItem(position);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffsetPixels is dropped, because the indicator works only with the
                // fraction.
                IndicatorViewPager.this.indicator.onPageScrolled(position, positionOffset);
            }
        });
    }

    /**
     * Sets the pages on the ViewPager and the tabs on the Indicator, with the ViewPager's current
     * page shown as selected.
     */
    public void setAdapter(final IndicatorFragmentPagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        indicator.setAdapter(new Indicator.IndicatorAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup container) {
                // Tab reuse relies on the indicator: ScrollIndicatorView passes the tab that was
                // at the same index before as convertView.
                return adapter.getViewForTab(position, convertView, container);
            }
        });
        // Syncs the indicator before any scroll callback arrives; for example, a pager already on
        // page 3 shows tab 3 selected with offset 0.
        indicator.onPageScrolled(viewPager.getCurrentItem(), 0);
    }

    public void setIndicatorScrollBar(ColorBar scrollBar) {
        indicator.setScrollBar(scrollBar);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    /**
     * A FragmentPagerAdapter that also makes the tab of each page. Subclasses give the count, the
     * tab view and the fragment of each position.
     */
    public abstract static class IndicatorFragmentPagerAdapter extends FragmentPagerAdapter {

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            // Only the page on screen is resumed; the others are kept at STARTED.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when it has no fragment for this position
            // yet, so getFragmentForPage is expected to create a fresh fragment each time.
            return getFragmentForPage(position);
        }

        /**
         * @param convertView the tab formerly at this position, or null
         * @param container   the view group the tab will be added to
         */
        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);
    }
}
