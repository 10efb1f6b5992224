/*
 * Binds course items to a row layout chosen by item type and routes row taps. convert calls a
 * per-type binder, then stores the item as the row's tag so the shared onClick can read it back.
 * Prices pass through getMoney before display. A tap on a live-in-progress item goes to the
 * optional LiveItemListener, after an optional scan log. Every other tap opens the course detail
 * through the routed course service when that service was found.
 */
package com.mirenor.librarys.course.ui.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.arouter.provider.ContractService;
import com.mirenor.librarys.base.arouter.provider.CourseService;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.DensityUtils;
import com.mirenor.librarys.base.utils.MoneyUtils;
import com.mirenor.librarys.base.utils.TimeUtils;
import com.mirenor.librarys.course.bean.CourseBean;

import java.math.BigDecimal;
import java.util.List;

public class CoursesListAdapter<T extends CourseBean> extends BaseMultiItemQuickAdapter<T, BaseViewHolder>
        implements View.OnClickListener {
    /**
     * Corner radius passed twice to loadRoundImg for independent, practice and special thumbnails.
     */
    private int radius = 3;
    protected ImageLoader imageLoader;
    private LiveItemListener liveItemListener;
    /**
     * Both services are looked up by route path in the constructor and may be null; onClick checks
     * each before use.
     */
    CourseService courseService;
    ContractService contractService;


    public CoursesListAdapter(@Nullable List<T> data, ImageLoader imageLoader) {
        super(data);
        // Independent, practice and unsupported items share the product layout. A type not
        // registered here has no layout to inflate.
        addItemType(CourseBean.COURSE_ITEM_TYPE_INDEPENDENT, R.layout.course_item_product);//独立课
        addItemType(CourseBean.COURSE_ITEM_TYPE_SPECIAL, R.layout.course_item_product_special);//专项课
        addItemType(CourseBean.COURSE_ITEM_TYPE_PRACTICE, R.layout.course_item_product);//题库
        addItemType(CourseBean.COURSE_ITEM_TYPE_LIVE, R.layout.course_item_product_live);//直播课
        addItemType(CourseBean.COURSE_ITEM_TYPE_UNSUPPORT, R.layout.course_item_product);//学习方案
        this.imageLoader = imageLoader;
        courseService = (CourseService) ARouter.getInstance().build("/course/CourseService").navigation();
        contractService = (ContractService) ARouter.getInstance().build("/studyCenter/ContractService").navigation();

    }

    /**
     * Works like the two-argument form, then sets the listener that live-in-progress taps need.
     */
    public CoursesListAdapter(List<T> data, ImageLoader imageLoader, LiveItemListener liveItemListener) {
        this(data, imageLoader);
        this.liveItemListener = liveItemListener;
    }

    public void setLiveItemListener(LiveItemListener liveItemListener) {
        this.liveItemListener = liveItemListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        switch (item.getItemType()) {
            case CourseBean.COURSE_ITEM_TYPE_INDEPENDENT:
                convertTypeIndependent(helper, item);//独立课
                break;
            case CourseBean.COURSE_ITEM_TYPE_SPECIAL:
                convertTypeSpecial(helper, item);//专项课
                break;
            case CourseBean.COURSE_ITEM_TYPE_PRACTICE:
                convertTypePractice(helper, item);//题库
                break;
            case CourseBean.COURSE_ITEM_TYPE_LIVE:
                convertTypeLive(helper, item);
                break;
            // The unsupported type is registered with the product layout but bound with nothing, so recycled
            // views keep whatever they showed before.
            case CourseBean.COURSE_ITEM_TYPE_UNSUPPORT:
                break;
            default:
                break;
        }
        // One listener instance serves every row. The tag carries the bound item and is set on
        // every bind, so recycled rows point at their current item.
        helper.itemView.setOnClickListener(this);
        helper.itemView.setTag(item);
    }

    protected void convertTypeIndependent(BaseViewHolder helper, T item) {
        imageLoader.loadRoundImg(mContext, helper.getView(R.id.iv_item_picture), item.getThumbPath(),
                radius, radius, R.drawable.base_shape_round_rect_3, R.drawable.base_shape_round_rect_3);
        helper.setText(R.id.tv_item_name, item.getName())
                .setText(R.id.tv_item_introduce, item.getGoodRecomment())
                .setText(R.id.tv_item_tag_classify, item.getLabel())
                .setText(R.id.tv_item_tag_pattern, item.getPattern());
        // The introduction text is filled above but always hidden for this type.
        helper.setGone(R.id.tv_item_introduce, false);
        helper.setGone(R.id.tv_item_tag_classify, !TextUtils.isEmpty(item.getLabel()));
        helper.setGone(R.id.tv_item_tag_pattern, !TextUtils.isEmpty(item.getPattern()));

        // Visibility is decided on the formatted strings. A present price of 99 with an original
        // of 129 shows a struck-through original price, while equal formatted values hide it.
        String presentPriceText = getMoney(item.getPresentPrice());
        String originalPriceText = getMoney(item.getOriginalPrice());

        helper.setText(R.id.tv_item_price, presentPriceText);
        helper.setText(R.id.tv_item_origin_price, originalPriceText);
        helper.setGone(R.id.tv_item_origin_price, !TextUtils.equals(presentPriceText, originalPriceText));

        ((TextView) helper.getView(R.id.tv_item_origin_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    protected void convertTypeSpecial(BaseViewHolder helper, T item) {
        imageLoader.loadRoundImg(mContext, helper.getView(R.id.iv_item_picture), item.getThumbPath(),
                radius, radius, R.drawable.base_shape_round_rect_6, R.drawable.base_shape_round_rect_6);
        helper.setText(R.id.tv_item_name, item.getName())
                .setText(R.id.tv_item_introduce, item.getGoodRecomment())
                .setText(R.id.tv_item_tag_classify, item.getLabel())
                .setText(R.id.tv_item_tag_pattern, item.getPattern());
        // Unlike the independent binder, the introduction shows whenever it is non-empty.
        helper.setGone(R.id.tv_item_introduce, !TextUtils.isEmpty(item.getGoodRecomment()));
        helper.setGone(R.id.tv_item_tag_classify, !TextUtils.isEmpty(item.getLabel()));
        helper.setGone(R.id.tv_item_tag_pattern, !TextUtils.isEmpty(item.getPattern()));
        helper.setText(R.id.tv_item_price, getMoney(item.getPresentPrice()));

        helper.setText(R.id.tv_item_origin_price, getMoney(item.getOriginalPrice()));
        // Here the raw price strings are compared before formatting, so 99 and 99.00 count as
        // different and the original price stays visible.
        helper.setGone(R.id.tv_item_origin_price, !TextUtils.equals(item.getPresentPrice(), item.getOriginalPrice()));

        ((TextView) helper.getView(R.id.tv_item_origin_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

    }

    protected void convertTypePractice(BaseViewHolder helper, T item) {
        // Practice items bind exactly like independent ones.
        convertTypeIndependent(helper, item);
    }

    private void convertTypeLive(BaseViewHolder helper, T item) {
        helper.setText(R.id.tv_item_name, item.getName());
        helper.setText(R.id.tv_item_tag, item.getLabel());
        helper.setText(R.id.tv_item_introduce, item.getGoodRecomment());

        int liveStatus = item.getLiveStatus();
        // The playing icon is shown only for live-in-progress rows.
        helper.setGone(R.id.iv_item_ing, liveStatus == CourseBean.LIVE_STATUS_ING);
        TextView tv = helper.getView(R.id.tv_item_status);
        // Padding is reset to 3dp on every bind, so a recycled row that was live loses the wider
        // 20dp set below.
        tv.setPadding(DensityUtils.dp2px(mContext, 3), 0, 0, 0);
        // 1 直播中，2 未开始，其余为已结束
        if (liveStatus == CourseBean.LIVE_STATUS_ING) {
            tv.setTextColor(mContext.getResources().getColor(R.color.base_text_0));
            helper.setText(R.id.tv_item_status, R.string.course_live_status_ing);
            tv.setPadding(DensityUtils.dp2px(mContext, 20), 0, 0, 0);

            ImageView iv_ing = helper.getView(R.id.iv_item_ing);
            iv_ing.setImageResource(R.drawable.base_anim_course_play);
            AnimationDrawable drawable = (AnimationDrawable) iv_ing.getDrawable();
            // The frame animation is set to loop and is restarted each time a live-in-progress row
            // is bound.
            drawable.setOneShot(false);
            drawable.start();
        } else if (liveStatus == CourseBean.LIVE_STATUS_FORECAST) {
            tv.setTextColor(mContext.getResources().getColor(R.color.base_text_9));
            // Upcoming lives show the live pattern label followed by the start time in
            // month-day-hour format.
            helper.setText(R.id.tv_item_status, mContext.getResources().getString(R.string.course_pattern_live) + TimeUtils.MONTH_DAY_HOUR_FORMAT.format(item.getLiveStartTime()));
        } else {
            // Any status other than in progress or upcoming is shown as ended.
            tv.setTextColor(mContext.getResources().getColor(R.color.base_text_9));
            helper.setText(R.id.tv_item_status, R.string.course_live_status_end);
        }
        imageLoader.loadRoundImg(mContext, helper.getView(R.id.iv_item_picture), item.getThumbPath(), 3, 3, R.drawable.base_shape_round_rect_3, R.drawable.base_shape_round_rect_3);
        helper.setGone(R.id.tv_item_introduce, false);
        helper.setGone(R.id.tv_item_tag, !TextUtils.isEmpty(item.getLabel()));
    }

    /**
     * Null gives an empty string, and a value BigDecimal can parse is formatted by MoneyUtils.
     * Anything else, such as an empty string or "abc", is returned unchanged after its stack trace
     * is printed.
     */
    public String getMoney(String money) {
        if (money == null) {
            return "";
        }
        try {
            BigDecimal decimal = new BigDecimal(money);
            return MoneyUtils.getMoneyStringUnit(decimal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return money;
    }

    @Override
    public void onClick(View view) {
        // The tag is the item stored in convert; views without one are ignored.
        CourseBean tag = (CourseBean) view.getTag();
        if (tag == null) {
            return;
        }
        tag.getGoodsType();

        // A live-in-progress item does nothing without a listener and never falls back to the
        // detail page.
        if (tag.getItemType() == CourseBean.COURSE_ITEM_TYPE_LIVE && tag.getLiveStatus() == CourseBean.LIVE_STATUS_ING) {//直播中
            if (liveItemListener != null) {
                // The scan is logged only for a logged-in user and only when the contract service
                // was found. The call passes the access token, goods id and "1".
                if (contractService!=null && AppUtils.getAppComponent(mContext).getUserInfoHelper().isLogin()) {
                    contractService.saveScannedLog((Activity) mContext, AppUtils.getAppComponent(mContext).getUserInfoHelper()
                            .getAccess_token(), tag.getId(), "1", null);
                }
                // Passes the goods id and the class-plan live id to the listener.
                liveItemListener.getLiveInfo(tag.getId(), tag.getClassPlanLiveId());
            }
        } else {
            if (courseService!=null){
                // Every other item, including ended or upcoming lives, opens the course detail by
                // goods id with 1 as the second argument.
                courseService.jump2CourseDetailByGoodsId(tag.getId(),1,null,null);
            }
        }

    }


}
