/*
 * Pairs the full-screen record view with its presenter. The view reacts to playback changes such
 * as a new speed, a new definition or a chosen panel. The presenter stores playback position per
 * video, keeps the chosen bitrate and uploads watch records for a user id.
 */
package com.mirenor.librarys.record.ui.record.recordfullscreen;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.base.BaseView;

/**
 * 类描述：录播全屏模块
 */
public interface RecordFullScreenContract {

    interface View extends BaseView {

        /**
         * 切换倍速之后调用
         */
        void multiplePlay(float speed);

        /**
         * 检查网络
         */
        void checkNetWork();

        /**
         * 切换清晰度之后调用
         */
        void definitionPlay(int previousDefinition);

        /**
         * 点击切换之后调用.相当于切换fragment
         * @param currentPlayState 选中的播放状态item
         */
        void showFragment(String currentPlayState);

        /**
         * 隐藏所有切换的fragment
         */
        void hideAllFragment();


    }

    /**
     * In the implementation shown, getCurrentPosition returns what putCurrentPosition stored for
     * the same vodId and the same current video id of the video view.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 设置看课播放记录
         */
        void putCurrentPosition(int vodId, PolyvVideoView videoView);

        /**
         * 获取看课播放记录
         */
        int getCurrentPosition(int vodId, PolyvVideoView videoView);

        /**
         * 获取清晰度
         */
        int getBitrate();

        /**
         * 保存清晰度
         */
        void setBitrate(int bitrate);

        /**
         * 上传视频信息
         */
        void postOffLineVodDedail(int sso_id);
    }

}
