/*
 * Supplies the playback screen's indicator tabs and pages from one fragment list. Page count and
 * page content come straight from the list. Each tab's title is chosen by the class name of the
 * fragment at the same position, so tab and page always line up.
 */
package com.mirenor.librarys.playback.ui.playback;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.ui.view.indicator.view.indicator.IndicatorViewPager;
import com.mirenor.librarys.base.utils.ScreenUtils;

import java.util.List;

public class PlayBackIndicationAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private int weight;
    private int height;
    private Activity mActivity;
    private List<Fragment> fragments;

    public PlayBackIndicationAdapter(FragmentManager fragmentManager, Activity activity, List<Fragment> fragments) {
        super(fragmentManager);
        this.mActivity = activity;
        this.fragments = fragments;
        // getDevicePx is called twice; index 0 is stored in weight and index 1 in height, and only
        // height is used below.
        weight = ScreenUtils.getDevicePx(mActivity)[0];
        height = ScreenUtils.getDevicePx(mActivity)[1];
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // A layout is inflated only when no recycled tab view is passed in. The cast below
            // requires the root of base_siv_tab_view to be a TextView.
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.base_siv_tab_view, container, false);
        }

        TextView textView = (TextView) convertView;
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is in raw pixels and scales with the
        // stored height. For example, a height of 1920 gives 1920 / 42.5 ≈ 45.2 px.
        textView.setTextSize(0,(float) (height/42.5));
        // Titles are matched by substring of the fully qualified class name, checked in order, and
        // the first match wins. A fragment that matches none of the names keeps whatever text the
        // inflated or recycled view already has.
        if (fragments.get(position).getClass().getName().contains("PlayBackChatLogFragment")) {
            textView.setText("聊天室");
        } else if (fragments.get(position).getClass().getName().contains("PlayBackQaFragment")) {
            textView.setText("问答");
        } else if (fragments.get(position).getClass().getName().contains("PlayBackSectionFragment")) {
            textView.setText("章节");
        } else if (fragments.get(position).getClass().getName().contains("VedioNoteFragment")) {
            textView.setText("笔记");
        }
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments.get(position);
    }

}
