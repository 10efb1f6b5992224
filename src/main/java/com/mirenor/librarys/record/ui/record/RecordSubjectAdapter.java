/*
 * Shows one button per course in the subject list, titled with the course name and marked selected
 * when its row is the chosen one; setcurrentSubject changes the choice and redraws every row.
 */
package com.mirenor.librarys.record.ui.record;

import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.record.http.RecordSubjectBean;

import java.util.List;

public class RecordSubjectAdapter extends BaseQuickAdapter<RecordSubjectBean, BaseViewHolder> {
    /**
     * Starts at 0, the int default, so the first row is selected until setcurrentSubject is
     * called.
     */
    private int currentSubject;//当前选中item的position，默认选中第一条

    public RecordSubjectAdapter(int layoutResId, List<RecordSubjectBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordSubjectBean item) {
        Button btn = helper.getView(R.id.base_item_btn_subject_title);
        // A null item gets an empty title instead of failing.
        btn.setText(item != null ? item.getCourseName() : "");
        if (helper.getAdapterPosition() == currentSubject) {
            btn.setSelected(true);
        } else {
            btn.setSelected(false);
        }
    }

    /**
     * 刷新列表
     */
    public void setcurrentSubject(int subjectPosition) {
        //设置当前的subject的position
        this.currentSubject = subjectPosition;
        // Redraws every row, so the previously selected button and the newly selected one both
        // update.
        notifyDataSetChanged();
    }
}
