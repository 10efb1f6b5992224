/*
 * Pairs a fixed list of fragments with tab labels for an IndicatorViewPager. The fragment list
 * sets the page count. Labels come from a separately set list of category objects, passed through
 * the subclass's getTab, and pages without a matching category show a placeholder. Optional flags
 * stretch tabs to full width and size each label to its text plus a configurable spacing.
 */
package com.mirenor.librarys.base.ui.common;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.ui.view.indicator.view.indicator.IndicatorViewPager;
import com.mirenor.librarys.base.utils.DensityUtils;

import java.util.List;

public abstract class TabIndicatorPagerAdapter<T> extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private List<T> categoryBeanList;
    private boolean remeasureText = false;
    /**
     * When true, newly inflated tabs get MATCH_PARENT width.
     */
    private boolean spiltAuto = false;
    /**
     * Extra label width passed to dp2px when remeasureText is on.
     */
    private float spacing = 40;

    public TabIndicatorPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragmentList) {
        this(fragmentManager, false, fragmentList);
    }

    public TabIndicatorPagerAdapter(FragmentManager fragmentManager, boolean remeasureText, List<Fragment> fragmentList) {
        super(fragmentManager);
        this.remeasureText = remeasureText;
        this.fragmentList = fragmentList;
    }

    public void setSpiltAuto(boolean spiltAuto) {
        this.spiltAuto = spiltAuto;
    }

    /**
     * Stores the reference without copying it or refreshing anything; tabs built afterwards pick
     * up the new labels.
     */
    public void updateTitles(List<T> categoryBeanList) {
        this.categoryBeanList = categoryBeanList;
    }

    public List<T> getCategoryBeanList() {
        return categoryBeanList;
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // With a non-null list, a position outside its range makes List.get throw
        // IndexOutOfBoundsException.
        return fragmentList == null ? null : fragmentList.get(position);
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.base_tab_view, container, false);
            if (spiltAuto) {
                ViewGroup.LayoutParams params = convertView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
        TextView textView = (TextView) convertView.findViewById(R.id.tv_tab);
        // The placeholder is set first so that a recycled view never keeps an earlier tab's label
        // when categories are missing or shorter than the fragment list.
        textView.setText("UnKnown");
        if (categoryBeanList != null && categoryBeanList.size() > position) {
            textView.setText(getTab(categoryBeanList.get(position)));
            // Null or empty tab text skips remeasuring, so the view keeps its layout width.
            if (remeasureText && !TextUtils.isEmpty(getTab(categoryBeanList.get(position)))) {
                //重新测量文本长度
                textView.setWidth((int) (textView.getPaint().measureText(getTab(categoryBeanList.get(position))) + DensityUtils.dp2px(container.getContext(), spacing)));
            }
        }
        return convertView;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
    }

    public abstract String getTab(T category);
}
