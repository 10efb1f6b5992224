/*
 * Pairs the screen callbacks of the course detail page with the presenter operations that drive
 * them. The presenter covers login checks, goods loading, coupons, collection, playback position,
 * bitrate, background play, free enrollment and logging. It reports back through the View methods,
 * for example showCourseDetailData with goods info and refreshCollectionState with a new status.
 */
package com.mirenor.librarys.course.ui.detail;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.base.BaseView;
import com.mirenor.librarys.base.bean.http.GoodsInfoBean;

/**
 * desc: 课程详情契约类；播放器面板（清晰度、倍速、后台播放、自动播放）经 RxBus 通知到 Presenter，
 * 再由 Presenter 转给 View。
 */
public interface CourseDetailContract {

    /**
     * Inside this file, the name View refers to this nested interface, not android.view.View. The
     * int visibility parameters below still expect android.view.View.VISIBLE or GONE values, so
     * those constants must be written out with their full name here.
     */
    interface View extends BaseView {

        /**
         * 显示播放器面板：definition / multiple / bgplay / autoplay
         */
        void showFragment(String fragment);

        void hideAllFragment();

        /**
         * 切换清晰度
         */
        void definitionPlay(int bitrate);

        /**
         * 切换倍速
         */
        void multiplePlay(float speed);

        void forWardPlay();

        void backWardPlay();

        void hideNoteList();

        void showDefinitionDialog();

        void cancelDefinitionDialog();

        /**
         * 播放控制栏显示或隐藏时，分享按钮随之显示或隐藏（View.VISIBLE / View.GONE）
         */
        void isShowIvShare(int visibility);

        /**
         * 播放控制栏显示或隐藏时，返回按钮随之显示或隐藏（View.VISIBLE / View.GONE）
         */
        void isBackIvShare(int visibility);

        /**
         * 商品详情（已带上优惠券）
         */
        void showCourseDetailData(GoodsInfoBean goodsInfoBean);

        /**
         * 收藏状态已改变
         */
        void refreshCollectionState(Integer status);

        /**
         * 报名成功后刷新目录
         */
        void refresCatalog();
    }

    interface Presenter extends BasePresenter<View> {

        void rxManageOn();

        boolean isLogin();

        void getGoodsInfo(String goodsId);

        void getFreeCouponsByGoodsId(String goodsId, GoodsInfoBean goodsInfoBean);

        void postCollection(String goodsId, Integer status);

        /**
         * Unlike getGoodsInfo and the other goods methods, which take the id as a String, this
         * pair keys the stored playback position by an int goods id. It reads or writes that
         * position through the given player view.
         */
        void putCurrentPosition(int goodId, PolyvVideoView videoView);

        int getLastPosition(int goodId, PolyvVideoView videoView);

        int getBitrate();

        void setBitrate(int bitrate);

        boolean getBgPlaySate();

        void goCommonWebview(String url, int title);

        void saveScannedLog(String goodsId, String codeType);

        void payZero(String goodsId);

        void subscribeGoods();

        void goStudy();

        void bindData();
    }
}
