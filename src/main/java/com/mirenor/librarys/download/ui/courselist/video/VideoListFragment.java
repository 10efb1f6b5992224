/*
 * Shows the downloaded videos of one course in a RecyclerView and connects the presenter, the
 * adapter and the shared DownloaderManager. The course arrives as JSON in the arguments or through
 * onCourseChanged, and the presenter answers loadData by calling goBindData or showEmptyView. The
 * fragment registers itself for download progress and state callbacks in initView and unregisters
 * in onDestroyView; each callback updates the matching list entry and refreshes the adapter.
 * videoList is one synchronized list given to the adapter and to the presenter's delete task, so
 * loops over it that can overlap hold its lock. Edit mode switches the adapter's selection display
 * and moves the divider indent between 35 and 70 dp.
 */
package com.mirenor.librarys.download.ui.courselist.video;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.bean.db.DownloadCourse;
import com.mirenor.librarys.base.bean.db.DownloadRecord;
import com.mirenor.librarys.base.bean.em.NetWorkStateEnum;
import com.mirenor.librarys.base.ui.view.EmptyOrErrorView;
import com.mirenor.librarys.base.ui.view.dialog.LoadingDialog;
import com.mirenor.librarys.base.ui.view.dialog.SampleDialog;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.DensityUtils;
import com.mirenor.librarys.base.utils.JsonUtils;
import com.mirenor.librarys.base.utils.NetWorkUtils;
import com.mirenor.librarys.download.R2;
import com.mirenor.librarys.download.bean.VideoBean;
import com.mirenor.librarys.download.bean.VideoExpandableItem;
import com.mirenor.librarys.download.downloader.PolyDownloader;
import com.mirenor.librarys.download.ui.courselist.basecourse.BaseCourseFragment;
import com.mirenor.librarys.download.ui.courselist.basecourse.InfoItemDecoration;
import com.mirenor.librarys.download.util.VideoBeanTransUtil;
import com.mirenor.librarys.downloader.DownloadRequest;
import com.mirenor.librarys.downloader.DownloadStatus;
import com.mirenor.librarys.downloader.DownloaderManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The route path lets this fragment be looked up through ARouter, not only created through
 * newInstance.
 */
@Route(path = "/base/VideoFragment")
public class VideoListFragment extends BaseCourseFragment<VideoListPresenter> implements VideoListContract.View{

    /**
     * Built in initInject and used only to inject this fragment.
     */
    private VideoListComponent component;
    /**
     * Empty placeholder set on the adapter from showEmptyView, and from outEdit when the list has
     * become empty.
     */
    private EmptyOrErrorView emptyView;
    private VideoListAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter and to the presenter's onDelete, so
     * goBindData replaces its contents rather than the reference. It holds single videos (item
     * type 1) and expandable groups (item type 0).
     */
    private List<MultiItemEntity> videoList = Collections.synchronizedList(new ArrayList<MultiItemEntity>());

    /**
     * Created lazily in onDeleteIng; dismissed in afterDelete and onDestroyView.
     */
    private LoadingDialog loadingDialog;
    /**
     * deleteDialog is built once and reused; sampleDialog is rebuilt on every mobile-network
     * check.
     */
    private SampleDialog deleteDialog, sampleDialog;

    @BindView(R2.id.rv_content)
    RecyclerView rvContent;

    private boolean allowMobileNetDownload = false;               //允许使用移动网络下载
    /**
     * Kept so that inEdit and outEdit can change its left padding.
     */
    private InfoItemDecoration infoItemDecoration;


    /**
     * The course is stored as JSON under the key "downloadCourse", which initData reads back when
     * no course has been set yet.
     */
    public static VideoListFragment newInstance(DownloadCourse downloadCourse) {
        Bundle args = new Bundle();
        String jsonDownloadCourse = JsonUtils.BeanTojson(downloadCourse, DownloadCourse.class);
        args.putString("downloadCourse", jsonDownloadCourse);
        VideoListFragment fragment = new VideoListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initInject() {
        component = DaggerVideoListComponent
                .builder()
                .appComponent(AppUtils.getAppComponent(getActivity()))
                .build();

        // mPresenter is null until this call sets it, together with the image loader, through
        // VideoListFragment_MembersInjector.
        component.inject(this);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.download_frag_type;
    }

    @Override
    protected void rxbus() {
    }

    @Override
    protected void initView() {
        // Listeners are registered before the list exists, and onDestroyView is where they are
        // removed again.
        registerListener();
        initRecyclerView();
    }

    @Override
    protected void initData() {
        // A course already stored by onCourseChanged takes precedence over the argument course.
        if (course == null && getArguments() != null){
            String downloadCourseJson = getArguments().getString("downloadCourse");
            // The JSON is turned back into the DownloadCourse that newInstance stored.
            course = JsonUtils.jsonToBean(downloadCourseJson, DownloadCourse.class);
        }
        if (course != null){
            // The owner id is passed as the ssoId that the presenter's database queries use.
            mPresenter.loadData(course.getOwnerId(), course.getSubjectId(),course.getCourseType());
        }
    }


    @Override
    public void onDestroyView() {
        // The loading dialog is closed here so it is not left showing after the fragment's views
        // are gone.
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        super.onDestroyView();
        // Stops DownloaderManager from calling onProgress and onStatusChanged once the views are
        // destroyed.
        unregisterDownloadListener();
    }

    public void onCourseChanged(DownloadCourse course){
        this.course = course;
        // Before the fragment is attached, the course is only stored; initData loads it later
        // because it uses a course that is already set.
        if (isAdded()) {
            mPresenter.loadData(course.getOwnerId(), course.getSubjectId(),course.getCourseType());
        }
    }


    /**
     * 注册下载监听器
     */
    private void registerListener() {
        DownloaderManager.getInstance().registerDownloadProgressListener(this);
        DownloaderManager.getInstance().registerDownloadStateChangeListener(this);
    }

    private void unregisterDownloadListener() {
        DownloaderManager.getInstance().unregisterDownloadProgressListener(this);
        DownloaderManager.getInstance().unregisterDownloadStateChangeListener(this);
    }


    private void initRecyclerView() {
        // The empty view has no click listener, so its second text is display only.
        emptyView = new EmptyOrErrorView(getActivity(),
                R.mipmap.base_content_empty,
                getString(R.string.base_content_empty_hint),
                getString(R.string.download_download_and_study), null);
        mAdapter = new VideoListAdapter(getActivity(), videoList);
        // The adapter reports selection changes back to this fragment, which acts as the
        // select-count listener.
        mAdapter.setOnSelectNumChangeListener(this);

        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.base_line_1));
        // Dividers are drawn in the base_line_1 colour and start 35 dp from the left outside edit
        // mode.
        infoItemDecoration = new InfoItemDecoration<>(mAdapter, paint);
        infoItemDecoration.setLeftPadding(DensityUtils.dp2px(getActivity(), 35));
        rvContent.addItemDecoration(infoItemDecoration);

        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvContent.setAdapter(mAdapter);

        mAdapter.setOnVideoItemClickListener(new OnVideoItemClickListener() {
            @Override
            public void onItemClick(VideoBean downloadPlayback) {
                // The presenter may start, stop or reset the clicked item's download, so the whole
                // list is redrawn afterwards.
                mPresenter.onVideoItemClick(downloadPlayback);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void inEdit() {
        inEdit = true;
        // The divider indent grows to 70 dp while editing and goes back to 35 dp in outEdit.
        infoItemDecoration.setLeftPadding(DensityUtils.dp2px(getActivity(), 70));

        // Any selection left over from an earlier edit session is cleared each time editing
        // starts.
        unSelectAll();
        onEditStatusChanged(inEdit);
    }

    @Override
    public void outEdit() {
        inEdit = false;
        infoItemDecoration.setLeftPadding(DensityUtils.dp2px(getActivity(), 35));

        onEditStatusChanged(inEdit);
        // If every item was deleted while editing, the empty view is shown only once editing ends.
        if (mAdapter.getData().isEmpty()){
            mAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onDelete() {
        // The dialog is built once; its confirm button passes the current contents of videoList to
        // the presenter each time.
        if (deleteDialog == null){
            deleteDialog = new SampleDialog(mContext, getString(R.string.download_delete_confirm),
                    getString(R.string.download_ok), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteDialog.dismiss();
                    // The presenter removes the selected entries from this list and deletes their
                    // database rows and downloads.
                    mPresenter.onDelete(videoList);
                }
            }, getString(R.string.cencel), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteDialog.dismiss();
                }
            });
        }
        // A second tap on delete while the dialog is open does nothing.
        if (deleteDialog.isShowing()){
            return;
        }
        deleteDialog.show();
    }


    @Override
    public void onDeleteIng() {
        super.onDeleteIng();
        if (loadingDialog == null){
            loadingDialog = new LoadingDialog(getActivity(), getString(R.string.download_delete_ing));
        }
        if (!loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    @Override
    public void afterDelete() {
        super.afterDelete();
        // loadingDialog is set at this point because the presenter's onDelete calls onDeleteIng
        // before it starts deleting.
        loadingDialog.dismiss();
        mAdapter.notifyDataSetChanged();
        // The selected and total counts are recomputed now that entries have been removed from the
        // list.
        onSelectNumChanged(mAdapter.getSelectedNum(),mAdapter.getTotalNum());

        // An empty list switches to the empty view, which also turns editing off through
        // showEmptyView.
        if (mAdapter.getData().isEmpty()) {
            showEmptyView();
        }
        // Deleting files frees space, so the storage display is refreshed.
        onStorageSpaceChange();
    }


    @Override
    public void selectAll() {
        // Selection is changed on the entries themselves, so the adapter must be notified
        // afterwards.
        changeAllItemSelectedStatus(true);
        onSelectNumChanged(mAdapter.getSelectedNum(),mAdapter.getTotalNum());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void unSelectAll() {
        changeAllItemSelectedStatus(false);
        onSelectNumChanged(mAdapter.getSelectedNum(),mAdapter.getTotalNum());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the flag on every top-level entry and, for groups, on each child too, so a group and
     * its videos stay in step.
     */
    private void changeAllItemSelectedStatus(boolean selected) {
        for (MultiItemEntity videoBean : videoList){
            // item type 0 is the expandable group, anything else a single video
            if (videoBean.getItemType() != 0){
                ((VideoBean)videoBean).setSelected(selected);
            } else {
                ((VideoExpandableItem)videoBean).setSelected(selected);
                // Children of a group are VideoBean instances and are selected along with their
                // group.
                for (VideoBean playback : ((VideoExpandableItem) videoBean).getSubItems()){
                    playback.setSelected(selected);
                }
            }
        }
    }

    @Override
    public void onEditStatusChanged(boolean inEdit) {
        // The adapter is told the mode and then redrawn so every row shows or hides its selection
        // state.
        mAdapter.setInEdit(inEdit);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void goBindData(List<MultiItemEntity> videoList) {
        // The contents are replaced in place so the adapter, which holds this same list, sees the
        // new data.
        this.videoList.clear();
        this.videoList.addAll(videoList);
        mAdapter.notifyDataSetChanged();
        // A non-empty result makes the list editable; showEmptyView sets this back to false.
        editable = true;
        onEditableChanged(getItemFrag(), editable);
    }

    @Override
    public void showEmptyView() {
        // Sets the placeholder view and turns editing off.
        mAdapter.setEmptyView(emptyView);
        editable = false;
        onEditableChanged(getItemFrag(), editable);
    }

    @Override
    public void startDownload(VideoBean playback) {
        // Downloads go through the network check rather than starting directly.
        checkNetWork(playback);
    }


    @Override
    public void onProgress(DownloadRequest request, long downloaded, long total) {
        // Each progress tick scans the list, redraws the adapter and refreshes the storage figure.
        onItemChanged(request);
        onStorageSpaceChange();
    }

    @Override
    public void onStatusChanged(DownloadRequest request, DownloadStatus status) {
        // The status is read from the request itself, not from the status argument.
        if (request.getStatus() == DownloadStatus.ERROR) {
            String msg = request.getRecord().getMsg();
            if (!TextUtils.isEmpty(msg)) {
                // An error message is shown only when the record has a non-empty message.
                showToast(msg); //错误信息提示
            }
        }
        onItemChanged(request);
    }

    /**
     * Finds the top-level single videos whose uid equals the request URL and copies status and
     * progress point onto them; entries inside groups are not visited here.
     */
    private void onItemChanged(DownloadRequest request) {
        // The lock keeps the presenter's delete task from removing entries while this loop
        // iterates.
        synchronized (videoList) {
            for (MultiItemEntity item : videoList) {
                if (item.getItemType() == 1) {
                    VideoBean videoBean = (VideoBean) item;
                    if (TextUtils.equals(videoBean.getUid(),request.getUrl())){
                        videoBean.setStatus(request.getStatus());
                        videoBean.setPoint(request.getRecord().getPoint());
                        // Duration and total are filled in only when one of them is still zero or
                        // negative, and only for PolyDownloader requests, by reading the request's
                        // JSON extension as a DownloadRecord.
                        if (videoBean.getDuration() <= 0 || videoBean.getTotal() <= 0){
                            if (request.getDownloaderClass() == PolyDownloader.class){
                                try {
                                    DownloadRecord record = JsonUtils.jsonToBean(request.getJsonExtension(), DownloadRecord.class);
                                    videoBean.setDuration(record.getDuration());
                                    videoBean.setTotal(record.getTotal());
                                } catch (Exception e){
                                    // A JSON extension that cannot be read only prints the stack
                                    // trace; the bean keeps its old duration and total.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
        // The adapter is notified after the lock has been released.
        mAdapter.notifyDataSetChanged();
    }


    //检查网络
    public void checkNetWork(VideoBean playback) {
        // The network state is an int that is compared with the ordinals of NetWorkStateEnum. 没有网络
        // shows a no-network toast, 手机网络 asks for confirmation before downloading, and 无线网络
        // downloads at once; any other value does nothing.
        int netWorkState = NetWorkUtils.checkNetworkState(getActivity());
        if (NetWorkStateEnum.没有网络.ordinal() == netWorkState) {
            showToast(getString(R.string.no_network));
        } else if (NetWorkStateEnum.手机网络.ordinal() == netWorkState) {
            // A new dialog is built on every call, and its continue button starts the download of
            // the same playback.
            sampleDialog = new SampleDialog(mContext, getString(R.string.download_not_wifi),
                    getString(R.string.download_continue), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sampleDialog.dismiss();
                    download(playback);
                }
            }, getString(R.string.cencel), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sampleDialog.dismiss();
                }
            });
            sampleDialog.show();
        } else if (NetWorkStateEnum.无线网络.ordinal() == netWorkState) {
            // The download starts at once without asking.
            download(playback);
        }
    }


    /**
     * If the bean cannot be turned into a request, no download is started.
     */
    public void download(VideoBean playback){
        DownloadRequest request = VideoBeanTransUtil.videoBeanTransRequest(getActivity(), playback);
        if (request != null){
            DownloaderManager.getInstance().start(request);
        }
    }

}
