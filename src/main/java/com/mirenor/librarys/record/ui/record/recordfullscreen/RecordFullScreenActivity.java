/*
 * Plays a recorded course video full screen through the Polyv player view, with its media
 * controller and its question, advert, subtitle, brightness, volume and seek overlays. initView
 * reads the video id, user id and an optional download record, then attaches three option
 * fragments hidden. initData registers the player listeners and then checks the network, and
 * initPlay finally passes the video id and a bitrate to the player. The presenter stores the
 * playback position per user and the chosen bitrate: onPrepared reads them back to resume, and
 * definitionPlay writes them. The lifecycle callbacks pause, resume and release the player.
 */
package com.mirenor.librarys.record.ui.record.recordfullscreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.srt.PolyvSRTItemVO;
import com.easefun.polyvsdk.video.PolyvPlayErrorReason;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.PolyvVideoViewListenerEvent;
import com.easefun.polyvsdk.video.auxiliary.PolyvAuxiliaryVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementCountDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementEventListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementOutListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnInfoListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreloadPlayListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnQuestionAnswerTipsListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnQuestionOutListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserCountDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserOutListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoSRTListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoStatusListener;
import com.easefun.polyvsdk.vo.PolyvADMatterVO;
import com.easefun.polyvsdk.vo.PolyvQuestionVO;
import com.google.gson.Gson;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.arouter.provider.DownloadService;
import com.mirenor.librarys.base.base.BaseActivity;
import com.mirenor.librarys.base.bean.db.DownloadRecord;
import com.mirenor.librarys.base.bean.em.CourseTypeEnum;
import com.mirenor.librarys.base.bean.em.NetWorkStateEnum;
import com.mirenor.librarys.base.di.module.ActivityModule;
import com.mirenor.librarys.base.ui.view.ProgressWheel;
import com.mirenor.librarys.base.ui.view.dialog.SampleDialog;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.LogUtils;
import com.mirenor.librarys.base.utils.NetWorkUtils;
import com.mirenor.librarys.base.utils.ScreenUtils;
import com.mirenor.librarys.record.poly.PolyvPlayerAuditionView;
import com.mirenor.librarys.record.poly.PolyvPlayerAuxiliaryView;
import com.mirenor.librarys.record.poly.PolyvPlayerLightView;
import com.mirenor.librarys.record.poly.PolyvPlayerMediaController;
import com.mirenor.librarys.record.poly.PolyvPlayerPreviewView;
import com.mirenor.librarys.record.poly.PolyvPlayerProgressView;
import com.mirenor.librarys.record.poly.PolyvPlayerQuestionView;
import com.mirenor.librarys.record.poly.PolyvPlayerVolumeView;
import com.mirenor.librarys.record.ui.record.BgPlayFragment.RecordBgPlayFragment;
import com.mirenor.librarys.record.ui.record.definitionfragment.DefinitionFragment;
import com.mirenor.librarys.record.ui.record.multiplefragment.MultipleFragment;
import com.mirenor.librarys.record.utils.PolyvScreenUtils;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * describe：全屏界面
 */
@Route(path = "/base/RecordFullScreenActivity")
public class RecordFullScreenActivity extends BaseActivity<RecordFullScreenPresenter> implements RecordFullScreenContract.View {

    /**
     * Fragment manager tags let initView find fragments that are already attached after the
     * activity is recreated, instead of adding duplicates.
     */
    private static final String TAG_MULTIPLE = "multipleFragment";
    private static final String TAG_DEFINITION = "definitionFragment";
    private static final String TAG_BGPLAY = "RecordBgPlayFragment";

    /**
     * Main player; every listener in initVideoView is attached to this view, and most other
     * overlays are handed a reference to it.
     */
    @BindView(R.id.polyv_vision_video_view)
    PolyvVideoView polyvVideoView;
    @BindView(R.id.polyv_player_media_controller)
    PolyvPlayerMediaController polyvPlayerMediaController;
    @BindView(R.id.polyv_player_question_view)
    PolyvPlayerQuestionView polyvPlayerQuestionView;
    @BindView(R.id.polyv_auxiliary_video_view)
    PolyvAuxiliaryVideoView polyvAuxiliaryVideoView;
    @BindView(R.id.polyv_player_auxiliary_view)
    PolyvPlayerAuxiliaryView polyvPlayerAuxiliaryView;
    @BindView(R.id.polyv_player_audition_view)
    PolyvPlayerAuditionView polyvPlayerAuditionView;
    @BindView(R.id.polyv_player_first_start_view)
    PolyvPlayerPreviewView polyvPlayerFirstStartView;
    @BindView(R.id.polyv_player_progress_view)
    PolyvPlayerProgressView polyvPlayerProgressView;
    @BindView(R.id.polyv_player_volume_view)
    PolyvPlayerVolumeView polyvPlayerVolumeView;
    @BindView(R.id.lightView)
    PolyvPlayerLightView polyvPlayerLightView;
    @BindView(R.id.fullscreen_view_layout)
    RelativeLayout fullscreenViewLayout;
    @BindView(R.id.iv_fullscreen_unplay_back)
    ImageView fullscreenIvBack;
    @BindView(R.id.iv_fullscreen_startBtn_big)
    ImageView fullscreenIvStartBtnBig;

    /**
     * Buffering spinner for the auxiliary (advert) player, handed to it in initVideoView and
     * hidden again in initPlay.
     */
    @BindView(R.id.auxiliary_loading_progress)
    ProgressBar auxiliaryLoadingProgress;
    @BindView(R.id.record_loading_progress)
    ProgressWheel recordLoadingProgress;
    @BindView(R.id.record_count_down)
    TextView recordCountDown;
    @BindView(R.id.record_srt_tv)
    TextView recordSrtTv;


    /**
     * Resolved through ARouter in initInject and used in initView to decide whether this video has
     * been downloaded for the current user.
     */
    DownloadService downloadService;
    private DefinitionFragment definitionFragment;//清晰度Fragment
    private MultipleFragment multipleFragment;//多倍速Fragment
    private RecordBgPlayFragment bgPlayFragment;//后台播放Fragment
    private SampleDialog sampleDialog;//提示播放的用户不在使用wifi网络的情况下
    private SampleDialog errorDialog;//提示播放出错
    /**
     * Holds the result of onActivityStop in onPause, so onResume only resumes the player when it
     * reports that playback should continue.
     */
    private boolean isPlay;//当用户切换到后台时用于指示当前播放是否继续的变量
    /**
     * Set only once initPlay accepts a non-empty video id; until then the big start button does
     * nothing.
     */
    private boolean isPlaying;//开始播放后为true
    /**
     * Target of the current horizontal swipe in milliseconds; 0 means no swipe is in progress, and
     * -1 marks a swipe that has reached the start, so the next callback does not reread the
     * current position.
     */
    private int fastForwardPos = 0;  //设置滑动屏幕的positon
    private int lastPostion = 0;  //记录上一次播放的位置
    /**
     * Bitrate taken from the download record; initPlay uses it only for offline play, and it stays
     * 0 when no record was passed.
     */
    private int bitrate;  //当前视频的清晰度
    /**
     * Speed chosen in multiplePlay, reapplied in onPrepared each time the player becomes prepared.
     */
    private float currentMultiple = 1;//默认播放速度为1
    /**
     * Parsed from the JSON "downloadRecord" extra; null when the extra is absent, and then the vid
     * extra alone identifies the video.
     */
    private DownloadRecord downloadRecord;

    private String vid;
    private boolean isOffline;//判断播放是否为离线播放
    private String recordId;

    /**
     * 用户SSOid
     */
    private int user_id;
    private RecordFullScreenComponent recordFullScreenComponent;


    @Override
    protected void initInject() {
        // The Dagger component is built from the app component and an activity module; inject
        // fills the presenter and other injected members.
        recordFullScreenComponent = DaggerRecordFullScreenComponent.builder()
                .appComponent(AppUtils.getAppComponent(this))
                .activityModule(new ActivityModule(this))
                .build();
        recordFullScreenComponent.inject(this);
        // The download service is resolved by route path rather than injected, and initView
        // depends on it being set.
        downloadService = (DownloadService) ARouter.getInstance().build("/base/DownloadService").navigation();

    }

    @Override
    protected void loadViewLayout() {
        // Keeps the screen awake and sets the fullscreen window flag before the layout is
        // inflated.
        ScreenUtils.keepScreenOn(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.record_act_fullscreen);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only when onPause recorded that playback was active is the player resumed, and a pause
        // advert is hidden so it does not cover the resumed video.
        if (isPlay) {
            polyvVideoView.onActivityResume();
            if (polyvPlayerAuxiliaryView.isPauseAdvert()) {
                polyvPlayerAuxiliaryView.hide();
            }
        }
        // The controller is resumed in every case, matching the unconditional pause in onPause.
        polyvPlayerMediaController.resume();
    }

    @Override
    protected void onPause() {
        if (polyvVideoView != null) {
            // Stops the player and keeps its report of whether it was playing; the position is
            // saved right after so a later prepare can resume from it.
            isPlay = polyvVideoView.onActivityStop();
            mPresenter.putCurrentPosition(user_id, polyvVideoView);
            // Clears any gesture in progress and hides the progress, volume and brightness
            // overlays so none stays on screen when the activity comes back.
            polyvVideoView.clearGestureInfo();
            polyvPlayerProgressView.hide();
            polyvPlayerVolumeView.hide();
            polyvPlayerLightView.hide();
            polyvPlayerMediaController.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // When the presenter reports background play, the player is neither destroyed nor its
        // position saved here, so playback can continue after the activity goes away.
        if (!mPresenter.getBgPlaySate() && polyvVideoView != null) {
            mPresenter.putCurrentPosition(user_id, polyvVideoView);
            polyvVideoView.destroy();
            polyvPlayerQuestionView.hide();
            polyvPlayerAuxiliaryView.hide();
            polyvPlayerFirstStartView.hide();
            polyvPlayerMediaController.disable();
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_fullscreen_startBtn_big, R.id.iv_fullscreen_unplay_back})
    public void onViewClick(View view) {
        // The back icon goes through onBackPressed so the controller's receiver is unregistered
        // before the activity closes.
        if (view.getId() == R.id.iv_fullscreen_unplay_back) {
            this.onBackPressed();
        } else if (view.getId() == R.id.iv_fullscreen_startBtn_big) {
            // The big start button only restarts playback once initPlay has run; before that a tap
            // is ignored.
            if (polyvVideoView != null && isPlaying) {
                polyvVideoView.start();
                fullscreenIvStartBtnBig.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initView() {
        // The SSO id serves both as the key for saved positions and as the user string for the
        // download lookup.
        user_id = AppUtils.getAppComponent(this).getUserInfoHelper().getSSO_id();
        vid = getIntent().getStringExtra("record_vid");
        downloadRecord = new Gson().fromJson(getIntent().getStringExtra("downloadRecord"), DownloadRecord.class);
        if (downloadRecord != null) {
            // An explicit vid extra takes precedence; the record's vid fills in only when the
            // extra is empty or missing.
            if (TextUtils.isEmpty(vid)) {
                vid = downloadRecord.getVid();
            }
            bitrate = downloadRecord.getPolyvBitrate();
            recordId = downloadRecord.getRecordId();
        }

        // Offline play is decided once here, from whether the download service has this video for
        // this user, and it later controls both checkNetWork and the bitrate choice in initPlay.
        isOffline = downloadService.hasDownloaded(CourseTypeEnum.录播课, vid, user_id + "");

        // Retry reloads the current video id at the player's current bitrate; cancel closes the
        // activity.
        errorDialog = new SampleDialog(mContext, getString(R.string.record_play_error), getString(R.string.record_agin_play),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        errorDialog.dismiss();
                        polyvVideoView.setVid(polyvVideoView.getCurrentVideoId(), polyvVideoView.getBitRate(), false);
                    }
                }, getString(R.string.cencel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorDialog.dismiss();
                finish();
            }
        });
        // Each option fragment is looked up by tag, created only if absent, added only if not yet
        // attached, and then hidden, so all three start hidden and showFragment can toggle them.
        definitionFragment = (DefinitionFragment) this.getSupportFragmentManager()
                .findFragmentByTag(TAG_DEFINITION);
        definitionFragment = definitionFragment == null ? new DefinitionFragment() : definitionFragment;
        if (!definitionFragment.isAdded()) {
            this.getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_fullscreen_fragment_root, definitionFragment, TAG_DEFINITION)
                    .commit();
        }
        this.getSupportFragmentManager().beginTransaction()
                .hide(definitionFragment)
                .commit();

        multipleFragment = (MultipleFragment) this.getSupportFragmentManager()
                .findFragmentByTag(TAG_MULTIPLE);
        multipleFragment = multipleFragment == null ? new MultipleFragment() : multipleFragment;
        if (!multipleFragment.isAdded()) {
            this.getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_fullscreen_fragment_root, multipleFragment, TAG_MULTIPLE)
                    .commit();
        }
        this.getSupportFragmentManager().beginTransaction()
                .hide(multipleFragment)
                .commit();

        bgPlayFragment = (RecordBgPlayFragment) this.getSupportFragmentManager()
                .findFragmentByTag(TAG_BGPLAY);
        bgPlayFragment = bgPlayFragment == null ? new RecordBgPlayFragment() : bgPlayFragment;
        if (!bgPlayFragment.isAdded()) {
            this.getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_fullscreen_fragment_root, bgPlayFragment, TAG_BGPLAY)
                    .commit();
        }
        this.getSupportFragmentManager().beginTransaction()
                .hide(bgPlayFragment)
                .commit();

    }

    @Override
    public void checkNetWork() {
        // Offline play starts regardless of network state; without network only a toast is shown
        // and nothing plays.
        int checkNetworkState = NetWorkUtils.checkNetworkState(this);
        if (isOffline) {
            initPlay();
        } else if (NetWorkStateEnum.没有网络.ordinal() == checkNetworkState) {
            showToast(getString(R.string.no_network));
        } else if (NetWorkStateEnum.手机网络.ordinal() == checkNetworkState) {
            // On mobile data the user must confirm. Continue uses dismiss, which does not fire the
            // cancel listener, while the cancel button and back press cancel the dialog, which
            // finishes the activity.
            sampleDialog = new SampleDialog(this, getString(R.string.no_wifi), getString(R.string.continue_play), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sampleDialog.dismiss();
                    initPlay();
                }
            }, getString(R.string.cencel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sampleDialog.cancel();
                }
            });
            sampleDialog.show();
            sampleDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
        } else if (NetWorkStateEnum.无线网络.ordinal() == checkNetworkState) {
            // On wifi playback starts directly; any other network state leaves the player idle.
            initPlay();
        }
    }

    @Override
    protected void initData() {
        // Listeners and the controller are configured before checkNetWork because checkNetWork may
        // call initPlay, whose setVid starts loading and firing player callbacks.
        this.initVideoView();
        checkNetWork();
    }

    private void initVideoView() {
        // 初始化
        polyvPlayerMediaController.initConfig(fullscreenViewLayout, true, isOffline);
        // The controller receives isOffline, so it must already be computed in initView before
        // this runs.
        polyvPlayerMediaController.setStartImageBigView(fullscreenIvStartBtnBig);
        polyvPlayerQuestionView.setPolyvVideoView(polyvVideoView);
        polyvAuxiliaryVideoView.setPlayerBufferingIndicator(auxiliaryLoadingProgress);
        polyvPlayerAuxiliaryView.setPolyvVideoView(polyvVideoView);
        // 设置参数
        polyvVideoView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_bg_13));
        polyvVideoView.setMediaController(polyvPlayerMediaController);
        polyvVideoView.setAuxiliaryVideoView(polyvAuxiliaryVideoView);
        polyvVideoView.setPlayerBufferingIndicator(recordLoadingProgress);
        polyvVideoView.setOpenAd(true); // 开启播放视频前广告
        polyvVideoView.setOpenTeaser(true); // 开启片头广告
        polyvVideoView.setOpenQuestion(true); // 开启视频播放中的插入式问答
        polyvVideoView.setOpenSRT(true); // 开启视频播放中的字幕
        // Preloading is enabled with the argument 2, and setAutoContinue lets the player continue
        // playback on its own.
        polyvVideoView.setOpenPreload(true, 2);//开启自动预播
        polyvVideoView.setAutoContinue(true);
        polyvVideoView.setNeedGestureDetector(true);
        // The viewer id sent to the player is the same SSO id used as user_id.
        polyvVideoView.setViewerId(AppUtils.getAppComponent(this).getUserInfoHelper().getSSO_id() + ""); // 送入开发者自定义 id

        ((PolyvVideoViewListenerEvent) polyvVideoView).setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                // Resumes the saved position. Example: with a duration of 600000 ms and a saved
                // position of 599500 ms, the position lies within the last second, so playback
                // restarts at 0 instead of ending at once.
                if (polyvPlayerMediaController != null) {
                    polyvPlayerMediaController.preparedView();
                    fullscreenIvBack.setVisibility(View.GONE);
                    lastPostion = mPresenter.getCurrentPosition(user_id, polyvVideoView);
                    if (lastPostion >= polyvVideoView.getDuration() - 1000) {
                        lastPostion = 0;
                    }
                    polyvVideoView.seekTo(lastPostion);
                    // Speed and the definition and speed panels are set up only here, after
                    // prepare, when the player knows its duration and available bitrates.
                    polyvVideoView.setSpeed(currentMultiple);
                    definitionFragment.initDefinitionView(polyvVideoView);
                    multipleFragment.initMultipleView(polyvVideoView);
                } else {
                    showToast(getString(R.string.net_error_overtime));
                }
            }
        });
        polyvVideoView.setOnPreloadPlayListener(new IPolyvOnPreloadPlayListener() {
            @Override
            public void onPlay() {
            }
        });
        ((PolyvVideoViewListenerEvent) polyvVideoView).setOnInfoListener(new IPolyvOnInfoListener2() {
            @Override
            public boolean onInfo(int what, int extra) {
                // 701: 缓冲开始, 702: 缓冲结束
                if (what == 701) {
                } else if (what == 702) {
                    LogUtils.e("onInfo", "缓存结束");
                }
                return true;
            }
        });
        // Pause and play times are written to the database only for local (downloaded) playback;
        // online play records nothing here.
        polyvVideoView.setOnPlayPauseListener(new IPolyvOnPlayPauseListener() {
            @Override
            public void onPause() {
                //记录播放的位置
                if (polyvVideoView != null && polyvVideoView.isLocalPlay()) {
                    mPresenter.insertOffLineVodPauseToDB(polyvVideoView.getCurrentPosition());
                }
            }

            @Override
            public void onPlay() {
                //记录播放的位置
                if (polyvVideoView != null && polyvVideoView.isLocalPlay()) {
                    mPresenter.insertOffLineVodResumeToDB(recordId, polyvVideoView.getCurrentPosition(), polyvVideoView.getDuration());
                }
            }

            @Override
            public void onCompletion() {
            }

        });
        polyvVideoView.setOnVideoStatusListener(new IPolyvOnVideoStatusListener() {
            @Override
            @SuppressLint("LongLogTag")
            public void onStatus(int status) {
                // 检查播放状态
                if (status < 60) {
                    // Any status below 60 is shown to the user as an error with its number; all
                    // others are only logged.
                    showToast(String.format("状态错误 %d", status));
                } else {
                    LogUtils.e("setOnVideoStatusListener", String.format("状态正常 %d", status));
                }
            }
        });
        polyvVideoView.setOnVideoPlayErrorListener(new IPolyvOnVideoPlayErrorListener2() {
            @Override
            public boolean onVideoPlayError(@PolyvPlayErrorReason.PlayErrorReason int errorCode) {
                // The initial tip is the fallback: codes 30013 and 30016 break without assigning
                // and keep it, while unknown codes get the default branch's text.
                String tip = "播放地址异常，无法播放";
                switch (errorCode) {
                    case 20003:
                        tip = "无法连接网络，请连接网络后播放";
                        break;
                    case 20004:
                        tip = "流量超标";
                        break;
                    case 20005:
                        tip = "账号过期";
                        break;
                    case 20007:
                        tip = "本地视频文件损坏，请重新下载";
                        break;
                    case 20008:
                        tip = "播放异常，请重新播放";
                        break;
                    case 20009:
                        tip = "非法播放";
                        break;
                    case 20010:
                        tip = "请先设置播放凭证，再进行播放";
                        break;
                    case 20011:
                        tip = "视频状态异常，无法播放";
                        break;
                    case 20014:
                        tip = "视频id不正确，请设置正确的视频id进行播放";
                        break;
                    case 20015:
                        tip = "清晰度不正确，请设置正确的清晰度进行播放";
                        break;
                    case 20016:
                        tip = "视频信息加载失败，请重新播放";
                        break;
                    case 20017:
                        tip = "MP4 播放地址服务器数据错误";
                        break;
                    case 20018:
                        tip = "HLS 播放地址服务器数据错误";
                        break;
                    case 30001:
                        tip = "请设置播放速度";
                        break;
                    case 30002:
                        tip = "找不到本地下载的视频文件，请连网后重新下载";
                        break;
                    case 30003:
                        tip = "视频不支持1.5倍自动清晰度播放";
                        break;
                    case 30004:
                        tip = "视频不支持1.5倍当前清晰度播放";
                        break;
                    case 30005:
                        tip = "1.5倍当前清晰度视频正在编码中";
                        break;
                    case 30006:
                        tip = "HLS 1.5倍播放地址服务器数据错误";
                        break;
                    case 30007:
                        tip = "切换清晰度相同，请选择其它清晰度";
                        break;
                    case 30008:
                        tip = "切换播放速度相同，请选择其它播放速度";
                        break;
                    case 30009:
                        tip = "未开始播放视频不能切换清晰度，请先播放视频";
                        break;
                    case 30010:
                        tip = "未开始播放视频不能切换播放速度，请先播放视频";
                        break;
                    case 30011:
                        tip = "视频信息加载中出现异常，请重新播放";
                        break;
                    case 30012:
                        tip = "视频问答数据加载失败，请重新播放";
                        break;
                    case 30013:
                    case 30016:
                        break;
                    case 30014:
                        tip = "视频没有这个清晰度，请切换其它清晰度";
                        break;
                    case 30015:
                        tip = "播放授权获取失败，请重新播放";
                        break;
                    case 30017:
                        tip = "视频异常结束，请重新播放";
                        break;
                    case 30018:
                        tip = "检测到拒绝读取存储设备，请先为应用程序分配权限，再重新播放";
                        break;
                    default:
                        tip = "播放异常，请联系管理员或者客服";
                        break;
                }
                LogUtils.e("(error code " + errorCode + ")");
                // Shows at most one error dialog at a time, with the mapped tip; returning true
                // reports the error as handled.
                if (errorDialog != null && !errorDialog.isShowing()) {
                    errorDialog.setTvContentString(tip);
                    errorDialog.show();
                }
                return true;
            }
        });
        polyvVideoView.setOnErrorListener(new IPolyvOnErrorListener2() {
            @Override
            public boolean onError() {
                // Generic player errors reuse the same dialog with the standard play-error text,
                // so Retry reloads the video.
                if (errorDialog != null && !errorDialog.isShowing()) {
                    errorDialog.setTvContentString(getString(R.string.record_play_error));
                    errorDialog.show();
                }
                return true;
            }
        });
        polyvVideoView.setOnAdvertisementOutListener(new IPolyvOnAdvertisementOutListener2() {
            @Override
            public void onOut(@NonNull PolyvADMatterVO polyvADMatterVO) {
                // 播放视频前广告开始播放
                polyvPlayerAuxiliaryView.show(polyvADMatterVO);
            }
        });
        polyvVideoView.setOnAdvertisementCountDownListener(new IPolyvOnAdvertisementCountDownListener() {
            @Override
            public void onCountDown(int time) {
                // 播放视频前广告倒计时
                recordCountDown.setText(String.format("广告也精彩：%d秒", time));
                // The countdown label shows the remaining advert seconds and is hidden again in
                // onEnd together with the advert overlay.
                recordCountDown.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd() {
                // 播放视频前广告播放结束
                recordCountDown.setVisibility(View.GONE);
                polyvPlayerAuxiliaryView.hide();
            }
        });
        polyvVideoView.setOnAdvertisementEventListener(new IPolyvOnAdvertisementEventListener2() {
            @Override
            public void onShow(PolyvADMatterVO polyvADMatterVO) {
                // 广告展示
                LogUtils.e("setOnAdvertisementEventListener", "开始播放视频广告");
            }

            @Override
            public void onClick(PolyvADMatterVO polyvADMatterVO) {
                // 广告的点击
                if (!TextUtils.isEmpty(polyvADMatterVO.getAddrUrl())) {
                    // The link is parsed as a URL first only as a check; a malformed address is
                    // logged and the click is ignored, otherwise it is opened with an ACTION_VIEW
                    // intent.
                    try {
                        new URL(polyvADMatterVO.getAddrUrl());
                    } catch (MalformedURLException e) {
                        LogUtils.e("setOnAdvertisementEventListener", PolyvSDKUtil.getExceptionFullMessage(e, -1));
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(polyvADMatterVO.getAddrUrl()));
                    startActivity(intent);
                }
            }
        });
        polyvVideoView.setOnQuestionOutListener(new IPolyvOnQuestionOutListener2() {
            @Override
            public void onOut(@NonNull PolyvQuestionVO polyvQuestionVO) {
                // 播放器视频插入问答
                if (polyvQuestionVO.getType() == 0) {
                    polyvPlayerQuestionView.show(polyvQuestionVO);
                }
            }
        });
        polyvVideoView.setOnTeaserOutListener(new IPolyvOnTeaserOutListener() {
            @Override
            public void onOut(@NonNull String teaserContent) {
                // 播放片头广告
                polyvPlayerAuxiliaryView.show(teaserContent);
            }
        });
        polyvVideoView.setOnTeaserCountDownListener(new IPolyvOnTeaserCountDownListener() {
            @Override
            public void onEnd() {
                // 片头广告结束
                polyvPlayerAuxiliaryView.hide();
            }
        });
        polyvVideoView.setOnQuestionAnswerTipsListener(new IPolyvOnQuestionAnswerTipsListener() {
            @Override
            public void onTips(@NonNull String tips) {
                polyvPlayerQuestionView.showAnswerTips(tips);
            }

            @Override
            public void onTips(@NonNull String tips, int firstAnswerPositionSec) {
            }
        });

        ((PolyvVideoViewListenerEvent) polyvVideoView).setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {
            }
        });
        polyvVideoView.setOnVideoSRTListener(new IPolyvOnVideoSRTListener() {
            @Override
            public void onVideoSRT(@Nullable PolyvSRTItemVO vo) {
                // A null item clears the subtitle text, but the label is made visible in both
                // cases.
                if (vo == null) {
                    recordSrtTv.setText("");
                } else {
                    recordSrtTv.setText(vo.getSubTitle());
                }
                recordSrtTv.setVisibility(View.VISIBLE);
            }
        });
        polyvVideoView.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {
            @Override
            public void callback(boolean start, boolean end) {
                // Each swipe step on the left half raises brightness by 5, capped at 100: 97
                // becomes 100, not 102; the light overlay shows the new value and uses end to know
                // the gesture is over.
                int viewBrightness = polyvVideoView.getBrightness(RecordFullScreenActivity.this);
                viewBrightness += 5;
                if (viewBrightness > 100)
                    viewBrightness = 100;
                polyvVideoView.setBrightness(RecordFullScreenActivity.this, viewBrightness);
                polyvPlayerLightView.setViewLightValue(viewBrightness, end);
            }
        });
        polyvVideoView.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {
            @Override
            public void callback(boolean start, boolean end) {
                // Each downward step lowers brightness by 5 with a floor of 0: 3 becomes 0.
                int viewBrightness = polyvVideoView.getBrightness(RecordFullScreenActivity.this);
                viewBrightness -= 5;
                if (viewBrightness < 0)
                    viewBrightness = 0;
                polyvVideoView.setBrightness(RecordFullScreenActivity.this, viewBrightness);
                polyvPlayerLightView.setViewLightValue(viewBrightness, end);
            }
        });
        polyvVideoView.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {
            @Override
            public void callback(boolean start, boolean end) {
                LogUtils.e("setOnGestureRightUpListener", String.format("RightUp %b %b volume %d", start, end, polyvVideoView.getVolume()));
                // Right-side gestures change volume in steps of 10 clamped to 0..100: 95 goes to
                // 100 going up, 5 goes to 0 going down.
                int volume = polyvVideoView.getVolume();
                volume += 10;
                if (volume > 100)
                    volume = 100;

                polyvVideoView.setVolume(volume);
                polyvPlayerVolumeView.setViewVolumeValue(volume, end);
            }
        });
        polyvVideoView.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {
            @Override
            public void callback(boolean start, boolean end) {
                LogUtils.e("setOnGestureRightDownListener", String.format("RightDown %b %b volume %d", start, end, polyvVideoView.getVolume()));
                int volume = polyvVideoView.getVolume();
                volume -= 10;
                if (volume < 0)
                    volume = 0;

                polyvVideoView.setVolume(volume);
                polyvPlayerVolumeView.setViewVolumeValue(volume, end);
            }
        });
        polyvVideoView.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {
            @Override
            public void callback(boolean start, boolean end) {
                LogUtils.e("setOnGestureSwipeLeftListener", String.format("SwipeLeft %b %b", start, end));
                // The first callback of a swipe, when fastForwardPos is 0, starts from the current
                // position; later callbacks keep adjusting the stored target.
                if (fastForwardPos == 0)
                    fastForwardPos = polyvVideoView.getCurrentPosition();

                // On release the target is clamped to 0, the player seeks there, restarts if it
                // had completed, and the state resets to 0, so the progress view receives 0 on the
                // final call.
                if (end) {
                    if (fastForwardPos < 0)
                        fastForwardPos = 0;
                    polyvVideoView.seekTo(fastForwardPos);
                    if (polyvVideoView.isCompletedState())
                        polyvVideoView.start();

                    fastForwardPos = 0;
                } else {
                    // Each step moves back 10 s. Example: from 25000 ms the steps give 15000,
                    // 5000, then -5000, stored as -1 so the next callback does not reread the
                    // position; release then seeks to 0.
                    fastForwardPos -= 10000;
                    if (fastForwardPos <= 0)
                        fastForwardPos = -1;
                }

                polyvPlayerProgressView.setViewProgressValue(fastForwardPos, polyvVideoView.getDuration(), end, false);
            }
        });
        polyvVideoView.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {
            @Override
            public void callback(boolean start, boolean end) {
                LogUtils.e("setOnGestureSwipeRightListener", String.format("SwipeRight %b %b", start, end));
                if (fastForwardPos == 0)
                    fastForwardPos = polyvVideoView.getCurrentPosition();

                if (end) {
                    // On release the target is clamped to the duration before seeking, and a
                    // completed player is restarted.
                    if (fastForwardPos > polyvVideoView.getDuration())
                        fastForwardPos = polyvVideoView.getDuration();
                    polyvVideoView.seekTo(fastForwardPos);
                    if (polyvVideoView.isCompletedState())
                        polyvVideoView.start();

                    fastForwardPos = 0;
                } else {
                    // Each step moves forward 10 s, capped at the duration: from 55000 ms in a
                    // 60000 ms video one step gives 60000.
                    fastForwardPos += 10000;
                    if (fastForwardPos > polyvVideoView.getDuration())
                        fastForwardPos = polyvVideoView.getDuration();
                }

                polyvPlayerProgressView.setViewProgressValue(fastForwardPos, polyvVideoView.getDuration(), end, true);
            }
        });
        polyvVideoView.setOnGestureClickListener(new IPolyvOnGestureClickListener() {
            @Override
            public void callback(boolean start, boolean end) {
                // A tap toggles the controller only while the player is in a playback state; taps
                // while loading or idle do nothing.
                if (polyvVideoView.isInPlaybackState() && polyvPlayerMediaController != null) {
                    if (polyvPlayerMediaController.isShowing()) {
                        polyvPlayerMediaController.hide();
                    } else {
                        polyvPlayerMediaController.show();
                    }
                }
            }
        });

        // The controller is switched to its landscape layout when the screen does not report
        // landscape.
        if (!PolyvScreenUtils.isLandscape(this)) {
            polyvPlayerMediaController.changeToLandscape();
        }

    }

    private void initPlay() {
        LogUtils.e("loglog", "videoId: " + vid);
        // An empty video id stops here with a toast, leaving isPlaying false so the big start
        // button stays inactive.
        if (TextUtils.isEmpty(vid)) {
            this.showToast("视频id不能为空");
            return;
        } else {
            isPlaying = true;
        }

        if (fullscreenIvStartBtnBig.getVisibility() == View.VISIBLE) {
            fullscreenIvStartBtnBig.setVisibility(View.GONE);
        }

        // Hides subtitle, controller, loading, question, advert, countdown and preview overlays so
        // a new load starts from a clean screen; the listeners show them again as events arrive.
        recordSrtTv.setVisibility(View.GONE);
        polyvPlayerMediaController.hide();
        recordLoadingProgress.setVisibility(View.GONE);
        polyvPlayerQuestionView.hide();
        polyvAuxiliaryVideoView.hide();
        auxiliaryLoadingProgress.setVisibility(View.GONE);
        polyvPlayerAuxiliaryView.hide();
        recordCountDown.setVisibility(View.GONE);
        polyvPlayerFirstStartView.hide();
        int bitrate_sp = mPresenter.getBitrate();
        // The saved bitrate from the presenter is used for online play, and -1 is replaced by
        // chaoQing. Offline play uses the bitrate from the download record, and that is 0 when no
        // record was given.
        if (isOffline) {
            bitrate_sp = bitrate;
        } else if (bitrate_sp == -1) {
            bitrate_sp = PolyvBitRate.chaoQing.getNum();
        }
        // The final bitrate is handed over with the video id, and loading begins, which later
        // triggers onPrepared.
        polyvVideoView.setVid(vid, bitrate_sp, false);
    }


    @Override
    public void showFragment(String type) {
        // Definition and speed panels are mutually exclusive: showing one hides the other. The
        // background play panel is shown without hiding either and has its button state refreshed
        // each time.
        if (type.equals("definition")) {
            this.getSupportFragmentManager().beginTransaction()
                    .hide(multipleFragment)
                    .commit();
            this.getSupportFragmentManager().beginTransaction()
                    .show(definitionFragment)
                    .commit();
        } else if (type.equals("multiple")) {
            this.getSupportFragmentManager().beginTransaction()
                    .hide(definitionFragment)
                    .commit();
            this.getSupportFragmentManager().beginTransaction()
                    .show(multipleFragment)
                    .commit();
        } else if (type.equals("bgplay")) {
            this.getSupportFragmentManager().beginTransaction()
                    .show(bgPlayFragment)
                    .commit();
            bgPlayFragment.refreshBtnState();
        }
    }

    @Override
    public void hideAllFragment() {
        // Only fragments that are currently visible get a hide transaction, so calling this when
        // nothing is open commits nothing.
        if (definitionFragment.isVisible()) {
            this.getSupportFragmentManager().beginTransaction()
                    .hide(definitionFragment)
                    .commit();
        }
        if (multipleFragment.isVisible()) {
            this.getSupportFragmentManager().beginTransaction()
                    .hide(multipleFragment)
                    .commit();
        }
        if (bgPlayFragment.isVisible()) {
            this.getSupportFragmentManager().beginTransaction()
                    .hide(bgPlayFragment)
                    .commit();
        }
    }

    @Override
    protected void rxbus() {

    }

    @Override
    protected Context getActivityContext() {
        return this;
    }

    @Override
    public void definitionPlay(int bitrate) {
        // The position is saved before the bitrate switch so onPrepared can resume from it, and
        // the bitrate is stored so later online plays in initPlay start at it.
        mPresenter.putCurrentPosition(user_id, polyvVideoView);
        mPresenter.setBitrate(bitrate);
        polyvVideoView.changeBitRate(bitrate, false);
    }

    @Override
    public void multiplePlay(float multiple) {
        if (polyvVideoView != null) {
            // The speed is kept in currentMultiple as well as applied, so onPrepared can restore
            // it when the player prepares again.
            currentMultiple = multiple;
            polyvVideoView.setSpeed(multiple);
        }
    }

    public void forWardPlay() {
        if (polyvVideoView == null) {
            return;
        }
        // Jumps forward 15 s, clamped to the duration: at 50000 ms in a 60000 ms video the seek
        // goes to 60000.
        if (polyvVideoView.getCurrentPosition() + 15 * 1000 >= polyvVideoView.getDuration()) {
            polyvVideoView.seekTo(polyvVideoView.getDuration());
        } else {
            polyvVideoView.seekTo(polyvVideoView.getCurrentPosition() + 15 * 1000);
        }
    }

    public void backWardPlay() {
        if (polyvVideoView == null) {
            return;
        }
        // Jumps back 15 s with a floor of 0: at 10000 ms the seek goes to 0, at 40000 ms to 25000.
        if (polyvVideoView.getCurrentPosition() - 15 * 1000 <= 0) {
            polyvVideoView.seekTo(0);
        } else {
            polyvVideoView.seekTo(polyvVideoView.getCurrentPosition() - 15 * 1000);
        }
    }

    @Override
    public void onBackPressed() {
        // The controller's broadcast receiver is unregistered before the activity closes; the null
        // check covers a controller that was never bound.
        if (polyvPlayerMediaController != null){
            polyvPlayerMediaController.unregisterReceiver();
        }
        super.onBackPressed();
    }
}
