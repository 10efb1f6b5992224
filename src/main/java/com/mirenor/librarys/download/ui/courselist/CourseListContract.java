/*
 * Pairs the view and presenter interfaces of the course list screen. The presenter loads courses
 * for a user, commodity and course type, and the view shows them, switches course, or shows an
 * empty state. The view also takes edit and page callbacks from the fragments by extending
 * OnEditListener and BaseCourseFragCallback.
 */
package com.mirenor.librarys.download.ui.courselist;

import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.base.BaseView;
import com.mirenor.librarys.base.bean.db.DownloadCourse;
import com.mirenor.librarys.download.ui.courselist.basecourse.BaseCourseFragCallback;
import com.mirenor.librarys.download.ui.courselist.basecourse.OnEditListener;

import java.util.List;

public interface CourseListContract {

    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends BaseView, OnEditListener, BaseCourseFragCallback {

        void showCourseList(List<DownloadCourse> courseConfig);

        void onCourseChanged(DownloadCourse downloadCourse);

        void showEmptyView();
    }

    //Presenter
    interface Presenter extends BasePresenter<View> {

        void loadCourseList(String userId, String commodityId, int courseType);
    }
}
