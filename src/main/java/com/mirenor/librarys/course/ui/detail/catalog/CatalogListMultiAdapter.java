/*
 * Binds a course catalog tree to a multi-type RecyclerView list with three row kinds: chapter
 * headers, lesson rows, and a placeholder that stands for extra lessons. Each row kind is
 * registered with its own layout. convert picks the binding by the holder's view type, and it also
 * registers child-view clicks so the host receives row taps. Lesson rows are bound in
 * setChildItemData, which handles live lessons and recorded lessons differently. In both cases it
 * drives a looping play animation that runs only on the row that is live or playing.
 */
package com.mirenor.librarys.course.ui.detail.catalog;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.course.bean.CourseCatalogBean;

import java.util.List;

/**
 * Description：目录RecyclerView
 */
public class CatalogListMultiAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int COURSECATALOG_TYPE_MORE = 10;//item具体类型：折叠展开类型
    public static final int COURSECATALOG_TYPE_LEVEL_0 = 0;//item具体类型：一级类型
    public static final int COURSECATALOG_TYPE_LEVEL_1 = 1;//item具体类型：二级类型


    /**
     * Each view type must be registered with a layout before rows are created; a type with no
     * registered layout has no view to inflate.
     */
    public CatalogListMultiAdapter(List<MultiItemEntity> data) {
        super(data);

        addItemType(COURSECATALOG_TYPE_LEVEL_0, R.layout.course_item_catalog_level_0);
        addItemType(COURSECATALOG_TYPE_LEVEL_1, R.layout.course_item_catalog_level_1);
        addItemType(COURSECATALOG_TYPE_MORE, R.layout.course_item_catalog_type_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The switch uses the holder's view type, not the item's class, so the level-1 and
        // placeholder branches check the item's class before they cast it.
        switch (helper.getItemViewType()) {
            case COURSECATALOG_TYPE_LEVEL_0:
                CourseCatalogBean lv0Bean = (CourseCatalogBean) item;
                // For courseType 0 the header shows the course name, and for 1 it shows the
                // chapter name; any other value leaves the title as the recycled view last had it.
                if (lv0Bean.getCourseType() == 0) {
                    helper.setText(R.id.tv_item_catalog_chapter_title, lv0Bean.getCourseName());
                } else if (lv0Bean.getCourseType() == 1) {
                    helper.setText(R.id.tv_item_catalog_chapter_title, lv0Bean.getChapterName());
                }
                // The arrow points up while the chapter is expanded. The click goes on the whole
                // header row so the host can toggle expansion.
                helper.setImageResource(R.id.iv_item_catalog_chapter_arrow, lv0Bean.isExpanded() ? R.mipmap.base_arrow_up : R.mipmap.base_arrow_down)
                        .addOnClickListener(R.id.rl_item_catalog_level_0);
                break;
            case COURSECATALOG_TYPE_LEVEL_1:
                // Three separate click targets let the host tell a tap on the lesson body from a
                // tap on its note or document icon.
                if (item instanceof CourseCatalogBean.SectionListBean) {
                    CourseCatalogBean.SectionListBean lv1Bean = (CourseCatalogBean.SectionListBean) item;
                    helper.addOnClickListener(R.id.rlt_item_catalog_course_content)
                            .addOnClickListener(R.id.iv_item_catalog_course_note)
                            .addOnClickListener(R.id.iv_item_catalog_course_doc);
                    setChildItemData(helper, lv1Bean);
                }
                break;
            case COURSECATALOG_TYPE_MORE: //直播回放折叠
                if (item instanceof CourseCatalogBean.SectionListBean) {
                    CourseCatalogBean.SectionListBean moreBean = (CourseCatalogBean.SectionListBean) item;
                    // With this library, setGone(id, true) makes the view VISIBLE and false makes
                    // it GONE, so the "more" strip shows only while isHideItem() is false.
                    helper.setGone(R.id.ll_item_catalog_course_more, !moreBean.isHideItem())
                            .addOnClickListener(R.id.ll_item_catalog_course_more);
                }
                break;
            default:
                break;
        }
    }

    private void setChildItemData(BaseViewHolder helper, CourseCatalogBean.SectionListBean lv1Bean) {
        // The play icon's drawable is cast to AnimationDrawable, so the layout must give it an
        // animation-list. setOneShot(false) makes it loop until stop().
        ImageView imageView = helper.getView(R.id.iv_item_catalog_course_play);
        AnimationDrawable mAnimationDrawable = (AnimationDrawable) imageView.getDrawable();
        mAnimationDrawable.setOneShot(false);
        if (lv1Bean.getCourseType() == 0) {
            // This is the live-lesson branch. A liveStatus of 1 paints the name, time range and
            // status in the theme color, and other values use the normal gray tones.
            helper.setText(R.id.tv_item_catalog_course_name, lv1Bean.getLiveName())
                    .setText(R.id.tv_item_catalog_course_duration, lv1Bean.getLiveTimeRange())
                    .setText(R.id.tv_item_catalog_course_state, lv1Bean.getLiveStatusText())
                    .setTextColor(R.id.tv_item_catalog_course_name, lv1Bean.getLiveStatus() == 1 ? mContext.getResources().getColor(R.color.base_text_theme) : mContext.getResources().getColor(R.color.base_text_1))
                    .setTextColor(R.id.tv_item_catalog_course_duration, lv1Bean.getLiveStatus() == 1 ? mContext.getResources().getColor(R.color.base_text_theme) : mContext.getResources().getColor(R.color.base_text_3))
                    .setTextColor(R.id.tv_item_catalog_course_state, lv1Bean.getLiveStatus() == 1 ? mContext.getResources().getColor(R.color.base_text_theme) : mContext.getResources().getColor(R.color.base_text_3))
                    .setGone(R.id.tv_item_catalog_course_duration, lv1Bean.getIsValidLive() != null && lv1Bean.getIsValidLive())
                    .setGone(R.id.tv_item_catalog_course_state, lv1Bean.getIsValidLive() != null && lv1Bean.getIsValidLive())
                    .setEnabled(R.id.iv_item_catalog_course_doc, lv1Bean.getIsValidLive() != null && lv1Bean.getIsValidLive())
                    .setVisible(R.id.llt_item_catalog_course_btns, lv1Bean.getCanLearning() != null && lv1Bean.getCanLearning())
                    .setVisible(R.id.iv_item_catalog_course_note, false);

            // Rows are recycled, so both branches set the icon, the animation view and the
            // animation state every time; otherwise a reused row could keep animating. The static
            // icon becomes INVISIBLE rather than GONE so it keeps its space.
            if (lv1Bean.getLiveStatus() == 1) {
                helper.setVisible(R.id.iv_item_catalog_course_icon, false).setGone(R.id.iv_item_catalog_course_play, true);
                mAnimationDrawable.start();
            } else {
                mAnimationDrawable.stop();
                helper.setVisible(R.id.iv_item_catalog_course_icon, true).setGone(R.id.iv_item_catalog_course_play, false);
            }
        } else if (lv1Bean.getCourseType() == 1) {
            // This is the recorded-lesson branch. The name turns the theme color while this lesson
            // is the one playing, and the live-only duration and status views are removed.
            helper.setText(R.id.tv_item_catalog_course_name, lv1Bean.getRecordName())
                    .setTextColor(R.id.tv_item_catalog_course_name, lv1Bean.isPlay() ? mContext.getResources().getColor(R.color.base_text_theme) : mContext.getResources().getColor(R.color.base_text_1))
                    .setImageResource(R.id.iv_item_catalog_course_icon, R.mipmap.course_video_record)
                    .setGone(R.id.tv_item_catalog_course_duration, false)
                    .setGone(R.id.tv_item_catalog_course_state, false);

            // A learner who may study the lesson sees the action buttons. Otherwise the buttons
            // are hidden and the "try" label shows only when getSectionIsListen() is true.
            if (lv1Bean.getCanLearning() != null && lv1Bean.getCanLearning()) {
                helper.setVisible(R.id.llt_item_catalog_course_btns, true)
                        .setGone(R.id.tv_item_catalog_course_try, false);
            } else {
                helper.setVisible(R.id.llt_item_catalog_course_btns, false)
                        .setGone(R.id.tv_item_catalog_course_try, lv1Bean.getSectionIsListen() != null && lv1Bean.getSectionIsListen());
            }

            // This mirrors the live branch, but the animation here follows isPlay() instead of
            // liveStatus.
            if (lv1Bean.isPlay()) {
                helper.setVisible(R.id.iv_item_catalog_course_icon, false).setGone(R.id.iv_item_catalog_course_play, true);
                mAnimationDrawable.start();
            } else {
                mAnimationDrawable.stop();
                helper.setVisible(R.id.iv_item_catalog_course_icon, true).setGone(R.id.iv_item_catalog_course_play, false);
            }
            // getCanLearning() returns a Boolean, so a null value here is treated as false when the
            // row is playing.
            helper.setVisible(R.id.iv_item_catalog_course_note, lv1Bean.isPlay() && lv1Bean.getCanLearning() != null && lv1Bean.getCanLearning());
        }
    }
}
