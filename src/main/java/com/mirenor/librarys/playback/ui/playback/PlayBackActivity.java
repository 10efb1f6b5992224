/*
 * Plays a recorded lesson, either from a downloaded file or online. Around the player it shows a
 * document pane, a video pane, tabs for chat, questions, sections and optional notes, and overlay
 * fragments for more options, speed and background play. beforeInitView builds playBackInfo and
 * the download record from the intent. initPlay then calls playOffLine when a local path exists,
 * and otherwise runs checkNetWork, which leads to playOnLine. Most VodSite and VODPlayer callbacks
 * are posted as MSG messages to myHandler; its handleMessage updates views and the shared fields
 * playState, mLastPostion and mDuration. Positions are saved through the presenter on pause, at
 * the end and on destroy, and downloads pass through storage permission, a network check and
 * DownloadService.
 */
package com.mirenor.librarys.playback.ui.playback;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gensee.common.GenseeConfig;
import com.gensee.common.ServiceType;
import com.gensee.doc.OnDocViewEventListener;
import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.media.PlaySpeed;
import com.gensee.media.VODPlayer;
import com.gensee.pdu.IGSDocView;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.vod.VodSite;
import com.google.gson.Gson;
import com.mirenor.librarys.base.arouter.provider.DownloadService;
import com.mirenor.librarys.base.arouter.provider.MainKjService;
import com.mirenor.librarys.base.base.BaseActivity;
import com.mirenor.librarys.base.bean.db.DownloadCourse;
import com.mirenor.librarys.base.bean.db.DownloadPlayback;
import com.mirenor.librarys.base.bean.em.NetWorkStateEnum;
import com.mirenor.librarys.base.bean.em.RequestCodeEnum;
import com.mirenor.librarys.base.bean.em.VedioPlayTypeEnum;
import com.mirenor.librarys.base.bean.em.VedioTypeEnum;
import com.mirenor.librarys.base.bean.em.VideoEnterTypeEnum;
import com.mirenor.librarys.base.di.module.ActivityModule;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.ui.view.ProgressWheel;
import com.mirenor.librarys.base.ui.view.dialog.SampleDialog;
import com.mirenor.librarys.base.ui.view.indicator.view.indicator.IndicatorViewPager;
import com.mirenor.librarys.base.ui.view.indicator.view.indicator.ScrollIndicatorView;
import com.mirenor.librarys.base.ui.view.indicator.view.indicator.slidebar.ColorBar;
import com.mirenor.librarys.base.ui.view.indicator.view.indicator.transition.OnTransitionTextListener;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.DensityUtils;
import com.mirenor.librarys.base.utils.JsonUtils;
import com.mirenor.librarys.base.utils.LogUtils;
import com.mirenor.librarys.base.utils.NetWorkUtils;
import com.mirenor.librarys.base.utils.ScreenUtils;
import com.mirenor.librarys.base.utils.SharepreferenceUtils;
import com.mirenor.librarys.base.utils.SystemBarUtils;
import com.mirenor.librarys.genseelive.view.EvaluateDragView;
import com.mirenor.librarys.playback.R2;
import com.mirenor.librarys.playback.bean.http.PlayBackInfoBean;
import com.mirenor.librarys.playback.dialog.AddDownLoadTipsDialog;
import com.mirenor.librarys.playback.networkservice.NetBroadcastReceiver;
import com.mirenor.librarys.playback.networkservice.NetEvent;
import com.mirenor.librarys.playback.ui.playback.bgplayfragment.PbBgPlayFragment;
import com.mirenor.librarys.playback.ui.playback.chatlogfragment.PlayBackChatLogFragment;
import com.mirenor.librarys.playback.ui.playback.morefragment.PlaybackMoreFragment;
import com.mirenor.librarys.playback.ui.playback.morelandfragment.PlaybackMoreLandFragment;
import com.mirenor.librarys.playback.ui.playback.qafragment.PlayBackQaFragment;
import com.mirenor.librarys.playback.ui.playback.sectionfragment.PlayBackSectionFragment;
import com.mirenor.librarys.playback.ui.playback.speedfragment.SpeedFragment;
import com.mirenor.librarys.playback.view.PlayBackDragView;
import com.mirenor.mjchuji.student.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * <pre>
 *     desc   : 回放
 * </pre>
 */
@SuppressLint("SourceLockedOrientationActivity")
@Route(path = "/base/PlayBackActivity")   // 路由节点，String类型，必填

public class PlayBackActivity extends BaseActivity<PlayBackPresenter> implements PlayBackContract.View,
        VodSite.OnVodListener, OnDocViewEventListener, VODPlayer.OnVodPlayListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Fragment tags let initFragments find an instance the FragmentManager restored after
     * recreation, so the overlay is not added to the container a second time.
     */
    private static final String TAG_PB_BGPLAY = "PbBgPlayFragment";
    /**
     * ButterKnife fields use R2 ids because annotation arguments must be compile-time constants;
     * the views come from the layout set in loadViewLayout.
     */
    @BindView(R2.id.playback_indicator)
    ScrollIndicatorView playbackIndicator;
    @BindView(R2.id.playback_gsDocView)
    GSDocViewGx playbackGsDocView;
    @BindView(R2.id.playback_rvPlayNetWork)
    RelativeLayout playbackRvPlayNetWork;
    @BindView(R2.id.playback_tvPhoneNetPlay)
    TextView playbackTvPhoneNetPlay;
    @BindView(R2.id.playback_tvNetGo)
    TextView playbackTvNetGo;
    @BindView(R2.id.playback_fltMore)
    FrameLayout playbackFltMore;

    /**
     * Evaluation button, placed by initEvaluateView and made visible when MSG_ON_INIT arrives; its
     * click asks the presenter whether this lesson was already evaluated.
     */
    @BindView(R2.id.playback_dv_evaluate)
    EvaluateDragView playbackDvEvaluate;
    /**
     * Video surface handed to each new VODPlayer; in landscape it is hidden unless isSwitch has
     * moved the video into the main pane.
     */
    @BindView(R2.id.playback_gsVideoView)
    GSVideoView playBackGsVideoView;
    /**
     * Large play button, shown on stop, when the bar is released at its max, and on pause while
     * netWorkState is 无线网络; hidden on resume.
     */
    @BindView(R2.id.iv_playback_big_play)
    ImageView playBackIvBigPlay;
    @BindView(R2.id.playback_iv_play)
    ImageView playBackIvPlay;
    @BindView(R2.id.playback_iv_full)
    ImageView playBackIvFull;
    /**
     * Progress bar in milliseconds: its max is the duration from onInit, and its progress follows
     * MSG_ON_POSITION and MSG_ON_SEEK except while the user drags it.
     */
    @BindView(R2.id.playback_seekBar_doc)
    SeekBar playBackSeekbarDoc;
    @BindView(R2.id.ll_playback_play)
    LinearLayout playBackLvPlay;
    @BindView(R2.id.ll_playback_full)
    LinearLayout playBackLvFull;
    /**
     * Fast-play row, made visible only by the landscape branches of onConfigurationChanged.
     */
    @BindView(R2.id.playback_llt_fastplay)
    LinearLayout playbackLltFastplay;
    @BindView(R2.id.playback_lv_doc_bottomView)
    LinearLayout lvPlaybackDocBottomView;
    /**
     * Tab area whose top margin equals the top pane height; hidden in landscape.
     */
    @BindView(R2.id.playback_fl_chat)
    RelativeLayout playBackFlChat;
    /**
     * playbackIvVideoSwicth belongs to the unswitched layout and playbackIvDocSwicth to the
     * switched one; pane taps toggle whichever matches isSwitch.
     */
    @BindView(R2.id.iv_playbac_doc_swicth)
    ImageView playbackIvDocSwicth;
    @BindView(R2.id.iv_playback_video_swicth)
    ImageView playbackIvVideoSwicth;
    /**
     * The two drag containers trade places: one fills the top pane, the other is a 144 x 98 dp
     * overlay, and the video and document swap buttons exchange their sizes.
     */
    @BindView(R2.id.playback_dragViewDoc)
    PlayBackDragView playbackDragViewDoc;
    @BindView(R2.id.playback_dragViewVideo)
    PlayBackDragView playbackDragViewVideo;
    @BindView(R2.id.playback_tv_playDuration)
    TextView tvPlayBackPlayDuration;
    @BindView(R2.id.playback_tv_totalDuration)
    TextView tvPlaybackTotalDuration;
    /**
     * Tab pages from the fragments list, joined to playbackIndicator through IndicatorViewPager.
     */
    @BindView(R2.id.playback_viewPager)
    ViewPager playbackViewPager;
    @BindView(R2.id.playback_iv_tv_title)
    TextView playbackTvTitle;
    /**
     * Loading wheel, shown while buffering, seeking or after a network change and hidden by the
     * next position update or by the end of caching; every call on it is wrapped in a try that
     * only prints the exception.
     */
    @BindView(R2.id.playback_progresswheel_loading)
    ProgressWheel playbackProgresswheelLoading;


    /**
     * Keys of the data Bundle on history messages: ON_VODID carries the vod id and ON_MORE the
     * boolean passed as the last argument of onChatHistory and onQaHistory.
     */
    private static final String ON_MORE = "more";
    private static final String TAG_MORE = "moreFragment";
    private static final String TAG_MORE_LAND = "moreLandFragment";
    private static final String TAG_SPEED = "speedFragment";
    private static final String ON_VODID = "vodId";
    /**
     * Keys of the MSG_ON_INIT Bundle, holding the duration and the start position in milliseconds.
     */
    private static final String DURATION = "DURATION";
    private static final String LASTPOSTION = "LASTPOSTION";
    /**
     * Tab pages in the order chat, questions, sections and, when allowed, notes; this order is the
     * tab order the adapter shows.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private IndicatorViewPager indicatorViewPagerPlayBack;
    /**
     * True from the start of a seek-bar drag until MSG_ON_SEEK arrives; while true,
     * MSG_ON_POSITION leaves the bar and the elapsed label where the user put them.
     */
    private boolean isTouch;
    /**
     * Shared by the playback and the download network prompts; each prompt replaces the field
     * before showing its own dialog.
     */
    private SampleDialog sampleDialog;
    private VODPlayer mVodPlayer; //点播点视频
    private VodSite vodSite;
    /**
     * Entry kind from the video_enter_type extra, defaulting to the 原生 ordinal; only that value,
     * together with a non-empty classplanLiveId, adds the notes tab.
     */
    private int enterType;
    /**
     * Cleared in onStart and set in onPause only when playback is actually paused there; while
     * true the network receiver stores the new state but takes no action.
     */
    private boolean isOnPause;
    /**
     * Total length in milliseconds from onInit. Several checks treat a position within 800 ms of
     * it as the end; for 600000, any position from 599200 up counts.
     */
    private int mDuration; //最大时间
    /**
     * Latest position in milliseconds: loaded from the presenter in onInit, refreshed by
     * onPosition, and saved through the presenter on pause and destroy.
     */
    private int mLastPostion = 0;
    /**
     * Set to 0 by MSG_ON_RESUME; to 1 by MSG_ON_PAUSE, by a position near the end or by seek error
     * 5; to 2 by MSG_ON_STOP or by releasing the bar at its max.
     */
    private int playState = 0; //0代表播放，1代表暂停，2代表停止
    /**
     * Page number for chat and question history; nothing in this class changes it from 1.
     */
    private int currentPage = 1; //聊天等分页查看
    /**
     * False while the document fills the top pane and the video sits in the small overlay, true
     * once the two are swapped; onConfigurationChanged chooses its layouts by this flag.
     */
    private boolean isSwitch; //视频文档是否切换
    /**
     * The activity is constructed on the main thread, so the no-argument Handler constructor binds
     * this handler to the main looper and handleMessage runs there.
     */
    protected PlayBackActivity.PlayHandler myHandler = new PlayBackActivity.PlayHandler(new WeakReference<>(this));
    /**
     * Set when the user taps continue on the mobile-network banner and cleared when the network
     * becomes 无线网络, so the prompt comes back on the next switch to mobile data.
     */
    private boolean agreePhoneNetPlay; //已同意在手机网络下播放
    private NetBroadcastReceiver netBroadcastReceiver; //网络监听
    /**
     * Only the receiver callback changes this value, so offline playback, and the time before the
     * receiver is registered, behave as 无线网络.
     */
    private int netWorkState = NetWorkStateEnum.无线网络.ordinal(); //网络监听 当前网络状态
    /**
     * Preferences file vodStartTime, keyed by vod id, which MSG_ON_VODDETAIL fills with the
     * session start time.
     */
    private SharepreferenceUtils vodStartTimeSp;  //系统为每场点播写入本地的开始点播的时间

    //设置\更多\讲义动态加载
    private PlaybackMoreFragment moreFragment;
    /**
     * Overlay fragments, all added to the fl_playback_more container by initFragments and switched
     * on and off with show and hide transactions.
     */
    private SpeedFragment speedFragment;
    private PlaybackMoreLandFragment moreLandFragment;
    private PbBgPlayFragment bgPlayFragment;
    /**
     * User id given to InitParam: the uid plus 1000000000, so uid 12345 becomes 1000012345.
     * initData computes it before initPlay runs.
     */
    private long senderId;
    private PlayBackChatLogFragment chatLogFragment;
    private PlayBackQaFragment qaFragment;
    private PlayBackSectionFragment sectionFragment;
    //笔记
    private Fragment noteListFragment;
    private Fragment liveTaskFragment;


    /**
     * Read inside setSpeed's callback, so a callback for the speed already in effect changes
     * nothing.
     */
    public PlaySpeed getCurrentPs() {
        return currentPs;
    }

    public void setCurrentPs(PlaySpeed currentPs) {
        this.currentPs = currentPs;
    }

    /**
     * Starts at SPEED_NORMAL and changes only when the player confirms a switch to a different
     * speed.
     */
    private PlaySpeed currentPs = PlaySpeed.SPEED_NORMAL; //当前回放对象的播放速度
    /**
     * Lesson id taken from the course info. It gates the notes tab and downLoadVod and is the id
     * sent for evaluation.
     */
    private String classplanLiveId;
    /**
     * Built once in beforeInitView; from then on a non-empty vodLocalPath marks offline playback.
     */
    private PlayBackInfoBean playBackInfo;
    /**
     * Obtained through ARouter in initInject; beforeInitView queries it, so it must be set before
     * that runs.
     */
    DownloadService downloadService;
    private AddDownLoadTipsDialog addDownLoadDialog;
    /**
     * Download record for this vod. The downloaded-file entry parses it from the downloadPlayback
     * extra, any other entry builds it from playBackInfo, and MSG_ON_VODDETAIL adds the duration
     * and the size.
     */
    private DownloadPlayback playback;
    private PlayBackComponent playBackComponent;

    @Inject
    UserInfoHelper userInfoHelper;

    /**
     * Bottom button bar; a pane tap toggles it, and the presenter's countdown runs while a tap has
     * it shown.
     */
    @BindView(R2.id.fl_liveplay_more_buttons)
    FrameLayout flLiveplayMoreButtons;

    @Override
    protected void initInject() {
        // The Dagger component is built from the app component and an activity module; inject sets
        // userInfoHelper, which beforeInitView needs for the user id.
        playBackComponent = DaggerPlayBackComponent.builder()
                .appComponent(AppUtils.getAppComponent(this))
                .activityModule(new ActivityModule(this))
                .build();
        playBackComponent.inject(this);
        // The download service is looked up by route path; the beforeInitView queries and every
        // download step go through this instance.
        downloadService = (DownloadService) ARouter.getInstance().build("/base/DownloadService").navigation();
    }

    @Override
    protected void loadViewLayout() {
        // Keeps the screen on while this activity's window is shown.
        ScreenUtils.keepScreenOn(this);
        setContentView(R.layout.playback_act_playback);
    }

    @Override
    protected void initView() {
        SystemBarUtils.setStatusBarBgColor(this, ContextCompat.getColor(this, R.color.base_bg_13));

        // These GenseeConfig fields are assigned through the class, so they are static and affect
        // every player in the process, not only this screen.
        GenseeConfig.isForceFlv = true;
        // beforeInitView creates playBackInfo, so it must run before the next line reads the
        // course info; it also sizes the panes before the tabs are built.
        beforeInitView();

        // In the downloaded-file entry the course info is copied from the DownloadPlayback, so
        // classplanLiveId is filled on both entry paths.
        classplanLiveId = playBackInfo.getDownloadPojo().getClassplanLiveId();
        vodStartTimeSp = new SharepreferenceUtils(mContext, "vodStartTime", Context.MODE_APPEND);
        playbackGsDocView.setTouchforbidden(true);
        initEvaluateView();
        initIndicatorTabView();
        initFragments();

        GenseeConfig.isNeedChatMsg = true;
        Log.e("loglog", "展示互动SDK当前版本: " + GenseeConfig.getSDKVersion());
    }

    /**
     * The top margin is the screen height minus 124 dp, minus the top pane height (width * 210 /
     * 360), minus the status bar. With a 2000 px screen, density 3, width 1080 and a 72 px status
     * bar, that gives 2000 - 372 - 630 - 72 = 926 px; the right margin is 16 dp, which is 48 px.
     */
    private void initEvaluateView() {
        RelativeLayout.LayoutParams relativeLayoutPar = (RelativeLayout.LayoutParams) playbackDvEvaluate.getLayoutParams();
        relativeLayoutPar.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        relativeLayoutPar.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        relativeLayoutPar.setMargins(0, (int) (ScreenUtils.getScreenHeight(mContext)
                - DensityUtils.dp2px(mContext, 124)
                - DensityUtils.getWidthPx(mContext) * 210 / 360
                - ScreenUtils.getStatusBarHeight(mContext)), DensityUtils.dp2px(mContext, 16), 0);
        playbackDvEvaluate.setLayoutParams(relativeLayoutPar);
    }


    /**
     * 初始化 Tab切换栏
     */
    public void initIndicatorTabView() {
        //聊天
        chatLogFragment = new PlayBackChatLogFragment();
        // Builds the tabs: chat; questions, with the uid under the genseeUserid argument;
        // sections; and, when the entry kind allows, notes from ARouter with topicId and type
        // arguments. setOffscreenPageLimit with the list size keeps every page alive, so the chat,
        // question and section fragments can take SDK data while another tab is shown.
        fragments.add(chatLogFragment);
        //提问
        qaFragment = new PlayBackQaFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putLong("genseeUserid", playBackInfo.getUid());
        qaFragment.setArguments(bundle2);
        fragments.add(qaFragment);
        //目录
        sectionFragment = new PlayBackSectionFragment();
        fragments.add(sectionFragment);
        //笔记
        if (enterType == VideoEnterTypeEnum.原生.ordinal()
                && !TextUtils.isEmpty(classplanLiveId)) {
            noteListFragment = (Fragment) ARouter.getInstance().build("/base/VedioNoteFragment")
                    .navigation();
            Bundle bundle3 = new Bundle();
            bundle3.putString("topicId", classplanLiveId);
            bundle3.putInt("type", VedioTypeEnum.GENSEE.ordinal());
            noteListFragment.setArguments(bundle3);
            fragments.add(noteListFragment);
        }

        // The underline bar has height 5 and the theme colour, and is shortened by twice the
        // horizontal tab padding.
        ColorBar colorBar = new ColorBar(mContext, ContextCompat.getColor(mContext, R.color.base_theme), 5);
        colorBar.setReduceWidth(mContext.getResources().getDimensionPixelSize(R.dimen.tab_playBack_paddingLeftAndRight) * 2);
        playbackIndicator.setScrollBar(colorBar);
        playbackIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(ContextCompat.getColor(mContext, R.color.base_theme),
                ContextCompat.getColor(mContext, R.color.base_text_2)));

        playbackViewPager.setOffscreenPageLimit(fragments.size());
        indicatorViewPagerPlayBack = new IndicatorViewPager(playbackIndicator, playbackViewPager);
        PlayBackIndicationAdapter pagerAdapter = new PlayBackIndicationAdapter(getSupportFragmentManager(), mContext, fragments);
        indicatorViewPagerPlayBack.setAdapter(pagerAdapter);
    }

    /**
     * Each overlay goes through the same steps: look it up by tag, create it if absent, add it to
     * fl_playback_more if not yet added, then hide it. commitAllowingStateLoss queues the
     * transactions in order, so each hide runs after its add; it also allows committing after
     * state was saved, at the cost of losing the change on restore.
     */
    public void initFragments() {
        //更多
        moreFragment = (PlaybackMoreFragment) getSupportFragmentManager().findFragmentByTag(TAG_MORE);
        moreFragment = moreFragment == null ? new PlaybackMoreFragment() : moreFragment;
        if (!moreFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_playback_more, moreFragment, TAG_MORE)
                    .commitAllowingStateLoss();
        }
        // Hidden at once, so the overlay appears only when a control shows it.
        getSupportFragmentManager().beginTransaction().hide(moreFragment).commitAllowingStateLoss();


        //全屏 更多
        moreLandFragment = (PlaybackMoreLandFragment) getSupportFragmentManager().findFragmentByTag(TAG_MORE_LAND);
        moreLandFragment = moreLandFragment == null ? new PlaybackMoreLandFragment() : moreLandFragment;
        if (!moreLandFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_playback_more, moreLandFragment, TAG_MORE_LAND)
                    .commitAllowingStateLoss();
        }
        getSupportFragmentManager().beginTransaction().hide(moreLandFragment).commitAllowingStateLoss();

        //倍速
        speedFragment = (SpeedFragment) getSupportFragmentManager().findFragmentByTag(TAG_SPEED);
        speedFragment = speedFragment == null ? new SpeedFragment() : speedFragment;
        if (!speedFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_playback_more, speedFragment, TAG_SPEED)
                    .commitAllowingStateLoss();
        }
        getSupportFragmentManager().beginTransaction().hide(speedFragment).commitAllowingStateLoss();

        //后台
        bgPlayFragment = (PbBgPlayFragment) getSupportFragmentManager().findFragmentByTag(TAG_PB_BGPLAY);
        bgPlayFragment = bgPlayFragment == null ? new PbBgPlayFragment() : bgPlayFragment;
        if (!bgPlayFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_playback_more, bgPlayFragment, TAG_PB_BGPLAY)
                    .commitAllowingStateLoss();
        }
        getSupportFragmentManager().beginTransaction().hide(bgPlayFragment).commitAllowingStateLoss();

    }

    @Override
    protected void rxbus() {
        // The RxBus subscriptions are set up by the presenter.
        mPresenter.onRxMange();
    }

    /**
     * The top pane height is width * 210 / 360 in integer pixels; for 1080 px that is 630. The
     * document pane and the more panel take that height at full width, the tabs start 630 px down,
     * and the 144 x 98 dp video overlay sits 45 dp below the pane. Multiplying first keeps the
     * ratio, since 210 / 360 alone is 0 in integer math.
     */
    private void beforeInitView() {

        //讲义视频框初始大小
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) playbackDragViewDoc.getLayoutParams();
        relativeLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        relativeLayoutParams.height = new Double(DensityUtils.getWidthPx(mContext) * 210 / 360).intValue();
        playbackDragViewDoc.setLayoutParams(relativeLayoutParams);

        //更多初始大小
        RelativeLayout.LayoutParams relativeLayoutParamsMore =
                (RelativeLayout.LayoutParams) playbackFltMore.getLayoutParams();
        relativeLayoutParamsMore.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        relativeLayoutParamsMore.height = new Double(DensityUtils.getWidthPx(mContext) * 210 / 360).intValue();
        playbackFltMore.setLayoutParams(relativeLayoutParamsMore);

        //聊天区域初始位置
        RelativeLayout.LayoutParams relativeLayoutParamsFlChat =
                (RelativeLayout.LayoutParams) playBackFlChat.getLayoutParams();
        relativeLayoutParamsFlChat.setMargins(0, DensityUtils.getWidthPx(mContext) * 210 / 360, 0, 0);
        playBackFlChat.setLayoutParams(relativeLayoutParamsFlChat);

        //视频框初始大小
        RelativeLayout.LayoutParams relativeLayoutParamsVideo = (RelativeLayout.LayoutParams) playbackDragViewVideo.getLayoutParams();
        relativeLayoutParamsVideo.width = DensityUtils.dp2px(mContext, 144);
        relativeLayoutParamsVideo.height = DensityUtils.dp2px(mContext, 98);
        relativeLayoutParamsVideo.setMargins(0, DensityUtils.dp2px(mContext, 45) + DensityUtils.getWidthPx(mContext) * 210 / 360, 0, 0);
        playbackDragViewVideo.setLayoutParams(relativeLayoutParamsVideo);

        // Gson returns null for a null string, so a missing PlayBackJSON extra leaves playBackInfo
        // null and selects the downloaded-file branch below.
        playBackInfo = new Gson().fromJson(getIntent().getStringExtra("PlayBackJSON"), PlayBackInfoBean.class);
        enterType = getIntent().getIntExtra("video_enter_type", VideoEnterTypeEnum.原生.ordinal());

        //查询本地是否存在此回放
        if (null != playBackInfo && TextUtils.isEmpty(playBackInfo.getVodLocalPath())) {
            DownloadPlayback queryDownloadPlayback = downloadService.queryDownloadPlayback(playBackInfo.getVodId(),
                    userInfoHelper.getSSO_id() + "");
            if (queryDownloadPlayback != null) {
                playBackInfo.setVodLocalPath(queryDownloadPlayback.getLocalPath());
            }
        }

        // Downloaded-file entry: the DownloadPlayback extra supplies the fields the JSON would
        // have carried, and the uid comes from the logged-in user.
        if (playBackInfo == null) {
            playback = JsonUtils.jsonToBean(getIntent().getStringExtra("downloadPlayback"), DownloadPlayback.class);
            playBackInfo = new PlayBackInfoBean();
            playBackInfo.setGenseeDomainName(playback.getDomain());
            playBackInfo.setK(playback.getKValue());
            playBackInfo.setNickname(playback.getNickname());
            playBackInfo.setServiceType(playback.getServiceType());
            playBackInfo.setTitle(playback.getTitle());
            playBackInfo.setVodId(playback.getVodId());
            playBackInfo.setVodLocalPath(playback.getLocalPath());
            playBackInfo.setUid(userInfoHelper.getSSO_id());

            PlayBackInfoBean.CourseInfo playbackCourseInfo = new PlayBackInfoBean.CourseInfo();
            playbackCourseInfo.setClassplanId(playback.getClassPlanId());
            playbackCourseInfo.setClassplanLiveId(playback.getClassPlanLiveId());
            playbackCourseInfo.setClassplanLiveName(playback.getClassPlanLiveName());
            playbackCourseInfo.setClassplanName(playback.getClassPlanName());
            playbackCourseInfo.setTeacherName(playback.getTeacherName());
            playbackCourseInfo.setCourseName(playback.getCourse().getSubjectName());
            // A NumberFormatException in any call here is printed and skips the remaining calls in
            // this block, so some course ids may stay unset; the course info is attached anyway.
            try {
                playbackCourseInfo.setCommodityId(playback.getCourse().getCommodityId());
                playbackCourseInfo.setCourseId(playback.getCourse().getSubjectId());
                playbackCourseInfo.setUserplanId(playback.getCourse().getUserPlanId());
                playbackCourseInfo.setOrderId(playback.getCourse().getOrderId());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            playBackInfo.setDownloadPojo(playbackCourseInfo);
            playBackInfo.setVodLocalPath(playback.getLocalPath());
        } else {
            DownloadPlayback queryDownloadPlayback = downloadService.queryDownloadPlayback(playBackInfo.getVodId(), String.valueOf(userInfoHelper.getSSO_id()));
            if (queryDownloadPlayback != null) {
                playBackInfo.setVodLocalPath(queryDownloadPlayback.getLocalPath());
            }
            //组装download对象
            playback = PlayBackInfoBean.getDownloadPlayback(this, String.valueOf(userInfoHelper.getSSO_id()), playBackInfo);
        }
    }

    @Override
    protected void initData() {
        senderId = playBackInfo.getUid() + 1000000000;
        playbackTvTitle.setText(playBackInfo.getTitle());

        initPlay();
    }

    /**
     * Picks the source: a local path plays the file directly, otherwise the network check decides
     * whether to go online. The restart paths call this again after releasing the player.
     */
    private void initPlay() {
        if (!TextUtils.isEmpty(playBackInfo.getVodLocalPath())) {
            playOffLine(playBackInfo.getVodLocalPath());
        } else {
            checkNetWork(playBackInfo);
        }
    }

    /**
     * Any earlier player is stopped and released and the chat tab cleared, so a restart begins
     * empty. A new VodSite fetches chat and question history for the vod id, and a new VODPlayer
     * plays the local path into both views; onInit then reports the duration and the documents.
     * The seek-bar listener is attached once a player exists.
     */
    private void playOffLine(String vodLocalPath) {
        LogUtils.e("loglog", "本地播放" + vodLocalPath);
        if (null != mVodPlayer) {
            mVodPlayer.stop();
            mVodPlayer.release();
            mVodPlayer = null;
        }
        if (null != chatLogFragment && !chatLogFragment.isDetached()) {
            chatLogFragment.clearChatLog();
        }
        playbackTvTitle.setText(playBackInfo.getTitle());

        vodSite = new VodSite(this);
        vodSite.setVodListener(this);
        //聊天、提问相关数据获取
        vodSite.getChatHistory(playBackInfo.getVodId(), currentPage);
        vodSite.getQaHistory(playBackInfo.getVodId(), currentPage);


        mVodPlayer = new VODPlayer();
        mVodPlayer.setGSDocViewGx(playbackGsDocView);
        mVodPlayer.setGSVideoView(playBackGsVideoView);
        mVodPlayer.play(vodLocalPath, this, "", false);
        playBackSeekbarDoc.setOnSeekBarChangeListener(this);
    }

    /**
     * With no network, only a toast appears and no player is made. On mobile data the user is
     * asked first: continue plays online, cancel closes the screen. On 无线网络 playback starts at
     * once; a state outside these three does nothing.
     */
    @Override
    public void checkNetWork(PlayBackInfoBean playBackInfo) {
        int checkNetworkState = NetWorkUtils.checkNetworkState(this);
        if (NetWorkStateEnum.没有网络.ordinal() == checkNetworkState) {
            showToast(getString(R.string.no_network));
        } else if (NetWorkStateEnum.手机网络.ordinal() == checkNetworkState) {
            //在线播放
            sampleDialog = new SampleDialog(this, getString(R.string.no_wifi), getString(R.string.continue_play), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sampleDialog.dismiss();
                    playOnLine(playBackInfo);
                }
            }, getString(R.string.cencel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sampleDialog.dismiss();
                    finish();
                }
            });
            sampleDialog.show();
        } else if (NetWorkStateEnum.无线网络.ordinal() == checkNetworkState) {
            playOnLine(playBackInfo);
        }
    }

    @Override
    public void playOnLine(PlayBackInfoBean playBackInfo) {
        LogUtils.e("playOnLine", playBackInfo.toString());

        // Login and passwords are empty strings, the nickname falls back to someone, and the
        // service type is fixed to WEBCAST. getVodObject answers through onVodObject, whose
        // message creates the player; nothing plays before that.
        InitParam param = new InitParam();
        param.setDomain(playBackInfo.getGenseeDomainName());
        param.setLiveId(playBackInfo.getVodId());
        param.setLoginAccount("");
        param.setLoginPwd("");
        param.setVodPwd("");
        String nickname = playBackInfo.getNickname();
        if (!TextUtils.isEmpty(nickname)) {
            param.setNickName(nickname);
        } else {
            param.setNickName("someone");
        }
        param.setServiceType(ServiceType.WEBCAST);
        param.setK(playBackInfo.getK());
        // A uid of 0 is replaced with the logged-in user's id.
        if (playBackInfo.getUid() == 0) {
            playBackInfo.setUid(userInfoHelper.getSSO_id());
        }
        param.setUserId(senderId);
        vodSite = new VodSite(this);
        vodSite.setVodListener(this);
        vodSite.getVodObject(param);
    }

    /**
     * One handler for all control clicks, chosen by view id; the R2 ids in the annotation and the
     * R ids compared below name the same views.
     */
    @OnClick({R2.id.ll_playback_full, R2.id.ll_playback_play, R2.id.rl_plabyback_back, R2.id.rl_playback_forward, R2.id.rl_playback_backward,
            R2.id.rl_playback_more, R2.id.iv_playback_big_play, R2.id.iv_playback_video_swicth, R2.id.iv_playbac_doc_swicth,
            R2.id.dv_playback_evaluate, R2.id.dragView_playback_video, R2.id.dragview_playback_doc, R2.id.fl_playback_more})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_plabyback_back) {
            onBackPressed();

        } else if (id == R.id.ll_playback_play) {
            // Pause only asks the player; playState becomes 1 when the pause callback's message
            // arrives, not here.
            if (playState == 0) {
                if (null != mVodPlayer) {
                    //暂停
                    mVodPlayer.pause();
                }
            } else if (playState == 1 || playState == 2) {
                vodResume();
            }

        } else if (id == R.id.iv_playback_big_play) {
            if (playState == 1 || playState == 2) {
                vodResume();
            }
        } else if (id == R.id.rl_playback_forward) {
            // Forward jumps 15 s but stops 800 ms before the end. With duration 600000 and
            // position 590000, 605000 is not below 599200, so it seeks to 599200 and fills the
            // bar. In the stopped state, the player is released, position 0 saved and playback
            // rebuilt from the start.
            if (mVodPlayer != null) {
                if (playState == 0 || playState == 1) {
                    if (mLastPostion + 15 * 1000 < mDuration - 800) {
                        mVodPlayer.seekTo(mLastPostion + 15 * 1000);
                    } else {
                        mVodPlayer.seekTo(mDuration - 800);
                        playBackSeekbarDoc.setProgress(playBackSeekbarDoc.getMax());
                    }
                } else if (playState == 2) {  //只有在播放完成后才更改播放的状态,其他情况无效
                    mVodPlayer.release();
                    mVodPlayer = null;
                    mPresenter.putCurrentPosition(playBackInfo.getVodId(), 0);
                    initPlay();
                }
            }

        } else if (id == R.id.rl_playback_backward) {
            // Backward jumps 15 s, clamped at 0. In the stopped state, the position 15 s before
            // the end is saved and playback rebuilt, so onInit seeks there; for 600000 that is
            // 585000.
            if (mVodPlayer != null) {
                if (playState == 0 || playState == 1) {
                    if (mLastPostion - 15 * 1000 <= 0) {
                        mVodPlayer.seekTo(0);
                    } else {
                        mVodPlayer.seekTo(mLastPostion - 15 * 1000);
                    }
                } else if (playState == 2) {  //只有在播放完成后才更改播放的状态,其他情况无效
                    mVodPlayer.release();
                    mVodPlayer = null;
                    mPresenter.putCurrentPosition(playBackInfo.getVodId(), mDuration - 15 * 1000);
                    initPlay();
                }
            }
        } else if (id == R.id.rl_playback_more) {
            //更多
            if (flLiveplayMoreButtons.getVisibility() == View.VISIBLE) {
                flLiveplayMoreButtons.setVisibility(View.GONE);
            }
            // The more overlay follows the requested orientation: landscape shows
            // moreLandFragment, any other value shows moreFragment, and each is refreshed after it
            // is shown.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {  //横屏
                getSupportFragmentManager().beginTransaction().show(moreLandFragment).commitAllowingStateLoss();
                moreLandFragment.notifyData();
            } else {
                getSupportFragmentManager().beginTransaction().show(moreFragment).commitAllowingStateLoss();
                moreFragment.refreshBtnSate();
            }
        } else if (id == R.id.ll_playback_full) {
            //更改当前的屏幕方向
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                // Only an exact landscape or portrait request is flipped; onConfigurationChanged
                // applies the matching layout.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (id == R.id.iv_playback_video_swicth) {
            //视频与讲义切换
            if (!isSwitch) {
                // Swap: the document pane becomes the 144 x 98 dp overlay aligned right, the video
                // pane fills the top, and only the small pane stays enabled and clickable. When
                // already swapped, this button flips the orientation instead.
                playbackIvDocSwicth.setVisibility(View.VISIBLE);
                playbackIvVideoSwicth.setVisibility(View.GONE);
                RelativeLayout.LayoutParams relativeLayoutPar = (RelativeLayout.LayoutParams) playbackDragViewDoc.getLayoutParams();
                relativeLayoutPar.width = DensityUtils.dp2px(mContext, 144);
                relativeLayoutPar.height = DensityUtils.dp2px(mContext, 98);
                relativeLayoutPar.setMargins(0, DensityUtils.dp2px(mContext, 45) + DensityUtils.getWidthPx(mContext) * 210 / 360, 0, 0);
                relativeLayoutPar.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                playbackDragViewDoc.setLayoutParams(relativeLayoutPar);

                RelativeLayout.LayoutParams layoutParamsVideo = (RelativeLayout.LayoutParams) playbackDragViewVideo.getLayoutParams();
                layoutParamsVideo.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParamsVideo.height = new Double(DensityUtils.getWidthPx(mContext) * 210 / 360).intValue();
                layoutParamsVideo.setMargins(0, DensityUtils.dp2px(mContext, 0), 0, 0);
                playbackDragViewVideo.setLayoutParams(layoutParamsVideo);
                playbackDragViewVideo.setEnabled(false);
                playbackDragViewVideo.setClickable(false);

                playbackDragViewDoc.setEnabled(true);
                playbackDragViewDoc.setClickable(true);
                isSwitch = !isSwitch;
            } else {
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }


        } else if (id == R.id.iv_playbac_doc_swicth) {
            // Reverse swap, done only while swapped: the video goes back to the overlay and the
            // document back to the top pane.
            if (isSwitch) {
                playbackIvDocSwicth.setVisibility(View.GONE);
                playbackIvVideoSwicth.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams relativeLayoutPar = (RelativeLayout.LayoutParams) playbackDragViewVideo.getLayoutParams();
                relativeLayoutPar.width = DensityUtils.dp2px(mContext, 144);
                relativeLayoutPar.height = DensityUtils.dp2px(mContext, 98);
                relativeLayoutPar.setMargins(0, DensityUtils.dp2px(mContext, 45) + DensityUtils.getWidthPx(mContext) * 210 / 360, 0, 0);
                relativeLayoutPar.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                playbackDragViewVideo.setLayoutParams(relativeLayoutPar);

                RelativeLayout.LayoutParams layoutParamsDoc = (RelativeLayout.LayoutParams) playbackDragViewDoc.getLayoutParams();
                layoutParamsDoc.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParamsDoc.height = new Double(DensityUtils.getWidthPx(mContext) * 210 / 360).intValue();
                layoutParamsDoc.setMargins(0, DensityUtils.dp2px(mContext, 0), 0, 0);
                playbackDragViewDoc.setLayoutParams(layoutParamsDoc);
                playbackDragViewDoc.setEnabled(false);
                playbackDragViewDoc.setClickable(false);

                playbackDragViewVideo.setEnabled(true);
                playbackDragViewVideo.setClickable(true);

                isSwitch = !isSwitch;
            }

        } else if (id == R.id.dv_playback_evaluate) {
            // The presenter's answer comes back through setHasEvalaute.
            mPresenter.getHasEvaluate(classplanLiveId, VedioTypeEnum.GENSEE.getType());

        } else if (id == R.id.dragView_playback_video || id == R.id.dragview_playback_doc || id == R.id.fl_playback_more) {
            // A tap on either pane or on the more container toggles the switch button for the
            // current mode and the bottom bar. The presenter countdown starts when the bar appears
            // and is disposed when it hides, and any open overlay is hidden.
            if (!isSwitch && playbackIvVideoSwicth.getVisibility() == View.GONE) {
                playbackIvVideoSwicth.setVisibility(View.VISIBLE);
            } else if (!isSwitch) {
                playbackIvVideoSwicth.setVisibility(View.GONE);
            }
            if (isSwitch && playbackIvDocSwicth.getVisibility() == View.GONE) {
                playbackIvDocSwicth.setVisibility(View.VISIBLE);
            } else if (isSwitch) {
                playbackIvDocSwicth.setVisibility(View.GONE);
            }
            if (flLiveplayMoreButtons.getVisibility() == View.GONE) {
                flLiveplayMoreButtons.setVisibility(View.VISIBLE);
                mPresenter.startSixCountDown();

            } else {
                flLiveplayMoreButtons.setVisibility(View.GONE);
                mPresenter.disposeSixCountDown();
            }
            if (moreFragment.isVisible()) {
                getSupportFragmentManager().beginTransaction().hide(moreFragment).commitAllowingStateLoss();
            }
            if (speedFragment.isVisible()) {
                getSupportFragmentManager().beginTransaction().hide(speedFragment).commitAllowingStateLoss();
            }
                if (moreLandFragment.isVisible()) {
                    getSupportFragmentManager().beginTransaction().hide(moreLandFragment).commitAllowingStateLoss();
                }
        }
    }

    @Override
    public void setHasEvalaute(boolean hasEvaluate) {
        // The feedback page opens only when the lesson is not yet evaluated and the presenter
        // reports ten minutes watched. Setting the evaluate state to 后台播放 first makes onPause skip
        // pausing and onResume skip resuming around the feedback page; onResume then resets it to
        // 重置.
        if (!hasEvaluate) {
            if (mPresenter.hasTenMinutes(classplanLiveId)) {
                mPresenter.setEvaluateState(VedioPlayTypeEnum.后台播放.ordinal());
                // The feedback page is opened through MainKjService, with the type, the lesson id
                // and the title as extras.
                MainKjService mainKjService= (MainKjService) ARouter.getInstance().build("/maintab/MainKjService").navigation();
                Map<String, Object> extras = new HashMap<>();
                extras.put("ClassFeedback_type", VedioTypeEnum.GENSEE.getType());
                extras.put("ClassFeedback_Id", classplanLiveId);
                extras.put("ClassFeedback_title", playBackInfo.getTitle());
                mainKjService.jumpToFlutter("flutter://study_center_class_feedback",extras);
            } else {
                showToast("观看时长少于10分钟，晚点再评吧");

            }
        } else {
            showToast("您已评价");
        }
    }

    /**
     * Four layouts, chosen by isSwitch and orientation. Landscape turns on fullscreen, shows the
     * fast-play row, hides the tabs, hides the small pane, and lets the main pane and the more
     * panel fill the screen. Portrait clears fullscreen, hides the landscape more overlay and
     * restores the pane height of width * 210 / 360.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!isSwitch) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                playbackLltFastplay.setVisibility(View.VISIBLE);
                playBackIvFull.setImageResource(R.mipmap.playing_icon_un_full);
                playBackFlChat.setVisibility(View.GONE);
                //解决doc界面默认布局
                playbackDragViewVideo.setVisibility(View.GONE);
                playBackGsVideoView.setVisibility(View.GONE);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playbackDragViewDoc.getLayoutParams();
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                playbackDragViewDoc.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams relativeLayoutParamsMore =
                        (RelativeLayout.LayoutParams) playbackFltMore.getLayoutParams();
                relativeLayoutParamsMore.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                relativeLayoutParamsMore.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                playbackFltMore.setLayoutParams(relativeLayoutParamsMore);

            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if (moreLandFragment.isVisible()) {
                    getSupportFragmentManager().beginTransaction().hide(moreLandFragment).commitAllowingStateLoss();
                }
                playbackLltFastplay.setVisibility(View.GONE);
                playBackIvFull.setImageResource(R.mipmap.playing_icon_full);
                playBackFlChat.setVisibility(View.VISIBLE);
                //解决doc界面默认布局
                playbackDragViewVideo.setVisibility(View.VISIBLE);
                playBackGsVideoView.setVisibility(View.VISIBLE);


                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playbackDragViewDoc.getLayoutParams();
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = new Double(DensityUtils.getWidthPx(mContext) * 210 / 360).intValue();
                playbackDragViewDoc.setLayoutParams(layoutParams);

                //更多初始大小
                RelativeLayout.LayoutParams relativeLayoutParamsMore =
                        (RelativeLayout.LayoutParams) playbackFltMore.getLayoutParams();
                relativeLayoutParamsMore.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                relativeLayoutParamsMore.height = new Double(DensityUtils.getWidthPx(mContext) * 210 / 360).intValue();
                playbackFltMore.setLayoutParams(relativeLayoutParamsMore);
            }
        } else {  //切换的时
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Switched landscape: the video pane fills the screen with zero margins and the
                // document pane is hidden.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                        playbackDragViewVideo.getLayoutParams();

                playbackLltFastplay.setVisibility(View.VISIBLE);
                playBackIvFull.setImageResource(R.mipmap.playing_icon_un_full);
                playBackFlChat.setVisibility(View.GONE);

                playbackDragViewDoc.setVisibility(View.GONE);
                playbackGsDocView.setVisibility(View.GONE);

                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.setMargins(0, 0, 0, 0);
                playbackDragViewVideo.setLayoutParams(layoutParams);

                //更多初始大小
                RelativeLayout.LayoutParams relativeLayoutParamsMore =
                        (RelativeLayout.LayoutParams) playbackFltMore.getLayoutParams();
                relativeLayoutParamsMore.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                relativeLayoutParamsMore.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                playbackFltMore.setLayoutParams(relativeLayoutParamsMore);

            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Switched portrait brings back the document overlay and returns the video to the
                // top pane.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                playbackLltFastplay.setVisibility(View.GONE);
                playBackIvFull.setImageResource(R.mipmap.playing_icon_full);
                if (moreLandFragment.isVisible()) {
                    getSupportFragmentManager().beginTransaction().hide(moreLandFragment).commitAllowingStateLoss();
                }
                playBackFlChat.setVisibility(View.VISIBLE);
                playbackDragViewDoc.setVisibility(View.VISIBLE);
                playbackGsDocView.setVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playbackDragViewVideo.getLayoutParams();
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = new Double(DensityUtils.getWidthPx(mContext) * 210 / 360).intValue();
                layoutParams.setMargins(0, DensityUtils.dp2px(mContext, 0), 0, 0);
                playbackDragViewVideo.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams relativeLayoutParamsMore =
                        (RelativeLayout.LayoutParams) playbackFltMore.getLayoutParams();
                relativeLayoutParamsMore.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                relativeLayoutParamsMore.height = new Double(DensityUtils.getWidthPx(mContext) * 210 / 360).intValue();
                playbackFltMore.setLayoutParams(relativeLayoutParamsMore);
            }
        }
    }

    /**
     * Resumes only when more than 15.8 s remain. Otherwise the player is released, position 0
     * saved and playback rebuilt from the start: with duration 600000 and position 590000, 605000
     * is not below 599200, so playback restarts. A null player, as after the end, is simply
     * rebuilt. The network banner is hidden unless there is no network.
     */
    @Override
    public void vodResume() {
        if (mVodPlayer != null) {
            if (mLastPostion + 15 * 1000 < mDuration - 800) {
                mVodPlayer.resume();
            } else {
                mVodPlayer.release();
                mVodPlayer = null;
                mPresenter.putCurrentPosition(playBackInfo.getVodId(), 0);
                initPlay();
            }
        } else {
            initPlay();
        }
        if (netWorkState != NetWorkStateEnum.没有网络.ordinal() && playbackRvPlayNetWork.getVisibility() == View.VISIBLE) {
            playbackRvPlayNetWork.setVisibility(View.GONE);
        }
    }


    @AfterPermissionGranted(5)
    private void getStoragePermissions() {
        // Request code 5 matches the @AfterPermissionGranted(5) annotation, through which
        // EasyPermissions runs this method again after the grant.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            readyDownload(playback);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.download_permissions_storage),
                    5, perms);
        }
    }


    /**
     * This and the SDK callbacks below mostly just package their data into MSG messages, and the
     * work happens in handleMessage on the main thread.
     */
    @Override
    public void onVodObject(String currentVId) {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_VODOBJECT, currentVId));
    }

    @Override
    public void onVodDetail(VodObject vodObject) {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_VODDETAIL, vodObject));
    }

    /**
     * History comes as a Message whose obj is the list and whose data Bundle holds the vod id and
     * the more flag.
     */
    @Override
    public void onChatHistory(String s, List<ChatMsg> list, int i, boolean b) {
        Message msg = new Message();
        msg.what = MSG.MSG_ON_CHATHISTORY;
        msg.obj = list;
        Bundle data = new Bundle();
        data.putString(ON_VODID, s);
        data.putBoolean(ON_MORE, b);
        msg.setData(data);
        myHandler.sendMessage(msg);

    }

    @Override
    public void onChat(List<ChatMsg> list) {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_CHAT, list));

    }

    @Override
    public void onBroadCastMsg(List<BroadCastMsg> list) {
        LogUtils.e("loglog", list.get(0).toString());
    }

    @Override
    public void onRecordInfo(long l, long l1, long l2) {
        Log.e("loglog", l + "---" + l1 + "---" + l2);
    }

    @Override
    public void onQaHistory(String s, List<QAMsg> list, int i, boolean b) {
        Message msg = new Message();
        msg.what = MSG.MSG_ON_QAHISTORY;
        msg.obj = list;
        Bundle data = new Bundle();
        data.putString(ON_VODID, s);
        data.putBoolean(ON_MORE, b);
        msg.setData(data);
        myHandler.sendMessage(msg);

    }

    @Override
    public void onChatCensor(String s, String str) {

    }

    @Override
    public void onVodErr(final int i) {
        // The toast is shown on the UI thread; code -201 maps to an empty text, so nothing is
        // shown for it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                String errMsg = getErrMsg(i);
                if (!"".equals(errMsg)) {
                    showToast(errMsg);
                }
            }
        });

    }

    /**
     * Maps SDK error codes to messages shown to the user; any code not listed gives 播放失败.
     */
    private String getErrMsg(int errId) {
        LogUtils.e("getErrMsg=" + errId);
        String errMas = "";
        switch (errId) {
            case -100:
                errMas = "domain 不正确";
                break;
            case -101:
                errMas = "超时";
                break;
            case -103:
                errMas = "站点不可用";
                break;
            case -104:
                errMas = "无网络请检查网络连接";
                break;
            case -106:
                errMas = "请检查填写的serviceType";
                break;
            case -107:
                errMas = "请检查参数";
                break;
            case -105:
                errMas = "数据过期";
                break;
            case 14:
                errMas = "数据错误,视频播放失败";
                break;
            case 16:
                errMas = "点播密码错误";
                break;
            case 15:
                errMas = "点播编号不存在或点播不存在";
                break;
            case 17:
                errMas = "登录帐号或登录密码错误";
                break;
            case 18:
                errMas = "不支持移动设备";
                break;
            case 19:
                errMas = "视频不存在";
                break;
            case -201:
                errMas = "";
                break;
            default:
                errMas = "播放失败";
                break;
        }
        return errMas;
    }

    @Override
    public void onInit(int i, boolean b, final int i1, List<DocInfo> list) {
        // i1 is the duration in milliseconds. mDuration and mLastPostion are set on the callback
        // thread before the message is posted, so checks that run before handleMessage already see
        // them.
        mDuration = i1;
        mLastPostion = mPresenter.getLastPosition(playBackInfo.getVodId());

        // A saved position within 800 ms of the end is reset to 0, so 599500 for a 600000 duration
        // starts over; otherwise MSG_ON_INIT seeks to the saved position.
        if (mLastPostion + 800 >= i1) {
            mLastPostion = 0;
        }
        Message msg = new Message();
        msg.what = MSG.MSG_ON_INIT;
        msg.obj = list;

        Bundle data = new Bundle();
        data.putInt(DURATION, i1);
        data.putInt(LASTPOSTION, mLastPostion);
        msg.setData(data);
        myHandler.sendMessage(msg);
    }

    /**
     * %02d sets a minimum width, so 100 hours or more print in full: 360000 gives 100:00:00.
     */
    @SuppressLint("DefaultLocale")
    private String getTime(int second) {
        // Seconds are split into hours, minutes and seconds, each zero-padded to two digits.
        // Example: 3725 gives "01:02:05".
        String hours = String.format("%02d", second / 3600);
        String minutes = String.format("%02d", second % 3600 / 60);
        String seconds = String.format("%02d", second % 60);
        return hours + ":" + minutes + ":" + seconds;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, final int progress, boolean b) {
        // Only user drags update the elapsed label here; player progress updates it in
        // MSG_ON_POSITION and MSG_ON_SEEK.
        if (b) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvPlayBackPlayDuration.setText(getTime(progress / 1000));
                }
            });
        }
    }

    /**
     * Stops MSG_ON_POSITION from moving the bar during the drag; MSG_ON_SEEK clears it.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isTouch = true;
    }

    /**
     * The bar's progress is a position in milliseconds and goes straight to seekTo; if the player
     * returns false, nothing else happens here.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (null != mVodPlayer) {
            // Releasing the bar at its max is treated as reaching the end. State becomes stopped
            // (2), position 0 is saved for the next open, and the player is released and the
            // field cleared.
            if (mVodPlayer.seekTo(seekBar.getProgress())) {
                if (seekBar.getProgress() == seekBar.getMax()) {
                    playState = 2;
                    mLastPostion = mDuration;
                    playBackIvPlay.setImageResource(R.mipmap.playing_play);
                    playBackIvBigPlay.setVisibility(View.VISIBLE);
                    mPresenter.putCurrentPosition(playBackInfo.getVodId(), 0);
                    mVodPlayer.release();
                    mVodPlayer = null;
                }

            }
        }

    }

    /**
     * what codes for myHandler; MSG_ON_VIDEOSIZE, MSG_ON_PAGE and MSG_ON_AUDIOLEVEL are accepted
     * but do nothing.
     */
    interface MSG {
        int MSG_ON_INIT = 1;
        int MSG_ON_STOP = 2;
        int MSG_ON_POSITION = 3;
        int MSG_ON_VIDEOSIZE = 4;
        int MSG_ON_PAGE = 5;
        int MSG_ON_SEEK = 6;
        int MSG_ON_AUDIOLEVEL = 7;
        int MSG_ON_ERROR = 8;
        int MSG_ON_PAUSE = 9;
        int MSG_ON_RESUME = 10;
        int MSG_ON_VODOBJECT = 11;
        int MSG_ON_VODDETAIL = 12;
        int MSG_ON_CHATHISTORY = 13;
        int MSG_ON_CHAT = 14;
        int MSG_ON_QAHISTORY = 15;
        int MSG_ON_DOCINFO = 16;
    }

    /**
     * Static and holding the activity weakly, so queued messages do not keep a finished activity
     * alive; clear() in onDestroy empties the reference.
     */
    public static class PlayHandler extends Handler {
        private WeakReference<PlayBackActivity> weakReference;

        PlayHandler(WeakReference<PlayBackActivity> weakReference) {
            this.weakReference = weakReference;
        }

        void clear() {
            weakReference.clear();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after clear(), or after the activity has been collected, are
            // ignored.
            if (weakReference != null && null != weakReference.get()) {
                weakReference.get().handleMessage(msg);
            }
        }

    }

    /**
     * Becomes MSG_ON_STOP, which sets playState to 2.
     */
    @Override
    public void onPlayStop() {
        LogUtils.e("loglog", "onPlayStop()");
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_STOP, 0));
    }

    @Override
    public void onPlayResume() {
        //点播离线存进度
        if (!TextUtils.isEmpty(playBackInfo.getVodLocalPath())) {
            // For a local file, the presenter records the resume with the current position and
            // duration before the UI message is sent.
            mPresenter.insertOffLineVodResumeToDB(playBackInfo.getVodId(), mLastPostion, mDuration);
        }
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_RESUME, 0));
    }

    @Override
    public void onPlayPause() {
        // Every pause saves the position for the next open; local playback also records the pause.
        mPresenter.putCurrentPosition(playBackInfo.getVodId(), mLastPostion);
        //点播离线存进度
        if (!TextUtils.isEmpty(playBackInfo.getVodLocalPath())) {
            mPresenter.insertOffLineVodPauseToDB(mLastPostion);
        }
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_PAUSE, 0));
    }

    @Override
    public void onPosition(final int position) {
        // mLastPostion is updated for every report, including the last 800 ms, so the control
        // checks see the true position even when no message is posted.
        mLastPostion = position;
        // Position updates inside the last 800 ms are not posted, so the bar and the label stop
        // just short of the end.
        if (mLastPostion + 800 < mDuration) {
            myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_POSITION, position));
        }
    }

    @Override
    public void onVideoSize(int width, int height, int rotation) {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_VIDEOSIZE, 0));
    }

    @Override
    public void onPageSize(int position, int width, int height) {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_PAGE, position));
    }

    @Override
    public void onSeek(int position) {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_SEEK, position));
    }

    @Override
    public void onAudioLevel(int level) {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_AUDIOLEVEL, level));

    }

    @Override
    public void onDocInfo(List<DocInfo> docInfos) {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_DOCINFO, docInfos));
    }

    /**
     * Contract entry point for seeking to a millisecond value. The loading wheel shows unless the
     * position is near the end, and the bar moves later through onSeek; a false return from the
     * player gives a retry toast.
     */
    @Override
    public void seekTo(int value) {
        if (mLastPostion + 800 < mDuration) {
            try {
                playbackProgresswheelLoading.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mVodPlayer.seekTo(value)) {
            LogUtils.e("loglog", "调用成功");
        } else {
            showToast("播放失败，请重试");
        }
    }

    @Override
    public void onError(int errorCode) {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_ERROR, errorCode));
    }

    @Override
    public void onCaching(final boolean b) {
        // Runs on the UI thread. When buffering starts outside the last 800 ms, the network state
        // decides: 无线网络 shows the wheel and resumes a player in state 1, 手机网络 goes through
        // phoneNetWorkTodo, and 没有网络 pauses and shows the no-network banner without its continue
        // button. When buffering ends, the wheel is hidden.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (b) {
                    if (mLastPostion + 800 < mDuration) {
                        if (netWorkState == NetWorkStateEnum.无线网络.ordinal()) {
                            try {
                                playbackProgresswheelLoading.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (mVodPlayer != null && playState == 1) {
                                mVodPlayer.resume();
                            }
                        } else if (netWorkState == NetWorkStateEnum.手机网络.ordinal()) {
                            phoneNetWorkTodo();
                        } else if (netWorkState == NetWorkStateEnum.没有网络.ordinal()) {
                            if (playState == 0 || playState == 1) {
                                if (mVodPlayer != null) {
                                    mVodPlayer.pause();
                                }
                            }
                            playbackRvPlayNetWork.setVisibility(View.VISIBLE);
                            playbackTvPhoneNetPlay.setText(R.string.playback_no_net);
                            playbackTvNetGo.setVisibility(View.GONE);
                        }
                    }
                } else {
                    try {
                        if (playbackProgresswheelLoading.getVisibility() == View.VISIBLE) {
                            playbackProgresswheelLoading.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @SuppressLint("SwitchIntDef")
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Sets the bar max and the total label from the duration, seeks to the start position,
            // shows the pause icon, records the start time in the presenter and hands the document
            // list to the section tab; 3725000 ms shows as 01:02:05.
            case MSG.MSG_ON_INIT:
                playBackGsVideoView.setBackgroundResource(0);
                int duration = msg.getData().getInt(DURATION);
                int lastPostion = msg.getData().getInt(LASTPOSTION);
                playBackSeekbarDoc.setMax(duration);
                tvPlaybackTotalDuration.setText(getTime(duration / 1000));
                mVodPlayer.seekTo(lastPostion);
                playBackIvPlay.setImageResource(R.mipmap.playing_pause);
                mPresenter.setStartTime();
                playbackDvEvaluate.setVisibility(View.VISIBLE);

                List<DocInfo> docInfoList = (List<DocInfo>) msg.obj;
                if (null != sectionFragment && !sectionFragment.isDetached()) {
                    sectionFragment.setDocInfoList(docInfoList);
                }
                break;
            // The elapsed label jumps to the full duration and the big play button appears; the
            // controls treat state 2 as stopped.
            case MSG.MSG_ON_STOP:
                playState = 2;
                tvPlayBackPlayDuration.setText(getTime(mDuration / 1000));
                playBackIvPlay.setImageResource(R.mipmap.playing_play);
                playBackIvBigPlay.setVisibility(View.VISIBLE);
                break;
            case MSG.MSG_ON_RESUME:
                playState = 0;
                playBackIvPlay.setImageResource(R.mipmap.playing_pause);
                playBackIvBigPlay.setVisibility(View.GONE);
                break;
            // The big play button appears only on 无线网络; on any other state it stays hidden.
            case MSG.MSG_ON_PAUSE:

                playState = 1;
                playBackIvPlay.setImageResource(R.mipmap.playing_play);
                if (netWorkState == NetWorkStateEnum.无线网络.ordinal()) {
                    playBackIvBigPlay.setVisibility(View.VISIBLE);
                } else {
                    playBackIvBigPlay.setVisibility(View.GONE);
                }
                break;
            // Hides the wheel, scrolls the section tab to the position and, unless a drag is in
            // progress, moves the bar and the elapsed label.
            case MSG.MSG_ON_POSITION:
                try {
                    if (playbackProgresswheelLoading.getVisibility() == View.VISIBLE) {
                        playbackProgresswheelLoading.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                int position = (int) msg.obj;
                if (position + 800 >= mDuration) {
                    playState = 1;
                    mPresenter.putCurrentPosition(playBackInfo.getVodId(), 0);
                    playBackSeekbarDoc.setProgress(playBackSeekbarDoc.getMax());
                    mVodPlayer.release();
                    mVodPlayer = null;
                }
                if (null != sectionFragment && !sectionFragment.isDetached()) {
                    sectionFragment.scrollToItem(position);
                }
                // Returning here leaves the bar where the user is dragging it; the result of the
                // drag arrives through onStopTrackingTouch and MSG_ON_SEEK.
                if (isTouch) {
                    return;
                }
                //未拖动进度条时同步进度显示
                isTouch = false;
                playBackSeekbarDoc.setProgress(position);
                tvPlayBackPlayDuration.setText(getTime(position / 1000));
                break;
            case MSG.MSG_ON_VIDEOSIZE:
                break;
            case MSG.MSG_ON_PAGE:
                break;
            // Ends the drag guard and moves the bar and the label to the position reported by
            // onSeek.
            case MSG.MSG_ON_SEEK:
                isTouch = false;
                int seekPostion = (int) msg.obj;
                playBackSeekbarDoc.setProgress(seekPostion);
                tvPlayBackPlayDuration.setText(getTime(seekPostion / 1000));
                break;
            case MSG.MSG_ON_VODOBJECT:
                // Online setup continues here: chat and question history are fetched for the
                // returned id and the chat tab is cleared. The player is created only when none
                // exists, so a repeated callback does not start a second one, and vod details are
                // requested with it to fill the download record.
                String currentVId = (String) msg.obj;
                LogUtils.e("onVodObject", "onVodObject currentVId = " + currentVId);


                //聊天、提问相关数据获取
                vodSite.getChatHistory(currentVId, currentPage);
                vodSite.getQaHistory(currentVId, currentPage);
                //切换回放，清空原有消息
                if (null != chatLogFragment && !chatLogFragment.isDetached()) {
                    chatLogFragment.clearChatLog();
                }

                // Without a vod id nothing can be played, so setup stops after the history
                // requests.
                if (TextUtils.isEmpty(playBackInfo.getVodId())) {
                    LogUtils.e("onVodObject", "获取vodId失败");
                    return;
                }
                if (mVodPlayer == null) {
                    vodSite.getVodDetail(playBackInfo.getVodId());
                    mVodPlayer = new VODPlayer();
                    // A new online player starts at normal speed, matching the initial currentPs.
                    mVodPlayer.setSpeed(PlaySpeed.SPEED_NORMAL, null);
                    mVodPlayer.setGSDocViewGx(playbackGsDocView);
                    mVodPlayer.setGSVideoView(playBackGsVideoView);
                    mVodPlayer.play(playBackInfo.getVodId(), this, "", false);
                    playBackSeekbarDoc.setOnSeekBarChangeListener(this);
                    // an online player comes after the first onStart, which therefore registered nothing
                    registerNetReceiver();
                }
                break;
            // Error codes 1 to 4 are only logged. Code 5 sets the paused state and releases the
            // player, so the next play tap rebuilds it through vodResume and initPlay.
            case MSG.MSG_ON_ERROR:
                int errorCode = (int) msg.obj;
                switch (errorCode) {
                    case 1:
                        LogUtils.e("loglog", "播放失败");
                        break;
                    case 2:
                        LogUtils.e("loglog", "暂停失败");
                        break;
                    case 3:
                        LogUtils.e("loglog", "恢复失败");
                        break;
                    case 4:
                        LogUtils.e("loglog", "停止失败");
                        break;
                    case 5:
                        playState = 1;
                        if (mVodPlayer != null) {
                            mVodPlayer.release();
                            mVodPlayer = null;
                        }
                        LogUtils.e("loglog", "进度变化失败");
                        break;
                }
                break;
            case MSG.MSG_ON_AUDIOLEVEL:
                break;
            // Duration and storage go into the download record; a positive total is what lets
            // downLoadVod start a download during online playback.
            case MSG.MSG_ON_VODDETAIL:
                VodObject vodObject = (VodObject) msg.obj;
                playback.setDuration(vodObject.getDuration());
                playback.setTotal(vodObject.getStorage());
                if (chatLogFragment != null) {
                    vodStartTimeSp.put(vodObject.getVodId(), vodObject.getStartTime()).commit();
                }
                break;
            // Chat history is only logged; the chat tab gets its messages through MSG_ON_CHAT.
            case MSG.MSG_ON_CHATHISTORY:
                List<ChatMsg> chatMsgHistory = (List<ChatMsg>) msg.obj;

                String chatsHistoryVid = msg.getData().getString(ON_VODID);
                boolean chatHisMore = msg.getData().getBoolean(ON_MORE);
                LogUtils.e("loglog", "onChatHistory = " + chatHisMore + " " + chatMsgHistory);
                break;
            case MSG.MSG_ON_CHAT:
                List<ChatMsg> chatMsg = (List<ChatMsg>) msg.obj;
                if (null != chatLogFragment && !chatLogFragment.isDetached()) {
                    chatLogFragment.addChatMsg(vodSite, playBackInfo.getVodId(), chatMsg, false);
                }
                LogUtils.e("loglog", "onChat = " + chatMsg);
                break;
            // Question history goes to the question tab together with vodSite, the vod id and the
            // more flag.
            case MSG.MSG_ON_QAHISTORY:
                List<QAMsg> qaMsgHistory = (List<QAMsg>) msg.obj;
                String qaVodId = msg.getData().getString(ON_VODID);
                boolean moreQA = msg.getData().getBoolean(ON_MORE);
                if (null != qaFragment && !qaFragment.isDetached()) {
                    qaFragment.setQaBean(vodSite, qaVodId, qaMsgHistory, moreQA);
                }
                LogUtils.e("loglog", "QaMsg:-----" + moreQA + qaMsgHistory.toString());
                break;
            // Document updates go to the section tab when it is still attached.
            case MSG.MSG_ON_DOCINFO:
                List<DocInfo> docInfos = (List<DocInfo>) msg.obj;
                if (null != sectionFragment && !sectionFragment.isDetached()) {
                    sectionFragment.setDocInfoList(docInfos);
                }

                break;
        }

    }


    /**
     * Gives the speed overlay the current player, which may be null after a release, then hides
     * the more overlay and the bottom bar.
     */
    public void showSpeedFragment() {
        getSupportFragmentManager().beginTransaction().show(speedFragment).commitAllowingStateLoss();
        speedFragment.setVodPlayer(mVodPlayer);
        speedFragment.notifyData();
        getSupportFragmentManager().beginTransaction().hide(moreFragment).commitAllowingStateLoss();
        flLiveplayMoreButtons.setVisibility(View.GONE);
    }

    @Override
    public void downLoadVod() {
        // Downloading needs a lesson id that does not contain the playback_enter_webview string.
        // Open overlays are hidden first. A known size, set by MSG_ON_VODDETAIL, or a local file
        // leads to the permission step; otherwise online playback is started again and an error
        // toast shown.
        if (!TextUtils.isEmpty(classplanLiveId) &&
                !classplanLiveId.contains(getString(R.string.playback_enter_webview))) {
            if (moreFragment.isVisible()) {
                getSupportFragmentManager().beginTransaction().hide(moreFragment).commitAllowingStateLoss();
            }

            if (moreLandFragment.isVisible()) {
                getSupportFragmentManager().beginTransaction().hide(moreLandFragment).commitAllowingStateLoss();
            }

            if (playback.getTotal() > 0 || !TextUtils.isEmpty(playBackInfo.getVodLocalPath())) {
                getStoragePermissions();
            } else {
                //信息缺失时切换为可播放的在线播放
                playOnLine(playBackInfo);
                showToast(getString(R.string.playback_init_param_error));
            }
        } else {
            showToast(getString(R.string.playback_downXload_notSupported));
        }
    }


    /**
     * The speed and landscape more overlays are hidden and the bottom bar shown before the null
     * check, so the UI resets even with no player. The callback updates currentPs only after a
     * successful change to a different speed.
     */
    public void setSpeed(final PlaySpeed speed) {
        if (speedFragment.isVisible()) {
            getSupportFragmentManager().beginTransaction().hide(speedFragment).commitAllowingStateLoss();
        }

        if (moreLandFragment.isVisible()) {
            getSupportFragmentManager().beginTransaction().hide(moreLandFragment).commitAllowingStateLoss();
        }

        if (flLiveplayMoreButtons.getVisibility() == View.GONE) {
            flLiveplayMoreButtons.setVisibility(View.VISIBLE);
        }
        if (mVodPlayer == null) {
            return;
        }
        mVodPlayer.setSpeed(speed, new OnTaskRet() {
            @Override
            public void onTaskRet(boolean b, int i, String s) {
                if (speed != getCurrentPs()) {
                    if (b) {
                        setCurrentPs(speed);
                        LogUtils.e("loglog", "设置成功");
                    } else {
                        LogUtils.e("loglog", "设置失败");
                    }
                }
            }
        });
    }

    /**
     * In landscape, back first returns to portrait; only a second back leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {  //横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        // Resumes the player unless the feedback page was opened from setHasEvalaute; either way
        // the state is then reset to 重置, so later pauses behave normally.
        if (mVodPlayer != null && mPresenter.getEvaluateState() != VedioPlayTypeEnum.后台播放.ordinal()) {
            mVodPlayer.resume();
        }
        mPresenter.setEvaluateState(VedioPlayTypeEnum.重置.ordinal());
        super.onResume();
    }

    /**
     * Clears isOnPause so network changes are acted on again, and registers the receiver if an
     * online player already exists.
     */
    @Override
    protected void onStart() {
        super.onStart();
        isOnPause = false;
        registerNetReceiver();
    }

    /**
     * Listens for CONNECTIVITY_ACTION broadcasts; the NetEvent callback receives a
     * NetWorkStateEnum ordinal.
     */
    private void registerNetReceiver() {
        if (mVodPlayer != null) {
            if (TextUtils.isEmpty(playBackInfo.getVodLocalPath())) {
                // The receiver is registered once, and only for online playback with a live
                // player. onDestroy unregisters it whenever it is registered.
                if (netBroadcastReceiver == null) {
                    netBroadcastReceiver = new NetBroadcastReceiver();
                    IntentFilter filter = new IntentFilter();
                    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                    registerReceiver(netBroadcastReceiver, filter);
                    netBroadcastReceiver.setNetEvent(new NetEvent() {
                        @Override
                        public void onNetWorkChange(int netMobile) {
                            // The state is stored even while paused or offline, so onCaching and
                            // MSG_ON_PAUSE see the latest value; the actions below run only while
                            // not paused and with some network.
                            netWorkState = netMobile;
                            if (!isOnPause && netWorkState != NetWorkStateEnum.没有网络.ordinal()) {
                                if (netWorkState == NetWorkStateEnum.手机网络.ordinal()) {
                                    phoneNetWorkTodo();
                                } else if (netWorkState == NetWorkStateEnum.无线网络.ordinal()) {
                                    // Back on 无线网络, consent to mobile data is dropped, the wheel
                                    // shown and a player in state 1 resumed.
                                    agreePhoneNetPlay = false;
                                    try {
                                        playbackProgresswheelLoading.setVisibility(View.VISIBLE);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (mVodPlayer != null && playState == 1) {
                                        mVodPlayer.resume();
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Pauses unless background play is on or the feedback page is open, and only then sets
     * isOnPause. The presenter countdown is disposed and the download dialog dismissed on every
     * pause.
     */
    @Override
    protected void onPause() {
        //点播背景播放时不暂停
        if (!mPresenter.getBgPlaySate() && mPresenter.getEvaluateState() != VedioPlayTypeEnum.后台播放.ordinal()) {
            isOnPause = true;
            if (mVodPlayer != null) {
                mVodPlayer.pause();
            }
        }
        mPresenter.disposeCountDown();
        if (addDownLoadDialog != null && addDownLoadDialog.isShowing()) {
            addDownLoadDialog.dismiss();
        }
        super.onPause();
    }

    /**
     * Acts only while playing or paused, and only before the user has agreed to mobile data: it
     * pauses and shows the banner with a continue button. The continue tap works only once
     * playState is 1, after the pause message; it records consent, resumes or rebuilds the player
     * and shows the wheel.
     */
    private void phoneNetWorkTodo() {
        if ((playState == 0 || playState == 1) && !agreePhoneNetPlay) {
            if (mVodPlayer != null) {
                mVodPlayer.pause();
            }
            playbackRvPlayNetWork.setVisibility(View.VISIBLE);
            playbackTvPhoneNetPlay.setText(R.string.playback_no_wifi);
            playbackTvNetGo.setVisibility(View.VISIBLE);
            playbackTvNetGo.setText(R.string.playback_play_continue);
            playbackTvNetGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (playState == 1) {
                        agreePhoneNetPlay = true;
                        if (mVodPlayer != null) {
                            mVodPlayer.resume();
                        } else {
                            initPlay();
                        }
                        try {

                            playbackProgresswheelLoading.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (playbackRvPlayNetWork.getVisibility() == View.VISIBLE) {
                            playbackRvPlayNetWork.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void readyDownload(final DownloadPlayback playback) {
        // A local file means the vod is already downloaded; a record already in the queue shows
        // the tips dialog with undoubleCourse true; otherwise the network check decides.
        if (!TextUtils.isEmpty(playBackInfo.getVodLocalPath())) {
            showToast(mContext.getString(R.string.playback_vod_download_finsh));
        } else if (downloadService.inDownloadList(playback)) {
            //判断该点播是否已在下载队列中
            showAddDownLoadDialog(playback, true);
        } else {
            checkNetWorkForDownLoad(playback);
        }

    }

    @Override
    public void checkNetWorkForDownLoad(DownloadPlayback bean) {
        // The same three-way check as checkNetWork, but cancel only closes the dialog and the
        // screen stays open.
        int checkNetworkState = NetWorkUtils.checkNetworkState(this);
        if (NetWorkStateEnum.没有网络.ordinal() == checkNetworkState) {
            showToast(getString(R.string.no_network));
        } else if (NetWorkStateEnum.手机网络.ordinal() == checkNetworkState) {
            sampleDialog = new SampleDialog(this, getString(R.string.download_not_wifi), getString(R.string.playback_download_againdownload), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sampleDialog.dismiss();
                    startDownload(bean);
                }
            }, getString(R.string.cencel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sampleDialog.dismiss();
                }
            });
            sampleDialog.show();

        } else if (NetWorkStateEnum.无线网络.ordinal() == checkNetworkState) {
            startDownload(bean);
        }
    }


    @Override
    public void startDownload(DownloadPlayback playback) {


        if (downloadService.inDownloadList(playback)) {
            showToast(getString(R.string.playback_vod_already_in_the_queue));
        }
        // The download service receives this.playback and its course, then the tips dialog opens
        // with undoubleCourse false.
        downloadService.download(this.playback, this.playback.getCourse());
        showAddDownLoadDialog(this.playback, false);
    }


    @Override
    public void showAddDownLoadDialog(final DownloadPlayback playback, boolean undoubleCourse) {
        // Shown only for non-local playback. Its button opens the course list with the course as
        // JSON, the class plan id and the original PlayBackJSON, then closes this screen; the
        // presenter countdown starts together with the dialog.
        if (TextUtils.isEmpty(playBackInfo.getVodLocalPath())) {
            addDownLoadDialog = new AddDownLoadTipsDialog(this, undoubleCourse,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ARouter.getInstance()
                                    .build("/base/CourseListActivity")
                                    .withString("downloadCourse", JsonUtils.BeanTojson(playback.getCourse(), DownloadCourse.class))
                                    .withString("subjectId", playback.getClassPlanId())
                                    .withString("PlayBackJSON", getIntent().getStringExtra("PlayBackJSON"))
                                    .navigation();
                            finish();
                        }
                    });
            addDownLoadDialog.show();
            mPresenter.startCountDown();
        }
    }

    @Override
    public void dismissAddDownloadDialog() {
        if (addDownLoadDialog.isShowing()) {
            addDownLoadDialog.dismiss();
        }
    }

    @Override
    public void hideBttonsView() {
        // Hides both switch buttons and the bottom bar; the next pane tap shows them again.
        if (playbackIvVideoSwicth.getVisibility() == View.VISIBLE) {
            playbackIvVideoSwicth.setVisibility(View.GONE);
        }
        if (playbackIvDocSwicth.getVisibility() == View.VISIBLE) {
            playbackIvDocSwicth.setVisibility(View.GONE);
        }
        if (flLiveplayMoreButtons.getVisibility() == View.VISIBLE) {
            flLiveplayMoreButtons.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver first, then saves the position, stops and releases the player,
        // and last clears the handler reference so messages still queued are dropped.
        if (netBroadcastReceiver != null) {
            unregisterReceiver(netBroadcastReceiver);
            netBroadcastReceiver = null;
        }
        //点播记录进度
        if (mVodPlayer != null) {
            // The saved position is where the next open resumes, unless it lies within 800 ms of
            // the end, which onInit turns into 0.
            mPresenter.putCurrentPosition(playBackInfo.getVodId(), mLastPostion);
            mVodPlayer.stop();
            mVodPlayer.release();
            mVodPlayer = null;
        }
        myHandler.clear();
        super.onDestroy();
    }

    /**
     * 打开后台播放界面
     */
    public void showBgPlayFragment() {
        // Shows the background-play overlay, refreshes its buttons and hides the more overlay.
        getSupportFragmentManager().beginTransaction().show(bgPlayFragment).commitAllowingStateLoss();
        bgPlayFragment.refreshBtnState();
        getSupportFragmentManager().beginTransaction().hide(moreFragment).commitAllowingStateLoss();

    }
    public void hideBgPlayFragment() {
        getSupportFragmentManager().beginTransaction().hide(bgPlayFragment).commitAllowingStateLoss();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen started with the 视频播放 request code that returns RESULT_OK makes this
        // screen report RESULT_OK to its own caller.
        if (requestCode == RequestCodeEnum.视频播放.ordinal() && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
        }
    }

    @Override
    protected Context getActivityContext() {
        return this;
    }

    /**
     * The document-view callbacks do nothing and return false, reporting the events as not
     * handled.
     */
    @Override
    public boolean onDoubleClicked(IGSDocView iGSDocView) {
        return false;
    }

    /**
     * Empty callbacks; no action is taken for these events.
     */
    @Override
    public void onVideoStart() {

    }

    @Override
    public boolean onEndHDirection(IGSDocView iGSDocView, int i, int i1) {
        return false;
    }

    @Override
    public boolean onSingleClicked(IGSDocView iGSDocView) {
        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onLayoutSet(int i, int i1) {

    }

}
