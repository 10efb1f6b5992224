/*
 * Renders each DownloadCourse as a row of download_item_commodity_list, showing the title and a
 * tag. The tag's background, text and color depend on the course type. The type int is compared
 * against CourseTypeEnum ordinals, so the stored ints must follow the enum's declaration order.
 */
package com.mirenor.librarys.download.ui.commoditylist;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.bean.db.DownloadCourse;
import com.mirenor.librarys.base.bean.em.CourseTypeEnum;

import java.util.List;

public class CommodityAdapter extends BaseQuickAdapter<DownloadCourse,BaseViewHolder> {

    public CommodityAdapter(@Nullable List<DownloadCourse> data) {
        super(R.layout.download_item_commodity_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadCourse item) {
        helper.setText(R.id.tv_item_name,item.getCourseTitle());

        // Compared with ordinal(), not the enum itself, so reordering CourseTypeEnum changes which
        // stored values match each branch.
        int courseType = item.getCourseType();

        // Only these two ordinals are styled; for any other course type this method leaves the tag
        // view as it is.
        if (courseType == CourseTypeEnum.直播课.ordinal()) {
            helper.getView(R.id.tv_item_tag).setBackgroundResource(R.drawable.base_shape_btn_classtype_live);
            helper.setText(R.id.tv_item_tag, R.string.download_course_type_playback);
            // The color is resolved through the row's own context resources on every bind.
            helper.setTextColor(R.id.tv_item_tag, helper.getConvertView().getContext().getResources().getColor(R.color.base_text_4));

        }else if (courseType == CourseTypeEnum.录播课.ordinal()){
            helper.getView(R.id.tv_item_tag).setBackgroundResource(R.drawable.base_shape_btn_classtype_record);
            helper.setText(R.id.tv_item_tag, R.string.download_course_type_record);
            helper.setTextColor(R.id.tv_item_tag, helper.getConvertView().getContext().getResources().getColor(R.color.base_text_0));

        }
    }
}
