/*
 * Defines the calls between the introduction screen and its presenter. The view receives list
 * items, a refresh state and the header goods record, and the presenter is asked to bind data and
 * to load by goods id.
 */
package com.mirenor.librarys.course.ui.detail.introduce;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.base.BaseView;
import com.mirenor.librarys.base.bean.http.GoodsInfoBean;

import java.util.List;

/**
 *Description:课程详情-简介contract
 */

public interface IntroduceContract {
    interface View extends BaseView{

        void gotoBindData(List<MultiItemEntity> introduceBeanList);
        /**
         * IntroduceFragment compares dataEnum with RefreshDataEnum ordinals.
         */
        void refreshData(int dataEnum);
        void gotoBindHeadData(GoodsInfoBean goodsInfoBean);
    }

    interface Presenter extends BasePresenter<View>{

        void bindData();
        void getData(String goodsId);
    }
}
