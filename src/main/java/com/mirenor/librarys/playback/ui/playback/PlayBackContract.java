/*
 * Defines the playback screen's contract between view and presenter. The presenter is given the
 * View through BasePresenter and drives it with calls for network checks, online play, seeking and
 * download dialogs. The view calls the presenter for countdowns, offline records and saved
 * positions.
 */
package com.mirenor.librarys.playback.ui.playback;

import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.base.BaseView;
import com.mirenor.librarys.base.bean.db.DownloadPlayback;
import com.mirenor.librarys.playback.bean.http.PlayBackInfoBean;

public interface PlayBackContract {

    //view接口
    interface View extends BaseView {
        /**
         * 隐藏按钮
         */
        void hideBttonsView();

        /**
         * 检查网络状态
         *
         * @param playBackInfo
         */
        void checkNetWork(PlayBackInfoBean playBackInfo);

        /**
         * 在线播放
         *
         * @param playBackInfo
         */
        void playOnLine(PlayBackInfoBean playBackInfo);

        void vodResume();

        /**
         * 跳转设置进度指定进度
         *
         * @param position
         */
        void seekTo(int position);


        void checkNetWorkForDownLoad(DownloadPlayback download);

        void startDownload(DownloadPlayback download);

        void setHasEvalaute(boolean b);

        void downLoadVod();

        void showAddDownLoadDialog(DownloadPlayback download, boolean b);

        void readyDownload(DownloadPlayback download);

        void dismissAddDownloadDialog();
    }

    //Presenter接口
    interface Presenter extends BasePresenter<View> {

        /**
         * Expected to be paired with disposeCountDown so that a running countdown is stopped when
         * it is no longer needed.
         */
        void startCountDown();

        void disposeCountDown();

        void postOffLineVodDedail(int playbackId);

        void insertOffLineVodPauseToDB(int playbackId);

        void insertOffLineVodResumeToDB(String offLine, int playbackId, int position);

        /**
         * The playback id is a String here but an int in the offline methods. Callers must convert
         * it the same way each time, or getLastPosition will not find the key that
         * putCurrentPosition stored.
         */
        void putCurrentPosition(String playBackId, int position);

        int getLastPosition(String playBackId);


    }
}
