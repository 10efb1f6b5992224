/*
 * Pairs the video list's view and presenter interfaces. The view binds loaded entities, shows the
 * empty state, starts downloads and reacts to edit mode. Through the interfaces it extends, it
 * also receives download state, progress and delete callbacks. The presenter loads a user's course
 * videos, handles a tapped video, and deletes either one video or the selected entries of a list.
 */
package com.mirenor.librarys.download.ui.courselist.video;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.base.BaseView;
import com.mirenor.librarys.download.bean.VideoBean;
import com.mirenor.librarys.download.ui.courselist.basecourse.OnDeleteListener;
import com.mirenor.librarys.downloader.listener.DownloadProgressListener;
import com.mirenor.librarys.downloader.listener.DownloadStateChangeListener;

import java.util.List;

public interface VideoListContract {
    interface View extends BaseView, DownloadStateChangeListener, DownloadProgressListener, OnDeleteListener {
        void goBindData(List<MultiItemEntity> list);

        void startDownload(VideoBean videoBean);

        void onEditStatusChanged(boolean inEdit);

        void showEmptyView();
    }

    interface Presenter extends BasePresenter<View> {
        void loadData(String userId, String courseId, int courseType);

        void onVideoItemClick(VideoBean videoBean);

        void delete(VideoBean videoBean);

        void onDelete(List<MultiItemEntity> list);
    }
}
