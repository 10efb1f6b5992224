/*
 * Reads the downloaded courses for one user, commodity and course type from the local database and
 * hands them to the view. The query runs synchronously on the calling thread, so the view receives
 * its callback before loadCourseList returns.
 */
package com.mirenor.librarys.download.ui.courselist;

import android.app.Application;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl;
import com.mirenor.librarys.base.bean.db.DownloadCourse;
import com.mirenor.librarys.download.db.DBHelper;

import java.util.List;

import javax.inject.Inject;

public class CourseListPresenter extends BaseRxPresenterImpl<CourseListContract.View>
        implements CourseListContract.Presenter {

    @Inject
    Application app;

    @Inject
    public CourseListPresenter() {
    }

    @Override
    public void loadCourseList(String ssoId, String commodityId, int courseType) {

        List<DownloadCourse> downloadCourseList = DBHelper.getInstance(app).queryDownloadCourse(ssoId, commodityId, courseType);
        // A null or empty result goes to showEmptyView, so showCourseList is never called with an
        // empty list. The activity relies on this when it reads the opening course.
        if (downloadCourseList == null || downloadCourseList.isEmpty()) {
            mView.showEmptyView();
            return;
        }
        mView.showCourseList(downloadCourseList);
    }
}
