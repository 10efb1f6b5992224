/*
 * Pairs the related-courses view and presenter. In RelatedCoursesFragment, goBindData is called
 * before getCourseList, and refreshData relies on the adapter that bindData creates. The status
 * passed to refreshData is compared against RefreshDataEnum ordinals.
 */
package com.mirenor.librarys.course.ui.detail.relatedcourses;

import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.base.BaseView;
import com.mirenor.librarys.course.bean.CourseBean;
import com.mirenor.librarys.course.bean.RelatedCourseBean;

import java.util.List;

/**
 * <b>类描述</b> 详情-相关课程
 */
public interface RelatedCoursesContract {
    interface View extends BaseView {
        /**
         * 界面的刷新状态
         *
         * @param status
         */
        void refreshData(int status, RelatedCourseBean relatedCourseBean);

        //绑定数据到adapter
        void bindData(List<CourseBean> list);
    }

    interface Presenter extends BasePresenter<View> {
        void goBindData();

        void getCourseList(Integer categoryId, String goodsId, Integer goodsType);
    }
}
