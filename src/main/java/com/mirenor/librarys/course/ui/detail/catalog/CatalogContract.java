/*
 * Defines the two sides of the course catalog screen. The view renders catalog rows, opens live or
 * replay pages and plays a given video section. The presenter loads a goods id's catalog, turns it
 * into list items, fetches live and replay info and reports video plays.
 */
package com.mirenor.librarys.course.ui.detail.catalog;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.base.BaseView;
import com.mirenor.librarys.course.bean.CourseCatalogBean;

import java.util.List;

/**
 * desc: 课程目录契约类
 */
public interface CatalogContract {

    interface View extends BaseView {

        /**
         * 绑定数据
         * @param datas
         */
        void gotoBindData(List<MultiItemEntity> datas);

        /**
         * CatalogFragment compares refreshType with RefreshDataEnum ordinals for a normal redraw,
         * a failed first load or an empty page, and ignores any other value.
         */
        void refreshData(int refreshType);

        /**
         * 跳到直播页面
         *
         * @param liveInfoJson liveInfoJson
         */
        void goToLivePlayActivity(String liveInfoJson);

        /**
         * 跳到回放页面
         *
         * @param playBackJson playBackJson
         */
        void goToPlayBackActivity(String playBackJson);

        /**
         * 播放下一个视频 的方法
         * @param sectionListBean sectionListBean
         */
        void playNext(CourseCatalogBean.SectionListBean sectionListBean);

    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 绑定数据
         */
        void bindData();

        /**
         * 请求直播信息
         */
        void getLiveInfo(String goodsId, String classplanLiveId);

        /**
         * 请求回放信息
         */
        void getPlayBackInfo(String goodsId, String classplanLiveId);

        /**
         * 上传线上视屏播放状态
         */
        void getRecordPlay(String goodsId, String recordId);

        /**
         * 获取数据
         * @param goodsId
         */
        void loadData(String goodsId);

        /**
         * 处理数据
         * @param catalogList
         */
        void generateData(List<CourseCatalogBean> catalogList);

        /**
         * 跳转到webview
         */
        void goCommonWebview(String title, int exprNavFlag);

        /**
         * The view checks this before live play, notes and documents, and opens the login page
         * when it is false.
         */
        boolean isLogin();

    }
}
