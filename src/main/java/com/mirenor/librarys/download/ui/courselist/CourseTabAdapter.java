/*
 * Serves one BaseCourseFragment per page from a list that is kept by reference, so pages added by
 * the owner appear after notifyDataSetChanged. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only
 * the page on screen is resumed.
 */
package com.mirenor.librarys.download.ui.courselist;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mirenor.librarys.download.ui.courselist.basecourse.BaseCourseFragment;

import java.util.List;

/**
 * 课程列表页的viewpager适配器：每门课一页(DetailFragment)
 * <p>
 * The list is shared with CourseListActivity, which appends pages and then calls
 * notifyDataSetChanged.
 */
public class CourseTabAdapter extends FragmentPagerAdapter {

    private List<BaseCourseFragment> fragmentList;

    public CourseTabAdapter(FragmentManager fm, List<BaseCourseFragment> fragmentList) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The list is stored as given, not copied, so any change the owner makes is what the pager
        // sees.
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so getItem is never asked for a position.
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
