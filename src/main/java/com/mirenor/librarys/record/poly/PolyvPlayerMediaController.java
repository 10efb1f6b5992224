/*
 * Drives a video player's overlay controls, with a portrait panel and a landscape panel inflated
 * from one layout and switched by visibility. The host Activity, which is the constructor's
 * Context, hands in the player through setMediaPlayer and the parent container through initConfig.
 * It then calls preparedView once the video is ready, which fills in the title and duration and
 * sets the starting orientation. A UI-thread Handler carries two messages: a progress tick that
 * reschedules itself only while the panel is showing, and a delayed hide that shows, drags and
 * clicks keep pushing back. Landscape mode registers battery and clock broadcast receivers that
 * the switch to portrait unregisters, and button clicks go to the host Activity by its type, or
 * out on RxBus when the host's class name contains "CourseDetailActivity".
 */
package com.mirenor.librarys.record.poly;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.easefun.polyvsdk.video.IPolyvVideoView;
import com.easefun.polyvsdk.video.PolyvBaseMediaController;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.vo.PolyvVideoVO;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.rxbus.RxBus;
import com.mirenor.librarys.base.ui.view.BatteryViewSelf;
import com.mirenor.librarys.base.ui.view.RotatedAnimation;
import com.mirenor.librarys.base.utils.DensityUtils;
import com.mirenor.librarys.base.utils.LogUtils;
import com.mirenor.librarys.record.ui.record.RecordActivity;
import com.mirenor.librarys.record.ui.record.recordfullscreen.RecordFullScreenActivity;
import com.mirenor.librarys.record.utils.PolyvScreenUtils;
import com.mirenor.librarys.record.utils.PolyvSensorHelper;
import com.mirenor.librarys.record.utils.PolyvTimeUtils;

import java.sql.Date;
import java.text.SimpleDateFormat;

/**
 * 视频播放的控制面板，负责控件的显示和监听。
 */
public class PolyvPlayerMediaController extends PolyvBaseMediaController implements View.OnClickListener{
    // 发送message消息
    private static final int SHOW_PROGRESS = 13;
    /**
     * Message codes for handler: SHOW_PROGRESS refreshes the time texts and seek bars, HIDE hides
     * the panel. resetHideTime removes pending HIDE messages before posting one, so at most one
     * hide countdown is pending.
     */
    private static final int HIDE = 12;
    /**
     * The same Context is cast to Activity into videoActivity in the constructor, so this
     * controller can only be built with an Activity context.
     */
    private Context mContext = null;
    /**
     * inflate with this view as root attaches the layout and returns this controller, so every
     * findViewById below searches the controller itself.
     */
    private View controllerView;
    /**
     * Container that gets new layout params on each orientation switch. It stays null until
     * initConfig runs, and initLandScapeWH and the portrait branch of resetControllerLayout write
     * to it, so initConfig must come before any orientation change.
     */
    private View parentView;

    /**
     * Set by setMediaPlayer. Every use in this class checks it for null, so calls made before
     * setMediaPlayer leave the player untouched.
     */
    private PolyvVideoView videoView = null;

    /**
     * Download buttons for both orientations. initView hides both for a CourseDetailActivity host,
     * and initConfig, which runs later, then sets the landscape one from the fixed-full-screen
     * flag alone.
     */
    private RelativeLayout reocrd_rlt_download;
    private RelativeLayout reocrd_rlt_download_land;

    // 竖屏控制面板
    private RelativeLayout     rl_controller_autoplay;
    private RelativeLayout     rl_controller_bgplay_inter;
    private RelativeLayout     rl_port;                     // 竖屏控制板
    private RelativeLayout     rl_topview;                 // 竖屏顶部面板
    private ImageView          iv_play;                    // 播放&暂停按钮
    private TextView           tv_curtime;                 // 当前时间文本
    private TextView           tv_tottime;                 // 总时长文本
    private ImageView          iv_definition;              // 视频清晰度
    private ImageView          iv_multiple;                // 视频倍速
    private SeekBar            sb_play;                    // 播放进度条
    private RelativeLayout     rlt_to_land;                // 横屏按钮
    /**
     * While true, showProgress stops writing the time texts and bar positions, so a running tick
     * cannot overwrite the value being dragged. It is cleared in onStopTrackingTouch after the
     * seek.
     */
    private boolean status_dragging;           // 正在拖动进度条状态
    private boolean status_isPlaying;          // 视频正在播放状态
    /**
     * Derived from the sign of the timeout in show(int). When true, onClick skips restarting the
     * hide countdown, so a panel pinned with show(-1) stays up.
     */
    private boolean status_showalways;         // 控制面板常驻显示

    // 横屏控制面板
    private RelativeLayout rl_controller_autoplay_land;          // 自动连播
    private RelativeLayout rl_controller_bgplay_inter_land;      // 后台播放
    private RelativeLayout rl_root_land;                   // 横屏根布局
    private RelativeLayout rl_topview_land;                // 横屏顶部面板
    private LinearLayout   rl_bottomview_land;             // 横屏底部面板
    private RelativeLayout rlt_to_port;                    // 竖屏按钮
    private ImageView      iv_definition_land;             // 横屏模式清晰度按钮
    private ImageView      iv_multiple_land;               // 横屏模式倍速按钮
    private ImageView      iv_play_land;                   // 横屏模式播放暂停按钮
    private ImageView      iv_finish_land;                 // 横屏模式 完成按钮
    private TextView       tv_curtime_land;                // 横屏当前时间文本
    private TextView       tv_tottime_land;                // 横屏总时长文本
    private SeekBar        sb_play_land;                   // 横屏播放进度条
    private TextView       tv_title_land;                   // 横屏标题
    /**
     * Rotated by the layout listener in findIdAndNew and fed level and charging state by
     * batteryChangedReceiver.
     */
    private BatteryViewSelf recordLandBatteryView;          // 横屏 电量显示View
    private TextView        recordLandTime;                   // 横屏 时间显示View
    private ImageView       recordLandCharging;               // 横屏 是否在充电显示View
    /**
     * Both receivers stay null until the first switch to landscape, when registerReceiver creates
     * and registers them. unregisterReceiver releases them on the switch back to portrait.
     */
    private BroadcastReceiver batteryChangedReceiver;
    private BroadcastReceiver timeReceiver;

    private RelativeLayout record_rlt_forward_land;  // 点击下一个
    private RelativeLayout record_rlt_backward_land;   // 点击上一个

    // 共用控制面板
    private RelativeLayout iv_finish;                // 竖屏返回按钮
    private TextView       tv_title;                // 竖屏标题

    /**
     * Filled in preparedView from the player and used only for the two title texts.
     */
    private PolyvVideoVO videoVO;
    private int color;
    /**
     * Used as milliseconds by the Handler: the panel hides 5 seconds after the last show, drag
     * step or click.
     */
    private static final int longTime                = 5000;  // 控制面板延迟消失时间总时间
    // Handler
    @SuppressLint("HandlerLeak")
    private Handler          handler = new Handler() {
        // A Handler built without a Looper uses the constructing thread's Looper, so both messages
        // are handled on the UI thread that created this view.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 显示播放进度
                case SHOW_PROGRESS:
                    showProgress();
                    break;
                // 隐藏控制面板
                case HIDE:
                    hide();
                    break;
            }
        }
    };

    /**
     * HH:mm formatter shared by initView and timeReceiver for the landscape clock text.
     */
    private SimpleDateFormat formatter;
    /**
     * Visibility is tracked here rather than read from getVisibility. show and hide flip it only
     * from the opposite state, so repeated calls change nothing except the hide timer.
     */
    private boolean isShowing;
    /**
     * Large centre play icon supplied through setStartImageBigView. playOrPause uses it without a
     * null check, so it must be set before either play button is pressed.
     */
    private ImageView startImageBigView;
    private Activity videoActivity;
    /**
     * Built from the Activity in findIdAndNew. pause, resume and disable switch it off and on, and
     * preparedView and resetControllerLayout call toggle on it.
     */
    private PolyvSensorHelper sensorHelper;
    private static final String TAG = "PolyvPlayerMediaController";
    /**
     * When true, preparedView and resetControllerLayout always go to landscape, and the landscape
     * finish button leaves the Activity instead of rotating.
     */
    private boolean isFixedFullScreen = false;  // 是否固定全屏
    /**
     * Read only by initConfig, where it hides the landscape definition button.
     */
    private boolean isOffline = false;  // 是否是离线状态

    public PolyvPlayerMediaController(Context context) {
        this(context, null);
    }

    public PolyvPlayerMediaController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolyvPlayerMediaController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // A Context that is not an Activity makes this cast throw ClassCastException.
        this.videoActivity = (Activity) mContext;
        // Order matters here: findIdAndNew needs the inflated layout, and initView sets texts and
        // listeners on the views that findIdAndNew looks up.
        controllerView = LayoutInflater.from(getContext()).inflate(R.layout.record_controller_media, this);
        findIdAndNew();
        initView();
    }

    public void initConfig(ViewGroup parentView){
        // This short form keeps the fixed-full-screen and offline flags at their current values
        // and leaves the button visibility as it is.
        this.parentView = parentView;
    }

    // 是否固定全屏 等初始化配置
    public void initConfig(ViewGroup parentView, boolean isFixedFullScreen, boolean isOffline){
        this.parentView = parentView;
        this.isFixedFullScreen = isFixedFullScreen;
        this.isOffline = isOffline;
        // Fixed full screen always returns to landscape, so the to-portrait button is removed
        // together with the landscape download button.
        if(isFixedFullScreen){
            rlt_to_port.setVisibility(GONE);
            reocrd_rlt_download_land.setVisibility(GONE);

        }else {
            rlt_to_port.setVisibility(VISIBLE);
            reocrd_rlt_download_land.setVisibility(VISIBLE);
        }

        if(isOffline){
            iv_definition_land.setVisibility(GONE);
        }else {
            iv_definition_land.setVisibility(VISIBLE);
        }
    }

    /**
     * 绑定ID和新建对象
     */
    private void findIdAndNew() {
        rl_port = controllerView.findViewById(R.id.rl_controller_port);
        rl_port = controllerView.findViewById(R.id.rl_controller_port);
        rlt_to_land = controllerView.findViewById(R.id.rl_toland_port);
        iv_play = controllerView.findViewById(R.id.iv_controller_play);
        tv_curtime = controllerView.findViewById(R.id.tv_controller_curtime);
        tv_tottime = controllerView.findViewById(R.id.tv_controller_tottime);

        iv_definition = controllerView.findViewById(R.id.iv_controller_definition);
        iv_multiple = controllerView.findViewById(R.id.iv_controller_multiple);
        sb_play = controllerView.findViewById(R.id.sb_controller_play);
        reocrd_rlt_download = controllerView.findViewById(R.id.rl_controller_download);
        rl_controller_bgplay_inter = controllerView.findViewById(R.id.rl_controller_bgplay_inter);
        rl_controller_autoplay = controllerView.findViewById(R.id.rl_controller_autoplay);

        rl_root_land = controllerView.findViewById(R.id.rl_controller_root_land);
        // The landscape panel starts hidden. initLandScapeWH and resetControllerLayout swap it
        // with rl_port.
        rl_root_land.setVisibility(GONE);

        rl_topview = controllerView.findViewById(R.id.rl_controller_topview);
        rl_topview_land = controllerView.findViewById(R.id.rl_controller_topview_land);
        rl_bottomview_land = controllerView.findViewById(R.id.rl_controller_bottomview_land);
        rlt_to_port = controllerView.findViewById(R.id.rl_controller_toport_land);
        iv_finish = controllerView.findViewById(R.id.rl_controller_finish);
        tv_title = controllerView.findViewById(R.id.tv_controller_title);
        iv_definition_land = controllerView.findViewById(R.id.iv_controller_definition_land);
        iv_multiple_land = controllerView.findViewById(R.id.iv_controller_multiple_land);
        iv_play_land = controllerView.findViewById(R.id.iv_controller_play_land);
        iv_finish_land = controllerView.findViewById(R.id.iv_controller_finish_land);
        tv_curtime_land = controllerView.findViewById(R.id.tv_controller_curtime_land);
        tv_tottime_land = controllerView.findViewById(R.id.tv_controller_tottime_land);
        sb_play_land = controllerView.findViewById(R.id.sb_controller_land);
        tv_title_land = controllerView.findViewById(R.id.tv_controller_title_land);

        recordLandBatteryView = controllerView.findViewById(R.id.bv_controller_batteryView_land);
        recordLandTime = controllerView.findViewById(R.id.tv_controller_time_land);
        recordLandCharging = controllerView.findViewById(R.id.iv_controller_charging_land);

        reocrd_rlt_download_land = controllerView.findViewById(R.id.rl_controller_download_land);
        record_rlt_forward_land = controllerView.findViewById(R.id.rl_controller_forward_land);
        record_rlt_backward_land = controllerView.findViewById(R.id.rl_controller_backward_land);
        rl_controller_bgplay_inter_land = controllerView.findViewById(R.id.rl_controller_bgplay_inter_land);
        rl_controller_autoplay_land = controllerView.findViewById(R.id.rl_controller_autoplay_land);

        // The listener is never removed, so each global layout pass starts a RotatedAnimation
        // pivoted at the view's centre. For example, a measured size of 40 by 20 px gives the
        // pivot (20, 10), and setFillAfter keeps the final transform after the animation ends.
        recordLandBatteryView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Animation rotateAnimation = new RotatedAnimation((recordLandBatteryView.getMeasuredWidth() / 2), recordLandBatteryView.getMeasuredHeight() / 2);
                rotateAnimation.setFillAfter(true);
                recordLandBatteryView.startAnimation(rotateAnimation);
            }
        });

        // Needs videoActivity, which the constructor assigns before calling this method.
        sensorHelper = new PolyvSensorHelper(videoActivity);
    }

    /**
     * 初始化控制器监听器，绑定监听器
     */
    private void initView() {
        // Seeds the landscape clock once. After that, timeReceiver refreshes it each minute, but
        // only while it is registered in landscape.
        formatter = new SimpleDateFormat("HH:mm");
        Date date = new Date(System.currentTimeMillis());
        String hour = formatter.format(date);
        recordLandTime.setText(hour);

        // All of these buttons share onClick, which dispatches on the view id.
        iv_definition.setOnClickListener(this);
        iv_definition_land.setOnClickListener(this);
        iv_multiple.setOnClickListener(this);
        iv_multiple_land.setOnClickListener(this);
        rlt_to_land.setOnClickListener(this);
        rlt_to_port.setOnClickListener(this);
        iv_play.setOnClickListener(this);
        iv_finish.setOnClickListener(this);
        iv_play_land.setOnClickListener(this);
        iv_finish_land.setOnClickListener(this);
        reocrd_rlt_download.setOnClickListener(this);
        reocrd_rlt_download_land.setOnClickListener(this);
        record_rlt_forward_land.setOnClickListener(this);
        record_rlt_backward_land.setOnClickListener(this);
        rl_controller_bgplay_inter.setOnClickListener(this);
        rl_controller_bgplay_inter_land.setOnClickListener(this);
        rl_controller_autoplay.setOnClickListener(this);
        rl_controller_autoplay_land.setOnClickListener(this);

        // One listener serves both bars and tells them apart by id. onProgressChanged divides by a
        // fixed 1000 while onStopTrackingTouch uses getMax, and the two agree when the bar max is
        // 1000, the scale showProgress writes.
        sb_play.setOnSeekBarChangeListener(seekBarChangeListener);
        sb_play_land.setOnSeekBarChangeListener(seekBarChangeListener);
        // The host is matched by a substring of its class name, so any Activity whose name
        // contains this text gets the reduced layout.
        if(videoActivity.getClass().getName().contains("CourseDetailActivity")){
            rl_topview.setVisibility(GONE);
            reocrd_rlt_download.setVisibility(GONE);
            reocrd_rlt_download_land.setVisibility(GONE);
        }
    }

    /**
     * 视频准备好后初始化控制面板的显示
     */
    public void preparedView() {
        // Skipped entirely before setMediaPlayer, while the orientation step below still runs.
        if (videoView != null) {
            videoVO = videoView.getVideo();
            if (videoVO != null) {
                tv_title.setText(videoVO.getTitle());
                tv_title_land.setText(videoVO.getTitle());
            }

            // 初始化进度条总时长
            int duration = videoView.getDuration();
            // Durations are handled as milliseconds throughout this class and formatted by
            // PolyvTimeUtils.
            tv_tottime.setText(PolyvTimeUtils.generateTime(duration));
            tv_tottime_land.setText(PolyvTimeUtils.generateTime(duration));
            // 初始化比例
            initRatioView(videoView.getCurrentAspectRatio());
            // 初始化字幕
            initSrtView(videoView.getCurrSRTKey());
            // 初始化播放速度
            initSpeedView((int) (videoView.getSpeed()*10));
            // 初始化码率
            initBitRateView(videoView.getBitRate());
            initBitRateViewVisible(videoView.getBitRate());
        }

        // Fixed full screen forces landscape. Otherwise toggle gets false as its second argument
        // when already in landscape and true in portrait, which is the opposite of what
        // resetControllerLayout passes.
        if (this.isFixedFullScreen) {
            changeToLandscape();
        } else {
            if (PolyvScreenUtils.isLandscape(mContext)) {
                sensorHelper.toggle(true, false);
            } else {
                sensorHelper.toggle(true, true);
            }
        }
    }

    @Override
    public void setMediaPlayer(IPolyvVideoView polyvVideoView) {
        // The cast needs the SDK's PolyvVideoView, and any other IPolyvVideoView implementation
        // throws ClassCastException here.
        this.videoView = (PolyvVideoView) polyvVideoView;
    }


    /**
     * 滑动条监听器
     */
    SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        // 拖动时显示进度条对应的时间
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // showProgress sets progress in code, which arrives with fromUser false and is
            // ignored, so only real drags rewrite the time text.
            if (!fromUser)
                return;

            int viewId = seekBar.getId();
            if (viewId == R.id.sb_controller_play || viewId == R.id.sb_controller_land) {
                // Each drag step restarts the 5 second hide countdown, so the panel does not
                // disappear in the middle of a drag.
                resetHideTime(longTime);

                status_dragging = true;
                if (videoView != null) {
                    // 计算具体拖动进度条的时间
                    int duration = videoView.getDuration();
                    // The long cast avoids int overflow. With a duration of 10,000,000 ms and
                    // progress 500, the product 5,000,000,000 would overflow an int, while long
                    // math gives 5,000,000 ms.
                    int vPosition = (int) ((long) duration * progress / 1000L);
                    tv_curtime.setText(PolyvTimeUtils.generateTime(vPosition));
                    tv_curtime_land.setText(PolyvTimeUtils.generateTime(vPosition));
                }
            }
        }

        // Marks the bar as selected for as long as the touch lasts; onStopTrackingTouch clears the
        // mark.
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (!seekBar.isSelected()) {
                seekBar.setSelected(true);
            }
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            if (seekBar.isSelected()) {
                seekBar.setSelected(false);
            }
            int viewId = seekBar.getId();
            if (viewId == R.id.sb_controller_play || viewId == R.id.sb_controller_land) {
                if (videoView != null) {
                    // 计算具体拖动进度条的时间并拖动进度条
                    int duration = videoView.getDuration();
                    int progress = seekBar.getProgress();
                    // The seek target uses the bar's own max. With max 1000, progress 500 and a
                    // duration of 60,000 ms, it seeks to 30,000 ms.
                    int vPosition = (int) ((long) duration * progress / seekBar.getMax());
                    videoView.seekTo(vPosition);
                    // 播放已完成时重新开始播放
                    if (videoView.isCompletedState()) {
                        // After completion the player is started again, so the seek plays from the
                        // new position instead of staying in the completed state.
                        videoView.start();
                    }
                }
                // Cleared only after the seek, so the next showProgress tick reads the new
                // position.
                status_dragging = false;
            }

        }
    };

    /**
     * 软键盘发送动作时发送弹幕
     */
    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            // Returning true consumes the send action, and any other action falls through to the
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendDanmaku();
                return true;
            }
            return false;
        }
    };

    /**
     * 隐藏控制面板
     */
    public void hide() {
        if (isShowing) {
            // Only the GONE branches run here. The set and share resets do nothing for GONE, while
            // the speed and bit-rate resets bring the landscape bars back, request focus and post
            // a new 5 second HIDE. Because isShowing is false by the time that HIDE arrives, it
            // finds nothing to do.
            resetSetLayout(GONE);
            resetShareLayout(GONE);
            resetSpeedLayout(GONE);
            resetBitRateLayout(GONE);
            isShowing = !isShowing;
            setVisibility(GONE);
            // Posts the new visibility on RxBus under this key so that subscribers can follow the
            // panel; show posts VISIBLE under the same key.
            RxBus.getInstance().post("record_port_vorg", GONE);
        }
    }

    /**
     * 获取控制面板显示隐藏状态
     */
    public boolean isShowing() {
        return isShowing;
    }

    /**
     * 暂停播放时调用
     */
    public void pause() {
        // Stops orientation sensing while playback is paused, and resume turns it back on.
        sensorHelper.disable();
    }

    /**
     * 恢复播放时调用
     */
    public void resume() {
        sensorHelper.enable();
    }

    /**
     * 隐藏控制面板并关闭方向传感器
     */
    public void disable() {
        // Unlike pause, this also hides the panel before stopping the sensor.
        hide();
        sensorHelper.disable();
    }

    /**
     * 显示控制面板的接口方法
     *
     * @param timeout
     *            超时，小于0时一直显示
     */
    public void show(int timeout) {
        // A negative timeout pins the panel. The flag stops onClick from restarting the countdown,
        // and resetHideTime posts no HIDE for a negative value.
        if (timeout < 0) {
            status_showalways = true;
        } else {
            status_showalways = false;
        }

        if (!isShowing) {
            // 显示控制面板时重置控制面板为初始化状态， 与hide()配套使用
            resetTopBottomLayout(VISIBLE);
            // Both bars are restored on every show, because the speed, bit-rate, set and share
            // layers hide them while their own options are open.
            resetSideLayout(VISIBLE);
            // 显示时，动态设置焦点
            requestFocus();

            // Removing before sending keeps a single progress loop. Without it, each show would
            // start another chain that reschedules itself.
            handler.removeMessages(SHOW_PROGRESS);
            handler.sendEmptyMessage(SHOW_PROGRESS);

            isShowing = !isShowing;
            setVisibility(VISIBLE);
            RxBus.getInstance().post("record_port_vorg", VISIBLE);
        }
        // 显示后一段时间消失
        resetHideTime(timeout);
    }

    /**
     * 显示控制面板的接口方法
     */
    public void show() {
        // The default show hides the panel after longTime, 5000 ms.
        show(longTime);
    }

    /**
     * 初始化横屏宽高
     */
    private void initLandScapeWH(){
        // Only the second value of the pair from getNormalWH is used, as the container height in
        // landscape.
        int[] values = PolyvScreenUtils.getNormalWH(videoActivity);
        RelativeLayout.LayoutParams recordParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, values[1]);
        parentView.setLayoutParams(recordParam);
        rl_root_land.setVisibility(VISIBLE);
        rl_port.setVisibility(GONE);
    }

    /**
     * 切换到横屏
     */
    public void changeToLandscape() {
        // Resets the player's aspect-ratio index to 0 before rotating.
        if (videoView != null)
            videoView.setAspectRatio(0);
        PolyvScreenUtils.setLandscape(videoActivity);
        PolyvScreenUtils.hideStatusBar(videoActivity);

        // Swaps the panels right away. When the rotation's configuration change arrives,
        // resetControllerLayout applies the landscape size again.
        initLandScapeWH();

        registerReceiver();
    }

    public void changeToPortrait() {
        // Only requests the rotation and drops the receivers. The portrait panel and container
        // height are put back by resetControllerLayout when the configuration change arrives.
        PolyvScreenUtils.setPortrait(videoActivity);
        unregisterReceiver();
    }

    public void unregisterReceiver(){
        // Both fields are null until registerReceiver first runs. Context.unregisterReceiver
        // throws IllegalArgumentException for a receiver that is not registered, and it is caught
        // and logged, so repeat calls only log.
        if(!(batteryChangedReceiver==null)&&!(timeReceiver==null)) {
            try {
            videoActivity.unregisterReceiver(batteryChangedReceiver);
                LogUtils.e("loglog", "销毁batteryChangedReceiver广播");
            } catch (IllegalArgumentException e) {
                LogUtils.e("loglog", "batteryChangedReceiver已销毁");
            }
            try {
            videoActivity.unregisterReceiver(timeReceiver);
                LogUtils.e("loglog", "销毁timeReceiver广播");
            } catch (IllegalArgumentException e) {
                LogUtils.e("loglog", "timeReceiver已销毁");
            }
        }
    }

    /**
     * 注册广播接收者
     */
    private void registerReceiver(){
         // Every call builds a new receiver pair and replaces the fields.
         batteryChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                    //判断它是否是为电量变化的Broadcast Action
                    //获取当前电量
                    int level = intent.getIntExtra("level", 0);
                    //电量的总刻度
                    int scale = intent.getIntExtra("scale", 100);
                    //充电状态
                    int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                    LogUtils.e(TAG, "status" + status);
                    // Integer percentage: level 45 on a scale of 50 gives 90. If the extras are
                    // absent, the defaults 0 and 100 give 0.
                    int power = level * 100 / scale;
                    // Charging and full show the charging icon, while discharging and not charging
                    // hide it. Any other status leaves the battery views unchanged.
                    if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                        // 充电中
                        LogUtils.e(TAG, "充电中");
                        recordLandBatteryView.setCharging(true);
                        recordLandBatteryView.setPower(power);
                        recordLandCharging.setVisibility(VISIBLE);
                    } else if (status == BatteryManager.BATTERY_STATUS_FULL) {
                        // 电池满
                        LogUtils.e(TAG, "电池满");
                        recordLandBatteryView.setCharging(false);
                        recordLandBatteryView.setPower(power);
                        recordLandCharging.setVisibility(VISIBLE);
                    } else if (status == BatteryManager.BATTERY_STATUS_DISCHARGING) {
                        // 放电中
                        LogUtils.e(TAG, "放电中");
                        recordLandBatteryView.setCharging(false);
                        recordLandBatteryView.setPower(power);
                        recordLandCharging.setVisibility(GONE);
                    } else if (status == BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
                        // 未充电
                        LogUtils.e(TAG, "未充电");
                        recordLandBatteryView.setCharging(false);
                        recordLandBatteryView.setPower(power);
                        recordLandCharging.setVisibility(GONE);
                    }
                }
            }
        };

         timeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // ACTION_TIME_TICK is delivered once a minute, which keeps the HH:mm text current
                // while in landscape.
                if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                    Date date = new Date(System.currentTimeMillis());
                    String hour = formatter.format(date);
                    recordLandTime.setText(hour);
                }
            }
        };

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state at once, before any change.
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        videoActivity.registerReceiver(batteryChangedReceiver, filter);
        videoActivity.registerReceiver(timeReceiver
                , new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs for every configuration change this view receives, including the rotations that
        // changeToLandscape and changeToPortrait request.
        resetControllerLayout();
    }

    /**
     * 重置控制面板的显示
     */
    private void resetControllerLayout() {
        // Hides first, so the panel comes back in its reset state on the next show.
        hide();
        PolyvScreenUtils.reSetStatusBar(videoActivity);
        // In fixed full screen, the whole landscape setup runs again, including the status bar and
        // the receivers.
        if (this.isFixedFullScreen) {
            changeToLandscape();
        } else {
            if (PolyvScreenUtils.isLandscape(mContext)) {
                sensorHelper.toggle(true, true);
                initLandScapeWH();
            } else {
                sensorHelper.toggle(true, false);
                // The portrait height keeps a 360:202 width-to-height ratio. A 1080 px wide screen
                // gives 1080 * 202 / 360 = 606 px.
                RelativeLayout.LayoutParams recordParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                        , DensityUtils.getWidthPx(videoActivity) * 202 / 360);
                parentView.setLayoutParams(recordParam);
                rl_port.setVisibility(VISIBLE);
                rl_root_land.setVisibility(GONE);
            }
        }
    }

    /**
     * 设置暂停时显示的中间播放大图标
     */
    public void setStartImageBigView(ImageView view) {
        this.startImageBigView = view;
    }

    /**
     * 播放/暂停视频
     */
    private void playOrPause() {
        if (videoView != null) {
            // The selected state on both play buttons marks "paused". It is set after pause and
            // cleared after start, and showProgress applies the same rule on every tick.
            if (videoView.isPlaying()) {
                videoView.pause();
                status_isPlaying = false;
                iv_play.setSelected(true);
                iv_play_land.setSelected(true);
                // The centre icon appears only while paused and is hidden again on start.
                startImageBigView.setVisibility(VISIBLE);
                startImageBigView.setImageResource(R.mipmap.playing_center_start);
            } else {
                videoView.start();
                status_isPlaying = true;
                iv_play.setSelected(false);
                iv_play_land.setSelected(false);
                startImageBigView.setVisibility(GONE);
            }
        }
    }

    /**
     * 进度条刷新
     */
    private void showProgress() {
        // Ends the loop once the panel is hidden: the pending tick returns without rescheduling
        // itself, and show restarts it.
        if (!isShowing || videoView == null) {
            return;
        }

        int position = videoView.getCurrentPosition();
        int duration = videoView.getDuration();
        // The duration is cut to whole seconds, so 125,400 ms becomes 125,000 ms. A completed
        // video, or a position past that point, is clamped to it so the bar can reach its end.
        duration = duration / 1000 * 1000;
        if (videoView.isCompletedState() || position > duration) {
            position = duration;
        }

        // The buffer percentage of 0 to 100 is scaled to the bar's 0 to 1000 range, so 37 becomes
        // 370. It is written even while dragging.
        int bufPercent = videoView.getBufferPercentage();
        if (!status_dragging) {
            tv_curtime.setText(PolyvTimeUtils.generateTime(position));
            tv_curtime_land.setText(PolyvTimeUtils.generateTime(position));

            if (duration > 0) {
                // long math avoids overflow: a position of 90,000 ms over a duration of 180,000 ms
                // gives progress 500 of 1000.
                sb_play.setProgress((int) (position * 1000L / duration));
                sb_play_land.setProgress((int) (position * 1000L / duration));
            } else {
                sb_play.setProgress(0);
                sb_play_land.setProgress(0);
            }
        }
        //设置缓存进度
        sb_play.setSecondaryProgress(bufPercent * 1000 / 100);
        sb_play_land.setSecondaryProgress(bufPercent * 1000 / 100);

        if (videoView.isPlaying()) {
            iv_play.setSelected(false);
            iv_play_land.setSelected(false);
        } else {
            iv_play.setSelected(true);
            iv_play_land.setSelected(true);
        }
        // Aligns the next tick to the next whole second of playback. At a position of 3,400 ms it
        // waits 600 ms, and at 5,000 ms it waits a full 1,000 ms.
        handler.sendMessageDelayed(handler.obtainMessage(SHOW_PROGRESS),1000-( position % 1000));
    }

    /**
     * 重置隐藏控制面板的时间限制
     *
     * @param timeout
     *            超时
     */
    private void resetHideTime(int timeout) {
        handler.removeMessages(HIDE);
        // A negative timeout only cancels the countdown. The panel then stays up until hide is
        // called or a later show posts a new HIDE.
        if (timeout >= 0) {
            handler.sendMessageDelayed(handler.obtainMessage(HIDE), timeout);
        }
    }

    private void resetTopBottomLayout(int visiable) {
        resetTopBottomLayout(visiable, false);
    }

    /**
     * 设置横屏顶部和底部控制面板的显示
     */
    private void resetTopBottomLayout(int visiable, boolean status) {

        // For a CourseDetailActivity host, the landscape top bar is never changed here.
        if(videoActivity.getClass().getName().contains("CourseDetailActivity")){

        }else {
            rl_topview_land.setVisibility(visiable);
        }

        // 是否控制显示隐藏底部控制面板
        if (!status) {
            // When status is true, only the top bar changes and the bottom controls and landscape
            // seek bar keep their state.
            rl_bottomview_land.setVisibility(visiable);
            sb_play_land.setVisibility(visiable);
        }
    }

    /*************************透明的浮动层***********************/

    /**
     * 顶部控制
     */
    private void resetSetLayout(int visiable) {
        // Pins the panel and clears both bars so that only this layer stays visible. GONE needs no
        // work here.
        if (visiable == VISIBLE) {
            show(-1);
            resetTopBottomLayout(GONE);
            resetSideLayout(GONE);
        }
    }

    /**
     * 顶部控制
     */
    private void resetShareLayout(int visiable) {
        if (visiable == VISIBLE) {
            show(-1);
            resetTopBottomLayout(GONE);
            resetSideLayout(GONE);
        }
    }

    /**
     * 侧边设置
     */
    private void resetSideLayout(int visiable) {
    }

    /**
     * 初始化选择比例
     */
    private void initRatioView(int index) {
    }

    /**
     * 设置画面比例
     */
    private void resetRatioView(int index) {
        // Applies the index to the player only after the selection view is updated; a null player
        // is skipped.
        initRatioView(index);
        if (videoView != null)
            videoView.setAspectRatio(index);
    }

    /**
     * 初始化播放速度
     */
    private void initSpeedView(int index) {
    }

    /**
     * 初始化播放速度布局
     *
     * @param visiable
     *            显示：VISIBLE 消失：GONE
     */
    private void resetSpeedLayout(int visiable) {
        resetSpeedLayout(visiable, true);
    }

    /**
     * status decides whether closing this layer brings the bars back and restarts the timer. The
     * paired bit-rate reset passes false, so opening one layer closes the other without showing
     * the bars again.
     */
    private void resetSpeedLayout(int visiable, boolean status) {
        if (visiable == VISIBLE) {
            show(-1);
            // Keeps the bottom bar but hides the top bar, then closes the bit-rate layer without
            // side effects.
            resetTopBottomLayout(GONE, true);
            resetBitRateLayout(GONE, false);
        } else {
            // 是否控制显示隐藏底部控制面板
            if (status) {
                resetTopBottomLayout(VISIBLE);
                // 显示时，动态设置焦点
                requestFocus();
                // 显示后5s准时消失
                resetHideTime(longTime);
            }
        }
    }

    /**
     * 设置播放速度
     */
    private void resetSpeedView(int index) {
        initSpeedView(index);
        if (videoView != null) {
            // Reverses the tenths scaling from preparedView, so index 15 sets speed 1.5.
            videoView.setSpeed((float) index / 10);
        }
        // Applying a choice closes the whole panel, as resetBitRateView also does.
        hide();
    }

    /**
     * 初始化清晰度
     */
    private void initBitRateView(int index) {
    }

    private void initBitRateViewVisible(int index){

    }

    /**
     * 初始化清晰度布局显示
     *
     * @param visiable
     *            显示：VISIBLE 消失：GONE
     */
    private void resetBitRateLayout(int visiable) {
        resetBitRateLayout(visiable, true);
    }

    /**
     * 切换清晰度
     */
    private void resetBitRateView(int index) {
        initBitRateView(index);
        if (videoView != null) {
            videoView.changeBitRate(index);
        }
        hide();
    }

    /************************** 其他 ************************/

    private void resetBitRateLayout(int visiable, boolean status) {
        if (visiable == VISIBLE) {
            show(-1);
            // Mirrors resetSpeedLayout: the top bar is hidden and the speed layer is closed with
            // status false.
            resetTopBottomLayout(GONE, true);
            resetSpeedLayout(GONE, false);
        } else {
            // 是否控制显示隐藏底部控制面板
            if (status) {
                resetTopBottomLayout(VISIBLE);
                // 显示时，动态设置焦点
                requestFocus();
                // 显示后5s准时消失
                resetHideTime(longTime);
            }
        }
    }

    private void resetDmSwitchView() {
    }

    /**
     * 重设弹幕透明度布局
     */
    private void resetDammuColorView(int index) {
    }

    /**
     * 重设弹幕字号布局
     */
    private void resetDanmaFontView(String index) {
    }

    /**
     * 重设弹幕位布局
     */
    private void resetDanmaStyleView(String index) {
    }

    /**
     * 发送弹幕
     */
    private void sendDanmaku() {
        // Sending only hides the panel here; editorActionListener calls this on the IME send
        // action.
        hide();
    }

    /**
     * 初始化字幕
     */
    private void initSrtView(String index) {
    }

    public void destroy(){

    }

    @Override
    public void release() {

    }

    @Override
    public void setAnchorView(View view) {

    }

    /**
     * NewApi is suppressed for Activity.isDestroyed, which needs API level 17.
     */
    @SuppressLint("NewApi")
    @Override
    public void onClick(View view) {
        // Dispatch depends on the host. RecordActivity and RecordFullScreenActivity are called
        // directly, while a host whose class name contains CourseDetailActivity is reached through
        // RxBus events keyed by name.
        int viewId = view.getId();
        // 点击切换清晰度按钮
        if (viewId == R.id.iv_controller_definition ||viewId == R.id.iv_controller_definition_land) {
            if (videoActivity instanceof RecordActivity) {
                ((RecordActivity)videoActivity).showFragment("definition");
            } else if(videoActivity.getClass().getName().contains("CourseDetailActivity")) {
                RxBus.getInstance().post("showCourseDetailFragment", "definition");
            }else if(videoActivity instanceof RecordFullScreenActivity){
                ((RecordFullScreenActivity)videoActivity).showFragment("definition");
            }

        }else if (viewId == R.id.iv_controller_multiple || viewId == R.id.iv_controller_multiple_land) {
            if (videoActivity instanceof RecordActivity) {
                ((RecordActivity)videoActivity).showFragment("multiple");
            } else if(videoActivity.getClass().getName().contains("CourseDetailActivity")) {
                RxBus.getInstance().post("showCourseDetailFragment", "multiple");
            }else if(videoActivity instanceof RecordFullScreenActivity){
                ((RecordFullScreenActivity)videoActivity).showFragment("multiple");
            }

        }else if (viewId == R.id.rl_toland_port) {
            changeToLandscape();
        } else if (viewId == R.id.rl_controller_toport_land) {
            changeToPortrait();
        } else if (viewId == R.id.iv_controller_play) {
            // Both play buttons toggle the same way. The portrait finish branch after them casts
            // the host to RecordActivity, so that button needs that host.
            playOrPause();
        } else if (viewId == R.id.iv_controller_play_land) {
            playOrPause();
        } else if (viewId == R.id.rl_controller_finish) {
            ((RecordActivity)videoActivity).onBackPressed();
        } else if (viewId == R.id.iv_controller_finish_land) {
            // In fixed full screen, the finish button leaves the Activity unless it is already
            // destroyed. Otherwise it rotates to portrait, but only for RecordActivity or
            // CourseDetailActivity hosts.
            if (this.isFixedFullScreen && !videoActivity.isDestroyed()) {
                ((RecordFullScreenActivity) videoActivity).onBackPressed();
            } else {
                if ((videoActivity instanceof RecordActivity) || videoActivity.getClass().getName().contains("CourseDetailActivity")) {
                    changeToPortrait();
                }
            }
        }else if (viewId == R.id.rl_controller_download || viewId == R.id.rl_controller_download_land) {
            // Download opens the definition dialog on RecordActivity or posts showDefinitionDialog
            // for the course host. A RecordFullScreenActivity host gets no action.
            if (videoActivity instanceof RecordActivity) {
                ((RecordActivity)videoActivity).showDefinitionDialog();
            } else if(videoActivity.getClass().getName().contains("CourseDetailActivity")) {
                RxBus.getInstance().post("showDefinitionDialog", "");
            }
        }
        else if(viewId==R.id.rl_controller_forward_land){
            // Next and previous go to whichever of the three hosts matches, using the forWardPlay
            // and backWardPlay names.
            if(videoActivity instanceof RecordActivity){
                ((RecordActivity) videoActivity).forWardPlay();
            }else if(videoActivity.getClass().getName().contains("CourseDetailActivity")){
                RxBus.getInstance().post("forWardPlay", "");
            }else if(videoActivity instanceof RecordFullScreenActivity){
                ((RecordFullScreenActivity)videoActivity).forWardPlay();
            }
        }else if(viewId==R.id.rl_controller_backward_land){
            if(videoActivity instanceof RecordActivity){
                ((RecordActivity) videoActivity).backWardPlay();
            }else if(videoActivity.getClass().getName().contains("CourseDetailActivity")){
                RxBus.getInstance().post("backWardPlay", "");
            }else if(videoActivity instanceof RecordFullScreenActivity){
                ((RecordFullScreenActivity)videoActivity).backWardPlay();
            }
        }else if(viewId == R.id.rl_controller_bgplay_inter || viewId == R.id.rl_controller_bgplay_inter_land){
            if(videoActivity instanceof RecordActivity){
                ((RecordActivity) videoActivity).showFragment("bgplay");
            }else if(videoActivity.getClass().getName().contains("CourseDetailActivity")){
                RxBus.getInstance().post("showCourseDetailFragment","bgplay");
            }else if(videoActivity instanceof RecordFullScreenActivity){
                ((RecordFullScreenActivity)videoActivity).showFragment("bgplay");
            }
        }else if(viewId == R.id.rl_controller_autoplay || viewId == R.id.rl_controller_autoplay_land){
            // Autoplay reaches RecordActivity and the course host only; this branch has no
            // RecordFullScreenActivity case.
            if(videoActivity instanceof RecordActivity){
                ((RecordActivity) videoActivity).showFragment("autoplay");
            }else if(videoActivity.getClass().getName().contains("CourseDetailActivity")){
                RxBus.getInstance().post("showCourseDetailFragment","autoplay");
            }
        }
        // 延迟隐藏控制面板
        if (!status_showalways) {
            // Every click restarts the 5 second hide unless show(-1) has pinned the panel.
            resetHideTime(longTime);
        }
    }
}
