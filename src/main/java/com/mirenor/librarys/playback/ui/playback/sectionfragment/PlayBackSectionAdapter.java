/*
 * Renders playback sections as numbered rows, each showing its first page's title and start time.
 * The row at currentIndex gets the theme colour and the selected state, while all other rows use
 * the normal text colour. The fragment sets the index and then calls notifyDataSetChanged to
 * restyle the rows.
 */
package com.mirenor.librarys.playback.ui.playback.sectionfragment;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gensee.entity.DocInfo;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.utils.TimeUtils;

import java.util.List;

public class PlayBackSectionAdapter extends BaseQuickAdapter<DocInfo, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted until another index is set; it only takes
     * effect when rows are rebound.
     */
    private int currentIndex;

    public PlayBackSectionAdapter(int layoutResId, List<DocInfo> data) {
        super(layoutResId, data);
    }

    public void setCurrentIndex(int currentIndex) {
        if (this.currentIndex != currentIndex) {
            this.currentIndex = currentIndex;
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DocInfo docInfo) {
        // Numbers are 1-based: the row at adapter position 0 shows "1".
        baseViewHolder.setText(R.id.tv_section_item_num, "" + (baseViewHolder.getAdapterPosition() + 1));
        // Assumes every DocInfo has at least one page, otherwise get(0) throws.
        baseViewHolder.setText(R.id.tv_section_item_title, docInfo.getPages().get(0).getTitle());
        String temp = TimeUtils.secToTimeMillisecond(docInfo.getPages().get(0).getTimeStamp());
        // Only a leading "00:" is dropped; startsWith has just confirmed it, so replaceFirst
        // removes exactly that prefix.
        if (temp.startsWith("00:")){
            temp = temp.replaceFirst("00:","");
        }
        baseViewHolder.setText(R.id.tv_section_item_time, temp);

        // indexOf returns the first element equal to docInfo, so the match goes by list content
        // rather than by holder position.
        if (mData.indexOf(docInfo) == currentIndex) {
            baseViewHolder.setTextColor(R.id.tv_section_item_num, ContextCompat.getColor(mContext, R.color.base_theme));
            baseViewHolder.setTextColor(R.id.tv_section_item_title, ContextCompat.getColor(mContext, R.color.base_theme));
            baseViewHolder.setTextColor(R.id.tv_section_item_time, ContextCompat.getColor(mContext, R.color.base_theme));
        } else {
            baseViewHolder.setTextColor(R.id.tv_section_item_num, ContextCompat.getColor(mContext, R.color.base_text_1));
            baseViewHolder.setTextColor(R.id.tv_section_item_title, ContextCompat.getColor(mContext, R.color.base_text_1));
            baseViewHolder.setTextColor(R.id.tv_section_item_time, ContextCompat.getColor(mContext, R.color.base_text_1));
        }

        baseViewHolder.getConvertView().setSelected(mData.indexOf(docInfo) == currentIndex);
    }
}
