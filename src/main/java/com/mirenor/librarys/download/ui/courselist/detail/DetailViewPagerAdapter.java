/*
 * Supplies the detail pager's pages and tab labels. Pages come straight from the list passed in,
 * so that list's order decides page order, while labels come from a fixed mapping of positions to
 * CourseTab values. The list is stored by reference, so later changes to it change getCount and
 * getFragmentForPage.
 */
package com.mirenor.librarys.download.ui.courselist.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.ui.view.indicator.view.indicator.IndicatorViewPager;
import com.mirenor.librarys.download.bean.em.CourseTab;
import com.mirenor.librarys.download.ui.courselist.basecourse.BaseCourseFragment;

import java.util.List;

/**
 * 详情页面的viewpager适配器
 */
public class DetailViewPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private List<BaseCourseFragment> fragmentList;

    public DetailViewPagerAdapter(FragmentManager fm, List<BaseCourseFragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // Tab views are recycled: a new one is inflated only when none is passed in, and the cast
        // below requires the inflated layout's root to be a TextView.
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.download_tab_view, container, false);
        }

        TextView textView = (TextView) convertView;
        textView.setText(getPageTitle(position));
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        return fragmentList == null ? 0 : fragmentList.size();
    }

    public CharSequence getPageTitle(int position) {
        // Positions 0, 1 and 2 map to video, class info and documents; any other position, for
        // example 3, falls back to the video label.
        switch (position) {
            case 0:
                return CourseTab.VIDEO.getName();
            case 1:
                return CourseTab.CLASSINFO.getName();

            case 2:
                return CourseTab.DOCS.getName();
        }
        return CourseTab.VIDEO.getName();
    }
}
