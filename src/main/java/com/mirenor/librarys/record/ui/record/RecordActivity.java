/*
 * Plays the recordings of a purchased course. The course and a target recording come in on the
 * launching intent, and the presenter supplies the subject list. Each subject gets its own
 * recording-list page in a ViewPager, and whichever recording a page reports is played through
 * checkNetWork. initVideoView wires the cloud video view once to a media controller, overlay views
 * and gesture handlers. initPlay then releases the previous video and loads the next one at a
 * chosen bitrate. The play position is saved through the presenter on every switch, pause, bitrate
 * change and destroy, and restored when the next video is prepared. Downloads pass through a
 * storage-permission check, a queue check and a network check before the download service is
 * called.
 */
package com.mirenor.librarys.record.ui.record;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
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
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.arouter.provider.DownloadService;
import com.mirenor.librarys.base.arouter.provider.MainKjService;
import com.mirenor.librarys.base.base.BaseActivity;
import com.mirenor.librarys.base.bean.db.DownloadCourse;
import com.mirenor.librarys.base.bean.db.DownloadRecord;
import com.mirenor.librarys.base.bean.em.CourseTypeEnum;
import com.mirenor.librarys.base.bean.em.NetWorkStateEnum;
import com.mirenor.librarys.base.bean.em.RefreshDataEnum;
import com.mirenor.librarys.base.bean.em.RequestCodeEnum;
import com.mirenor.librarys.base.bean.em.VedioPlayTypeEnum;
import com.mirenor.librarys.base.bean.em.VedioTypeEnum;
import com.mirenor.librarys.base.di.module.ActivityModule;
import com.mirenor.librarys.base.ui.view.EmptyOrErrorView;
import com.mirenor.librarys.base.ui.view.ProgressWheel;
import com.mirenor.librarys.base.ui.view.dialog.LoadingDialog;
import com.mirenor.librarys.base.ui.view.dialog.SampleDialog;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.DensityUtils;
import com.mirenor.librarys.base.utils.JsonUtils;
import com.mirenor.librarys.base.utils.LogUtils;
import com.mirenor.librarys.base.utils.NetWorkUtils;
import com.mirenor.librarys.base.utils.SystemBarUtils;
import com.mirenor.librarys.genseelive.view.EvaluateDragView;
import com.mirenor.librarys.record.R2;
import com.mirenor.librarys.record.http.RecordSubjectBean;
import com.mirenor.librarys.record.poly.PolyvPlayerAuditionView;
import com.mirenor.librarys.record.poly.PolyvPlayerAuxiliaryView;
import com.mirenor.librarys.record.poly.PolyvPlayerLightView;
import com.mirenor.librarys.record.poly.PolyvPlayerMediaController;
import com.mirenor.librarys.record.poly.PolyvPlayerPreviewView;
import com.mirenor.librarys.record.poly.PolyvPlayerProgressView;
import com.mirenor.librarys.record.poly.PolyvPlayerQuestionView;
import com.mirenor.librarys.record.poly.PolyvPlayerVolumeView;
import com.mirenor.librarys.record.ui.record.BgPlayFragment.RecordBgPlayFragment;
import com.mirenor.librarys.record.ui.record.autoplayfragment.RecordAutoPlayFragment;
import com.mirenor.librarys.record.ui.record.definitionfragment.DefinitionFragment;
import com.mirenor.librarys.record.ui.record.dialog.ChooseDefinitionDialog;
import com.mirenor.librarys.record.ui.record.dialog.RecordAddDownLoadTipsDialog;
import com.mirenor.librarys.record.ui.record.multiplefragment.MultipleFragment;
import com.mirenor.librarys.record.ui.record.recordlistfragment.RecordListAdapter;
import com.mirenor.librarys.record.ui.record.recordlistfragment.RecordListFragment;
import com.mirenor.librarys.record.utils.PolyvScreenUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 描述：视频界面.
 */
@Route(path = "/base/RecordActivity")
public class RecordActivity extends BaseActivity<RecordPresenter> implements RecordContract.View {

    /**
     * Course cover shown before anything plays; initPlay hides it as soon as a recording starts
     * loading.
     */
    @BindView(R2.id.iv_record_origin_pic)
    ImageView recordIvOriginPic;
    /**
     * Takes the place of the list area when refreshSubjectData reports an empty subject list or a
     * failed first load.
     */
    @BindView(R2.id.emptyView_record)
    EmptyOrErrorView emptyViewRecord;
    /**
     * Holds the subject tabs and the recording pages; hidden when the subject data is empty or
     * failed, and when the screen turns landscape.
     */
    @BindView(R2.id.rl)
    RelativeLayout recordRelativeLayout;
    /**
     * Horizontal subject tabs; the tab index is the same index used for the ViewPager pages and
     * for fragmentList.
     */
    @BindView(R2.id.rcv_subject)
    RecyclerView recordRcvSubject;
    @BindView(R2.id.tv_subject_count)
    TextView recordTvSubjectCount;
    @BindView(R2.id.tv_subject_title)
    TextView recordTvSubjectTitle;
    //录制件列表分页
    @BindView(R2.id.rcv_recordlist)
    ViewPager recordViewPager;
    //播放器布局
    @BindView(R2.id.fl_view)
    RelativeLayout recordViewLayout;
    //logo遮罩层
    @BindView(R2.id.iv_record_logo)
    ImageView recordLogo;
    //返回键
    @BindView(R2.id.iv_record_back_unplay)
    ImageView recordIvBackUnplay;
    //播放按钮
    @BindView(R2.id.iv_record_startBtn_big)
    ImageView recordIvStartBtnBig;
    //缓冲进度
    @BindView(R2.id.loadingProgress)
    ProgressWheel recordLoadingProgress;
    /**
     * Buffering indicator for the auxiliary (ad) video view, hidden again on every initPlay.
     */
    @BindView(R2.id.auxiliaryLoadingProgress)
    ProgressBar auxiliaryLoadingProgress;
    /**
     * Subtitle line; initPlay hides it, and the SRT listener makes it visible again, with empty
     * text when no subtitle item applies.
     */
    @BindView(R2.id.video_srt)
    TextView recordSrtTv;
    //广告倒计时
    @BindView(R2.id.count_down)
    TextView recordCountDown;
    //辅助视频
    @BindView(R2.id.polyv_auxiliary_view)
    PolyvAuxiliaryVideoView polyvAuxiliaryVideoView;
    /**
     * Shows ad material and teaser text pushed by the player listeners, and is hidden when their
     * countdowns end.
     */
    @BindView(R2.id.polyv_player_auxiliary_view)
    PolyvPlayerAuxiliaryView polyvPlayerAuxiliaryView;
    //云视频播放器
    @BindView(R2.id.polyv_video_view)
    PolyvVideoView polyvVideoView;
    //播放控制器
    @BindView(R2.id.polyv_player_media_controller)
    PolyvPlayerMediaController polyvPlayerMediaController;
    /**
     * Shows in-video questions of type 0 and the answer tips the player sends back.
     */
    @BindView(R2.id.polyv_player_question_view)
    PolyvPlayerQuestionView polyvPlayerQuestionView;
    //广告试看提示
    @BindView(R2.id.polyv_player_audition_view)
    PolyvPlayerAuditionView polyvPlayerAuditionView;
    //左右手势 进度 声音 亮度
    @BindView(R2.id.polyv_player_progress_view)
    PolyvPlayerProgressView polyvPlayerProgressView;
    @BindView(R2.id.polyv_player_volume_view)
    PolyvPlayerVolumeView polyvPlayerVolumeView;
    @BindView(R2.id.polyv_player_light_view)
    PolyvPlayerLightView polyvPlayerLightView;
    /**
     * First-start preview view; initPlay and onDestroy hide it.
     */
    @BindView(R2.id.polyv_player_first_start_view)
    PolyvPlayerPreviewView polyvPlayerFirstStartView;
    //笔记列表
    @BindView(R2.id.fl_record_noteList)
    FrameLayout recordFlNoteList;
    //评价入口
    @BindView(R2.id.record_dv_evaluate)
    EvaluateDragView recordDvEvaluate;

    /**
     * Fixed tags let initFragment find the overlay fragments that the fragment manager restored
     * after the activity was recreated, so each one is reused instead of added a second time.
     */
    private static final String TAG_DEFINITION = "definitionFragment";
    private static final String TAG_MULTIPLE = "multipleFragment";
    private static final String TAG_BGPLAY = "RecordBgPlayFragment";
    private static final String TAG_AUTUPLAY = "RecordAutoPlayFragment";

    //课表数据适配器
    private RecordSubjectAdapter recorddSubjectAdapter;

    //当前课表位置
    private int currentSubjectPos = 0;

    //视频地址
    private String currentVid = "";
    //当前录制件
    private DownloadRecord currentRecord;
    //当前录制件的课程
    private DownloadCourse course;
    //当前播放的录制件来自哪个adapter
    private RecordListAdapter recordListAdapter;
    //上一个播放点击的录制件的adapter
    private RecordListAdapter lastAdapter;

    //当前录制的课程id
    private String currentCourseId;
    //当前录制件id
    private String recordId;
    //当前用户的id
    private int user_id;
    //快进快退所需要的标志位
    private int fastForwardPos = 0;
    //当前播放的位置
    private int lastPostion = 0;
    //是否已开始播放
    private boolean isPlaying;
    //是否离线
    private boolean isOffline;

    /**
     * Dagger component built in initInject; it is kept so the activity holds the graph for its
     * lifetime.
     */
    private RecordComponent recordComponent;

    /**
     * One list page per subject, in the same order as the subject adapter, so currentSubjectPos
     * indexes both this list and the subject data.
     */
    private List<RecordListFragment> fragmentList;
    private RecordListFragmentPagerAdapter fragmentAdapter;
    /**
     * Holds what onActivityStop returned in onPause; onResume restarts the video only when this is
     * true, so a video the user had paused stays paused.
     */
    private boolean isPlay;

    //订单id
    private String orderId;

    /**
     * Shown from initView until the first subject result arrives in refreshSubjectData; onDestroy
     * dismisses it again in case no result ever came.
     */
    private LoadingDialog loadingDialog;
    /**
     * Retry prompt built by showErrorDiglog; a field so its own button listeners can dismiss it.
     */
    private SampleDialog errorDialog;
    /**
     * Mobile-network confirmation shown by checkNetWork before playing on cellular data.
     */
    private SampleDialog sampleDialog;

    /**
     * Download service resolved through ARouter in initInject; checkNetWork asks it whether a
     * video is already on the device, and the download flow queues recordings through it.
     */
    DownloadService downloadService;

    /**
     * Builds the Dagger component from the app component and an activity module, then injects this
     * activity. The ARouter lookup for the download service happens here too, so the service is
     * set before any play or download request.
     */
    @Override
    protected void initInject() {
        recordComponent = DaggerRecordComponent
                .builder()
                .appComponent(AppUtils.getAppComponent(this))
                .activityModule(new ActivityModule(this))
                .build();
        recordComponent.inject(this);
        downloadService = (DownloadService) ARouter.getInstance().build("/base/DownloadService").navigation();
    }

    @Override
    protected void loadViewLayout() {
        // Inflates the shared record layout from the base module's resources, which the bound
        // views above belong to.
        setContentView(R.layout.record_act_record);
    }

    /**
     * Handles the back arrow, the large start button and the evaluate entry. The start button acts
     * only after initPlay has set isPlaying, so tapping it before any recording was chosen does
     * nothing.
     */
    @OnClick({R2.id.iv_record_back_unplay, R2.id.iv_record_startBtn_big, R2.id.dv_record_evaluate})
    public void onViewClick(View view) {
        // The comparisons use R ids while the annotation uses R2; at run time both name the same
        // view ids, R2 only being the constant form Butterknife needs in a library module.
        if (view.getId() == R.id.iv_record_back_unplay) {
            onBackPressed();
        } else if (view.getId() == R.id.iv_record_startBtn_big) {
            //开始播放点击事件
            if (polyvVideoView != null && isPlaying) {
                polyvVideoView.start();
                recordIvStartBtnBig.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.dv_record_evaluate) {
            //评价课程
            mPresenter.getHasEvaluate(recordId, VedioTypeEnum.POLYV.getType());
        }
    }


    /**
     * Receives the presenter's answer to getHasEvaluate. Feedback opens only when the recording
     * has not been rated and the presenter reports ten minutes watched; otherwise a toast explains
     * why not.
     */
    @Override
    public void setHasEvalaute(boolean hasEvaluated) {
        if (!hasEvaluated) {
            if (mPresenter.hasTenMinutes(recordId)) {
                // Marking the evaluate state as 后台播放 before leaving makes onPause skip stopping
                // the player and onResume skip resuming it. onResume then resets the state to 重置
                // for later pauses.
                mPresenter.setEvaluateState(VedioPlayTypeEnum.后台播放.ordinal());
                MainKjService mainKjService = (MainKjService) ARouter.getInstance().build("/maintab/MainKjService").navigation();
                // The feedback page receives the video type, the current recording id and the
                // current record's title under these keys.
                Map<String, Object> map = new HashMap<>();
                map.put("ClassFeedback_type", VedioTypeEnum.POLYV.getType());
                map.put("ClassFeedback_Id", recordId);
                map.put("ClassFeedback_title", currentRecord.getTitle());
                mainKjService.jumpToFlutter("flutter://study_center_class_feedback", map);
            } else {
                showToast("观看时长少于10分钟，晚点再评吧");
            }
        } else {
            showToast("您已评价");
        }

    }


    /**
     * Sets up the static parts of the screen and reads the title, course id and target recording
     * id from the intent. initData runs later to load the data itself.
     */
    @Override
    protected void initView() {
        SystemBarUtils.setStatusBarBgColor(this, ContextCompat.getColor(this, R.color.base_bg_13));

        // Stored for showNoteList and hideNoteList, which build their transactions from this
        // manager.
        manager = getSupportFragmentManager();

        //路由跳转(笔记列表)
        vedioNoteFragment = (Fragment) ARouter
                .getInstance()
                .build("/base/VedioNoteFragment")
                .navigation();

        recordTvSubjectTitle.setText(getIntent().getStringExtra("title"));
        // May be empty; initFragmentViewPager then falls back to the course id returned with the
        // subject data.
        currentCourseId = getIntent().getStringExtra("record_courseId");
        // The recording to preselect; initFragmentViewPager passes it only to the page whose
        // course id matches.
        recordId = getIntent().getStringExtra("record_id");

        //加载动画
        loadingDialog = new LoadingDialog(this, getString(R.string.base_loading_text));
        loadingDialog.show();

        //获取用户id
        user_id = AppUtils.getAppComponent(this).getUserInfoHelper().getSSO_id();
        // Must exist before refreshSubjectData calls initFragmentViewPager, which appends one page
        // per subject.
        fragmentList = new ArrayList<>();

        orderId = getIntent().getStringExtra("orderId");

        // Horizontal orientation so the subject tabs scroll sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        //课程切换列表
        recordRcvSubject.setLayoutManager(layoutManager);

        // Prefilled with the empty-state content; refreshSubjectData sets it again for each result
        // type before showing it.
        emptyViewRecord.setData(R.mipmap.base_empty, getString(R.string.playing_chat_empty),
                getString(R.string.playing_chat_emptydes), null);

        // Creates the four overlay fragments here, so they exist before the player's onPrepared
        // handler and showFragment use them.
        initFragment();
    }

    /**
     * Handles the definition, speed, background-play and auto-play overlays in the same way. Each
     * is found by its tag, or created if none is found, and added to the shared root container
     * only when it is not attached yet. It is then hidden in a separate transaction. All four
     * start hidden, and showFragment reveals them on demand.
     */
    private void initFragment() {
        definitionFragment = (DefinitionFragment) getSupportFragmentManager().findFragmentByTag(TAG_DEFINITION);
        definitionFragment = definitionFragment == null ? new DefinitionFragment() : definitionFragment;
        if (!definitionFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_record_fragment_root, definitionFragment, TAG_DEFINITION)
                    .commit();
        }
        // The hide is committed on its own, so it also applies to a fragment that was restored
        // already attached and therefore skipped the add.
        getSupportFragmentManager()
                .beginTransaction()
                .hide(definitionFragment)
                .commit();

        multipleFragment = (MultipleFragment) getSupportFragmentManager().findFragmentByTag(TAG_MULTIPLE);
        multipleFragment = multipleFragment == null ? new MultipleFragment() : multipleFragment;
        if (!multipleFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_record_fragment_root, multipleFragment, TAG_MULTIPLE)
                    .commit();
        }
        getSupportFragmentManager()
                .beginTransaction()
                .hide(multipleFragment)
                .commit();

        bgPlayFragment = (RecordBgPlayFragment) getSupportFragmentManager().findFragmentByTag(TAG_BGPLAY);
        bgPlayFragment = bgPlayFragment == null ? new RecordBgPlayFragment() : bgPlayFragment;
        if (!bgPlayFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_record_fragment_root, bgPlayFragment, TAG_BGPLAY)
                    .commit();
        }
        getSupportFragmentManager()
                .beginTransaction()
                .hide(bgPlayFragment)
                .commit();

        autoPlayFragment = (RecordAutoPlayFragment) getSupportFragmentManager().findFragmentByTag(TAG_AUTUPLAY);
        autoPlayFragment = autoPlayFragment == null ? new RecordAutoPlayFragment() : autoPlayFragment;
        if (!autoPlayFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_record_fragment_root, autoPlayFragment, TAG_AUTUPLAY)
                    .commit();
        }
        getSupportFragmentManager()
                .beginTransaction()
                .hide(autoPlayFragment)
                .commit();
    }

    /**
     * 出错后弹出提示框
     *
     * @param message 提示内容
     */
    private void showErrorDiglog(String message) {
        // Each call builds a new dialog. Its retry button replays currentRecord through initPlay,
        // which reloads the same video at the bitrate initPlay chooses. Cancel only closes the
        // dialog and leaves the player in its error state.
        errorDialog = new SampleDialog(mContext, message,
                getString(R.string.record_agin_play), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 刷新
                errorDialog.dismiss();
                initPlay(currentRecord);
            }
        }, getString(R.string.cencel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                errorDialog.dismiss();
            }
        });
        errorDialog.show();
    }

    //弹出筛选fragment(清晰度/倍数)
    FragmentTransaction transaction;
    /**
     * Fragment manager used for the note list; the transaction field above is reassigned on every
     * show and hide.
     */
    FragmentManager manager;
    /**
     * Rebuilt on every onPrepared for the current video; it stays null until the first video is
     * prepared, so showDefinitionDialog does nothing before that.
     */
    private ChooseDefinitionDialog definitionDialog;
    private DefinitionFragment definitionFragment;
    private MultipleFragment multipleFragment;
    private RecordBgPlayFragment bgPlayFragment;
    private RecordAutoPlayFragment autoPlayFragment;
    //笔记列表
    private Fragment vedioNoteFragment;

    /**
     * The definition and speed overlays exclude each other: showing one hides the other first. The
     * background-play and auto-play overlays are shown on top of whatever is open, and their
     * buttons are refreshed after the show is committed. Any other name does nothing.
     */
    @Override
    public void showFragment(String fragment) {
        if (fragment.equals("definition")) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .hide(multipleFragment)
                    .commit();
            getSupportFragmentManager()
                    .beginTransaction()
                    .show(definitionFragment)
                    .commit();
        } else if (fragment.equals("multiple")) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .hide(definitionFragment)
                    .commit();
            getSupportFragmentManager()
                    .beginTransaction()
                    .show(multipleFragment)
                    .commit();
        } else if (fragment.equals("bgplay")) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .show(bgPlayFragment)
                    .commit();
            // Refreshes the overlay's buttons after the show is committed so they reflect the
            // current setting.
            bgPlayFragment.refreshBtnState();
        } else if (fragment.equals("autoplay")) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .show(autoPlayFragment)
                    .commit();
            autoPlayFragment.refreshBtnState();
        }
    }

    /**
     * Only visible overlays get a hide transaction. checkNetWork calls this on every recording
     * switch, so no overlay stays open over a new video.
     */
    @Override
    public void hideAllFragment() {
        if (definitionFragment.isVisible()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .hide(definitionFragment)
                    .commit();
        }
        if (multipleFragment.isVisible()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .hide(multipleFragment)
                    .commit();
        }
        if (bgPlayFragment.isVisible()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .hide(bgPlayFragment)
                    .commit();
        }
        if (autoPlayFragment.isVisible()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .hide(autoPlayFragment)
                    .commit();
        }
    }

    @Override
    protected void rxbus() {
        // Starts the presenter's event subscriptions as part of the base activity's setup.
        mPresenter.rxManageOn();
    }

    /**
     * The course parsed from the intent extra must exist before the subject data arrives, because
     * getDownloadCourse reads its commodity id, picture, order id and title for every page.
     */
    @Override
    protected void initData() {
        /**
         * 先获取课表
         * 在课表的基础上添加fragment
         */
        course = (DownloadCourse) JsonUtils.jsonToBean(getIntent().getExtras().getString("downloadCourse"), DownloadCourse.class);
        // Shows the course picture in the cover view until a recording starts.
        imageLoader.loadImg(mContext, recordIvOriginPic, course.getPic());

        // The adapter is bound before the load starts, because refreshSubjectData notifies it and
        // initFragmentViewPager highlights a tab in it.
        mPresenter.bindSubjectData();
        mPresenter.loadSubjectData(orderId);

        // Registers the player listeners and sizes the player once, before any recording can reach
        // initPlay.
        initVideoView();
    }

    /**
     * Binds the subject tabs. Tapping a tab records its index, highlights it and moves the
     * ViewPager to the page with the same index. The page-change listener then fetches that page's
     * data.
     */
    @Override
    public void gotoBindSubjectData(List<RecordSubjectBean> subjectBeans) {
        //课表
        recorddSubjectAdapter = new RecordSubjectAdapter(R.layout.base_item_subject, subjectBeans);
        recordRcvSubject.setAdapter(recorddSubjectAdapter);

        // Expands every group item so all subjects show as tabs.
        recorddSubjectAdapter.expandAll();

        //课表点击事件
        recordRcvSubject.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                currentSubjectPos = position;
                recorddSubjectAdapter.setcurrentSubject(currentSubjectPos);
                recorddSubjectAdapter.notifyDataSetChanged();
                recordViewPager.setCurrentItem(position); // 定位到上部的ViewPager
            }
        });
    }

    /**
     * Closes the loading dialog for every outcome. A normal result fills the count and builds the
     * pages, the empty type shows the empty state, and a failed first load shows a network error
     * whose click retries loadSubjectData with the same order id.
     */
    @Override
    public void refreshSubjectData(int types, List<RecordSubjectBean> subjectBeans, String courseId) {
        loadingDialog.dismiss();
        if (RefreshDataEnum.普通.ordinal() == types) {
            emptyViewRecord.setVisibility(View.GONE);
            recordRelativeLayout.setVisibility(View.VISIBLE);

            // Concatenating with an empty string passes a String, since setText with an int would
            // be read as a string resource id.
            recordTvSubjectCount.setText("" + subjectBeans.size());

            // Pages are built from the list in the order it arrives here; calling this again would
            // append a second set to fragmentList.
            initFragmentViewPager(subjectBeans, courseId);

            recorddSubjectAdapter.notifyDataSetChanged();
        } else if (RefreshDataEnum.为空页.ordinal() == types) {
            recordRelativeLayout.setVisibility(View.GONE);
            emptyViewRecord.setData(R.mipmap.base_empty, getString(R.string.playing_chat_empty),
                    getString(R.string.playing_chat_emptydes), null);
            emptyViewRecord.setVisibility(View.VISIBLE);
        } else if (RefreshDataEnum.初始化加载失败.ordinal() == types) {
            recordRelativeLayout.setVisibility(View.GONE);
            emptyViewRecord.setData(R.mipmap.base_net_error, getString(R.string.base_net_error_title),
                    getString(R.string.base_net_error_introduce),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retries with the order id read in initView; a later normal result
                            // rebuilds the list area.
                            mPresenter.loadSubjectData(orderId);
                        }
                    });
            emptyViewRecord.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取课表课程的特殊字段
     */
    private DownloadCourse getDownloadCourse(RecordSubjectBean bean) {
        // A null subject yields a DownloadCourse with no fields set. Otherwise the subject's own
        // id and name are merged with the intent course's commodity id, picture, order id and
        // title, and the current user becomes the owner. The update time is stamped with the
        // current clock, so each call gives a fresh object.
        DownloadCourse downloadCourse = new DownloadCourse();
        if (bean != null) {
            downloadCourse.setCourseType(CourseTypeEnum.录播课
                    .ordinal());
            downloadCourse.setCommodityId(course.getCommodityId());
            downloadCourse.setSubjectName(bean.getCourseName());
            downloadCourse.setSubjectId(bean.getCourseId());
            downloadCourse.setUpdateTime(System.currentTimeMillis());
            downloadCourse.setPic(course.getPic());
            downloadCourse.setOrderId(course.getOrderId());
            downloadCourse.setCourseTitle(course.getCourseTitle());
            downloadCourse.setOwnerId(String.valueOf(AppUtils.getAppComponent(this).getUserInfoHelper().getSSO_id()));//这里设置用户id
        }
        return downloadCourse;
    }

    /**
     * 根据课表为每门课程创建录制件列表页
     */
    private void initFragmentViewPager(List<RecordSubjectBean> subjectBeans, String subjectId) {
        // When the intent named no course, the course id supplied with the subject data decides
        // which page opens first.
        if (TextUtils.isEmpty(currentCourseId)) {
            currentCourseId = subjectId;
        }
        // Each subject gets a new list page carrying its course object and course id. A null
        // subject gets an empty course id, so it never matches currentCourseId.
        for (int i = 0; i < subjectBeans.size(); i++) {
            RecordSubjectBean bean = subjectBeans.get(i);
            RecordListFragment fragment = new RecordListFragment();

            fragment.setCourse(getDownloadCourse(bean));
            fragmentList.add(fragment);

            String courseId = "";
            if (bean != null) {
                courseId = bean.getCourseId();
            }
            Bundle bundle = new Bundle();
            bundle.putString("record_courseId", courseId);
            // Only a page whose course id matches also receives the target recording id. If two
            // subjects share the matching id, both get it and currentSubjectPos ends on the later
            // one.
            if (courseId.equals(currentCourseId)) {
                currentSubjectPos = i;
                bundle.putString("record_id", recordId);
            }
            fragment.setArguments(bundle);
        }

        // The adapter is created only after every page has its arguments, so no page is
        // instantiated without them.
        fragmentAdapter = new RecordListFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        recordViewPager.setAdapter(fragmentAdapter);
        // Keeping as many off-screen pages as there are subjects keeps every page alive, so
        // switching tabs does not rebuild a page or lose its list.
        recordViewPager.setOffscreenPageLimit(subjectBeans.size());

        // Opens the matching subject, or the first one when none matched, since currentSubjectPos
        // keeps its earlier value of 0.
        recordRcvSubject.scrollToPosition(currentSubjectPos);
        recorddSubjectAdapter.setcurrentSubject(currentSubjectPos);
        recordViewPager.setCurrentItem(currentSubjectPos);

        // The first visible page is loaded directly; the other pages are loaded through getData
        // when they are selected.
        fragmentList.get(currentSubjectPos).loadData();

        // The listener is added after setCurrentItem, so the initial page is not passed to
        // onPageSelected as well as to the loadData above.
        recordViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // do nothing
            }

            @Override
            public void onPageSelected(int position) {
                // Asks the newly selected page for its data, then keeps the tab highlight and
                // currentSubjectPos in step with the page.
                fragmentList.get(position).getData();
                currentSubjectPos = position;
                // 更新课程的标题位置
                recordRcvSubject.scrollToPosition(position);
                recorddSubjectAdapter.setcurrentSubject(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // do nothing
            }
        });
    }

    /**
     * Attaches the note fragment with a slide-in animation for the given topic and type. The
     * arguments are set before the add, and state loss is allowed so the commit does not throw
     * once the activity state has been saved.
     */
    @Override
    public void showNoteList(String topicId, int type) {
        LogUtils.e("showNoteList： " + recordId);
        Bundle bundle = new Bundle();
        bundle.putString("topicId", topicId);
        bundle.putInt("type", type);
        vedioNoteFragment.setArguments(bundle);

        transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.base_anim_bottom_enter, 0);
        transaction.add(R.id.fl_record_noteList, vedioNoteFragment, "VedioNoteFragment");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Removes the note fragment with a slide-out animation, again allowing state loss.
     */
    @Override
    public void hideNoteList() {
        LogUtils.e("hideNoteList");
        transaction = manager.beginTransaction();
        transaction.setCustomAnimations(0, R.anim.base_anim_bottom_exit);
        transaction.remove(vedioNoteFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Called by a list page when a recording is chosen or the previous one finished. It records
     * the choice with the presenter, attaches the current subject's course to the record and saves
     * the old video's position. It then plays the new one directly when it is downloaded, or after
     * a network check when it is not.
     */
    @Override
    public void checkNetWork(RecordListAdapter recordListAdapter, String courseId,
                             DownloadRecord record, boolean isPlayFinish) {
        mPresenter.putRecordId(courseId, record.getRecordId(), isPlayFinish);
        // The evaluate entry stays hidden until onPrepared shows it again for the new video.
        recordDvEvaluate.setVisibility(View.GONE);
        // A recording counts as offline when the download service already holds its video for this
        // user. An offline recording skips the network check and plays at its stored bitrate in
        // initPlay.
        isOffline = downloadService.hasDownloaded(CourseTypeEnum.录播课, record.getVid(), user_id + "");
        LogUtils.e("loglog", record.getVid() + "----" + isOffline);
        currentRecord = record;

        // The course is built from the subject tab that is currently selected, which follows the
        // visible page.
        DownloadCourse downloadCourse = getDownloadCourse(recorddSubjectAdapter.getData().get(currentSubjectPos));
        // The attached course and subject id let a later download or the download-tips dialog
        // identify the subject of this recording.
        currentRecord.setCourse(downloadCourse);
        currentRecord.setCourseId(downloadCourse.getSubjectId());
        //在播放新录制件的时候，要把上一次的倍数重置
        currentMultiple = 1.0f;
        // Closes any open overlay so none stays on top of the new video.
        hideAllFragment();

        //保存上次的播放点
        if (!TextUtils.isEmpty(polyvVideoView.getCurrentVideoId())) {
            // The guard skips the save when no video has been loaded yet. This must run before
            // initPlay releases the player, because afterwards the old video id and position are
            // gone.
            mPresenter.putCurrentPosition(user_id, polyvVideoView);
        }

        // Remembered so initPlay can highlight the chosen row in this page's list.
        this.recordListAdapter = recordListAdapter;
        currentVid = currentRecord.getVid();
        recordId = currentRecord.getRecordId();

        // Offline play needs no connection. Otherwise no network gives a toast and nothing plays,
        // mobile data asks first, and Wi-Fi plays at once.
        if (isOffline) {
            initPlay(currentRecord);
        } else {
            int state = NetWorkUtils.checkNetworkState(this);
            if (NetWorkStateEnum.没有网络.ordinal() == state) {
                showToast(getString(R.string.no_network));
            } else if (NetWorkStateEnum.手机网络.ordinal() == state) {
                // Confirming plays currentRecord, which still holds the record chosen above unless
                // another choice came in before the click.
                sampleDialog = new SampleDialog(this, getString(R.string.no_wifi),
                        getString(R.string.continue_play), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sampleDialog.dismiss();
                        initPlay(currentRecord);
                    }
                }, getString(R.string.cencel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sampleDialog.dismiss();
                    }
                });
                sampleDialog.show();
            } else if (NetWorkStateEnum.无线网络.ordinal() == state) {
                initPlay(currentRecord);
            }
        }
    }

    /**
     * 初始化一些视图
     */
    private void initVideoView() {
        // Sizes the player to full width with a 360:202 shape. The product is divided in integers
        // before it is wrapped in a Double, so a 1080 px wide screen gives 1080 * 202 / 360 = 606
        // px.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recordViewLayout.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;

        int width = DensityUtils.getWidthPx(mContext);
        int hegit = (new Double(width * 202 / 360)).intValue();
        params.height = hegit;
        recordViewLayout.setLayoutParams(params);
        // Hands the player container to the controller, which needs it when it changes between
        // portrait and landscape.
        polyvPlayerMediaController.initConfig(recordViewLayout);
        polyvPlayerMediaController.setStartImageBigView(recordIvStartBtnBig);

        // The question and auxiliary views get the video view so they can act on it directly.
        polyvPlayerQuestionView.setPolyvVideoView(polyvVideoView);
        polyvAuxiliaryVideoView.setPlayerBufferingIndicator(auxiliaryLoadingProgress);
        polyvPlayerAuxiliaryView.setPolyvVideoView(polyvVideoView);
        polyvVideoView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_bg_13));
        polyvVideoView.setMediaController(polyvPlayerMediaController);
        polyvVideoView.setAuxiliaryVideoView(polyvAuxiliaryVideoView);
        polyvVideoView.setPlayerBufferingIndicator(recordLoadingProgress);
        // Turns on ads, teasers, questions, subtitles, preloading, continuing from the last point
        // and gesture detection before any video is set.
        polyvVideoView.setOpenAd(true);
        polyvVideoView.setOpenTeaser(true);
        polyvVideoView.setOpenQuestion(true);
        polyvVideoView.setOpenSRT(true);
        polyvVideoView.setOpenPreload(true, 2);
        polyvVideoView.setAutoContinue(true);
        polyvVideoView.setNeedGestureDetector(true);
        // 设置观看者id（当前用户id）
        polyvVideoView.setViewerId(AppUtils.getAppComponent(this).getUserInfoHelper().getSSO_id() + "");

        ((PolyvVideoViewListenerEvent) polyvVideoView).setOnPreparedListener(new IPolyvOnPreparedListener2() {
            // Runs for each newly prepared video. It rebuilds the definition dialog and restores
            // the saved position and speed, then feeds the new player to the definition and speed
            // overlays. Finally it starts the presenter's watch timer and shows the evaluate
            // entry.
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            public void onPrepared() {
                // Prepare callbacks can arrive after the user has left; touching views then is
                // skipped.
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                definitionDialog = new ChooseDefinitionDialog(mContext, polyvVideoView); // 切换清晰度
                if (polyvPlayerMediaController != null) {
                    recordIvBackUnplay.setVisibility(View.GONE);
                    polyvPlayerMediaController.preparedView();
                    // A saved position within the last second counts as finished. For example,
                    // with a duration of 600000 ms, 599500 is at least 599000 and resets to 0, so
                    // a finished video starts from the beginning.
                    lastPostion = mPresenter.getLastPosition(user_id, polyvVideoView);
                    if (lastPostion >= polyvVideoView.getDuration() - 1000) {
                        lastPostion = 0;
                    }
                    polyvVideoView.seekTo(lastPostion);
                    // Reapplies the chosen speed, which checkNetWork resets to 1.0 for each new
                    // recording and multiplePlay updates.
                    polyvVideoView.setSpeed(currentMultiple);

                    // The overlays are given the prepared player so they list the bitrates and
                    // speeds of this video.
                    definitionFragment.initDefinitionView(polyvVideoView);
                    multipleFragment.initMultipleView(polyvVideoView);

                    //设置开始播放的时间
                    mPresenter.setStartTime();
                    // The evaluate entry appears only once a video is prepared, matching
                    // checkNetWork hiding it on every switch.
                    recordDvEvaluate.setVisibility(View.VISIBLE);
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
            // Every end of buffering reports a play flag for the current recording id to the
            // presenter. The start of buffering is only logged. Returning true marks the info
            // event as handled.
            @Override
            public boolean onInfo(int what, int extra) {
                switch (what) {
                    case 702: // 缓冲结束
                        LogUtils.e("onInfo", "缓冲结束");
                        mPresenter.sendPlayFlag(recordId);
                        break;
                    case 701: // 缓冲开始
                        LogUtils.e("onInfo", "缓冲开始");
                        break;
                }
                return true;
            }
        });

        // Pause and resume events are written to the presenter's database only for locally stored
        // videos, with the current position and, on resume, the duration.
        polyvVideoView.setOnPlayPauseListener(new IPolyvOnPlayPauseListener() {
            @Override
            public void onPause() {
                if (polyvVideoView != null && polyvVideoView.isLocalPlay()) {
                    mPresenter.insertOffLineVodPauseToDB(polyvVideoView.getCurrentPosition());
                }
            }

            @Override
            public void onPlay() {
                if (polyvVideoView != null && polyvVideoView.isLocalPlay()) {
                    mPresenter.insertOffLineVodResumeToDB(recordId, polyvVideoView.getCurrentPosition(), polyvVideoView.getDuration());
                }
            }

            @Override
            public void onCompletion() {

            }
        });

        // The player reports a status code here; codes below 60 show a toast with the code, the
        // others are only logged.
        polyvVideoView.setOnVideoStatusListener(new IPolyvOnVideoStatusListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onStatus(int status) {
                // 小于60为错误状态
                if (status < 60) {
                    showToast(String.format("状态错误 %d", status));
                } else {
                    LogUtils.e("setOnVideoStatusListener", String.format("状态正常 %d", status));
                }
            }
        });


        // Maps each play-error reason to a user message and shows it in the retry dialog,
        // returning true as handled. Unknown reasons fall to the default message.
        polyvVideoView.setOnVideoPlayErrorListener(new IPolyvOnVideoPlayErrorListener2() {
            @Override
            public boolean onVideoPlayError(@PolyvPlayErrorReason.PlayErrorReason int playErrorReason) {
                String string = "播放地址异常，无法播放";
                switch (playErrorReason) {
                    case 20003:
                        string = "无法连接网络，请连接网络后播放";
                        break;
                    case 20004:
                        string = "流量超标";
                        break;
                    case 20005:
                        string = "账号过期";
                        break;
                    case 20007:
                        string = "本地视频文件损坏，请重新下载";
                        break;
                    case 20008:
                        string = "播放异常，请重新播放";
                        break;
                    case 20009:
                        string = "非法播放";
                        break;
                    case 20010:
                        string = "请先设置播放凭证，再进行播放";
                        break;
                    case 20011:
                        string = "视频状态异常，无法播放";
                        break;
                    case 20014:
                        string = "视频id不正确，请设置正确的视频id进行播放";
                        break;
                    case 20015:
                        string = "清晰度不正确，请设置正确的清晰度进行播放";
                        break;
                    case 20016:
                        string = "视频信息加载失败，请重新播放";
                        break;
                    case 20017:
                        string = "MP4 播放地址服务器数据错误";
                        break;
                    case 20018:
                        string = "HLS 播放地址服务器数据错误";
                        break;
                    case 30001:
                        string = "请设置播放速度";
                        break;
                    case 30002:
                        string = "没有下载该视频，或者不支持该分辨率播放。";
                        break;
                    case 30003:
                        string = "视频不支持1.5倍自动清晰度播放";
                        break;
                    case 30004:
                        string = "视频不支持1.5倍当前清晰度播放";
                        break;
                    case 30005:
                        string = "1.5倍当前清晰度视频正在编码中";
                        break;
                    case 30006:
                        string = "HLS 1.5倍播放地址服务器数据错误";
                        break;
                    case 30007:
                        string = "切换清晰度相同，请选择其它清晰度";
                        break;
                    case 30008:
                        string = "切换播放速度相同，请选择其它播放速度";
                        break;
                    case 30009:
                        string = "未开始播放视频不能切换清晰度，请先播放视频";
                        break;
                    case 30010:
                        string = "未开始播放视频不能切换播放速度，请先播放视频";
                        break;
                    case 30011:
                        string = "视频信息加载中出现异常，请重新播放";
                        break;
                    case 30012:
                        string = "视频问答数据加载失败，请重新播放";
                        break;
                    // These two reasons break without assigning, so the dialog shows the message
                    // set before the switch.
                    case 30013:
                    case 30016:
                        break;
                    case 30014:
                        string = "视频没有这个清晰度，请切换其它清晰度";
                        break;
                    case 30015:
                        string = "播放授权获取失败，请重新播放";
                        break;
                    case 30017:
                        string = "视频异常结束，请重新播放";
                        break;
                    case 30018:
                        string = "检测到拒绝读取存储设备，请先为应用程序分配权限，再重新播放";
                        break;
                    default:
                        string = "播放异常，请联系管理员或者客服";
                        break;
                }
                // The raw reason code is logged, since the dialog shows only the text.
                LogUtils.e("(error code " + playErrorReason + ")");
                showErrorDiglog(string);
                return true;
            }
        });

        // For a general player error, the message depends on the connection state at the moment of
        // the error; both cases offer the same retry.
        polyvVideoView.setOnErrorListener(new IPolyvOnErrorListener2() {
            @Override
            public boolean onError() {
                // 播放发生错误，根据网络状态提示
                if (NetWorkUtils.checkNetworkState(mContext) == NetWorkStateEnum.没有网络.ordinal()) {
                    showErrorDiglog(getString(R.string.no_network));
                } else {
                    showErrorDiglog(getString(R.string.record_play_error));
                }
                return true;
            }
        });

        // The ad material from the player is shown in the auxiliary view; the ad countdown's end
        // hides it again.
        polyvVideoView.setOnAdvertisementOutListener(new IPolyvOnAdvertisementOutListener2() {
            @Override
            public void onOut(@NonNull PolyvADMatterVO adMatter) {
                polyvPlayerAuxiliaryView.show(adMatter);
            }
        });

        // Each tick rewrites the countdown text with the remaining seconds. On the end of the
        // countdown both the label and the ad view are hidden.
        polyvVideoView.setOnAdvertisementCountDownListener(new IPolyvOnAdvertisementCountDownListener() {
            @Override
            public void onCountDown(int time) {
                recordCountDown.setText(String.format("广告也精彩：%d秒", time));
                recordCountDown.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd() {
                recordCountDown.setVisibility(View.GONE);
                polyvPlayerAuxiliaryView.hide();
            }
        });

        // Ad clicks open the ad address in an outside viewer through a VIEW intent. An empty
        // address is ignored, and an address that does not parse as a URL is logged and ignored.
        polyvVideoView.setOnAdvertisementEventListener(new IPolyvOnAdvertisementEventListener2() {
            @Override
            public void onShow(PolyvADMatterVO vo) {
                LogUtils.e("setOnAdvertisementEventListener", "开始播放视频广告");
            }

            @Override
            public void onClick(PolyvADMatterVO vo) {
                if (TextUtils.isEmpty(vo.getAddrUrl())) {
                    return;
                }

                // The URL object is built only to check the format; it is discarded, and Uri.parse
                // builds the data for the intent.
                try {
                    new URL(vo.getAddrUrl());
                } catch (MalformedURLException e) {
                    String errorInfo = PolyvSDKUtil.getExceptionFullMessage(e, -1);
                    LogUtils.e("setOnAdvertisementEventListener", errorInfo);
                    return;
                }

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(vo.getAddrUrl()));
                startActivity(intent);
            }
        });

        // Only questions of type 0 are shown; other types are dropped here.
        polyvVideoView.setOnQuestionOutListener(new IPolyvOnQuestionOutListener2() {
            @Override
            public void onOut(@NonNull PolyvQuestionVO question) {
                if (question.getType() == 0) {
                    polyvPlayerQuestionView.show(question);
                }
            }
        });

        // Teaser text goes to the same auxiliary view as ads, and the teaser countdown's end hides
        // it.
        polyvVideoView.setOnTeaserOutListener(new IPolyvOnTeaserOutListener() {

            @Override
            public void onOut(@NonNull String teaser) {
                polyvPlayerAuxiliaryView.show(teaser);
            }
        });

        polyvVideoView.setOnTeaserCountDownListener(new IPolyvOnTeaserCountDownListener() {
            @Override
            public void onEnd() {
                polyvPlayerAuxiliaryView.hide();
            }
        });

        // Both tip overloads show the tip text alone; the icon type of the second is not used.
        polyvVideoView.setOnQuestionAnswerTipsListener(new IPolyvOnQuestionAnswerTipsListener() {
            @Override
            public void onTips(@NonNull String tips) {
                polyvPlayerQuestionView.showAnswerTips(tips);
            }

            @Override
            public void onTips(@NonNull String tips, int iconType) {
                polyvPlayerQuestionView.showAnswerTips(tips);
            }
        });

        // 播放完成
        ((PolyvVideoViewListenerEvent) polyvVideoView).setOnCompletionListener(new IPolyvOnCompletionListener2() {
            // A finished video reports itself to the presenter only when auto-play is on;
            // otherwise it just stays at its end.
            @Override
            public void onCompletion() {
                if (mPresenter.getAutoPlaySate()) {
                    mPresenter.postPlayFinish(recordId);
                }
            }
        });

        // A null item means no subtitle at this moment, so the line is emptied but stays visible.
        polyvVideoView.setOnVideoSRTListener(new IPolyvOnVideoSRTListener() {
            @Override
            public void onVideoSRT(@Nullable PolyvSRTItemVO polyvSRTItemVO) {
                if (polyvSRTItemVO == null) {
                    recordSrtTv.setText("");
                } else {
                    recordSrtTv.setText(polyvSRTItemVO.getSubTitle());
                }
                recordSrtTv.setVisibility(View.VISIBLE);
            }
        });

        //亮度
        polyvVideoView.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {
            // Each upward step on the left side raises brightness by 5, capped at 100. For
            // example, 97 becomes 102 and is clamped to 100. The light view shows the new value
            // and uses isFinish to know the gesture ended.
            @Override
            public void callback(boolean isStart, boolean isFinish) {
                int progress = polyvVideoView.getBrightness(RecordActivity.this) + 5;
                if (progress > 100) {
                    progress = 100;
                }
                polyvVideoView.setBrightness(RecordActivity.this, progress);
                polyvPlayerLightView.setViewLightValue(progress, isFinish);
            }
        });

        // Each downward step lowers brightness by 5 with a floor of 0, so 3 becomes -2 and then 0.
        polyvVideoView.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {
            @Override
            public void callback(boolean isStart, boolean isFinish) {
                int progress = polyvVideoView.getBrightness(RecordActivity.this) - 5;
                if (progress < 0) {
                    progress = 0;
                }
                polyvVideoView.setBrightness(RecordActivity.this, progress);
                polyvPlayerLightView.setViewLightValue(progress, isFinish);
            }
        });

        // 手势增大声音
        polyvVideoView.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {
            // Each upward step on the right side raises the volume by 10, capped at 100. For
            // example, 95 becomes 105 and is clamped to 100.
            @Override
            public void callback(boolean isStart, boolean isFinish) {
                LogUtils.e("setOnGestureRightUpListener",
                        String.format("RightUp %b %b volume %d", isStart, isFinish, polyvVideoView.getVolume()));
                int progress = polyvVideoView.getVolume() + 10;
                if (progress > 100) {
                    progress = 100;
                }
                polyvVideoView.setVolume(progress);
                polyvPlayerVolumeView.setViewVolumeValue(progress, isFinish);
            }
        });

        // 手势变小声音
        polyvVideoView.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {
            // Each downward step lowers the volume by 10 with a floor of 0.
            @Override
            public void callback(boolean isStart, boolean isFinish) {
                LogUtils.e("setOnGestureRightDownListener",
                        String.format("RightDown %b %b volume %d", isStart, isFinish, polyvVideoView.getVolume()));
                int progress = polyvVideoView.getVolume() - 10;
                if (progress < 0) {
                    progress = 0;
                }
                polyvVideoView.setVolume(progress);
                polyvPlayerVolumeView.setViewVolumeValue(progress, isFinish);
            }
        });

        // 手势后退
        polyvVideoView.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {
            // A left swipe steps the target back 10 s per callback and seeks only when the gesture
            // finishes. Starting at 25000 ms, the steps go 15000, then 5000, then -5000. That last
            // value is stored as -1 and later steps stay at -1, until the finish clamps it to 0
            // and seeks there.
            @Override
            public void callback(boolean isStart, boolean isFinish) {
                LogUtils.e("setOnGestureSwipeLeftListener", String.format("SwipeLeft %b %b", isStart, isFinish));

                // A value of 0 means no swipe is in progress, so the first callback takes the live
                // position as the starting point.
                if (fastForwardPos == 0) {
                    fastForwardPos = polyvVideoView.getCurrentPosition();
                }

                if (isFinish) {
                    if (fastForwardPos < 0) {
                        fastForwardPos = 0;
                    }
                    polyvVideoView.seekTo(fastForwardPos);
                    if (polyvVideoView.isCompletedState()) {
                        polyvVideoView.start();
                    }
                    // Back to 0 so the next swipe starts again from the live position.
                    fastForwardPos = 0;
                } else {
                    fastForwardPos -= 10000;
                    if (fastForwardPos <= 0) {
                        // -1 stands in for the start of the video, since a stored 0 would make the
                        // next callback reload the live position and restart the countdown.
                        fastForwardPos = -1;
                    }
                }

                polyvPlayerProgressView.setViewProgressValue(fastForwardPos,
                        polyvVideoView.getDuration(), isFinish, false);
            }
        });

        // 手势前进
        polyvVideoView.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {
            // A right swipe adds 10 s per callback, clamped to the duration, and seeks only when
            // the gesture finishes. For example, 95000 ms in a 100000 ms video becomes 100000 on
            // the next step and stays there.
            @Override
            public void callback(boolean isStart, boolean isFinish) {
                LogUtils.e("setOnGestureSwipeRightListener", String.format("SwipeRight %b %b", isStart, isFinish));

                if (fastForwardPos == 0) {
                    fastForwardPos = polyvVideoView.getCurrentPosition();
                }

                if (isFinish) {
                    if (fastForwardPos > polyvVideoView.getDuration()) {
                        fastForwardPos = polyvVideoView.getDuration();
                    }
                    polyvVideoView.seekTo(fastForwardPos);
                    // Seeking within a video that has already ended does not restart it, so play
                    // starts again explicitly.
                    if (polyvVideoView.isCompletedState()) {
                        polyvVideoView.start();
                    }
                    fastForwardPos = 0;
                } else {
                    fastForwardPos += 10000;
                    if (fastForwardPos > polyvVideoView.getDuration()) {
                        fastForwardPos = polyvVideoView.getDuration();
                    }
                }
                polyvPlayerProgressView.setViewProgressValue(fastForwardPos, polyvVideoView.getDuration(),
                        isFinish, true);
            }
        });

        // 手势单击
        polyvVideoView.setOnGestureClickListener(new IPolyvOnGestureClickListener() {
            // A single tap shows or hides the controller, but only while the player is in a
            // playback state.
            @Override
            public void callback(boolean isStart, boolean isFinish) {
                if ((polyvVideoView.isInPlaybackState()) && (polyvPlayerMediaController != null)) {
                    if (polyvPlayerMediaController.isShowing()) {
                        polyvPlayerMediaController.hide();
                    } else {
                        polyvPlayerMediaController.show();
                    }
                }
            }
        });
        // The lookup with portrait's code (4) resolves to portrait, so the controller starts in
        // portrait. getPlayMode returns null only for codes other than 3 and 4, and the fallback
        // covers that case.
        PlayMode playMode = PlayMode.getPlayMode(PlayMode.portrait.getCode());
        if (playMode == null) {
            playMode = PlayMode.portrait;
        }
        switch (playMode) {
            case landScape:
                polyvPlayerMediaController.changeToLandscape();
                break;
            case portrait:
                polyvPlayerMediaController.changeToPortrait();
                break;
            default:
                break;
        }
    }

    /**
     * Speed chosen by the user; onPrepared reapplies it after each prepare, and checkNetWork
     * resets it to 1.0 for a new recording.
     */
    private float currentMultiple = 1.0f;

    /**
     * Loads a recording into the player. It first marks playback as started and hides the cover
     * and start button. Next it highlights the row in the list, sets the log parameters and
     * releases the old video. Last it resets every overlay and sets the new video id at the chosen
     * bitrate, which leads to onPrepared.
     */
    private void initPlay(DownloadRecord downloadRecord) {
        LogUtils.e("initPlay", "videoId: " + downloadRecord.getVid());
        // A record without a video id shows a toast and changes nothing, not even the list
        // highlight.
        if (TextUtils.isEmpty(downloadRecord.getVid())) {
            showToast("暂无该视频");
            return;
        }
        // From here on the large start button in onViewClick is allowed to resume playback.
        isPlaying = true;
        if (recordIvStartBtnBig.getVisibility() == View.VISIBLE) {
            recordIvStartBtnBig.setVisibility(View.GONE);
        }
        if (recordIvOriginPic.getVisibility() == View.VISIBLE) {
            recordIvOriginPic.setVisibility(View.GONE);
        }
        // The highlight follows the record's unique id in the list that reported the choice.
        recordListAdapter.setCurrentPos(downloadRecord.getUniqueId());
        //如果上一次点击和本次点击不是同一个adapter，则需要个改变状态
        if (lastAdapter != null && lastAdapter != recordListAdapter) {
            // A choice from another subject's list clears the highlight that the previous list
            // still shows, so only one row in all pages is marked.
            lastAdapter.setCurrentPos("");
        } else {
            recordListAdapter.notifyDataSetChanged();
        }
        // Remembered so the next choice from a different page can clear this list's highlight.
        lastAdapter = recordListAdapter;

        //设置播放日志参数
        polyvVideoView.setViewLogParam1(downloadRecord.getParam1());
        // The five log parameters come from the record and are set before setVid, so they apply to
        // the new video.
        polyvVideoView.setViewLogParam2(downloadRecord.getParam2());
        polyvVideoView.setViewLogParam3(downloadRecord.getParam3());
        polyvVideoView.setViewLogParam4(downloadRecord.getParam4());
        polyvVideoView.setViewLogParam5(downloadRecord.getParam5());


        // 先释放原有播放的内容
        polyvVideoView.release();
        // Every overlay and indicator left by the previous video is cleared before the new one
        // loads.
        recordSrtTv.setVisibility(View.GONE);
        polyvPlayerMediaController.hide();
        recordLoadingProgress.setVisibility(View.GONE);
        polyvPlayerQuestionView.hide();
        polyvAuxiliaryVideoView.hide();
        auxiliaryLoadingProgress.setVisibility(View.GONE);
        polyvPlayerAuxiliaryView.hide();
        recordCountDown.setVisibility(View.GONE);
        polyvPlayerFirstStartView.hide();

        // 设置清晰度
        int bitrate = mPresenter.getBitrate();
        // Online play uses the saved bitrate, and the premium default when none has been saved
        // (-1). Offline files play at the bitrate stored on the record.
        if (isOffline) {
            // Offline files play at the bitrate saved on the record, even when a different one is
            // stored in the presenter.
            bitrate = downloadRecord.getPolyvBitrate();
        } else if (bitrate == -1) {
            bitrate = PolyvBitRate.chaoQing.getNum();
        }
        // The false flag is passed unchanged to the SDK's setVid.
        polyvVideoView.setVid(downloadRecord.getVid(), bitrate, false);
    }

    /**
     * Saves the position before switching so the prepare that follows the switch can seek back.
     * The new bitrate is also stored in the presenter, so initPlay uses it for later online
     * videos.
     */
    @Override
    public void definitionPlay(int currentBitrate) {
        mPresenter.putCurrentPosition(user_id, polyvVideoView);
        mPresenter.setBitrate(currentBitrate);
        polyvVideoView.changeBitRate(currentBitrate, false);
    }

    /**
     * The speed is kept in currentMultiple as well, so onPrepared can reapply it after a bitrate
     * change or retry.
     */
    @Override
    public void multiplePlay(float speend) {
        if (polyvVideoView != null) {
            currentMultiple = speend;
            polyvVideoView.setSpeed(speend);
        }
    }

    /**
     * 快进15秒
     */
    public void forWardPlay() {
        // Jumps 15 s ahead, clamped to the end. For example, 90000 ms in a 100000 ms video gives
        // 105000, which is past the end, so it seeks to 100000.
        if (polyvVideoView == null) {
            return;
        }
        if ((polyvVideoView.getCurrentPosition() + 15000) >= polyvVideoView.getDuration()) {
            polyvVideoView.seekTo(polyvVideoView.getDuration());
        } else {
            polyvVideoView.seekTo(polyvVideoView.getCurrentPosition() + 15000);
        }
        // A video that has reached its end is started again after the seek.
        if (polyvVideoView.isCompletedState()) {
            polyvVideoView.start();
        }
    }

    /**
     * 快退15秒
     */
    public void backWardPlay() {
        // Jumps 15 s back, clamped to 0. For example, 12000 ms gives -3000, so it seeks to 0.
        if (polyvVideoView == null) {
            return;
        }
        // The comparison uses less than or equal, so exactly 15000 ms also seeks to 0.
        if ((polyvVideoView.getCurrentPosition() - 15000) <= 0) {
            polyvVideoView.seekTo(0);
        } else {
            polyvVideoView.seekTo(polyvVideoView.getCurrentPosition() - 15000);
        }
        if (polyvVideoView.isCompletedState()) {
            polyvVideoView.start();
        }
    }

    /**
     * Does nothing until a video has been prepared, since only onPrepared creates the dialog.
     */
    @Override
    public void showDefinitionDialog() {
        if (definitionDialog != null) {
            definitionDialog.show();
        }
    }

    /**
     * Cancels the definition dialog only when it exists and is showing.
     */
    @Override
    public void cancelDefinitionDialog() {
        if (definitionDialog != null && definitionDialog.isShowing()) {
            definitionDialog.cancel();
        }
    }

    /**
     * Stores the chosen download bitrate on the current record and closes the definition dialog.
     * The download then goes through the permission check. Nothing happens before a recording has
     * been chosen.
     */
    @Override
    public void downloadVod(Integer bitrate) {
        if (currentRecord != null) {
            currentRecord.setPolyvBitrate(bitrate);
            cancelDefinitionDialog();
            // getStoragePermissions reads currentRecord, so the bitrate set above travels with the
            // download.
            getStoragePermissions();
        }
    }

    /**
     * Dialogs for the download flow: a mobile-data confirmation and the tips shown after queuing.
     */
    private SampleDialog sampleDownLoadDialog;
    private RecordAddDownLoadTipsDialog addDownLoadDialog;

    /**
     * 显示加入下载的提示框
     */
    public void showAddDownLoadDialog(final DownloadRecord record, boolean isInQueen) {
        // The dialog's action opens the course list screen for this record's subject. It passes
        // the course as JSON, so the record must have gone through checkNetWork to carry a course.
        // isInQueen tells the dialog whether the record was already queued.
        addDownLoadDialog = new RecordAddDownLoadTipsDialog(this, isInQueen, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter
                        .getInstance()
                        .build("/base/CourseListActivity")
                        .withString("downloadCourse", JsonUtils.BeanTojson(record.getCourse(), DownloadCourse.class))
                        .withString("subjectId", record.getCourseId())
                        .navigation();
            }
        });
        addDownLoadDialog.show();
        // Starts the presenter countdown each time the tips dialog opens.
        mPresenter.startThreeCountDown();
    }

    /**
     * Closes the tips dialog when it is showing.
     */
    @Override
    public void dismissAddDownloadDialog() {
        if (addDownLoadDialog.isShowing()) {
            addDownLoadDialog.dismiss();
        }
    }

    /**
     * Checks read and write storage permissions. With both granted it moves on to readyDownload;
     * otherwise it requests them with code 5. The annotation with the same code makes
     * EasyPermissions run this method again once the user grants them.
     */
    @AfterPermissionGranted(5)
    private void getStoragePermissions() {
        String[] perms = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        if (EasyPermissions.hasPermissions(this, perms)) {
            readyDownload(currentRecord);
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.download_permissions_storage), 5, perms);
        }
    }

    /**
     * A record already in the download list only shows the tips dialog marked as queued; a new one
     * goes on to the network check.
     */
    public void readyDownload(DownloadRecord record) {
        if (downloadService.inDownloadList(record)) {
            showAddDownLoadDialog(record, true);
        } else {
            checkNetWorkForDownLoad(record);
        }
    }

    /**
     * 检查网络状态
     *
     * @param myDownloadRecord 下载内容
     */
    public void checkNetWorkForDownLoad(final DownloadRecord myDownloadRecord) {
        // Same network rules as for playback: no network gives a toast, mobile data asks before
        // downloading, and Wi-Fi downloads at once.
        int state = NetWorkUtils.checkNetworkState(this);
        if (NetWorkStateEnum.没有网络.ordinal() == state) {
            showToast(getString(R.string.no_network));
        } else if (NetWorkStateEnum.手机网络.ordinal() == state) {
            sampleDownLoadDialog = new SampleDialog(this, getString(R.string.download_not_wifi),
                    "继续下载", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sampleDownLoadDialog.dismiss();
                    startDownload(myDownloadRecord);
                }
            }, getString(R.string.cencel), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sampleDownLoadDialog.dismiss();
                }
            });
            sampleDownLoadDialog.show();
        } else if (NetWorkStateEnum.无线网络.ordinal() == state) {
            startDownload(myDownloadRecord);
        }
    }

    /**
     * 去下载
     */
    public void startDownload(DownloadRecord myDownloadRecord) {
        // Queues the record with the course of the subject tab selected right now, then shows the
        // tips dialog as newly added.
        if (downloadService.inDownloadList(myDownloadRecord)) {
            showToast("录制件已在下载队列中");
        }
        downloadService.download(myDownloadRecord, getDownloadCourse(recorddSubjectAdapter.getData().get(currentSubjectPos)));
        showAddDownLoadDialog(myDownloadRecord, false);
    }

    /**
     * The activity handles rotation itself. In landscape the window goes fullscreen and the list
     * and notes are hidden so the player fills the screen; portrait restores them.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            recordRelativeLayout.setVisibility(View.GONE);
            recordFlNoteList.setVisibility(View.GONE);

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            recordRelativeLayout.setVisibility(View.VISIBLE);
            recordFlNoteList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A return from the feedback page (evaluate state 后台播放) skips resuming, because onPause left
     * the player running. In every case the state is reset to 重置 so the next pause behaves
     * normally.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter.getEvaluateState() != VedioPlayTypeEnum.后台播放.ordinal()) {
            if (isPlay) {
                // Resumes the video only if it was playing when onPause stopped it.
                polyvVideoView.onActivityResume();
                // 暂停广告时隐藏辅助视图
                if (polyvPlayerAuxiliaryView.isPauseAdvert()) {
                    // A pause ad left over from the stop is hidden when play resumes.
                    polyvPlayerAuxiliaryView.hide();
                }
            }
            polyvPlayerMediaController.resume();
        }
        mPresenter.setEvaluateState(VedioPlayTypeEnum.重置.ordinal());
    }

    /**
     * The player is stopped unless background play is on or the user is leaving for the feedback
     * page. Stopping saves the position, clears gesture state and hides the gesture views and
     * controller.
     */
    @Override
    protected void onPause() {
        if (!mPresenter.getBgPlaySate() && polyvVideoView != null && mPresenter.getEvaluateState() != VedioPlayTypeEnum.后台播放.ordinal()) {
            // The returned flag tells onResume whether playback should restart.
            isPlay = polyvVideoView.onActivityStop();
            mPresenter.putCurrentPosition(user_id, polyvVideoView);
            polyvVideoView.clearGestureInfo();
            // 隐藏手势调节控件
            polyvPlayerProgressView.hide();
            polyvPlayerVolumeView.hide();
            polyvPlayerLightView.hide();
            polyvPlayerMediaController.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Closes the loading dialog so it does not outlive the activity.
        loadingDialog.dismiss();
        // 释放播放器相关组件
        if (polyvVideoView != null) {
            //记录播放停止时的视频位置
            mPresenter.putCurrentPosition(user_id, polyvVideoView);
            // The position is saved before destroy, while the player still knows the current video
            // and position.
            polyvVideoView.destroy();
            polyvPlayerQuestionView.hide();
            polyvPlayerAuxiliaryView.hide();
            polyvPlayerFirstStartView.hide();
            polyvPlayerMediaController.disable();
        }
        super.onDestroy();
    }

    /**
     * Start-up orientation modes for the controller, each with a numeric code that getPlayMode
     * maps back to a mode.
     */
    public enum PlayMode {
        landScape(3), portrait(4);

        private final int code;

        PlayMode(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }

        /**
         * Codes 3 and 4 map to landscape and portrait; any other code returns null, and
         * initVideoView falls back to portrait.
         */
        public static PlayMode getPlayMode(int code) {
            switch (code) {
                case 3:
                    return landScape;
                case 4:
                    return portrait;
                default:
                    return null;
            }
        }
    }

    /**
     * In landscape, back first returns the player to portrait; only a back press in portrait
     * leaves the activity.
     */
    @Override
    public void onBackPressed() {
        if (PolyvScreenUtils.isLandscape(this) && polyvPlayerMediaController != null) {
            polyvPlayerMediaController.changeToPortrait();
        } else {
            super.onBackPressed();
        }
    }

    //视频播放页返回成功时向上传递结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from a video-play request is passed on as this activity's own
        // RESULT_OK, so the screen that opened it sees the success too.
        if (requestCode == RequestCodeEnum.视频播放.ordinal() && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
        }
    }

    /**
     * Supplies this activity as the context for the base class.
     */
    @Override
    protected Context getActivityContext() {
        return this;
    }
}
