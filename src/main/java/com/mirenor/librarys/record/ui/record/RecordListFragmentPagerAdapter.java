/*
 * Hands the ViewPager fragments from a list built elsewhere, by index. The adapter creates no
 * fragments, so the list's order decides which page belongs to which tab.
 */
package com.mirenor.librarys.record.ui.record;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mirenor.librarys.record.ui.record.recordlistfragment.RecordListFragment;

import java.util.List;

/**
 * The record list pages of the record screen, one per subject, in the subject list's order.
 */
public class RecordListFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<RecordListFragment> fragments;

    public RecordListFragmentPagerAdapter(FragmentManager fragmentManager, List<RecordListFragment> fragments) {
        // Only the page on screen is resumed; the others are kept at STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the list's own instance rather than building one. An index past the end throws
        // IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing and never asks getItem.
        return fragments == null ? 0 : fragments.size();
    }
}
