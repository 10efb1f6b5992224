/*
 * Supplies the live-play tab strip and pager with one tab and one page per fragment in the list,
 * matched by position. Tab labels are chosen from each fragment's class name, and the label text
 * size scales with screen height.
 */
package com.mirenor.librarys.live.ui.liveplay;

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

import java.util.ArrayList;

public class LivePlayIndicatorAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private Activity mActivity;
    /**
     * Shared with the caller rather than copied, so later changes to the list alter getCount and
     * page lookups.
     */
    private ArrayList<Fragment> fragments;
    private int weight;
    /**
     * Second entry of getDevicePx, used only to size the tab text.
     */
    private int height;
    public LivePlayIndicatorAdapter(FragmentManager fragmentManager, Activity activity, ArrayList<Fragment> fragments){
        super(fragmentManager);
        mActivity=activity;
        this.fragments=fragments;
        weight = ScreenUtils.getDevicePx(mActivity)[0];
        height = ScreenUtils.getDevicePx(mActivity)[1];
    }
    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // Reuses a tab view when one is given. The layout root must be a TextView, or the cast
        // below throws ClassCastException.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.liveplay_tab_view, container, false);
        }
        TextView textView = (TextView) convertView;
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is height/42.5 in pixels; for a
        // 1920-pixel-tall screen that is about 45.2 px.
        textView.setTextSize(0, (float) (height / 42.5));
        // Matching uses contains on the full class name, so any class whose name includes
        // "ChatFragment" gets that label. A fragment that matches none keeps whatever text the
        // reused or inflated view already had.
        if (fragments.get(position).getClass().getName().contains("ChatFragment")) {
            textView.setText("聊天室");
        } else if (fragments.get(position).getClass().getName().contains("QaFragment")) {
            textView.setText("问答");
        } else if (fragments.get(position).getClass().getName().contains("VedioNoteFragment")) {
            textView.setText("笔记");
        } else if (fragments.get(position).getClass().getName().contains("WebContainerFragment")) {
            textView.setText("练习题");
        }
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // The position is used directly, so an index outside the list throws
        // IndexOutOfBoundsException.
        return  fragments.get(position);
    }

}
