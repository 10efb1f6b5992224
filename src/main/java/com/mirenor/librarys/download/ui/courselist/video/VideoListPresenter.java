/*
 * Reads a course's downloaded videos from the local database, turns them into list entries for the
 * view, deletes the selected entries, and decides what a click on a video does. Live-course
 * playbacks become a flat sorted list, while recorded-course records are sorted and grouped under
 * expandable items by parent id. onDelete works inside a Callable passed to RxUtil.getDisposable:
 * it removes selected entries from the view's list under its lock, deletes their rows and
 * downloads, and its Consumer calls afterDelete. Clicks start, stop, play or re-download a video
 * depending on its download status.
 */
package com.mirenor.librarys.download.ui.courselist.video;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mirenor.librarys.base.base.BaseRxPresenterImpl;
import com.mirenor.librarys.base.bean.db.DownloadCourse;
import com.mirenor.librarys.base.bean.db.DownloadPlayback;
import com.mirenor.librarys.base.bean.db.DownloadRecord;
import com.mirenor.librarys.base.bean.em.CourseTypeEnum;
import com.mirenor.librarys.base.rxbus.RxUtil;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.JsonUtils;
import com.mirenor.librarys.download.bean.VideoBean;
import com.mirenor.librarys.download.bean.VideoExpandableItem;
import com.mirenor.librarys.download.bean.comparator.DownloadPlaybackComparator;
import com.mirenor.librarys.download.bean.comparator.DownloadRecordComparator;
import com.mirenor.librarys.download.db.DBHelper;
import com.mirenor.librarys.download.trans.PlaybackTransRequest;
import com.mirenor.librarys.download.trans.RecordTransRequest;
import com.mirenor.librarys.download.util.VideoBeanTransUtil;
import com.mirenor.librarys.downloader.DownloadStatus;
import com.mirenor.librarys.downloader.DownloaderManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class VideoListPresenter extends BaseRxPresenterImpl<VideoListContract.View> implements VideoListContract.Presenter {

    /**
     * The injected application, used as the context for DBHelper, ARouter requests and request
     * conversion.
     */
    @Inject
    Application app;


    /**
     * The constructor sets nothing; app and the logger are set afterwards by
     * VideoListPresenter_Factory.
     */
    @Inject
    public VideoListPresenter() {
    }


    @Override
    public void loadData(String ssoId, String subjectId, int type) {
        List<MultiItemEntity> entities = null;
        // type is compared with CourseTypeEnum ordinals: live courses read playbacks by class plan
        // id and recorded courses read records by course id.
        if (type == CourseTypeEnum.直播课.ordinal()) {
            //直播回放
            List<DownloadPlayback> playbackList = DBHelper
                    .getInstance(app)
                    .queryDownloadPlaybackByClassPlanId(subjectId, ssoId);
            // With no rows, only showEmptyView is called and goBindData is skipped.
            if (playbackList == null || playbackList.isEmpty()) {
                mView.showEmptyView();
                return;
            }
            entities = groupDownloadPlayback(playbackList);
        } else if (type == CourseTypeEnum.录播课.ordinal()) {
            //录播
            List<DownloadRecord> list = DBHelper.getInstance(app).queryDownloadRecordByCourseId(subjectId, ssoId);
            if (list == null || list.isEmpty()) {
                mView.showEmptyView();
                return;
            }
            entities = groupDownloadRecord(list, ssoId);
        }
        mView.goBindData(entities);
    }

    /**
     * 直播回放，转换为视频列表
     *
     * @param list
     * @return
     */
    private List<MultiItemEntity> groupDownloadPlayback(List<DownloadPlayback> list) {
        // Sorting reorders the list returned by the query in place.
        Collections.sort(list, new DownloadPlaybackComparator());
        List<MultiItemEntity> entities = new ArrayList<>();
        for (DownloadPlayback playback : list) {
            entities.add(VideoBeanTransUtil.downloadPlaybackTrans(playback));
        }
        return entities;
    }

    /**
     * 录播课，转换为视频列表
     *
     * @param list
     * @return
     */
    private List<MultiItemEntity> groupDownloadRecord(List<DownloadRecord> list, String ssoId) {
        Collections.sort(list, new DownloadRecordComparator());
        List<MultiItemEntity> entities = new ArrayList<>();
        // Grouping depends on the sort order: a new group opens each time the parent id changes
        // from the previous record's. Sorted parents "0","0","A","A","B" give two single videos,
        // group A with two children and group B with one. A record whose parent id is "0" before
        // any group has opened becomes a single video. getParentId must not be null, since equals
        // is called on it.
        String parentId = "0";
        VideoExpandableItem videoExpandableItem = null;
        for (DownloadRecord record : list) {
            if (!record.getParentId().equals(parentId)) {
                parentId = record.getParentId();
                videoExpandableItem = new VideoExpandableItem();
                videoExpandableItem.setRecordId(parentId);
                // The course is looked up only for the first record of each group, when the record
                // does not carry one already.
                if (record.getCourse() == null){
                    record.setCourse(DBHelper.getInstance(app).queryDownloadCourse(record.getCourseId(), ssoId));
                }
                // The group takes its name from its first record, and that record also becomes its
                // first child.
                videoExpandableItem.setName(record.getName());
                videoExpandableItem.addSubItem(VideoBeanTransUtil.downloadRecordTrans(record));
                entities.add(videoExpandableItem);
            } else {
                if (videoExpandableItem != null) {
                    videoExpandableItem.addSubItem(VideoBeanTransUtil.downloadRecordTrans(record));
                } else {
                    entities.add(VideoBeanTransUtil.downloadRecordTrans(record));
                }
            }
        }
        return entities;
    }


    /**
     * 删除视频和数据库中的数据
     *
     * @param videoBean
     */
    @Override
    public void delete(VideoBean videoBean) {
        // The bean is turned back into its stored type; anything other than a DownloadPlayback or
        // a DownloadRecord is not deleted.
        Object object = VideoBeanTransUtil.videoBeanTrans(videoBean);
        if (object instanceof DownloadPlayback) {
            // The database row is removed first, then DownloaderManager deletes the download
            // through the matching request converter.
            DBHelper.getInstance(app).deleteDownloadPlayback((DownloadPlayback) object);
            DownloaderManager.getInstance().delete(new PlaybackTransRequest(app), (DownloadPlayback) object);
        } else if (object instanceof DownloadRecord) {
            DBHelper.getInstance(app).deleteDownloadRecord((DownloadRecord) object);
            DownloaderManager.getInstance().delete(new RecordTransRequest(app), (DownloadRecord) object);
        }
    }


    /**
     * 删除选中的视频
     *
     * @param videoList
     */
    @Override
    public void onDelete(List<MultiItemEntity> videoList) {
        ((VideoListContract.View) mView).onDeleteIng();        // 正在删除，loading提示

        Disposable disposable = RxUtil.getDisposable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Runs off the main thread and removes entries from the fragment's shared
                // synchronized list through the iterator, under the list's lock; their videos are
                // deleted after it. A selected group deletes all its children, whether or not each
                // child is selected.
                List<VideoBean> removed = new ArrayList<>();
                // The view's list is locked for the whole scan so onItemChanged cannot iterate it
                // while entries are removed.
                synchronized (videoList) {
                    Iterator<MultiItemEntity> iterator = videoList.iterator();
                    while (iterator.hasNext()) {
                        MultiItemEntity videoBean = iterator.next();
                        // item type 1 is a single video, 0 an expandable group
                        if (videoBean.getItemType() == 1){
                            if (((VideoBean) videoBean).isSelected()) {
                                // Removal goes through the iterator, since removing from the list
                                // during the loop would break the iteration.
                                iterator.remove();
                                removed.add((VideoBean) videoBean);
                            }
                        }else if (videoBean.getItemType() == 0){
                            if (((VideoExpandableItem) videoBean).isSelected()) {
                                iterator.remove();
                                // Every child of a selected group is queued for deletion, whatever
                                // its own selected flag is.
                                removed.addAll(((VideoExpandableItem) videoBean).getSubItems());
                            }
                        }
                    }
                }
                // Database and file deletion happen after the lock is released, so the list is not
                // held during that work.
                for (VideoBean playback : removed) {
                    delete(playback);
                }
                // The result is always true; the Consumer ignores it and calls afterDelete.
                return true;
            }
        }, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean deleteState) {
                ((VideoListContract.View) mView).afterDelete();
            }
        });
        // The disposable is kept in rxManage so the task can be disposed together with the
        // presenter.
        rxManage.add(disposable);
    }


    /**
     * item的点击
     *
     * @param playback
     */
    @Override
    public void onVideoItemClick(VideoBean playback) {
        // A null status means the video was never downloaded, so downloading starts. SUCCESS plays
        // the local file when it still exists. ING, WAITING and READY stop the download. Any other
        // status, DEFAULT or ERROR for example, goes back to the view's startDownload, which
        // checks the network first.
        if (playback.getStatus() == null){
            DownloaderManager.getInstance().start(VideoBeanTransUtil.videoBeanTransRequest(app, playback));//开始下载
        } else if (playback.getStatus() == DownloadStatus.SUCCESS) {
            //跳转至播放页面
            String ssoId = String.valueOf(AppUtils.getAppComponent(app).getUserInfoHelper().getSSO_id());
            // The course is looked up with the logged-in user's SSO id and sent to the player
            // along with the video.
            DownloadCourse course = DBHelper.getInstance(app).queryDownloadCourse(playback.getSubjectId(), ssoId);
            if (playback.getVideoType() == CourseTypeEnum.直播课.ordinal()){
                //回放
                DownloadPlayback downloadPlayback = null;
                // When several playbacks match the vid, the first one returned is played.
                List<DownloadPlayback> list = DBHelper.getInstance(app).queryDownloadPlaybackByVid(playback.getUid(), ssoId);
                if (list != null && !list.isEmpty()){
                    downloadPlayback = list.get(0);
                }
                // A missing row, an empty path or a deleted file resets the status to DEFAULT and
                // downloads the video again instead of opening the player.
                if (downloadPlayback == null || TextUtils.isEmpty(downloadPlayback.getLocalPath()) || !new File(downloadPlayback.getLocalPath()).exists()){
                    playback.setStatus(DownloadStatus.DEFAULT);
                    DownloaderManager.getInstance().start(VideoBeanTransUtil.videoBeanTransRequest(app, playback));
                } else {
                    // The course is attached to the playback before it is sent to the player as
                    // JSON.
                    downloadPlayback.setCourse(course);
                    ARouter.getInstance().build("/base/PlayBackActivity")
                            .withString("downloadPlayback", JsonUtils.BeanTojson(downloadPlayback, DownloadPlayback.class))
                            .navigation();
                }

            }else if (playback.getVideoType() == CourseTypeEnum.录播课.ordinal()){
                //录播
                DownloadRecord downloadRecord = DBHelper.getInstance(app).queryDownloadRecord(playback.getRecordId(), ssoId);
                // The same re-download fallback as for playbacks, checked against the stored
                // record's local path.
                if (downloadRecord == null || TextUtils.isEmpty(downloadRecord.getLocalPath()) || !new File(downloadRecord.getLocalPath()).exists()){
                    playback.setStatus(DownloadStatus.DEFAULT);
                    DownloaderManager.getInstance().start(VideoBeanTransUtil.videoBeanTransRequest(app, playback));
                } else {
                    // The player receives the course JSON and the bean's JSON extension as the
                    // record.
                    ARouter.getInstance().build("/base/RecordFullScreenActivity")
                            .withString("downloadCourse", JsonUtils.BeanTojson(course, DownloadCourse.class))
                            .withString("downloadRecord", playback.getJsonExtension())
                            .navigation();
                }
            }
        } else if (playback.getStatus() == DownloadStatus.ING
                    || playback.getStatus() == DownloadStatus.WAITING
                    || playback.getStatus() == DownloadStatus.READY) {
            //暂停下载
            DownloaderManager.getInstance().stop(VideoBeanTransUtil.videoBeanTransRequest(app, playback));
        } else {
            ((VideoListContract.View) mView).startDownload(playback);
        }
    }
}
