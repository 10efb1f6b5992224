/*
 * Screen that lists the user's downloaded courses, shows free storage at the bottom, and opens a
 * course's detail list on tap. Dagger injects the presenter in initInject and ButterKnife binds
 * the views. initView sets the title and builds the adapter and empty view. Each onResume
 * refreshes the storage text and asks the presenter to reload. The presenter answers through
 * onDataLoaded or showEmpty.
 */
package com.mirenor.librarys.download.ui.commoditylist;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.base.BaseActivity;
import com.mirenor.librarys.base.bean.db.DownloadCourse;
import com.mirenor.librarys.base.di.module.ActivityModule;
import com.mirenor.librarys.base.ui.view.EmptyOrErrorView;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.JsonUtils;
import com.mirenor.librarys.base.utils.StorageUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Description : 课件列表页
 */

@Route(path = "/base/CommodityListActivity")
public class CommodityListActivity extends BaseActivity<CommodityListPresenter> implements CommodityListContract.View{
    @BindView(R.id.top_bar_iv_back)
    ImageView topBarIvBack;
    @BindView(R.id.top_bar_tv_back)
    TextView topBarTvBack;
    @BindView(R.id.top_bar_rv_back)
    RelativeLayout topBarRvBack;
    @BindView(R.id.top_bar_tv_title)
    TextView topBarTvTitle;
    @BindView(R.id.top_bar_root_rv)
    RelativeLayout topBarRootRv;
    @BindView(R.id.tv_download_size_in_storage)
    TextView tvDownloadSizeInStorage;
    @BindView(R.id.rv_download)
    RecyclerView rvDownload;

    /**
     * Built in initInject from the app-wide component and kept for the activity's lifetime.
     */
    private CommodityListComponent component;
    private CommodityAdapter mAdapter;
    /**
     * Created once in initRecyclerView, but attached to the adapter only when showEmpty runs.
     */
    private EmptyOrErrorView emptyView;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.download_act_commodity_list);
    }

    @Override
    protected void rxbus() {

    }

    @Override
    protected void initData() {
    }

    /**
     * onDataLoaded and showEmpty both use mAdapter, and showEmpty also uses emptyView, so this
     * must have run before the presenter reports back.
     */
    private void initRecyclerView() {
        mAdapter = new CommodityAdapter(new ArrayList<DownloadCourse>());
        rvDownload.setAdapter(mAdapter);
        rvDownload.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped course is passed to the next route as JSON under the key
                // downloadCourse, and the receiving screen reads it back from that key.
                DownloadCourse course = (DownloadCourse) adapter.getData().get(position);
                ARouter.getInstance().build("/base/CourseListActivity")
                        .withString("downloadCourse", JsonUtils.BeanTojson(course,DownloadCourse.class))
                        .navigation();
            }
        });

        emptyView = new EmptyOrErrorView(this, R.mipmap.base_content_empty,
                getString(R.string.base_content_empty_hint),
                getString(R.string.download_download_and_study_material), null);
    }


    @Override
    public void onDataLoaded(List<DownloadCourse> datas) {
        // Replaces the contents in place: it clears the adapter's own list, appends the new items,
        // then redraws every row.
        mAdapter.getData().clear();
        mAdapter.addData(datas);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {
        // The empty view is attached first and then the list is cleared, so the redraw shows the
        // empty view instead of stale rows.
        mAdapter.setEmptyView(emptyView);
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showContainer() {

    }

    @Override
    public void showLoading() {
    }

    @Override
    protected Context getActivityContext() {
        return this;
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so the free space and the list reflect downloads or
        // deletions made elsewhere.
        super.onResume();
        initBottomSize();
        mPresenter.loadDownloadData();
    }

    @Override
    protected void initView() {
        initTopBar();
        initRecyclerView();
    }

    @Override
    protected void initInject() {
        // The component draws shared objects from the app-wide component; the ActivityModule
        // passed here is only null-checked by the builder.
        component = DaggerCommodityListComponent.builder()
                .appComponent(AppUtils.getAppComponent(this))
                .activityModule(new ActivityModule(this))
                .build();
        component.inject(this);
    }

    @OnClick(R.id.top_bar_rv_back)
    public void onBack() {
        this.finish();
    }

    private void initTopBar() {
        topBarTvTitle.setText(R.string.download_title);
    }

    /**
     * 初始化底部容量显示
     */
    private void initBottomSize(){
        // Fills the format string's placeholder with the free-space text that StorageUtils returns
        // for the "AUTO" argument.
        tvDownloadSizeInStorage.setText(MessageFormat.format(getString(R.string.download_size_in_storage_format),
                StorageUtils.getFormatSDFreeSpace("AUTO")));
    }



}
