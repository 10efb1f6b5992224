/*
 * Pairs the view and presenter roles for the downloaded-course list. The presenter loads the data.
 * The view receives the list and is told which state to show: loading, content or empty.
 */
package com.mirenor.librarys.download.ui.commoditylist;

import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.base.BaseView;
import com.mirenor.librarys.base.bean.db.DownloadCourse;

import java.util.List;

public interface CommodityListContract {

    interface View extends BaseView{

        /**
         * 初始化数据
         * @param datas
         */
        void onDataLoaded(List<DownloadCourse> datas);

        /**
         * 展示空布局
         */
        void showEmpty();

        /**
         * 展示正常内容
         */
        void showContainer();

        /**
         * 展示加载页面
         */
        void showLoading();

    }

    interface Presenter extends BasePresenter<View>{

        /**
         * 初始化数据
         */
        void loadDownloadData();
    }
}
