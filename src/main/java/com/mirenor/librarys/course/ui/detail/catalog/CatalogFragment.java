/*
 * Shows a course's catalog as an expandable list and turns taps on its rows into live, replay and
 * video playback, login, note and document actions. initInject builds the Dagger component that
 * supplies the presenter. initView reads the goods id and type that newInstance put in the
 * arguments, and initData asks the presenter to bind and then load. The presenter calls back
 * gotoBindData to install the adapter and its click handling, and refreshData to redraw or show
 * the empty or error view. The adapter field, playRecordId and each section's play flag are shared
 * state that gotoPlayVideo and setPlayData keep in step.
 */
package com.mirenor.librarys.course.ui.detail.catalog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.R2;
import com.mirenor.librarys.base.arouter.provider.CourseService;
import com.mirenor.librarys.base.arouter.provider.MainKjService;
import com.mirenor.librarys.base.base.BaseLazyFragment;
import com.mirenor.librarys.base.bean.em.RefreshDataEnum;
import com.mirenor.librarys.base.bean.em.VedioTypeEnum;
import com.mirenor.librarys.base.di.module.FragmentModule;
import com.mirenor.librarys.base.ui.view.EmptyOrErrorView;
import com.mirenor.librarys.base.ui.view.dialog.SampleDialog;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.course.bean.CourseCatalogBean;
import com.mirenor.librarys.course.ui.detail.CourseDetailActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc: 课程目录
 */
@Route(path = "/base/CatalogFragment")
public class CatalogFragment extends BaseLazyFragment<CatalogPresenter> implements CatalogContract.View {

    @BindView(R2.id.rv_course_catalog)
    RecyclerView rvCourseCatalog;

    /**
     * Kept after injection; holds the graph built from the host activity's app component.
     */
    private CatalogComponent catalogComponent;

    /**
     * Null until gotoBindData runs, which is the only place it is assigned; getData and
     * setPlayData use this to skip work before the list exists.
     */
    private CatalogListMultiAdapter adapter;
    private EmptyOrErrorView emptyView;
    private EmptyOrErrorView errorView;

    @Autowired
    CourseService courseService;

    private String goodsId;
    private int goodsType;
    /**
     * Trial prompt shown when a locked section is tapped; its apply button forwards to the host
     * activity.
     */
    private SampleDialog hintDialog;
    /**
     * Record id of the video section last started here, used to re-mark it as playing when a
     * chapter's overflow sections are regrouped.
     */
    private String playRecordId;

    /**
     * The argument keys must match the ones initView reads back.
     */
    public static CatalogFragment newInstance(String goodsId, int goodsType) {
        CatalogFragment fragment = new CatalogFragment();
        Bundle args = new Bundle();
        args.putString("goods_id", goodsId);
        args.putInt("goods_type", goodsType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInject() {
        // The component needs the activity's app component, so this can only run once the fragment
        // is attached; inject then sets mPresenter and the image loader.
        catalogComponent = DaggerCatalogComponent.builder()
                .appComponent(AppUtils.getAppComponent(getActivity()))
                .fragmentModule(new FragmentModule(this))
                .build();
        catalogComponent.inject(this);
        // Fills the @Autowired courseService through ARouter, separately from Dagger.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.course_frag_catalog;
    }

    @Override
    protected void initView() {
        goodsId = (String) getArguments().get("goods_id");
        goodsType = (int) getArguments().get("goods_type");

        emptyView = new EmptyOrErrorView(mContext, R.mipmap.base_content_empty, mContext.getResources().getString(R.string.base_content_empty_hint), "", null);
        errorView = new EmptyOrErrorView(mContext, R.mipmap.base_load_failed, getString(R.string.base_load_failed_hint), getString(R.string.base_net_error_introduce), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        rvCourseCatalog.setLayoutManager(new LinearLayoutManager(mContext));

        // The apply action casts mActivity, so this fragment must be hosted by
        // CourseDetailActivity.
        hintDialog = new SampleDialog(getContext(), getString(R.string.course_catalog_try_hint),
                getString(R.string.course_catalog_cencel_apply), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
            }
        }, getString(R.string.course_catalog_go_apply), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
                ((CourseDetailActivity)mActivity).goApply();
            }
        });
    }

    @Override
    protected void initData() {
        // bindData is requested before loadData on the first lazy load of the tab.
        mPresenter.bindData();
        mPresenter.loadData(goodsId);
    }

    /**
     * Public reload entry; skips the request when no goods id was passed, or before the first load
     * (the tab not yet shown), which loads anyway.
     */
    public void getData(){
        if (goodsId == null || goodsId.isEmpty() || adapter == null) {
            return;
        }
        mPresenter.loadData(goodsId);
    }

    @Override
    public void gotoBindData(List<MultiItemEntity> datas) {
        // Every bind replaces the adapter and its click listener, so row state held by the old
        // adapter is dropped.
        adapter = new CatalogListMultiAdapter(datas);
        rvCourseCatalog.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's flattened list, which shifts as groups expand or
                // collapse, so the item is read fresh on every click.
                MultiItemEntity data = (MultiItemEntity) adapter.getData().get(position);
                // A chapter header row toggles that chapter open or closed.
                if (view.getId() == R.id.rl_item_catalog_level_0) {
                    if (data instanceof CourseCatalogBean) {
                        CourseCatalogBean entity = (CourseCatalogBean) data;
                        if (entity.isExpanded()) {
                            adapter.collapse(position);
                        } else {
                            List<CourseCatalogBean.SectionListBean> list = entity.getSectionList();
                            //超过4节时，其余小节收进“更多”条目
                            if (list.size() > 4) {
                                entity.removeSubItem(4);
                                CourseCatalogBean.SectionListBean moreItem = new CourseCatalogBean.SectionListBean();
                                entity.addSubItem(moreItem);
                                moreItem.setItemType(CatalogListMultiAdapter.COURSECATALOG_TYPE_MORE);
                                moreItem.setLevel(1);
                                for (int i = 4; i < list.size(); i++) {
                                    moreItem.addSubItem(list.get(i));
                                    list.get(i).setItemType(CatalogListMultiAdapter.COURSECATALOG_TYPE_LEVEL_1);
                                    list.get(i).setLevel(2);
                                    //标记正在播放的
                                    if(TextUtils.equals(playRecordId,list.get(i).getRecordId())){
                                        list.get(i).setPlay(true);
                                    }

                                }
                            }
                            // Expansion happens after regrouping, so the adapter inserts the
                            // regrouped children.
                            adapter.expand(position);
                        }
                    }
                } else if (view.getId() == R.id.ll_item_catalog_course_more) {
                    CourseCatalogBean.SectionListBean entitySection = null;
                    if (data instanceof CourseCatalogBean.SectionListBean) {
                        entitySection = (CourseCatalogBean.SectionListBean) data;
                        if (entitySection.isExpanded()) {
                            adapter.collapse(position);
                        } else {
                            adapter.expand(position);
                        }
                    }
                    entitySection.setHideItem(true);
                    adapter.notifyDataSetChanged();
                }else if (view.getId() == R.id.rlt_item_catalog_course_content) {
                    if (data instanceof CourseCatalogBean.SectionListBean) {
                        CourseCatalogBean.SectionListBean courseListBean = (CourseCatalogBean.SectionListBean) data;
                        if(courseListBean.getCourseType() == 0){//直播
                            // canLearning is a Boolean, so null counts as allowed and only an
                            // explicit false shows the trial prompt.
                            if (courseListBean.getCanLearning() != null && !courseListBean.getCanLearning()){//弹出试听框
                                hintDialog.show();
                                return;
                            }
                            // Login is checked only after the trial gate, so a locked section
                            // prompts the trial dialog even when logged out.
                            if (!mPresenter.isLogin()) {
                                jumpToLogin();
                                return;
                            }
                            if (!courseListBean.getIsValidLive()) {
                                showToast("努力排课中，敬请留意");
                                return;
                            }
                            // liveStatus 1 fetches live info and 3 fetches replay info, both
                            // answered through goToLivePlayActivity or goToPlayBackActivity.
                            // Statuses 2 and 4 only show a toast, and any other value does
                            // nothing.
                            if(courseListBean.getLiveStatus() == 1){//直播中
                                mPresenter.getLiveInfo(goodsId,courseListBean.getClassplanLiveId());
                            }else if(courseListBean.getLiveStatus() == 2){//预约中
                                showToast("直播还没开始，敬请留意");
                            }else if(courseListBean.getLiveStatus() == 3){//直播回放
                                mPresenter.getPlayBackInfo(goodsId,courseListBean.getClassplanLiveId());
                            }else if(courseListBean.getLiveStatus() == 4){//上传中
                                showToast("直播回放上传中，敬请留意");
                            }
                        }else if(courseListBean.getCourseType() == 1){//点播
                            // Tapping the section that is already playing is ignored.
                            if(courseListBean.isPlay()){
                                return;
                            }
                            // Unlike live rows, the prompt appears only when both canLearning and
                            // sectionIsListen are explicitly false, so a listenable section plays
                            // without purchase.
                            if (courseListBean.getCanLearning() != null && !courseListBean.getCanLearning() && courseListBean.getSectionIsListen() != null && !courseListBean.getSectionIsListen()){//弹出试听框
                                hintDialog.show();
                                return;
                            }
                            if (!courseListBean.getIsValidLive()) {
                                showToast("视屏暂未上传");
                                return;
                            }

                            gotoPlayVideo(courseListBean);
                        }
                    }
                }else if (view.getId() == R.id.iv_item_catalog_course_note) {
                    if (data instanceof CourseCatalogBean.SectionListBean) {
                        if (mPresenter.isLogin()) {
                            CourseCatalogBean.SectionListBean courseNoteBean = (CourseCatalogBean.SectionListBean) data;
                            ((CourseDetailActivity)mActivity).showNoteList(courseNoteBean.getRecordId(),VedioTypeEnum.POLYV.ordinal());
                        } else {
                            jumpToLogin();
                        }
                    }
                }else if (view.getId() == R.id.iv_item_catalog_course_doc) {
                    if (data instanceof CourseCatalogBean.SectionListBean) {
                        CourseCatalogBean.SectionListBean catalogBean = (CourseCatalogBean.SectionListBean) data;
                        // Course types other than 0 and 1 send an empty id to the document page.
                        String classplanLineId = "";
                        //直播
                        if (catalogBean.getCourseType() == 0) {
                            classplanLineId = catalogBean.getClassplanLiveId();
                        } else if (catalogBean.getCourseType() == 1) {
                            classplanLineId = catalogBean.getRecordId();
                        }
                        if (mPresenter.isLogin()) {
                            // The map keys and values form the parameters of the Flutter document
                            // route.
                            MainKjService mainKjService = (MainKjService) ARouter.getInstance().build("/maintab/MainKjService").navigation();
                            Map<String, Object> maps = new HashMap<>();
                            maps.put("topBarTvTitle", "录播资料");
                            maps.put("fileType", 5);
                            maps.put("classplanLiveId", classplanLineId);
                            mainKjService.jumpToFlutter("flutter://study_center_data_sample", maps);
                        }else {
                            jumpToLogin();
                        }
                    }
                }
            }
        });
    }

    /**
     * 播放点播视频
     */
    private void gotoPlayVideo(CourseCatalogBean.SectionListBean courseListBean) {
        ((CourseDetailActivity)mActivity).checkNetWork(courseListBean.getVid(),courseListBean.getRecordId());
        // Reports the play to the presenter right after the host activity is asked to start
        // playback.
        mPresenter.getRecordPlay(goodsId, courseListBean.getRecordId());
        //设置上一个播放的条目状态为false
        setPlayData();
        //设置这个条目的播放状态为true
        courseListBean.setPlay(true);
        adapter.notifyDataSetChanged();
        playRecordId = courseListBean.getRecordId();
    }

    /**
     * Clears the play flag on each section currently in the adapter's flat list; sections inside a
     * collapsed group are not in that list and keep their flags.
     */
    public void setPlayData(){
        if (adapter == null){
            return;
        }
        List<MultiItemEntity> datas = adapter.getData();
        for (MultiItemEntity data : datas) {
            if (data instanceof CourseCatalogBean.SectionListBean) {
                CourseCatalogBean.SectionListBean courseListBean = (CourseCatalogBean.SectionListBean) data;
                courseListBean.setPlay(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void rxbus() {
        // Event subscriptions are owned by the presenter.
        mPresenter.onRxManage();
    }

    @Override
    public void refreshData(int refreshType) {
        // A normal refresh redraws and expands position 0, the first chapter. The failure and
        // empty branches swap in errorView or emptyView, which the adapter shows when its data is
        // empty.
        if (RefreshDataEnum.普通.ordinal() == refreshType) {
            adapter.notifyDataSetChanged();
            adapter.expand(0);
        } else if (refreshType == RefreshDataEnum.初始化加载失败.ordinal()) {
            adapter.setEmptyView(errorView);
            adapter.notifyDataSetChanged();
        } else if (refreshType == RefreshDataEnum.为空页.ordinal()) {
            adapter.setEmptyView(emptyView);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void goToLivePlayActivity(String liveInfoJson) {
        // The JSON from the presenter is passed unchanged as the LiveInfoJSON extra.
        Postcard build = ARouter.getInstance().build("/base/LivePlayActivity");
        build.withString("LiveInfoJSON", liveInfoJson)
                .navigation();
    }

    @Override
    public void goToPlayBackActivity(String playBackJson) {
        // The replay JSON travels as the PlayBackJSON extra to the replay route.
        Postcard build = ARouter.getInstance().build("/base/PlayBackActivity");
        build.withString("PlayBackJSON", playBackJson)
                .navigation();
    }

    @Override
    public void playNext(CourseCatalogBean.SectionListBean sectionListBean) {
        // Starts the given section directly, without the trial, login and upload checks that a tap
        // goes through.
        gotoPlayVideo(sectionListBean);
    }

    /**
     * 跳到flutter登录页
     */
    private void jumpToLogin() {
        ((MainKjService) ARouter.getInstance().build("/maintab/MainKjService").navigation())
                .jumpToFlutter("flutter://SINGLE_login", new HashMap<>());
    }
}
