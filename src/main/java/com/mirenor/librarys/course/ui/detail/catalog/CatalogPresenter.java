/*
 * Loads a course catalog and shapes it into the expandable rows that CatalogListMultiAdapter
 * shows. It also opens live, replay and web players on request and reports record plays.
 * generateData builds two lists: mList, the chapter roots, and lv1List, the recorded lessons that
 * qualify for auto-play, kept in catalog order. onRxManage uses lv1List to pick the next lesson
 * when a "record_play_finish" event arrives. The player services are filled by ARouter injection
 * in the constructor, so it must run before any info request. A flag shared by getLiveInfo and
 * getPlayBackInfo lets only one of those requests be pending at a time.
 */
package com.mirenor.librarys.course.ui.detail.catalog;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mirenor.librarys.base.arouter.provider.LivePlayService;
import com.mirenor.librarys.base.arouter.provider.PlayBackService;
import com.mirenor.librarys.base.arouter.provider.RecordService;
import com.mirenor.librarys.base.arouter.provider.WebviewService;
import com.mirenor.librarys.base.base.BaseRxPresenterImpl;
import com.mirenor.librarys.base.bean.em.RefreshDataEnum;
import com.mirenor.librarys.base.bean.em.WebviewTypeEnum;
import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.http.impl.IBaseResponse;
import com.mirenor.librarys.base.http.impl.IPlayingResponse;
import com.mirenor.librarys.base.utils.LogUtils;
import com.mirenor.librarys.base.utils.NotifyUtils;
import com.mirenor.librarys.course.bean.CourseCatalogBean;
import com.mirenor.librarys.course.http.HttpUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class CatalogPresenter extends BaseRxPresenterImpl<CatalogContract.View> implements CatalogContract.Presenter {

    //<editor-fold desc="variable">
    private List<MultiItemEntity> mList;            //列表
    private Activity activityContext;               //上下文
    private UserInfoHelper userInfoHelper;          //用户帮助类
    private Application app;                        //app
    private boolean isGetInfoNow;                   //是否正在请求
    private List<CourseCatalogBean.SectionListBean> lv1List;//Lv1列表
    /**
     * A value of -1 means no finished record has been matched yet. The field is not reset when the
     * catalog is rebuilt.
     */
    private int lastIndex = -1;//最后一次播放到第几个
    //<editor-fold desc="开放服务">
    @Autowired(name = "/liveplay/LivePlayService")
    LivePlayService livePlayService;
    @Autowired(name = "/playback/PlayBackService")
    PlayBackService playBackService;
    @Autowired(name = "/record/RecordService")
    RecordService recordService;
    @Autowired(name = "/webview/WebviewService")
    WebviewService webviewService;
    //</editor-fold>
    //</editor-fold>

    @Inject
    public CatalogPresenter(Application application, Activity activityContext, UserInfoHelper userInfoHelper, NotifyUtils notifyUtils) {
        this.app = application;
        this.userInfoHelper = userInfoHelper;
        this.activityContext = activityContext;
        // Fills livePlayService, playBackService, recordService and webviewService; without it the
        // get*Info calls would find null fields.
        ARouter.getInstance().inject(this); // [ IOC ][ Inversion of Control ][ 解耦 ]
        mList = new ArrayList<>();
        lv1List = new ArrayList<>();
    }



    /**
     * 通知刷新数据
     */
    @Override
    public void bindData() {
        // Hands the view the same list instance that generateData later refills, so the view sees
        // later changes after a refresh.
        mView.gotoBindData(mList);
    }

    /**
     * 加载数据
     */
    @Override
    public void loadData(String courseId) {
        HttpUtil.getCourseCatalog(activityContext, userInfoHelper.getAccess_token(), courseId, new IBaseResponse<List<CourseCatalogBean>>() {
            @Override
            public void onSuccess(List<CourseCatalogBean> courseCatalogBeans) {
                // A null or empty catalog switches the view to its empty page and leaves mList
                // unchanged; an error produces no view update.
                if (courseCatalogBeans == null || courseCatalogBeans.isEmpty()) {
                    mView.refreshData(RefreshDataEnum.为空页.ordinal());
                    return;
                }
                generateData(courseCatalogBeans);
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * 生成数据
     */
    @Override
    public void generateData(List<CourseCatalogBean> json) {
        // Both lists are cleared first, so calling this again replaces the rows instead of
        // appending duplicates.
        mList.clear();
        lv1List.clear();
        CourseCatalogBean.SectionListBean sectionListBean;
        for (int i = 0; i < json.size(); i++) {
            CourseCatalogBean courseCatalogBean = json.get(i);
            List<CourseCatalogBean.SectionListBean> sectionList = courseCatalogBean.getSectionList();
            if (sectionList != null) {
                // A chapter with more than four sections gets its first four as direct children,
                // then one placeholder row that holds the rest at level 2. For example, six
                // sections give children s0, s1, s2, s3 and the placeholder, which holds s4 and
                // s5. The first four keep the item type and level they already had.
                if (sectionList.size() > 4) {
                    for (int j = 0; j < 4; j++) {
                        courseCatalogBean.addSubItem(sectionList.get(j));
                        addLv1List(sectionList.get(j));
                    }
                    sectionListBean = new CourseCatalogBean.SectionListBean(); //直播回放折叠布局
                    sectionListBean.setItemType(CatalogListMultiAdapter.COURSECATALOG_TYPE_MORE);
                    sectionListBean.setLevel(1);
                    courseCatalogBean.addSubItem(sectionListBean);
                    // Every section, folded or not, goes through addLv1List in order, so lv1List
                    // follows the order of the catalog.
                    for (int k = 4; k < sectionList.size(); k++) {
                        sectionListBean.addSubItem(sectionList.get(k));
                        sectionList.get(k).setItemType(CatalogListMultiAdapter.COURSECATALOG_TYPE_LEVEL_1);
                        sectionList.get(k).setLevel(2);
                        addLv1List(sectionList.get(k));
                    }
                } else if (sectionList.size() > 0){
                    for (CourseCatalogBean.SectionListBean section : sectionList) {
                        courseCatalogBean.addSubItem(section);
                        section.setItemType(CatalogListMultiAdapter.COURSECATALOG_TYPE_LEVEL_1);
                        section.setLevel(1);
                        addLv1List(section);
                    }
                }
            }
            mList.add(courseCatalogBean);
        }
        // Only chapter beans go into mList; their sections hang off them as sub-items.
        mView.refreshData(RefreshDataEnum.普通.ordinal());
    }

    /**
     * 获取直播信息
     *
     * @param courseId  课id
     * @param sectionId 章节id
     */
    @Override
    public void getLiveInfo(String courseId, String sectionId) {
        // Shared with getPlayBackInfo: while one request is pending, further live or replay taps
        // are ignored. Both callbacks clear the flag.
        if (isGetInfoNow) {
            return;
        }
        isGetInfoNow = true;
        livePlayService.getLiveInfo(activityContext, userInfoHelper.getAccess_token(), courseId, sectionId, new IBaseResponse<String>() {
            @Override
            public void onSuccess(String data) {
                isGetInfoNow = false;
                mView.goToLivePlayActivity(data);
            }

            @Override
            public void onError(String error) {
                isGetInfoNow = false;
                mView.showToast(error);
            }
        });
    }

    /**
     * 获取回看信息
     *
     * @param courseId  课id
     * @param sectionId 章节id
     */
    @Override
    public void getPlayBackInfo(String courseId, String sectionId) {
        if (isGetInfoNow) return;
        isGetInfoNow = true;
        // A replay can end three ways: the player activity, a web page opened with the 普通类型
        // ordinal, or a toast with the error.
        playBackService.getReplayInfo(activityContext, userInfoHelper.getAccess_token(), courseId, sectionId, new IPlayingResponse<String>() {
            @Override
            public void onSuccess(String data) {
                isGetInfoNow = false;
                mView.goToPlayBackActivity(data);
            }

            @Override
            public void onWebview(String data) {
                isGetInfoNow = false;
                goCommonWebview(data, WebviewTypeEnum.普通类型.ordinal());
            }

            @Override
            public void onError(String error) {
                isGetInfoNow = false;
                mView.showToast(error);
            }
        });
    }

    /**
     * 记录播放
     *
     * @param courseId  课id
     * @param recordId 章节id
     */
    @Override
    public void getRecordPlay(String courseId, String recordId) {

        // This call has no pending-request guard; its result is only logged.
        recordService.sendPlayFlag(activityContext, userInfoHelper.getAccess_token(), courseId, recordId, new IBaseResponse<String>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.e("sendPlayFlag","发送播放日志成功:"+data);
            }

            @Override
            public void onError(String error) {
                LogUtils.e("sendPlayFlag","发送播放日志失败:"+error);
            }
        });
    }

    /**
     * 是否登入
     *
     * @return boolean
     */
    @Override
    public boolean isLogin() {
        return userInfoHelper.isLogin();
    }

    @Override
    public void goCommonWebview(String data, int connotationType) {
        // Only the URL is passed to the web container route.
        ARouter.getInstance()
                .build("/base/WebContainerActivity")
                .withString("url", data)
                .navigation();
    }

    /**
     * 添加Lv1集合
     *
     * @param bean bean
     */
    private void addLv1List(CourseCatalogBean.SectionListBean bean){
        // Unboxes getIsValidLive and getSectionIsListen, so a null in either throws once
        // courseType is 1; a null getCanLearning counts as false.
        if (bean.getCourseType()==1
                && bean.getIsValidLive()
                && !TextUtils.isEmpty(bean.getVid())
                && ((bean.getCanLearning() != null && bean.getCanLearning()) || bean.getSectionIsListen())){
            // Only recorded lessons that are valid, have a vid, and are either unlocked or
            // listenable are added, so auto-play skips the other lessons.
            lv1List.add(bean);
        }
    }

    /**
     * Subscribes to "record_play_finish", whose payload is the finished recordId. It must be
     * called for auto-play to work.
     */
    public void onRxManage() {
        rxManage.on("record_play_finish", new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // The finished record is looked up by recordId in lv1List. If no match is found,
                // lastIndex keeps its previous value.
                for (int i = 0; i < lv1List.size(); i++) {
                    if (lv1List.get(i).getRecordId().equals(s)) {
                        lastIndex = i;
                        break;
                    }
                }
                int nextIndex = lastIndex+1;
                // Auto-play needs 1 ≤ next ≤ size−1. For example, with three lessons, finishing
                // index 1 plays index 2, and finishing index 2 gives 3, which plays nothing. With
                // lastIndex still at -1, next is 0 and is rejected.
                if(nextIndex>0 && nextIndex<=lv1List.size()-1){
                    CourseCatalogBean.SectionListBean sectionListBean = lv1List.get(nextIndex);
                    mView.playNext(sectionListBean);
                }
            }
        });
    }

}
