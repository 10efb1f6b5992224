/*
 * Lists a goods item's service tags and writes each tag's name into tv_tag_name.
 */
package com.mirenor.librarys.course.ui.detail;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.bean.http.GoodsInfoBean;

import java.util.List;

public class CourseTagAdapter extends BaseQuickAdapter<GoodsInfoBean.GoodsServiceBean, BaseViewHolder> {


    public CourseTagAdapter(int layoutResId, @Nullable List<GoodsInfoBean.GoodsServiceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsInfoBean.GoodsServiceBean item) {
        // Hides view_tag on the last row only; with 3 tags, that is position 2.
        if (helper.getAdapterPosition() == mData.size() - 1) {
            helper.setGone(R.id.view_tag, false);
        }
        helper.setText(R.id.tv_tag_name, item.getName());
    }
}
