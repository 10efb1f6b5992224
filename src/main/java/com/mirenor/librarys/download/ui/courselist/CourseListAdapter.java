/*
 * Renders each downloaded course as a tab labelled with its subject name, and marks as selected
 * the row whose item is the very object held in currentCourse. Callers must call
 * updateCurrentCourse and then notify the adapter, because setting the field alone does not redraw
 * any row.
 */
package com.mirenor.librarys.download.ui.courselist;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.bean.db.DownloadCourse;

import java.util.List;

public class CourseListAdapter extends BaseQuickAdapter<DownloadCourse, BaseViewHolder> {

    private DownloadCourse currentCourse;

    public CourseListAdapter(@Nullable List<DownloadCourse> data) {

        super(R.layout.download_item_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadCourse item) {

        helper.setText(R.id.tv_item_name, item.getSubjectName());
        // Uses reference equality, so an equal but distinct course object is not highlighted.
        helper.getView(R.id.tv_item_name).setSelected(currentCourse == item);
    }

    public void updateCurrentCourse(DownloadCourse currentCourse) {

        this.currentCourse = currentCourse;
    }
}
