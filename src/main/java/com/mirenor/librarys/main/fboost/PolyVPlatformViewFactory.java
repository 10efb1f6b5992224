/*
 * Embeds a Polyv video player in Flutter as a platform view, with brightness, volume,
 * seek-progress and auxiliary (ad/teaser) overlays laid out around it. The factory builds one
 * PolyVPlatformView per create call. Each view's constructor takes the current activity from
 * FlutterBoost, inflates the layout, looks up the child views, then configures the player and
 * registers gesture and event listeners, in that order. The package-private playback methods
 * delegate straight to the PolyvVideoView. Player events such as prepared, play/pause, seek, tap
 * and error are forwarded to the PolyVMethodCall singleton, and the two horizontal swipe listeners
 * share the fastForwardPos field as their seek cursor.
 */
package com.mirenor.librarys.main.fboost;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.PolyvVideoViewListenerEvent;
import com.easefun.polyvsdk.video.auxiliary.PolyvAuxiliaryVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementCountDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementEventListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementOutListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.vo.PolyvADMatterVO;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.ui.view.ProgressWheel;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.LogUtils;
import com.mirenor.librarys.base.utils.ToastUtils;
import com.mirenor.librarys.record.poly.PolyvPlayerAuxiliaryView;
import com.mirenor.librarys.record.poly.PolyvPlayerLightView;
import com.mirenor.librarys.record.poly.PolyvPlayerProgressView;
import com.mirenor.librarys.record.poly.PolyvPlayerVolumeView;
import com.idlefish.flutterboost.FlutterBoost;

import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.net.MalformedURLException;
import java.net.URL;

public class PolyVPlatformViewFactory extends PlatformViewFactory {

    /**
     * Holds only the view from the most recent create call; each call overwrites it, so with
     * several views only the last one is reachable through the factory.
     */
    PolyVPlatformView polyVPlatformView;

    /**
     * The codec is handed to the superclass to decode creation arguments, but create ignores the
     * decoded args.
     */
    PolyVPlatformViewFactory(MessageCodec<Object> createArgsCodec) {
        super(createArgsCodec);
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        // viewId and args are not used; every view is built only from the context and the activity
        // FlutterBoost reports at that moment.
        polyVPlatformView = new PolyVPlatformView(context);
        return polyVPlatformView;
    }

    /**
     * 保利威视频平台
     */
    public static class PolyVPlatformView implements PlatformView {

        /**
         * Captured once in the constructor, not derived from the context; brightness reads and
         * writes, toasts and ad-link launches all go through this activity.
         */
        private Activity currentActivity;
        /**
         * Seek cursor in milliseconds for the swipe gestures: 0 means no swipe in progress, and
         * the next callback seeds it from the player's current position. -1 marks a rewind past
         * the start without returning to 0.
         */
        private int fastForwardPos = 0;//视频开快进的位置
        private PolyvVideoView polyvVideoView;
        private PolyvPlayerLightView polyVLightView;
        private PolyvPlayerVolumeView polyVVolumeView;
        private PolyvPlayerProgressView polyVProgressView;
        private PolyvPlayerAuxiliaryView polyVAuxiliaryView;
        private TextView recordCountDown;
        private View rootView;

        /**
         * 构造函数
         *
         * @param context 上下文
         */
        @SuppressLint("InflateParams")
        PolyVPlatformView(Context context) {
            this.currentActivity = FlutterBoost.instance().currentActivity();
            // Inflated without a parent; the view returned from getView is attached by the
            // platform view machinery.
            rootView = LayoutInflater.from(context).inflate(R.layout.platform_view_polyv_video, null, false);
            // initView must run first because initPolyView dereferences the fields it fills.
            initView(context, currentActivity, rootView);
            initPolyView();
        }

        private void initPolyView() {
            // The player shows the layout's ProgressWheel as its buffering indicator.
            polyvVideoView.setPlayerBufferingIndicator((ProgressWheel) rootView.findViewById(R.id.pw_loading_progress));
            polyvVideoView.setNeedGestureDetector(true);
            polyvVideoView.setOpenAd(true);
            polyvVideoView.setOpenTeaser(true);
            polyvVideoView.setOpenQuestion(true);
            polyvVideoView.setOpenSRT(true);
            polyvVideoView.setOpenPreload(true, 2);
            polyvVideoView.setAutoContinue(true);
            // The viewer id is the logged-in user's SSO id, turned into a string by appending an
            // empty string.
            polyvVideoView.setViewerId(AppUtils.getAppComponent(currentActivity).getUserInfoHelper().getSSO_id() + "");
            ((PolyvAuxiliaryVideoView) rootView.findViewById(R.id.polyv_auxiliary_video)).setPlayerBufferingIndicator((ProgressBar) rootView.findViewById(R.id.polyv_auxiliary_progressbar));
            // The same auxiliary video view that just got its own buffering progress bar is
            // attached to the main player.
            polyvVideoView.setAuxiliaryVideoView((PolyvAuxiliaryVideoView) rootView.findViewById(R.id.polyv_auxiliary_video));
            // Gives the auxiliary overlay a reference to the main player.
            polyVAuxiliaryView.setPolyvVideoView(polyvVideoView);

            // Listeners are registered only after all player options are set.
            setVideoViewGesture();
            initCallBack();
        }

        private void initView(Context context, Activity activity, View rootView) {
            polyvVideoView = rootView.findViewById(R.id.polyv_video_view);
            polyVLightView = rootView.findViewById(R.id.polyv_light_view);
            polyVVolumeView = rootView.findViewById(R.id.polyv_volume_view);
            polyVProgressView = rootView.findViewById(R.id.polyv_progress_view);
            polyVAuxiliaryView = rootView.findViewById(R.id.polyv_auxiliary_view);
            recordCountDown = rootView.findViewById(R.id.tv_record_count_down);
        }

        /**
         * 播放视频
         * @param vid 点播视频id
         */
        void playVideo(String vid) {
            // Setting the vid is the only way playback starts here; the prepared callback
            // registered in initCallBack reports the video's metadata afterwards.
            polyvVideoView.setVid(vid);
        }

        /**
         * 销毁播放器
         */
        void destroyVideo() {
            // Releases and then destroys the player; dispose() is empty, so the player is torn
            // down only through this method.
            polyvVideoView.release();
            polyvVideoView.destroy();
        }

        /**
         * 暂停播放
         */
        void pauseVideo() {
            polyvVideoView.pause();
        }

        /**
         * 继续播放
         */
        void resumeVideo() {
            polyvVideoView.start();
        }

        /**
         * seek到某个时间播放
         * @param position 需要seek的时间
         */
        void seekVideoTo(int position) {
            polyvVideoView.seekTo(position);
        }

        /**
         * 获取视频当前播放的位置
         *
         * @return int
         */
        int getCurrentPosition() {
            return polyvVideoView.getCurrentPosition();
        }

        /**
         * 获取视频时长
         *
         * @return int
         */
        int getDuration() {
            return polyvVideoView.getDuration();
        }

        /**
         * 设置视频播放速度
         *
         * @param speed 速率
         */
        void setSpeed(float speed) {
            polyvVideoView.setSpeed(speed);
        }

        /**
         * 改变清晰度
         *
         * @param bitrate 类型
         *
         * @return boolean
         */
        boolean changeBitRate(int bitrate) {
            return polyvVideoView.changeBitRate(bitrate);
        }

        /**
         * 获取视频清晰度数量
         *
         * @return int
         */
        int getBitRateNum() {
            // Returns -1 while the player has no video metadata, for example before the prepared
            // callback has fired.
            if (polyvVideoView.getVideo() != null)
                return polyvVideoView.getVideo().getDfNum();
            else
                return -1;
        }

        /**
         * 获取当前屏幕亮度
         *
         * @return int
         */
        int getBrightness() {
            // Brightness is read through the captured activity, so it reflects that activity's
            // window.
            return polyvVideoView.getBrightness(currentActivity);
        }

        /**
         * 设置当前屏幕亮度
         *
         * @param value int
         */
        void setBrightness(int value) {
            polyvVideoView.setBrightness(currentActivity, value);
        }

        /**
         * 获取当前音量
         *
         * @return int
         */
        int getVolume() {
            return polyvVideoView.getVolume();
        }

        /**
         * 设置当前音量
         *
         * @param value int
         */
        void setVolume(int value) {
            polyvVideoView.setVolume(value);
        }

        @Override
        public View getView() {
            return rootView;
        }

        @Override
        public void dispose() {
        }

        @Override
        public void onFlutterViewAttached(@NonNull View flutterView) {
        }

        @Override
        public void onFlutterViewDetached() {
        }

        @SuppressLint("DefaultLocale")
        private void setVideoViewGesture() {
            /*上滑动 调节亮度*/
            polyvVideoView.setOnGestureLeftUpListener((boolean start, boolean end) -> {
                // The brightness-up gesture does nothing when no activity was captured.
                if (currentActivity == null) {
                    return;
                }
                // Each callback during a drag raises brightness by 5, capped at 100. For example,
                // 98 gives 103, which is clamped to 100. The end flag tells the light view when
                // the drag has finished.
                int brightnessSpan = polyvVideoView.getBrightness(currentActivity) + 5;
                if (brightnessSpan > 100) {
                    brightnessSpan = 100;
                }
                polyvVideoView.setBrightness(currentActivity, brightnessSpan);
                polyVLightView.setViewLightValue(brightnessSpan, end);
            });
            /*下滑动 调节亮度*/
            polyvVideoView.setOnGestureLeftDownListener((boolean start, boolean end) -> {
                // Lowers brightness by 5 per callback, floored at 0. For example, 3 gives -2,
                // which is clamped to 0.
                int brightnessSpan = polyvVideoView.getBrightness(currentActivity) - 5;
                if (brightnessSpan < 0) {
                    brightnessSpan = 0;
                }
                polyvVideoView.setBrightness(currentActivity, brightnessSpan);
                polyVLightView.setViewLightValue(brightnessSpan, end);
            });
            /*上滑动 调高音量*/
            polyvVideoView.setOnGestureRightUpListener((boolean start, boolean end) -> {
                LogUtils.e("setOnGestureRightUpListener", String.format("RightUp %b %b volume %d", start, end, polyvVideoView.getVolume()));
                // Volume moves in steps of 10, capped at 100. For example, 95 gives 105, which is
                // clamped to 100.
                int volume = polyvVideoView.getVolume() + 10;
                if (volume > 100) {
                    volume = 100;
                }
                polyvVideoView.setVolume(volume);
                polyVVolumeView.setViewVolumeValue(volume, end);
            });
            /*下滑动 调低音量*/
            polyvVideoView.setOnGestureRightDownListener((boolean start, boolean end) -> {
                LogUtils.e("setOnGestureRightDownListener", String.format("RightDown %b %b volume %d", start, end, polyvVideoView.getVolume()));
                // Floored at 0. For example, 5 gives -5, which is clamped to 0.
                int volume = polyvVideoView.getVolume() - 10;
                if (volume < 0) {
                    volume = 0;
                }
                polyvVideoView.setVolume(volume);
                polyVVolumeView.setViewVolumeValue(volume, end);
            });
            /*左滑动 快退*/
            polyvVideoView.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener()
            {

                @Override
                public void callback(boolean start, int distance, boolean end) {
                    // The first callback of a swipe seeds the cursor from the current position.
                    // The left and right listeners share the field, so switching direction
                    // mid-swipe continues from the accumulated value.
                    if (fastForwardPos == 0) {
                        fastForwardPos = polyvVideoView.getCurrentPosition();
                    }
                    if (end) {
                        // Turns the -1 past-start marker back into a seek to 0.
                        if (fastForwardPos < 0) {
                            fastForwardPos = 0;
                        }
                        polyvVideoView.seekTo(fastForwardPos);
                        // If the player had reached completion, playback is restarted after the
                        // seek.
                        if (polyvVideoView.isCompletedState()) {
                            polyvVideoView.start();
                        }
                        // Resetting to 0 makes the next swipe reseed from the real playback
                        // position.
                        fastForwardPos = 0;
                    } else {
                        // Trace from position 25000: the first callback seeds 25000 and steps to
                        // 15000, the next gives 5000, and the next gives -5000, stored as -1. On
                        // end the cursor becomes 0 and the player seeks there. Storing -1 rather
                        // than 0 keeps later callbacks from reseeding from the current position.
                        fastForwardPos = fastForwardPos - 10 * 1000;//每次后退10秒钟
                        if (fastForwardPos <= 0) {
                            fastForwardPos = -1;
                        }
                    }
                    // The last argument is false for rewind and true for fast-forward; the
                    // progress view is refreshed on every callback, including the final one.
                    polyVProgressView.setViewProgressValue(fastForwardPos, polyvVideoView.getDuration(), end, false);
                }
            });
            /*右滑动 快进*/
            polyvVideoView.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener()
            {

                @Override
                public void callback(boolean start, int distance, boolean end) {
                    // Same seeding rule as the rewind listener, drawing on the same shared cursor.
                    if (fastForwardPos == 0) {
                        fastForwardPos = polyvVideoView.getCurrentPosition();
                    }
                    if (end) {
                        // Clamped again at the end, since the duration is re-read here.
                        if (fastForwardPos > polyvVideoView.getDuration()) {
                            fastForwardPos = polyvVideoView.getDuration();
                        }
                        polyvVideoView.seekTo(fastForwardPos);
                        if (polyvVideoView.isCompletedState()) {
                            polyvVideoView.start();
                        }
                        fastForwardPos = 0;
                    } else {
                        // Trace with position 25000 and duration 40000: 35000, then 45000 clamped
                        // to 40000. The seek happens only when the swipe ends.
                        fastForwardPos = fastForwardPos + 10 * 1000;//每次快进10秒钟
                        if (fastForwardPos > polyvVideoView.getDuration()) {
                            fastForwardPos = polyvVideoView.getDuration();
                        }
                    }
                    polyVProgressView.setViewProgressValue(fastForwardPos, polyvVideoView.getDuration(), end, true);
                }
            });
            /*单击 通知Flutter端*/
            polyvVideoView.setOnGestureClickListener((boolean start, boolean end) -> {
                System.out.println("orHan setOnGestureClickListener start=" + start + "  end=" + end);
                // A single tap has no local effect; it is only reported through PolyVMethodCall.
                PolyVMethodCall.getInstance().onVideoViewTap();
            });
        }

        @SuppressLint("DefaultLocale")
        private void initCallBack() {
            ((PolyvVideoViewListenerEvent) polyvVideoView).setOnPreparedListener(() -> {
                System.out.println("orHan setOnPreparedListener ");
                // Reports only while the captured activity is still alive. The report sends the
                // vid, current bitrate, bitrate count (-1 without metadata), duration, volume and
                // brightness.
                if (!currentActivity.isDestroyed() && !currentActivity.isFinishing()) {
                    PolyVMethodCall.getInstance().onVideoPrepared(polyvVideoView.getCurrentVideoId(), polyvVideoView.getBitRate(), getBitRateNum(), getDuration(), getVolume(), getBrightness());
                }
            });
            // Pause, play and completion are each forwarded with the current vid.
            polyvVideoView.setOnPlayPauseListener(new IPolyvOnPlayPauseListener()
            {

                @Override
                public void onPause() {
                    System.out.println("orHan setOnPlayPauseListener onPause");
                    PolyVMethodCall.getInstance().onVideoPlayPause(polyvVideoView.getCurrentVideoId());
                }

                @Override
                public void onPlay() {
                    System.out.println("orHan setOnPlayPauseListener onPlay");
                    PolyVMethodCall.getInstance().onVideoPlaySuccess(polyvVideoView.getCurrentVideoId());
                }

                @Override
                public void onCompletion() {
                    System.out.println("orHan setOnPlayPauseListener onCompletion");
                    PolyVMethodCall.getInstance().onVideoPlayCompletion(polyvVideoView.getCurrentVideoId());
                }
            });
            ((PolyvVideoViewListenerEvent) polyvVideoView).setOnSeekCompleteListener(() -> {
                // Sends the position read after the seek completes.
                PolyVMethodCall.getInstance().onSeekComplete(polyvVideoView.getCurrentPosition());
            });
            polyvVideoView.setOnVideoStatusListener((int statusCode) -> {
                // Status codes below 60 are shown to the user as an error toast; all other codes
                // are only logged.
                if (statusCode < 60) {
                    ToastUtils.showToast(currentActivity, String.format("状态错误 %d", statusCode));
                } else {
                    LogUtils.e("setOnVideoStatusListener", String.format("状态正常 %d", statusCode));
                }
            });
            // Outgoing ad material is handed to the auxiliary overlay for display.
            polyvVideoView.setOnAdvertisementOutListener((IPolyvOnAdvertisementOutListener2) vo -> polyVAuxiliaryView.show(vo));
            polyvVideoView.setOnAdvertisementEventListener(new IPolyvOnAdvertisementEventListener2()
            {

                @Override
                public void onShow(PolyvADMatterVO vo) {
                    LogUtils.e("setOnAdvertisementEventListener", "开始播放视频广告");
                }

                @Override
                public void onClick(PolyvADMatterVO polyvADMatterVO) {
                    // Empty ad addresses are ignored.
                    if (!TextUtils.isEmpty(polyvADMatterVO.getAddrUrl())) {
                        try {
                            // The URL object is built only to check the address's format; a
                            // malformed address is logged and nothing is opened.
                            URL url = new URL(polyvADMatterVO.getAddrUrl());
                        } catch (MalformedURLException e) {
                            LogUtils.e("setOnAdvertisementEventListener", PolyvSDKUtil.getExceptionFullMessage(e, -1));
                            return;
                        }
                        // A valid address is opened with an ACTION_VIEW intent started from the
                        // captured activity.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(polyvADMatterVO.getAddrUrl());
                        intent.setData(content_url);
                        currentActivity.startActivity(intent);
                    }
                }
            });
            // Teaser content is shown in the auxiliary overlay, and only if that view was found in
            // the layout.
            polyvVideoView.setOnTeaserOutListener(teaser -> {
                if (polyVAuxiliaryView != null) {
                    polyVAuxiliaryView.show(teaser);
                }
            });
            // The teaser countdown callback hides the auxiliary overlay.
            polyvVideoView.setOnTeaserCountDownListener(() -> {
                if (polyVAuxiliaryView != null) {
                    polyVAuxiliaryView.hide();
                }
            });
            polyvVideoView.setOnAdvertisementCountDownListener(new IPolyvOnAdvertisementCountDownListener()
            {

                @SuppressLint("DefaultLocale")
                @Override
                public void onCountDown(int second) {
                    // Each countdown tick rewrites the remaining seconds and makes the label
                    // visible.
                    recordCountDown.setText(String.format("广告也精彩：%d秒", second));
                    recordCountDown.setVisibility(View.VISIBLE);
                }

                @Override
                public void onEnd() {
                    // When the ad ends, both the countdown label and the auxiliary overlay are
                    // hidden.
                    recordCountDown.setVisibility(View.GONE);
                    polyVAuxiliaryView.hide();
                }
            });
            polyvVideoView.setOnVideoPlayErrorListener((IPolyvOnVideoPlayErrorListener2) errorCode -> {
                // Play errors are forwarded with the vid and error code, and the listener returns
                // false to the player.
                PolyVMethodCall.getInstance().onVideoPlayFail(polyvVideoView.getCurrentVideoId(), errorCode);
                return false;
            });
        }

    }
}
