/*
 * Supplies one text tab per title to an Indicator, inflating the shared base tab layout and
 * filling its label. Titles come from a list, or from a copy of an array. The optional remeasure
 * flag sizes each label to its text width plus fixed padding.
 */
package com.mirenor.librarys.base.ui.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.ui.view.indicator.view.indicator.Indicator;
import com.mirenor.librarys.base.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class TabIndicatorAdapter extends Indicator.IndicatorAdapter {

    private List<String> titles;

    private boolean remeasureText = false;

    public TabIndicatorAdapter(List<String> titles) {
        this.titles = titles;
    }

    public TabIndicatorAdapter(List<String> titles, boolean remeasureText) {
        this.titles = titles;
        this.remeasureText = remeasureText;
    }

    /**
     * A null array leaves titles null, which getCount reports as zero tabs.
     */
    public TabIndicatorAdapter(String[] titleArray) {
        if (titleArray != null) {
            titles = new ArrayList<>();
            for (int i = 0; i < titleArray.length; i++) {
                titles.add(titleArray[i]);
            }
        }
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // Only newly inflated views get MATCH_PARENT width; a recycled convertView keeps the
            // params it already has.
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.base_tab_view, container, false);
            ViewGroup.LayoutParams params = convertView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        TextView textView = (TextView) convertView.findViewById(R.id.tv_tab);
        textView.setText(titles.get(position));
        // The width becomes the measured text width plus DensityUtils.dp2px of 20, truncated to an
        // int.
        if (remeasureText) {
            //重新测量文本长度
            textView.setWidth((int) (textView.getPaint().measureText(titles.get(position)) + DensityUtils.dp2px(container.getContext(), 20)));
        }
        return convertView;
    }
}
