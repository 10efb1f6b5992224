/*
 * Renders the course introduction as a mix of text rows and image rows. Each item's type selects
 * its layout. Text rows display the item's content, while image rows pass that content to the
 * injected ImageLoader as the image source.
 */
package com.mirenor.librarys.course.ui.detail.introduce;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;
import com.mirenor.librarys.course.bean.IntroduceBean;
import com.mirenor.librarys.course.bean.em.CourseIntroduceType;

import java.util.List;

/**
 *Description: 课程详情-简介adapter
 */

public class IntroduceAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {

    /**
     * Supplied by IntroduceFragment from its injected field and used only for image rows.
     */
    private ImageLoader imageLoader;


    public IntroduceAdapter(ImageLoader imageLoader,@Nullable List<MultiItemEntity> data) {
        super(data);
        // These two registrations pair each CourseIntroduceType constant with its row layout, and
        // convert branches on the same two constants.
        addItemType(CourseIntroduceType.INTRODUCETEXT, R.layout.course_item_introduce_text);
        addItemType(CourseIntroduceType.INTRODUCEIMG, R.layout.course_item_introduce_image);
        this.imageLoader = imageLoader;
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        // Every item is cast to IntroduceBean, so the list must hold only that type, or the cast
        // throws ClassCastException.
        IntroduceBean introduceBean= (IntroduceBean) item;
        // An item whose type matches neither constant is left unbound.
        if (introduceBean.getItemType()==CourseIntroduceType.INTRODUCETEXT)
            holder.setText(R.id.tv_courseBrief_goodsIntroduce,introduceBean.getContent());
        else if(introduceBean.getItemType()==CourseIntroduceType.INTRODUCEIMG) {
            // For image rows the content field holds the image source, not display text.
            imageLoader.loadImgLong(mContext, (ImageView) holder.getView(R.id.iv_item_course_introduce), introduceBean.getContent());

        }
    }
}
