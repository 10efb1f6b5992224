/*
 * Loads the course introduction for one goods id and turns it into list items for the view. On
 * success, getData keeps only entries whose type is "img" or "text", tags each with its matching
 * CourseIntroduceType and stores it in mList; bindData hands that same list to the view. The
 * outcome reaches the view as a RefreshDataEnum ordinal: 普通 when items remain, 为空页 when none do,
 * 初始化加载失败 on error.
 */
package com.mirenor.librarys.course.ui.detail.introduce;

import android.app.Activity;
import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mirenor.librarys.base.base.BaseRxPresenterImpl;
import com.mirenor.librarys.base.bean.em.RefreshDataEnum;
import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.http.impl.IBaseResponse;
import com.mirenor.librarys.base.utils.NotifyUtils;
import com.mirenor.librarys.course.bean.IntroduceBean;
import com.mirenor.librarys.course.bean.em.CourseIntroduceType;
import com.mirenor.librarys.course.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class IntroducePresenter extends BaseRxPresenterImpl<IntroduceContract.View> implements IntroduceContract.Presenter {
    private UserInfoHelper userInfoHelper;
    private Application       app;
    /**
     * A single list instance shared with the view through bindData; getData refills it in place
     * instead of replacing it.
     */
    private List<MultiItemEntity> mList;
    private Activity activityContext;

    @Inject
    public IntroducePresenter(Application app,Activity context, UserInfoHelper userInfoHelper, NotifyUtils notifyUtils) {
        this.app = app;
        this.userInfoHelper = userInfoHelper;
        this.activityContext = context;
        mList = new ArrayList<>();
        ARouter.getInstance().inject(this);
    }

    @Override
    public void bindData() {
        mView.gotoBindData(mList);
    }

    @Override
    public void getData(String goodsId) {
        HttpUtil.getIntroduceData(activityContext, goodsId, new IBaseResponse<List<IntroduceBean>>() {
            @Override
            public void onSuccess(List<IntroduceBean> data) {
                // A null or empty response reports the empty page and leaves mList as it was, so
                // items from an earlier load stay.
                if(data == null || data.size() <= 0){
                    mView.refreshData(RefreshDataEnum.为空页.ordinal());
                    return;
                }
                mList.clear();
                for (IntroduceBean item : data){
                    // Example: entries typed img, text and video give two items. An entry typed
                    // video alone gives none and leads to the empty page below.
                    if(item.getType().equals("img")){
                        item.setItemType(CourseIntroduceType.INTRODUCEIMG);
                        mList.add(item);
                    }else if(item.getType().equals("text")){
                        item.setItemType(CourseIntroduceType.INTRODUCETEXT);
                        mList.add(item);
                    }
                }
                if(mList.size() > 0)
                    mView.refreshData(RefreshDataEnum.普通.ordinal());
                else
                    mView.refreshData(RefreshDataEnum.为空页.ordinal());
            }

            @Override
            public void onError(String msg) {
                mView.refreshData(RefreshDataEnum.初始化加载失败.ordinal());
            }
        });
    }
}
