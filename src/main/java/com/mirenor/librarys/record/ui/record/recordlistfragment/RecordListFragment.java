/*
 * Shows a course's recorded lessons as an expandable list and passes the presenter's results on to
 * it. initInject builds the component and injects the presenter, initView reads the course and
 * record ids from the arguments, and the presenter then calls gotoBindData with the rows, which
 * creates the RecordListAdapter. refreshData, setCurrentPos and playNext all use that adapter, so
 * they rely on gotoBindData having run first. recordId starts from the arguments and is cleared by
 * setCurrentPos, which moves later refreshes onto the presenter's stored key.
 */
package com.mirenor.librarys.record.ui.record.recordlistfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.arouter.provider.MainKjService;
import com.mirenor.librarys.base.base.BaseFragment;
import com.mirenor.librarys.base.bean.db.DownloadCourse;
import com.mirenor.librarys.base.bean.db.DownloadRecord;
import com.mirenor.librarys.base.bean.em.RefreshDataEnum;
import com.mirenor.librarys.base.bean.em.VedioTypeEnum;
import com.mirenor.librarys.base.di.module.FragmentModule;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.LogUtils;
import com.mirenor.librarys.record.R2;
import com.mirenor.librarys.record.http.RecordListBean;
import com.mirenor.librarys.record.ui.record.RecordActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class RecordListFragment extends BaseFragment<RecordListPresenter> implements RecorddListContract.View {

    @BindView(R2.id.rv_record_detaillist)
    RecyclerView recordDetailRcv;

    @Inject
    UserInfoHelper userInfoHelper;

    private RecordListAdapter recordListAdapter;

    private RecordListComponent recordListComponent;

    private String courseId;

    private DownloadCourse course;
    private String recordId;

    @Override
    protected void initInject() {
        // A new component per fragment instance, so each fragment gets its own cached presenter;
        // this must finish before mPresenter is used.
        recordListComponent = DaggerRecordListComponent.builder()
                .appComponent(AppUtils.getAppComponent(getActivity()))
                .fragmentModule(new FragmentModule(this))
                .build();
        recordListComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.record_frag_detail_list;
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        // Arguments must be set; without them getArguments returns null and this line throws.
        courseId = arguments.getString("record_courseId");
        recordId = arguments.getString("record_id");
        recordDetailRcv.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void rxbus() {
        mPresenter.onRxManage();
    }

    @Override
    protected void initData() {
        mPresenter.bindData();
    }


    @Override
    public void loadData() {
        mPresenter.loadData(courseId, false);
    }

    /**
     * loadData and getData differ only in the flag passed to the presenter.
     */
    public void getData() {
        mPresenter.loadData(courseId, true);
    }
    @Override
    public void gotoBindData(List<MultiItemEntity> list) {
        // Each call builds a new adapter and replaces the previous one, so the playing marker and
        // save flag start again from their defaults.
        recordListAdapter = new RecordListAdapter(userInfoHelper, list, courseId);
        recordDetailRcv.setAdapter(recordListAdapter);

        recordListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's flat list, which holds headers and expanded
                // children alike.
                MultiItemEntity multiItemEntity = (MultiItemEntity) adapter.getData().get(position);
                LogUtils.e("2--------"+position);
                RecordListBean itemData = (RecordListBean) multiItemEntity;
                String recordId = itemData.getRecordId();
                if (view.getId() == R.id.rl_recordlist_item_doc_lv1) {
                    recordListAdapter.getDownloadRecord(itemData);
                    // The doc button resolves MainKjService through ARouter and opens a Flutter
                    // page with the lesson's recordId as classplanLiveId.
                    MainKjService service = (MainKjService) ARouter.getInstance().build("/maintab/MainKjService").navigation();
                    Map<String, Object> param = new HashMap<>();
                    param.put("topBarTvTitle", "录播资料");
                    param.put("fileType", 5);
                    param.put("classplanLiveId", recordId);
                    service.jumpToFlutter("flutter://study_center_data_sample", param);

                } else if (view.getId() == R.id.rl_recordlist_item_note_lv1) {
                    ((RecordActivity) mActivity).showNoteList(recordId, VedioTypeEnum.POLYV.ordinal());
                }
            }
        });

    }


    @Override
    public void refreshData(int updateType, boolean isSave) {
        // Returns early when the fragment is not attached, since the presenter's callback may
        // arrive after removal.
        if (!isAdded()) {
            return;
        }
        // Only the 普通 update type is handled; other values do nothing.
        if (RefreshDataEnum.普通.ordinal() == updateType) {
            // With a record id from the arguments, that record is fetched with the flag false;
            // otherwise the id is the second underscore-separated part of the presenter's key, so
            // "abc_123" gives "123", and a key with no underscore makes index 1 throw.
            if (!TextUtils.isEmpty(recordId)) {
                mPresenter.getItemData(recordId, false, isSave);
                recordListAdapter.notifyData(false);
            } else {
                String key = mPresenter.getRecordKey();
                if (!TextUtils.isEmpty(key)) {
                    recordId = key.split("_")[1];
                }
                mPresenter.getItemData(recordId, true, isSave);
                recordListAdapter.notifyData(true);
            }
        }

    }

    @Override
    public void setCurrentPos(RecordListBean devRecord, int expandPos, int scrollToPos, boolean isSave, boolean isRecordDetail) {
        // A negative expandPos means there is no group to open.
        if (expandPos >= 0) {
            recordListAdapter.expand(expandPos);
        }
        recordDetailRcv.scrollToPosition(scrollToPos);
        // Playback is requested only when a record is given and this is not the record-detail
        // case.
        if (devRecord != null && !isRecordDetail) {
            DownloadRecord downloadRecord = recordListAdapter.getDownloadRecord(devRecord);
            ((RecordActivity) mActivity).checkNetWork(recordListAdapter, courseId, downloadRecord, isSave);
        }
        // Cleared so the next refreshData uses the presenter's key instead of the argument id.
        recordId = "";
    }

    @Override
    public void playNext(RecordListBean bean) {
        recordListAdapter.playNext(bean);
    }

    public void setCourse(DownloadCourse course) {
        this.course = course;
    }
}
