/*
 * Serves a fixed list of BaseCourseFragment pages and takes each tab title from ClassInfoTab in
 * the order its constants are declared.
 */
package com.mirenor.librarys.download.ui.courselist.classinfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mirenor.librarys.download.bean.em.ClassInfoTab;
import com.mirenor.librarys.download.ui.courselist.basecourse.BaseCourseFragment;

import java.util.List;

/**
 * 课次资料的viewpager适配器，页标题依次为上期复习、本期预习、课堂资料(TabLayout取用)
 */
public class ClassInfoViewPagerAdapter extends FragmentPagerAdapter {

    private List<BaseCourseFragment> fragmentList;

    public ClassInfoViewPagerAdapter(FragmentManager fm, List<BaseCourseFragment> fragmentList) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The list is held by reference, so changes the owner makes show up after a data-set
        // change is notified.
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list means zero pages.
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Page i takes the title of the i-th ClassInfoTab constant; if there are more fragments
        // than constants, the extra pages get a null title.
        ClassInfoTab[] tabs = ClassInfoTab.values();
        return position < tabs.length ? tabs[position].getName() : null;
    }
}
