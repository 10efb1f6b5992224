/*
 * Loads the courses related to a training and hands them to the view. getCourseList fetches them
 * over HTTP, marks each one as an independent course, keeps them in courseList and tells the view
 * which refresh state to show. goBindData later passes that same list to bindData. Results arrive
 * through callbacks, so goBindData sees whatever the last successful fetch stored, or an empty
 * list before any fetch has succeeded.
 */
package com.mirenor.librarys.course.ui.detail.relatedcourses;

import android.app.Activity;
import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mirenor.librarys.base.base.BaseRxPresenterImpl;
import com.mirenor.librarys.base.bean.em.RefreshDataEnum;
import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.http.impl.IBaseResponse;
import com.mirenor.librarys.base.utils.NotifyUtils;
import com.mirenor.librarys.course.bean.CourseBean;
import com.mirenor.librarys.course.bean.RelatedCourseBean;
import com.mirenor.librarys.course.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class RelatedCoursesPresenter extends BaseRxPresenterImpl<RelatedCoursesContract.View> implements RelatedCoursesContract.Presenter{

    private Application app;
    private UserInfoHelper userInfoHelper;
    private Activity activityContext;
    /**
     * The same list object is cleared and refilled on each fetch rather than replaced, so a view
     * holding the list from bindData sees every later refill.
     */
    private List<CourseBean> courseList;

    @Inject
    public RelatedCoursesPresenter(Application app, Activity activityContext, UserInfoHelper userInfoHelper, NotifyUtils notifyUtils) {
        this.app = app;
        this.userInfoHelper = userInfoHelper;
        this.activityContext = activityContext;
        ARouter.getInstance().inject(this);
        courseList = new ArrayList<>();
    }

    @Override
    public void goBindData() {
        mView.bindData(courseList);
    }

    @Override
    public void getCourseList(Integer trainingId, String vagueKey, Integer posturePage) {
        HttpUtil.getRelatedCourseData(activityContext, trainingId, vagueKey, posturePage, new IBaseResponse<RelatedCourseBean>() {
            @Override
            public void onSuccess(RelatedCourseBean bean) {
                // The list is cleared first, so an empty or missing result leaves no courses from
                // an earlier fetch.
                courseList.clear();
                if (bean != null && bean.getRelateGoodsList().size() > 0){
                    for (CourseBean temp : bean.getRelateGoodsList()){
                        // Every related course is shown as an independent course, whatever the
                        // server sent.
                        temp.setItemType(CourseBean.COURSE_ITEM_TYPE_INDEPENDENT);
                    }
                    courseList.addAll(bean.getRelateGoodsList());
                    mView.refreshData(RefreshDataEnum.普通.ordinal(), bean);
                }else {
                    // Reached when bean is null or its list is empty; bean is still passed through
                    // and may be null.
                    mView.refreshData(RefreshDataEnum.为空页.ordinal(), bean);
                }
            }

            @Override
            public void onError(String error) {
                // A failed request maps to the 初始化加载失败 state with no data and leaves courseList
                // unchanged.
                mView.refreshData(RefreshDataEnum.初始化加载失败.ordinal(), null);
            }
        });
    }


}
