/*
 * Runs a live broadcast room on the Gensee Player SDK. It parses a LiveInfoBean from the intent
 * and builds the top area: a document view plus a small draggable video box. Below that sit tabs
 * for chat, Q&A, notes and homework, and the room is joined once the network check allows it.
 * Player callbacks arrive off the UI thread and are posted with runOnUiThread into the fragments.
 * Mute flags, preset from the intent and updated by those callbacks, gate what sendMsg sends. The
 * isSwitch flag records which view is large and steers clicks and orientation changes, and the
 * Player is left and released in onDestroy.
 */
package com.mirenor.librarys.live.ui.liveplay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gensee.common.GenseeConfig;
import com.gensee.common.ServiceType;
import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.entity.SendText;
import com.gensee.player.OnChatListener;
import com.gensee.player.OnPlayListener;
import com.gensee.player.OnQaListener;
import com.gensee.player.Player;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.vote.OnVoteListener;
import com.gensee.vote.VotePlayerGroup;
import com.google.gson.Gson;
import com.mirenor.librarys.base.arouter.provider.MainKjService;
import com.mirenor.librarys.base.base.BaseActivity;
import com.mirenor.librarys.base.bean.em.NetWorkStateEnum;
import com.mirenor.librarys.base.bean.em.RequestCodeEnum;
import com.mirenor.librarys.base.bean.em.VedioPlayTypeEnum;
import com.mirenor.librarys.base.bean.em.VedioTypeEnum;
import com.mirenor.librarys.base.bean.em.VideoEnterTypeEnum;
import com.mirenor.librarys.base.di.module.ActivityModule;
import com.mirenor.librarys.base.ui.view.dialog.LoadingDialog;
import com.mirenor.librarys.base.ui.view.dialog.SampleDialog;
import com.mirenor.librarys.base.ui.view.indicator.view.indicator.IndicatorViewPager;
import com.mirenor.librarys.base.ui.view.indicator.view.indicator.ScrollIndicatorView;
import com.mirenor.librarys.base.ui.view.indicator.view.indicator.slidebar.ColorBar;
import com.mirenor.librarys.base.ui.view.indicator.view.indicator.transition.OnTransitionTextListener;
import com.mirenor.librarys.base.ui.view.indicator.view.viewpager.SViewPager;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.DensityUtils;
import com.mirenor.librarys.base.utils.LogUtils;
import com.mirenor.librarys.base.utils.NetWorkUtils;
import com.mirenor.librarys.base.utils.ScreenUtils;
import com.mirenor.librarys.base.utils.SystemBarUtils;
import com.mirenor.librarys.base.utils.TimerUtils;
import com.mirenor.librarys.genseelive.view.EvaluateDragView;
import com.mirenor.librarys.live.bean.QaBean;
import com.mirenor.librarys.live.bean.em.LivePlayTabType;
import com.mirenor.librarys.live.bean.http.LiveInfoBean;
import com.mirenor.librarys.live.ui.liveplay.bgplayfragment.LiveBgPlayFragment;
import com.mirenor.librarys.live.ui.liveplay.chatfragment.ChatFragment;
import com.mirenor.librarys.live.ui.liveplay.keyboardfragment.KeyBoardFragment;
import com.mirenor.librarys.live.ui.liveplay.livelinefragment.LiveLineFragment;
import com.mirenor.librarys.live.ui.liveplay.morefragment.MoreFragment;
import com.mirenor.librarys.live.ui.liveplay.qafragment.QaAdapter;
import com.mirenor.librarys.live.ui.liveplay.qafragment.QaFragment;
import com.mirenor.librarys.live.view.LivePlayDragView;
import com.mirenor.librarys.webview.ui.h5container.container.WebContainerFragment;
import com.mirenor.mjchuji.student.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Describe : 直播播放
 */
@SuppressLint("SourceLockedOrientationActivity")
@Route(path = "/base/LivePlayActivity")
public class LivePlayActivity extends BaseActivity<LivePlayPresenter> implements LivePlayContract.View, OnPlayListener {
    /**
     * Fragment tags for the three panels that share the fl_liveplay_more container; initFragments
     * looks them up by tag so a re-created activity reuses the restored instances instead of
     * stacking new copies.
     */
    public static final String TAG_MORE = "moreFragment";
    public static final String TAG_LIVE_LINE = "liveLineFragment";
    public static final String TAG_LIVE_BGPLAY = "LiveBgPlayFragment";
    /**
     * Dagger component built in initInject; the activity keeps the reference after injecting
     * itself through it.
     */
    private LivePlayComponent livePlayComponent;
    @BindView(R.id.sind_liveplay_indicator)
    ScrollIndicatorView livePlayIndicator;
    @BindView(R.id.vp_liveplay_chatview)
    SViewPager viewPagerChatView;
    @BindView(R.id.dragview_liveplay_doc)
    LivePlayDragView liveplayDragViewDoc;
    @BindView(R.id.dragview_liveplay_video)
    LivePlayDragView liveplayDragViewVideo;
    @BindView(R.id.rl_indicator_root)
    RelativeLayout rlIndicatorRoot;
    @BindView(R.id.fl_liveplay_more_btns)
    FrameLayout flLivePlayMoreBtns;
    @BindView(R.id.iv_liveplay_full)
    ImageView liveplayIvFull;
    @BindView(R.id.iv_liveplay_video_swicth)
    ImageView liveplayIvVideoSwicth;
    @BindView(R.id.iv_liveplay_doc_swicth)
    ImageView liveplayIvDocSwicth;
    @BindView(R.id.fl_liveplay_more)
    FrameLayout liveplayFltMore;
    @BindView(R.id.tv_common_with_back_title)
    TextView liveplayTvTitle;
    @BindView(R.id.fl_liveplay_keyboard)
    FrameLayout liveplayFltKeyBoard;
    @BindView(R.id.gs_doc_liveplay)
    GSDocViewGx liveplayGsDoc;
    @BindView(R.id.gs_video_liveplay)
    GSVideoView liveplayGsVideo;
    @BindView(R.id.dv_liveplay_evaluate)
    EvaluateDragView liveplayDvEvaluate;

    /**
     * Binds the tab indicator to viewPagerChatView; sendMsg uses its getCurrentItem as an index
     * into fragments to decide whether text is a chat message or a question.
     */
    private IndicatorViewPager indicatorViewPagerChatView;
    private LiveInfoBean liveInfoBean;
    private ChatFragment chatFragment;
    private QaFragment qaFragment;
    private KeyBoardFragment keyBoardFragment;
    private Fragment noteListFragment;
    public LoadingDialog loadingDialog;

    /**
     * Tab pages in display order; only the tabs enabled by the room's flags are added, so indexes
     * differ per room and position 0 can be any of the four tab types.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private SampleDialog finishDialog, taskDiglog, sampleDialog;//离开房间后提示框/前往课后作业提示/直播流量提示
    /**
     * Stays false until the first onResume, so that first call only sets it and skips the audio
     * call that later resumes make.
     */
    private boolean isFirst; //是否已经执行过onResume
    private boolean isMute;//用户聊天禁言
    private boolean isRoomMute;//房间聊天禁言
    private boolean isQaMute;//用户問答禁言
    private boolean isQaRoomMute;//房间问答禁言
    /**
     * False means the document is the large top view and video is the small floating box; true
     * means the two have been swapped through the video swap button.
     */
    private boolean isSwitch = false; //是否切换doc-video
    /**
     * Set by closeVideo and cleared by openVideo; the portrait branch of onConfigurationChanged
     * reads it so a closed video stays hidden after rotating back.
     */
    private boolean isVideoClose = false;

    /**
     * Created only in initPlayer, which runs only after checkNetWork finds a connection (and, on
     * mobile data, after the user confirms); the lifecycle methods null-check it for the case
     * where it never gets created.
     */
    private Player mPlayer;//直播sdk对象
    private MoreFragment moreFragment; //更多Fragment
    private LiveLineFragment liveLineFragment;//线路选择
    private LiveBgPlayFragment liveBgPlayFragment; //后台播放
    private LivePlayIndicatorAdapter adapter;
    /**
     * Entry type from the video_enter_type extra; only the 原生 value lets the note tab be added in
     * initIndicatorTabView.
     */
    private int enterType;
    private String domain, liveID, strK, nickName, classplanLiveId; //直播间与用户信息
    private int userId;
    /**
     * Passed to the SDK as the user id and handed to the chat and Q&A code to mark the user's own
     * entries; a uid of 123 gives 1000000123.
     */
    private long senderId; //用户编号//userId + 1_000_000_000

    /**
     * Line list last reported by onIdcList; showChooseLine passes this same list object to the
     * line panel.
     */
    private List<PingEntity> mIdcList = new ArrayList<>();
    private Fragment liveTaskFragment;//课后作业
    /**
     * Subscription of the delayed-join countdown, kept so onDestroy can dispose it and joinRoom
     * does not run after the activity is gone.
     */
    private Disposable joinDisposable;

    @Override
    protected void initInject() {
        // The component is built from the app-wide component plus an ActivityModule for this
        // activity, then used to inject this activity's fields, presenter included.
        livePlayComponent = DaggerLivePlayComponent.builder()
                .appComponent(AppUtils.getAppComponent(this))
                .activityModule(new ActivityModule(this))
                .build();
        livePlayComponent.inject(this);
    }

    @Override
    protected void loadViewLayout() {
        // Keeps the screen awake for the whole session, set before the layout is inflated.
        ScreenUtils.keepScreenOn(this);
        setContentView(R.layout.liveplay_act_liveplay);

    }

    /**
     * Single dispatcher for the top-area controls, branching on the clicked view's id; the swap,
     * more and line panels all share the fl_liveplay_more container and are toggled with show and
     * hide.
     */
    @OnClick({R.id.rl_liveplay_back, R.id.iv_liveplay_full, R.id.iv_liveplay_video_swicth, R.id.rl_liveplay_more
            , R.id.fl_liveplay_more, R.id.dragview_liveplay_doc, R.id.dragview_liveplay_video, R.id.iv_liveplay_doc_swicth
            , R.id.dv_liveplay_evaluate
    })
    public void onViewClick(View view) {
        if (view.getId() == R.id.rl_liveplay_back) {
            onBackPressed();
        } else if (view.getId() == R.id.rl_liveplay_more) {
            // Opens the more panel with fresh button state, hides the floating button bar, and
            // tells the panel which view is currently large.
            getSupportFragmentManager().beginTransaction().show(moreFragment).commitAllowingStateLoss();
            moreFragment.refreshBtnState();
            // 隐藏更多视频按钮
            flLivePlayMoreBtns.setVisibility(View.GONE);
            moreFragment.setIsSwitch(isSwitch);
        } else if (view.getId() == R.id.dragview_liveplay_video
                || view.getId() == R.id.dragview_liveplay_doc
                || view.getId() == R.id.fl_liveplay_more) {
            // A tap on either view toggles the swap button that belongs to the current layout: the
            // video swap button when the document is large, the document swap button when the
            // video is large.
            if (!isSwitch) {
                if (liveplayIvVideoSwicth.getVisibility() == View.GONE) {
                    liveplayIvVideoSwicth.setVisibility(View.VISIBLE);
                } else {
                    liveplayIvVideoSwicth.setVisibility(View.GONE);
                }
            }

            if (isSwitch) {
                if (liveplayIvDocSwicth.getVisibility() == View.GONE) {
                    liveplayIvDocSwicth.setVisibility(View.VISIBLE);
                } else {
                    liveplayIvDocSwicth.setVisibility(View.GONE);
                }
            }

            // Showing the button bar starts the presenter's countdown and hiding it cancels that
            // countdown, so each show gets a fresh timer; hideButtonsView hides the same buttons.
            if (flLivePlayMoreBtns.getVisibility() == View.GONE) {
                flLivePlayMoreBtns.setVisibility(View.VISIBLE);
                mPresenter.startSixCountdown();
            } else {
                flLivePlayMoreBtns.setVisibility(View.GONE);
                mPresenter.disposeSixCountDown();
            }

            // A tap on the video area also closes the more and line panels if either is open.
            if (moreFragment.isVisible()) {
                getSupportFragmentManager().beginTransaction().hide(moreFragment).commitAllowingStateLoss();
            }

            if (liveLineFragment.isVisible()) {
                getSupportFragmentManager().beginTransaction().hide(liveLineFragment).commitAllowingStateLoss();
            }
        } else if (view.getId() == R.id.iv_liveplay_full) {
            // Flips only between explicit landscape and portrait requests; if the requested
            // orientation is any other value, such as unspecified, the tap changes nothing.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (view.getId() == R.id.iv_liveplay_video_swicth) {
            if (moreFragment.isVisible()) {
                getSupportFragmentManager().beginTransaction().hide(moreFragment).commitAllowingStateLoss();
            }
            if (liveLineFragment.isVisible()) {
                getSupportFragmentManager().beginTransaction().hide(liveLineFragment).commitAllowingStateLoss();
            }
            // First swap: the document shrinks into the 144x98 dp box on the right and the video
            // takes the full-width top area. The top area's height is 210/360 of the screen width.
            if (!isSwitch) {
                liveplayIvDocSwicth.setVisibility(View.VISIBLE);
                liveplayIvVideoSwicth.setVisibility(View.GONE);
                RelativeLayout.LayoutParams dragViewDocParams = (RelativeLayout.LayoutParams) liveplayDragViewDoc.getLayoutParams();
                dragViewDocParams.width = DensityUtils.dp2px(mContext, 144);
                dragViewDocParams.height = DensityUtils.dp2px(mContext, 98);
                // The box sits 45 dp below the top area; on a 1080 px wide screen, 1080 * 210 /
                // 360 = 630, so the top margin is 630 px plus 45 dp. The multiplication comes
                // before the integer division to keep precision.
                dragViewDocParams.setMargins(0, DensityUtils.dp2px(mContext, 45) + DensityUtils.getWidthPx(mContext) * 210 / 360, 0, 0);
                dragViewDocParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                liveplayDragViewDoc.setLayoutParams(dragViewDocParams);

                RelativeLayout.LayoutParams dragViewVideoParams = (RelativeLayout.LayoutParams) liveplayDragViewVideo.getLayoutParams();
                dragViewVideoParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // The integer result is widened to a Double and read back with intValue, so the
                // height equals the integer value: 1080 px wide gives 630.
                dragViewVideoParams.height = new Double(DensityUtils.getWidthPx(mContext) * 210 / 360).intValue();
                dragViewVideoParams.setMargins(0, DensityUtils.dp2px(mContext, 0), 0, 0);
                liveplayDragViewVideo.setLayoutParams(dragViewVideoParams);


                // The large video stops taking clicks and the small document box takes them, so
                // taps on the small box reach onViewClick.
                liveplayDragViewVideo.setEnabled(false);
                liveplayDragViewVideo.setClickable(false);
                liveplayDragViewDoc.setEnabled(true);
                liveplayDragViewDoc.setClickable(true);
                isSwitch = !isSwitch;
            } else {
                // Once the views are swapped, the video swap button acts as the full-screen toggle
                // instead of swapping again.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        } else if (view.getId() == R.id.iv_liveplay_doc_swicth) {
            if (moreFragment.isVisible()) {
                getSupportFragmentManager().beginTransaction().hide(moreFragment).commitAllowingStateLoss();
            }
            if (liveLineFragment.isVisible()) {
                getSupportFragmentManager().beginTransaction().hide(liveLineFragment).commitAllowingStateLoss();
            }
            // Reverse swap, run only while swapped: the video goes back into the small box and the
            // document back to full width. The local names are mirrored, but each params object is
            // applied to the view it was read from.
            if (isSwitch) {
                liveplayIvDocSwicth.setVisibility(View.GONE);
                liveplayIvVideoSwicth.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams dragViewDocParams = (RelativeLayout.LayoutParams) liveplayDragViewVideo.getLayoutParams();
                dragViewDocParams.width = DensityUtils.dp2px(mContext, 144);
                dragViewDocParams.height = DensityUtils.dp2px(mContext, 98);
                dragViewDocParams.setMargins(0, DensityUtils.dp2px(mContext, 45) + DensityUtils.getWidthPx(mContext) * 210 / 360, 0, 0);
                dragViewDocParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                liveplayDragViewVideo.setLayoutParams(dragViewDocParams);

                RelativeLayout.LayoutParams dragViewVideoParams = (RelativeLayout.LayoutParams) liveplayDragViewDoc.getLayoutParams();
                dragViewVideoParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                dragViewVideoParams.height = new Double(DensityUtils.getWidthPx(mContext) * 210 / 360).intValue();
                dragViewVideoParams.setMargins(0, DensityUtils.dp2px(mContext, 0), 0, 0);
                liveplayDragViewDoc.setLayoutParams(dragViewVideoParams);

                liveplayDragViewDoc.setEnabled(false);
                liveplayDragViewDoc.setClickable(false);
                liveplayDragViewVideo.setEnabled(true);
                liveplayDragViewVideo.setClickable(true);
                isSwitch = !isSwitch;
            }
        } else if (view.getId() == R.id.dv_liveplay_evaluate) {
            // Asks the presenter whether this class was already evaluated; the answer comes back
            // through setHasEvalaute.
            mPresenter.getHasEvaluate(classplanLiveId, VedioTypeEnum.GENSEE.getType());
        }
    }

    @Override
    public void setHasEvalaute(boolean hasEvalaute) {
        if (!hasEvalaute) {
            if (mPresenter.hasTenMinutes(classplanLiveId)) {
                // Setting the evaluate state to 后台播放 makes onPause skip muting while the feedback
                // page covers this activity. It also makes the next onResume skip its unmute
                // before resetting the state to 重置.
                mPresenter.setEvaluateState(VedioPlayTypeEnum.后台播放.ordinal());
                // The main-tab service is found through its ARouter path and opens the feedback
                // route with the class type, the class id and the current room title.
                MainKjService mainKjService = (MainKjService) ARouter.getInstance().build("/maintab/MainKjService").navigation();
                Map<String, Object> map = new HashMap<>();
                map.put("ClassFeedback_type", VedioTypeEnum.GENSEE.getType());
                map.put("ClassFeedback_Id", classplanLiveId);
                map.put("ClassFeedback_title", liveplayTvTitle.getText().toString().trim());
                mainKjService.jumpToFlutter("flutter://study_center_class_feedback", map);
            } else {
                showToast("观看时长少于10分钟，晚点再评吧");
            }
        } else {
            showToast("您已评价");
        }
    }

    @Override
    protected void initView() {

        SystemBarUtils.setStatusBarBgColor(this, ContextCompat.getColor(this, R.color.base_bg_13));
        // A static SDK setting, assigned here before initPlayer creates the Player.
        GenseeConfig.isForceFlv = true;
        liveplayTvTitle.setText("直播间");
        // The document view is display only and ignores touches.
        liveplayGsDoc.setTouchforbidden(true);
        // The LiveInfoJSON extra is required: every later step reads liveInfoBean, including the
        // tab setup and the room parameters in initPlayer.
        liveInfoBean = new Gson().fromJson(getIntent().getStringExtra("LiveInfoJSON"), LiveInfoBean.class);
        enterType = getIntent().getIntExtra("video_enter_type", VideoEnterTypeEnum.原生.ordinal());
        classplanLiveId = liveInfoBean.getClassplanLiveId();
        userId = liveInfoBean.getUid();
        // Computed from the uid as it stands here. The uid fallback in initPlayer runs later and
        // recomputes this value.
        senderId = liveInfoBean.getUid() + 1000000000;
        // Ban flags equal to 1 preset the room-level chat and Q&A mute flags before any SDK event
        // arrives; sendMsg checks these flags before sending.
        if (liveInfoBean.getBanSpeaking() == 1) {
            isRoomMute = true;
            LogUtils.e("speakingMute=" + isRoomMute);
        }
        if (liveInfoBean.getBanAsking() == 1) {
            isQaRoomMute = true;
            LogUtils.e("askingMute=" + isQaRoomMute);
        }

        // Portrait start layout: the document fills the width at a 210:360 ratio and the more
        // panel gets the same box. The tab indicator is pushed down by that height, and the video
        // sits in the 144x98 dp box 45 dp below it.
        RelativeLayout.LayoutParams dragViewDocParams = (RelativeLayout.LayoutParams) liveplayDragViewDoc.getLayoutParams();
        dragViewDocParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dragViewDocParams.height = new Double(DensityUtils.getWidthPx(mContext) * 210 / 360).intValue();
        liveplayDragViewDoc.setLayoutParams(dragViewDocParams);

        RelativeLayout.LayoutParams moreParams = (RelativeLayout.LayoutParams) liveplayFltMore.getLayoutParams();
        moreParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        moreParams.height = new Double(DensityUtils.getWidthPx(mContext) * 210 / 360).intValue();
        liveplayFltMore.setLayoutParams(moreParams);

        RelativeLayout.LayoutParams indicatorParams = (RelativeLayout.LayoutParams) rlIndicatorRoot.getLayoutParams();
        indicatorParams.setMargins(0, DensityUtils.getWidthPx(mContext) * 210 / 360, 0, 0);
        rlIndicatorRoot.setLayoutParams(indicatorParams);

        RelativeLayout.LayoutParams dragViewVideoParams = (RelativeLayout.LayoutParams) liveplayDragViewVideo.getLayoutParams();
        dragViewVideoParams.width = DensityUtils.dp2px(mContext, 144);
        dragViewVideoParams.height = DensityUtils.dp2px(mContext, 98);
        dragViewVideoParams.setMargins(0, DensityUtils.dp2px(mContext, 45) + DensityUtils.getWidthPx(mContext) * 210 / 360, 0, 0);
        liveplayDragViewVideo.setLayoutParams(dragViewVideoParams);

        // Order matters: the loading dialog is shown here before any join, and
        // initViewPageListener comes after initFragments because its page callback uses
        // keyBoardFragment.
        initEvaluateView();
        initDialog();
        initIndicatorTabView();
        initFragments();
        initViewPageListener();

    }

    @Override
    public void showKeyBoardFragment() {
        // The keyboard is shown only in portrait, and only while its tab type is chat with
        // speaking not hidden, or Q&A with asking not hidden; since && binds tighter than ||, each
        // tab pairs with its own flag. In every other case its visibility is left unchanged.
        if (keyBoardFragment != null && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            if (keyBoardFragment.getTabType() == LivePlayTabType.聊天室.ordinal() && liveInfoBean.getHideSpeaking() == 0
                    || keyBoardFragment.getTabType() == LivePlayTabType.问答.ordinal() && liveInfoBean.getHideAsking() == 0) {
                getSupportFragmentManager().beginTransaction().show(keyBoardFragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void closeVideo() {
        // Passes true to videoSet, the opposite of openVideo. It also hides every video view and
        // the swap button and disables the small box, so taps no longer reach it.
        isVideoClose = true;
        mPlayer.videoSet(true);
        liveplayIvVideoSwicth.setVisibility(View.GONE);
        liveplayDragViewVideo.setVisibility(View.GONE);
        liveplayGsVideo.setVisibility(View.GONE);
        liveplayDragViewVideo.setEnabled(false);
        liveplayDragViewVideo.setClickable(false);
        getSupportFragmentManager().beginTransaction().hide(moreFragment).commitAllowingStateLoss();
    }

    @Override
    public void openVideo() {
        isVideoClose = false;
        mPlayer.videoSet(false);
        // In landscape only one view fills the screen, so the video views stay hidden for now; the
        // portrait branch of onConfigurationChanged shows them because isVideoClose is now false.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            liveplayDragViewVideo.setVisibility(View.GONE);
            liveplayGsVideo.setVisibility(View.GONE);
            liveplayIvVideoSwicth.setVisibility(View.GONE);
        } else {
            liveplayDragViewVideo.setVisibility(View.VISIBLE);
            liveplayGsVideo.setVisibility(View.VISIBLE);
            liveplayIvVideoSwicth.setVisibility(View.VISIBLE);
        }
        liveplayDragViewVideo.setEnabled(true);
        liveplayDragViewVideo.setClickable(true);
        mPlayer.videoSet(false);
        getSupportFragmentManager().beginTransaction().hide(moreFragment).commitAllowingStateLoss();

    }

    @Override
    public void showChooseLine() {
        // The line panel receives the player together with the list from onIdcList; if that
        // callback has not fired yet the list is still empty.
        getSupportFragmentManager().beginTransaction().show(liveLineFragment).commitAllowingStateLoss();
        liveLineFragment.setIdcList(mPlayer, mIdcList);
        getSupportFragmentManager().beginTransaction().hide(moreFragment).commitAllowingStateLoss();
    }

    @Override
    public void hideAllKeyboards() {
        // Acts only while the keyboard fragment is visible; it hides the fragment and then closes
        // its soft input and emoji panel.
        if (keyBoardFragment != null && keyBoardFragment.isVisible()) {
            getSupportFragmentManager().beginTransaction().hide(keyBoardFragment).commitAllowingStateLoss();
            keyBoardFragment.hideInputKeyBoard();
            keyBoardFragment.hideEmojiKeyBoard();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        // The large view fills the screen in landscape, where the indicator, keyboard and other
        // view are hidden; portrait restores the 210/360 layout. The branch taken depends on
        // isSwitch, which decides whether the document or the video is the large view.
        if (!isSwitch) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getSupportFragmentManager().beginTransaction().hide(keyBoardFragment).commitAllowingStateLoss();
                liveplayIvFull.setImageResource(R.mipmap.playing_icon_un_full);
                rlIndicatorRoot.setVisibility(View.GONE);
                liveplayDragViewVideo.setVisibility(View.GONE);
                liveplayGsVideo.setVisibility(View.GONE);
                RelativeLayout.LayoutParams dragViewDocParams = (RelativeLayout.LayoutParams) liveplayDragViewDoc.getLayoutParams();
                dragViewDocParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                dragViewDocParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                liveplayDragViewDoc.setLayoutParams(dragViewDocParams);

                RelativeLayout.LayoutParams moreParams = (RelativeLayout.LayoutParams) liveplayFltMore.getLayoutParams();
                moreParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                moreParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                liveplayFltMore.setLayoutParams(moreParams);
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                showKeyBoardFragment();
                liveplayIvFull.setImageResource(R.mipmap.playing_icon_full);
                rlIndicatorRoot.setVisibility(View.VISIBLE);
                // The views are first made visible and then set again from isVideoClose, so the
                // final state follows that flag.
                liveplayDragViewVideo.setVisibility(View.VISIBLE);
                liveplayGsVideo.setVisibility(View.VISIBLE);
                if (isVideoClose) {
                    liveplayDragViewVideo.setVisibility(View.GONE);
                    liveplayGsVideo.setVisibility(View.GONE);
                } else {
                    liveplayDragViewVideo.setVisibility(View.VISIBLE);
                    liveplayGsVideo.setVisibility(View.VISIBLE);
                }
                RelativeLayout.LayoutParams dragViewDocParams = (RelativeLayout.LayoutParams) liveplayDragViewDoc.getLayoutParams();
                dragViewDocParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                dragViewDocParams.height = new Double(DensityUtils.getWidthPx(mContext) * 210 / 360).intValue();
                liveplayDragViewDoc.setLayoutParams(dragViewDocParams);

                RelativeLayout.LayoutParams moreParams = (RelativeLayout.LayoutParams) liveplayFltMore.getLayoutParams();
                moreParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                moreParams.height = new Double(DensityUtils.getWidthPx(mContext) * 210 / 360).intValue();
                liveplayFltMore.setLayoutParams(moreParams);
            }
        } else {
            // Swapped layout: in landscape the video fills the screen with zero margins and the
            // document is hidden.
            if (isSwitch) {
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                    getSupportFragmentManager().beginTransaction().hide(keyBoardFragment).commitAllowingStateLoss();
                    liveplayIvFull.setImageResource(R.mipmap.playing_icon_un_full);
                    rlIndicatorRoot.setVisibility(View.GONE);
                    liveplayDragViewDoc.setVisibility(View.GONE);
                    liveplayGsDoc.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams dragViewVideoParams = (RelativeLayout.LayoutParams) liveplayDragViewVideo.getLayoutParams();
                    dragViewVideoParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    dragViewVideoParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    dragViewVideoParams.setMargins(0, 0, 0, 0);
                    liveplayDragViewVideo.setLayoutParams(dragViewVideoParams);

                    RelativeLayout.LayoutParams moreParams = (RelativeLayout.LayoutParams) liveplayFltMore.getLayoutParams();
                    moreParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    moreParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    liveplayFltMore.setLayoutParams(moreParams);
                } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    showKeyBoardFragment();
                    liveplayIvFull.setImageResource(R.mipmap.playing_icon_full);
                    rlIndicatorRoot.setVisibility(View.VISIBLE);
                    // Back in portrait the document reappears with the small-box layout params it
                    // got when the views were swapped, while the video returns to the full-width
                    // top area.
                    liveplayDragViewDoc.setVisibility(View.VISIBLE);
                    liveplayGsDoc.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams dragViewVideoParams = (RelativeLayout.LayoutParams) liveplayDragViewVideo.getLayoutParams();
                    dragViewVideoParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    dragViewVideoParams.height = new Double(DensityUtils.getWidthPx(mContext) * 210 / 360).intValue();
                    dragViewVideoParams.setMargins(0, DensityUtils.dp2px(mContext, 0), 0, 0);
                    liveplayDragViewVideo.setLayoutParams(dragViewVideoParams);

                    RelativeLayout.LayoutParams moreParams = (RelativeLayout.LayoutParams) liveplayFltMore.getLayoutParams();
                    moreParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    moreParams.height = new Double(DensityUtils.getWidthPx(mContext) * 210 / 360).intValue();
                    liveplayFltMore.setLayoutParams(moreParams);
                }
            }
        }
    }

    @Override
    protected void rxbus() {
        // Event-bus subscriptions are handled by the presenter.
        mPresenter.onRxMange();
    }

    private void initEvaluateView() {
        // The evaluate button's top margin is screen height minus 124 dp, minus the top area and
        // minus the status bar. For example, 2000 − 372 − 630 − 72 = 926 px at 3x density on a
        // 1080 px wide screen. Its right margin is 16 dp.
        RelativeLayout.LayoutParams evaluateParams = (RelativeLayout.LayoutParams) liveplayDvEvaluate.getLayoutParams();
        evaluateParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        evaluateParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        evaluateParams.setMargins(0, (int) (ScreenUtils.getScreenHeight(mContext) - DensityUtils.dp2px(mContext, 124)
                - DensityUtils.getWidthPx(mContext) * 210 / 360 - ScreenUtils.getStatusBarHeight(mContext))
                , DensityUtils.dp2px(mContext, 16), 0);
        liveplayDvEvaluate.setLayoutParams(evaluateParams);
    }

    //初始化几个Fragment
    private void initFragments() {
        // Each fragment is looked up first, the keyboard by container id and the panels by tag,
        // and added only when not already added. The keyboard is then shown and the three panels
        // start hidden.
        keyBoardFragment = (KeyBoardFragment) getSupportFragmentManager().findFragmentById(R.id.fl_liveplay_keyboard);
        keyBoardFragment = keyBoardFragment == null ? new KeyBoardFragment() : keyBoardFragment;
        if (!keyBoardFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_liveplay_keyboard, keyBoardFragment).commitAllowingStateLoss();
        }
        getSupportFragmentManager().beginTransaction().show(keyBoardFragment).commitAllowingStateLoss();

        // 更多
        moreFragment = (MoreFragment) getSupportFragmentManager().findFragmentByTag(TAG_MORE);
        moreFragment = moreFragment == null ? new MoreFragment() : moreFragment;
        if (!moreFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_liveplay_more, moreFragment, TAG_MORE).commitAllowingStateLoss();
        }
        getSupportFragmentManager().beginTransaction().hide(moreFragment).commitAllowingStateLoss();

        // 线路
        liveLineFragment = (LiveLineFragment) getSupportFragmentManager().findFragmentByTag(TAG_LIVE_LINE);
        liveLineFragment = liveLineFragment == null ? new LiveLineFragment() : liveLineFragment;
        if (!liveLineFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_liveplay_more, liveLineFragment, TAG_LIVE_LINE).commitAllowingStateLoss();
        }
        getSupportFragmentManager().beginTransaction().hide(liveLineFragment).commitAllowingStateLoss();

        // 后台播放
        liveBgPlayFragment = (LiveBgPlayFragment) getSupportFragmentManager().findFragmentByTag(TAG_LIVE_BGPLAY);
        liveBgPlayFragment = liveBgPlayFragment == null ? new LiveBgPlayFragment() : liveBgPlayFragment;
        if (!liveBgPlayFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_liveplay_more, liveBgPlayFragment, TAG_LIVE_BGPLAY).commitAllowingStateLoss();
        }
        getSupportFragmentManager().beginTransaction().hide(liveBgPlayFragment).commitAllowingStateLoss();


    }


    @Override
    public void showTaskDiglog() {
        // Shown only if initDialog has created it and it is not already on screen.
        if (taskDiglog != null && !taskDiglog.isShowing()) {
            taskDiglog.show();
        }
    }

    @Override
    public void initDialog() {
        // The loading dialog appears right away; onJoin and onErr dismiss it, and onDestroy
        // dismisses it too.
        loadingDialog = new LoadingDialog(this, getString(R.string.liveplay_loading_please_wait));
        loadingDialog.show();

        taskDiglog = new SampleDialog(mContext,
                getString(R.string.liveplay_goto_taskfragment),
                getString(R.string.sure),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming does nothing, not even closing the dialog, when the room has
                        // no homework tab. Otherwise it closes the dialog and, in landscape,
                        // requests portrait.
                        if (!fragments.contains(liveTaskFragment)) {
                            return;
                        }
                        taskDiglog.cancel();
                        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                    }
                },
                getString(R.string.cencel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        taskDiglog.cancel();
                    }
                });
    }

    @Override
    public void initViewPageListener() {
        viewPagerChatView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Input is cleared on every tab change; with fewer than two tabs nothing else is
                // done.
                keyBoardFragment.clearText();//清空输入内容
                if (fragments.isEmpty() || fragments.size() < 2) {
                    return;
                }
                // Pages are told apart by class-name substrings, since the note tab comes from
                // ARouter typed only as Fragment. Chat and Q&A put the keyboard in their mode and
                // show it, while notes and homework hide it.
                if (fragments.get(position).getClass().getName().contains("ChatFragment")) {
                    keyBoardFragment.showChatView(LivePlayTabType.聊天室.ordinal());
                    showKeyBoardFragment();
                } else if (fragments.get(position).getClass().getName().contains("QaFragment")) {
                    keyBoardFragment.showViewType(LivePlayTabType.问答.ordinal());
                    showKeyBoardFragment();
                } else if (fragments.get(position).getClass().getName().contains("VedioNoteFragment")) {
                    keyBoardFragment.showViewType(LivePlayTabType.笔记.ordinal());
                    getSupportFragmentManager().beginTransaction().hide(keyBoardFragment).commitAllowingStateLoss();
                } else if (fragments.get(position).getClass().getName().contains("WebContainerFragment")) {
                    keyBoardFragment.showViewType(LivePlayTabType.练习题.ordinal());
                    getSupportFragmentManager().beginTransaction().hide(keyBoardFragment).commitAllowingStateLoss();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initIndicatorTabView() {

        // Tabs are added in a fixed order, each behind its own condition. Chat needs HideSpeaking
        // 0 and Q&A needs HideAsking 0. Notes need the 原生 entry type with a class id, and homework
        // needs a task url.
        if (liveInfoBean.getHideSpeaking() == 0) {
            chatFragment = new ChatFragment();
            fragments.add(chatFragment);
        }
        if (liveInfoBean.getHideAsking() == 0) {
            qaFragment = new QaFragment();
            Bundle bundle = new Bundle();
            // The Q&A tab gets the raw uid under genseeUserid, not the offset senderId.
            bundle.putLong("genseeUserid", userId);
            qaFragment.setArguments(bundle);
            fragments.add(qaFragment);
        }
        if (enterType == VideoEnterTypeEnum.原生.ordinal() && !TextUtils.isEmpty(classplanLiveId)) {
            // ARouter builds the note fragment from its path; it is cast to Fragment because its
            // class is only known by route.
            noteListFragment = (Fragment) ARouter.getInstance().build("/base/VedioNoteFragment").navigation();
            Bundle bundle = new Bundle();
            bundle.putString("topicId", classplanLiveId);
            bundle.putInt("type", VedioTypeEnum.GENSEE.ordinal());
            noteListFragment.setArguments(bundle);
            fragments.add(noteListFragment);
        }
        if (!TextUtils.isEmpty(liveInfoBean.getLiveTaskUrl())) {
            liveTaskFragment = WebContainerFragment.newInstance(liveInfoBean.getLiveTaskUrl(), 2, true, "");
            fragments.add(liveTaskFragment);
        }

        adapter = new LivePlayIndicatorAdapter(getSupportFragmentManager(), this, fragments);
        ColorBar colorBar = new ColorBar(mContext, ContextCompat.getColor(this, R.color.base_theme), 5);
        colorBar.setReduceWidth(getResources().getDimensionPixelSize(R.dimen.tab_live_paddingLeftAndRight) * 2);
        livePlayIndicator.setScrollBar(colorBar);//设置滚动条样式
        livePlayIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(ContextCompat.getColor(this, R.color.base_theme), ContextCompat.getColor(this, R.color.base_text_2)));
        // The offscreen limit equals the tab count, so every tab's fragment is kept alive while
        // another tab is shown.
        viewPagerChatView.setOffscreenPageLimit(fragments.size());
        // Swiping is turned off; pages change only through the indicator.
        viewPagerChatView.setCanScroll(false);//设置viewpager是否可以滚动
        indicatorViewPagerChatView = new IndicatorViewPager(livePlayIndicator, viewPagerChatView);
        indicatorViewPagerChatView.setAdapter(adapter);
        refreshChatMute(isRoomMute);
        refreshQaMute(isQaRoomMute);
    }

    @Override
    protected void initData() {
        // Joining the room starts from the network check.
        checkNetWork();
    }

    @Override
    public void checkNetWork() {
        // With no network there is only a toast and the player is never created. On mobile data
        // the user must confirm: continue joins at once and cancel finishes the activity. On wifi
        // the join runs after a 1.5 second delay, and any other state does nothing.
        int netWorkNetEnum = NetWorkUtils.checkNetworkState(this);
        if (NetWorkStateEnum.没有网络.ordinal() == netWorkNetEnum) {
            showToast(getString(R.string.no_network));
        } else if (NetWorkStateEnum.手机网络.ordinal() == netWorkNetEnum) {
            sampleDialog = new SampleDialog(this, getString(R.string.no_wifi), getString(R.string.continue_play), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sampleDialog.dismiss();
                    initPlayer(false);
                }
            }, getString(R.string.cencel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sampleDialog.dismiss();
                    finish();
                }
            });
            sampleDialog.show();
        } else if (NetWorkStateEnum.无线网络.ordinal() == netWorkNetEnum) {
            initPlayer(true);
        }
    }

    @Override
    public void initPlayer(boolean delayJoin) {
        // The chat and Q&A listeners are attached before joining so no early events are missed.
        mPlayer = new Player();//直播sdk对象
        initOnChatListener();
        initOnQaListener();

        // A view intent reads the room's domain, number and key from the link's query parameters;
        // any other launch takes them from liveInfoBean.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                domain = uri.getQueryParameter("liveDomain");
                liveID = uri.getQueryParameter("liveNum");
                strK = uri.getQueryParameter("liveStrK");
            }
        } else {
            domain = liveInfoBean.getGenseeDomainName();
            liveID = liveInfoBean.getLivenum();
            strK = liveInfoBean.getK();
        }
        InitParam initParam = new InitParam();
        initParam.setDomain(domain);//客户域名
        initParam.setNumber(liveID);//直播id
        // Login account, password and join password are sent empty; the nickname falls back to
        // "someone" when the intent's nickname is empty.
        initParam.setLoginAccount("");
        initParam.setLoginPwd("");
        nickName = liveInfoBean.getNickname();
        if (!TextUtils.isEmpty(nickName)) {
            initParam.setNickName(nickName);
        } else {
            initParam.setNickName("someone");
        }
        initParam.setJoinPwd("");
        initParam.setServiceType(ServiceType.ST_CASTLINE);
        // For example, a uid of 0 replaced by an SSO id of 42 gives senderId 1000000042; the
        // userId field keeps the value read in initView.
        if (liveInfoBean.getUid() == 0) {
            liveInfoBean.setUid(AppUtils.getAppComponent(this).getUserInfoHelper().getSSO_id());
            senderId = liveInfoBean.getUid() + 1000000000;
        }

        initParam.setUserId(senderId);
        initParam.setK(strK);
        // Both views are attached to the player before join, so the SDK can render into them.
        mPlayer.setGSVideoView(liveplayGsVideo);
        mPlayer.setGSDocViewGx(liveplayGsDoc);
        if (delayJoin) {//延迟1.5秒后进入
            // The countdown subscription is stored for onDestroy, joinRoom runs from onNext, and
            // errors and completion are ignored.
            TimerUtils.timerCountdown(1500, new TimerUtils.ITimerUtils() {
                @Override
                public void onSubscribe(Disposable d) {
                    joinDisposable = d;
                }

                @Override
                public void onNext(Long aLong) {
                    joinRoom(initParam);
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            joinRoom(initParam);
        }
    }


    private void joinRoom(InitParam initParam) {
        // The activity is both the context and the OnPlayListener, so onJoin, onErr, onLeave and
        // the other play callbacks below arrive here.
        mPlayer.join(this, initParam, this);
    }

    @Override
    public void initOnQaListener() {
        // Each onQa call is logged, then turned into a QaBean on the UI thread and passed to the
        // Q&A tab if it exists.
        mPlayer.setOnQaListener(new OnQaListener() {

            @Override
            public void onQa(String questionId, String question, String questionOwner, String answerId, String answer,
                             String answerOwner, int questionTime, int answerTime, long qaOwnerId, boolean isCancel) {

                LogUtils.e("loglog", "questionId: " + questionId);
                LogUtils.e("loglog", "question: " + question);
                LogUtils.e("loglog", "questionTime: " + questionTime);
                LogUtils.e("loglog", "answerId: " + answerId);
                LogUtils.e("loglog", "answer: " + answer);
                LogUtils.e("loglog", "qaOwnerId: " + qaOwnerId);
                LogUtils.e("loglog", "answerOwner: " + answerOwner);
                LogUtils.e("loglog", "answerTime: " + answerTime);
                LogUtils.e("loglog", "isCancel: " + isCancel);
                LivePlayActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        QaBean qaBean = new QaBean();
                        qaBean.setQuestionId(questionId);
                        qaBean.setQuestion(question);
                        qaBean.setQuestionTime(questionTime);
                        qaBean.setQuestionOwner(questionOwner);
                        qaBean.setAnswerId(answerId);
                        qaBean.setAnswer(answer);
                        qaBean.setAnswerOwner(answerOwner);
                        qaBean.setAnswerTime(answerTime);
                        qaBean.setQaOwnerId(qaOwnerId);
                        qaBean.setCancel(isCancel);

                        // A non-empty answer makes an answer row and a question alone makes a
                        // question row; when both are empty the item type is left at QaBean's
                        // default.
                        if (!TextUtils.isEmpty(answer)) {
                            qaBean.setItemType(QaAdapter.ITEM_LIVEPLAY_ANSWER);
                        } else if (!TextUtils.isEmpty(question) && TextUtils.isEmpty(answer)) {
                            qaBean.setItemType(QaAdapter.ITEM_LIVEPLAY_QUESTION);
                        }

                        if (null != qaFragment) {
                            qaFragment.setQaBean(qaBean);
                        }
                    }
                });
            }

            @Override
            public void onQaMute(final boolean isMute) {
                LivePlayActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("isQaMute=" + isMute);
                        // User-level and room-level Q&A mutes are stored in separate flags, which
                        // sendMsg checks in turn. The keyboard shows the value from whichever
                        // event came last.
                        isQaMute = isMute;
                        refreshQaMute(isMute);
                    }
                });
            }

            @Override
            public void onRoomMute(final boolean isMute) {
                LivePlayActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("isQaRoomMute=" + isMute);
                        isQaRoomMute = isMute;
                        refreshQaMute(isMute);
                    }
                });
            }
        });
    }

    @Override
    public void initOnChatListener() {
        // Chat callbacks also come from SDK threads and are posted to the UI thread before
        // touching fragments or flags.
        mPlayer.setOnChatListener(new OnChatListener() {

            @Override
            public void onChatWithPublic(final ChatMsg msg) {
                LivePlayActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (chatFragment != null && !chatFragment.isDetached()) {
                            LogUtils.e("play", "===onChatWithPublic===" + msg.toString() + ", sender=" + msg.getSender() + ", senderRole=" + msg.getSenderRole());
                            // senderId goes along with each public message so the chat tab can
                            // recognise the user's own messages.
                            chatFragment.addChatMsg(msg, senderId);
                        }

                    }
                });
            }

            @Override
            public void onMute(final boolean isMute) {
                LivePlayActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        LogUtils.e("isMute=" + isMute);
                        // The outer field is named explicitly because the callback parameter
                        // shadows it.
                        LivePlayActivity.this.isMute = isMute;
                        refreshChatMute(isMute);
                    }
                });
            }

            @Override
            public void onRoomMute(final boolean isMute) {
                LivePlayActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        LogUtils.e("isRoomMute=" + isMute);
                        isRoomMute = isMute;
                        refreshChatMute(isMute);
                    }
                });
            }

            @Override
            public void onChatcensor(final String filterType, final String value) {
                LivePlayActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Censor events remove chat rows: filterType "msg" removes by message id
                        // and "user" removes by user id; other filter types and a missing chat tab
                        // are ignored.
                        if (chatFragment != null) {
                            LogUtils.e("loglog", senderId + "----onChatcensor----" + value);
                            if ("msg".equals(filterType)) {
                                chatFragment.delMsgForMsgId(filterType, value, senderId);
                            } else if ("user".equals(filterType)) {
                                chatFragment.delMsgForUserId(filterType, value, senderId);
                            }
                        }
                    }
                });

            }

            @Override
            public void onChatWithPerson(final ChatMsg msg) {

            }

            @Override
            public void onPublish(final boolean isPublish) {
                LivePlayActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When publishing starts, the presenter records the start time and the
                        // evaluate button appears; a stop only shows a paused toast.
                        if (isPublish) {
                            LogUtils.e("play", "直播中");
                            mPresenter.setStartTime();
                            liveplayDvEvaluate.setVisibility(View.VISIBLE);
                        } else {
                            showToast(getString(R.string.liveplay_onpause));
                            LogUtils.e("play", "直播暂停");
                        }
                    }
                });
            }

            @Override
            public void onReconnection() {

            }

            @Override
            public void onStuPriChat(boolean canStu) {
            }
        });

        // Vote events are only logged.
        mPlayer.setOnVoteListener(new OnVoteListener() {
            @Override
            public void onVotePublish(VotePlayerGroup group) {
                LogUtils.e("loglog", "onVotePublish");
            }

            @Override
            public void onVotePublishResult(VotePlayerGroup group) {
                LogUtils.e("loglog", "onVotePublishResult");
            }

            @Override
            public void onVotePostUrl(String url, long voteId) {
                LogUtils.e("loglog", "onVotePostUrl");
            }

            @Override
            public void onVoteSubmitRet(int code) {
                LogUtils.e("loglog", "onVoteSubmitRet");
            }
        });
    }

    @Override
    public void refreshChatMute(boolean isMute) {
        // Needs both the chat tab and the keyboard; in a room without a chat tab the chat mute
        // state is not shown anywhere.
        if (chatFragment != null && keyBoardFragment != null) {
            chatFragment.refreshFootView(isMute);
            keyBoardFragment.refreshMute(isMute);
        }
    }

    @Override
    public void refreshQaMute(boolean isMute) {
        if (keyBoardFragment != null) {
            keyBoardFragment.refreshQaMute(isMute);
        }
    }

    @Override
    public void onJoin(final int joinState) {


        // The join result is posted to the UI thread. The loading dialog closes and the keyboard
        // is set up for the first tab, switching to Q&A mode when Q&A is tab 0, and no tabs at all
        // hides every keyboard. Then the state-specific toast appears.
        LivePlayActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();

                if (fragments.isEmpty()) {
                    hideAllKeyboards();
                } else if (fragments.get(0) instanceof QaFragment && keyBoardFragment != null) {
                    keyBoardFragment.showViewType(LivePlayTabType.问答.ordinal());

                }
                showKeyBoardFragment();

                // Only the listed join states show a toast; any other state passes silently.
                switch (joinState) {
                    case 6://加入成功
                        showToast(getString(R.string.liveplay_join_succese));
                        break;
                    case 8://连接失败
                        showToast(getString(R.string.liveplay_connect_fail1));
                        break;
                    case 9://超时
                        showToast(getString(R.string.liveplay_timeout));
                        break;
                    case 10://连接服务器失败
                        showToast(getString(R.string.liveplay_connect_server_fail1));
                        break;
                    case 11://未开启
                        showToast(getString(R.string.liveplay_unopened));
                        break;
                    case 12://人数已达上限
                        showToast(getString(R.string.liveplay_people_full));
                        break;
                    case 13://重复加入
                        showToast(getString(R.string.liveplay_has_join));
                        break;
                    case 14://IP不允许加入
                        showToast(getString(R.string.liveplay_ip_banned));
                        break;

                    default:
                        break;
                }
            }
        });

    }

    @Override
    public void onLeave(final int leavState) {
        // Leave codes map to a reason shown in a dialog. An unlisted code shows the dialog with an
        // empty message, and closing the dialog does not finish the activity.
        LivePlayActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String reasonStr = "";
                if (leavState == 1) {
                    reasonStr = "正常退出";
                } else if (leavState == 2) {
                    reasonStr = "被踢出";
                } else if (leavState == 3) {
                    reasonStr = "因超时而退出";
                } else if (leavState == 4) {
                    reasonStr = "直播间关闭";
                } else if (leavState == 5) {
                    reasonStr = "未知原因退出";
                } else if (leavState == 14) {
                    reasonStr = "被挤出";
                }

                finishDialog = new SampleDialog(mContext, reasonStr, getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishDialog.dismiss();
                    }
                });
                finishDialog.show();
            }
        });

    }

    @Override
    public void onErr(final int errState) {

        // Same keyboard setup as onJoin, then a toast for the error code.
        LivePlayActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
                if (fragments.isEmpty()) {
                    hideAllKeyboards();
                } else if (fragments.get(0) instanceof QaFragment && keyBoardFragment != null) {
                    keyBoardFragment.showViewType(LivePlayTabType.问答.ordinal());
                }
                showKeyBoardFragment();
                switch (errState) {
                    case -109://无网络
                        showToast("无网络，请检查网络后重新进入");
                        break;
                    case -108://第三方认证（用户权限校验）失败
                        showToast("第三方认证（用户权限校验）失败");
                        break;
                    case -107://直播间参数不正确
                        showToast("直播间参数不正确");
                        break;
                    case -106://服务不正确
                        showToast("服务不正确");
                        break;
                    case -104://无网络
                        showToast("无网络，请检查网络后重新进入");
                        break;
                    case -103://直播间站点不可用
                        showToast("直播间站点不可用");
                        break;
                    case -102://位置错误
                        showToast("位置错误");
                        break;
                    case -101://进入直播间超时，请返回重试
                        showToast("进入直播间超时，请返回重试");
                        break;
                    case -100://直播间domain不正确
                        showToast("直播间domain不正确");
                        break;
                    case 3:
                        showToast("直播 id 不正确");
                        break;
                    case 4:
                        showToast("口令错误");
                        break;
                    case 5:
                        showToast("用户名或密码错误");
                        break;
                    case 6:
                        showToast("直播过期");
                        break;
                    case 7:
                        showToast("直播只支持 web");
                        break;
                    case 8:
                        showToast("直播间不可用");
                        break;
                    case 11:
                        showToast("直播过期");
                        break;
                    case 12:
                        showToast("直播间授权不够");
                        break;
                    case 13:
                        showToast("直播间未开启");
                        break;
                    case 30:
                        showToast("直播间错误：ERR_NUMBER_UNEXIST");
                        break;
                    case 0:
                        showToast("直播间不存在");
                        break;
                    case -1:
                        showToast("直播间响应的数据格式不正确，检查网络或参数");
                        break;
                    default:
                        // Unlisted codes get the generic text with the code appended, so code 99
                        // shows "进入直播失败99".
                        showToast("进入直播失败" + errState);
                        break;
                }
            }
        });

    }


    @Override
    public void onIdcList(List<PingEntity> list) {
        // The contents are replaced in place, so the field keeps one list instance for the
        // activity's whole life.
        mIdcList.clear();
        mIdcList.addAll(list);
        for (PingEntity pingEntity : list) {
            LogUtils.e("loglog", pingEntity.toString());
        }
    }

    /**
     * User list and broadcast message events are ignored.
     */
    @Override
    public void onGetUserInfo(UserInfo[] userInfos) {

    }


    @Override
    public void onPublicMsg(BroadCastMsg broadCastMsg) {

    }

    @Override
    public void onSubject(String s) {
        // A non-null subject replaces the "直播间" placeholder title; setHasEvalaute later uses that
        // title as the feedback title.
        if (s != null) {
            LivePlayActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    liveplayTvTitle.setText(s);
                }
            });

        }
    }

    /**
     * From here to onReconnecting the play callbacks have empty bodies, so those SDK events have
     * no effect in this screen.
     */
    @Override
    public void onCaching(boolean b) {

    }

    @Override
    public void onRosterTotal(int i) {

    }

    @Override
    public void onRollcall(int i) {

    }

    @Override
    public void onLottery(int i, String s) {

    }

    @Override
    public void onThirdVote(String s) {

    }

    @Override
    public void onAudioLevel(int i) {

    }

    @Override
    public void onRewordEnable(boolean b, boolean b1) {

    }

    @Override
    public void onHongbaoEnable(boolean b) {

    }

    @Override
    public void onRedBagTip(RewardResult rewardResult) {

    }

    @Override
    public void onInvite(int i, boolean b) {

    }

    @Override
    public void onGotoPay(PayInfo payInfo) {

    }

    @Override
    public void onLiveInfo(LiveInfo liveInfo) {

    }

    @Override
    public void onScreenStatus(boolean b) {

    }

    @Override
    public void onDocSwitch(int i, String s) {

    }

    @Override
    public void onPageSize(int i, int i1, int i2) {

    }

    @Override
    public void onFileShare(int i, String s, String s1) {

    }

    @Override
    public void onFileShareDl(int i, String s, String s1) {

    }

    @Override
    public void onModuleFocus(int i) {

    }

    @Override
    public void onVideoBegin() {

    }

    @Override
    public void onVideoSize(int i, int i1, boolean b) {

    }

    @Override
    public void onVideoEnd() {

    }

    @Override
    public void onVideoDataNotify() {

    }

    @Override
    public void onUserJoin(UserInfo user) {

    }

    @Override
    public void onUserLeave(UserInfo user) {

    }

    @Override
    public void onUserUpdate(UserInfo user) {

    }

    @Override
    public void onDoubleTeacherStatusChange(int i) {

    }

    @Override
    public void onLiveText(String s, String s1) {

    }

    @Override
    public void onMicNotify(int i) {

    }

    @Override
    public void onCameraNotify(int i) {

    }

    /**
     * This is the OnPlayListener onPublish and it is empty; publish state is handled by the chat
     * listener's onPublish.
     */
    @Override
    public void onPublish(boolean b) {

    }

    @Override
    public void onReconnecting() {

    }

    public void hideLineFramgment() {
        // Closes only the line panel; the more panel is left as it is.
        getSupportFragmentManager().beginTransaction().hide(liveLineFragment).commitAllowingStateLoss();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes unmute audio unless the state is 后台播放, and the state is reset to 重置 every
        // time. Trace: feedback opened, so the state is 后台播放; pause skips the mute; on resume the
        // unmute is skipped and the state becomes 重置.
        if (isFirst && mPresenter.getEvaluateState() != VedioPlayTypeEnum.后台播放.ordinal()) {
            if (mPlayer != null) {
                mPlayer.audioSet(false);
            }
        } else {
            isFirst = true;
        }
        mPresenter.setEvaluateState(VedioPlayTypeEnum.重置.ordinal());

    }

    @Override
    protected void onPause() {
        // Audio is muted on pause unless the presenter's background play is on or the feedback
        // page set 后台播放; this runs before super.onPause.
        if (!mPresenter.getBgPlaySate() && mPlayer != null
                && mPresenter.getEvaluateState() != VedioPlayTypeEnum.后台播放.ordinal()) {
            mPlayer.audioSet(true);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Teardown order: close the loading dialog, cancel a pending delayed join, then leave the
        // room before releasing the player, and call super last.
        loadingDialog.dismiss();
        if (joinDisposable != null) {
            joinDisposable.dispose();
        }
        if (mPlayer != null) {
            mPlayer.leave();
            mPlayer.release(mContext);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves landscape, then closes an open emoji panel, and only then performs the
        // default back action.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            if (keyBoardFragment.isEmojiShow()) {
                keyBoardFragment.hideEmojiKeyBoard();
            } else {
                super.onBackPressed();
            }
        }

    }

    @Override
    public String textFilter(String s) {
        // Text filtering is done by the SDK player.
        return mPlayer.textFilter(s);
    }

    //发送消息
    @Override
    public void sendMsg(SendText send) {
        // The 140 limit counts the trimmed chat text, so a 141-character message is rejected
        // before any mute check. Sending is then routed by the current tab: chat, Q&A, or nothing
        // for the other tabs.
        final String msg = send.getChatText().trim();
        final String richTextMsg = send.getRichText();

        if (msg.length() > 140) {
            showToast("字数请限制在 140字 内");
            return;
        }

        if (fragments.get(indicatorViewPagerChatView.getCurrentItem()) instanceof ChatFragment) {
            // Room mute is checked before user mute, and each has its own toast.
            if (!isRoomMute) {//房间没被禁言
                if (!isMute) {//用户没被禁言
                    final String id = UUID.randomUUID().toString();
                    // Both the plain and the rich text must be non-empty; if either is empty
                    // nothing is sent and no toast appears.
                    if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty(richTextMsg)) {
                        final ChatMsg chatMsg = new ChatMsg();
                        chatMsg.setContent(msg);
                        chatMsg.setRichText(richTextMsg);
                        chatMsg.setId(id);
                        mPlayer.chatToPublic(chatMsg, new OnTaskRet() {
                            @Override
                            public void onTaskRet(boolean success, int respId, String errDesc) {

                                // The SDK result arrives off the UI thread. On success the message
                                // gets "(我)", senderId and the local time and is added to the chat
                                // tab. The input is cleared on success and on failure.
                                if (success) {

                                    LivePlayActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            chatMsg.setSender(liveInfoBean.getNickname() + "(我)");
                                            chatMsg.setSenderId(senderId);
                                            chatMsg.setTimeStamp(System.currentTimeMillis());

                                            if (null != chatFragment && !chatFragment.isDetached()) {
                                                chatFragment.addChatMsg(chatMsg, senderId);
                                            }
                                            keyBoardFragment.clearText();
                                        }
                                    });
                                } else {
                                    LivePlayActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            keyBoardFragment.clearText();
                                        }
                                    });
                                }


                            }
                        });
                    }
                } else {
                    showToast("您已被禁言");
                }
            } else {
                showToast("该房间禁止聊天");
            }
        } else if (fragments.get(indicatorViewPagerChatView.getCurrentItem()) instanceof QaFragment) {
            if (!isQaRoomMute) {
                if (!isQaMute) {
                    if (TextUtils.isEmpty(msg))
                        return;

                    String id = UUID.randomUUID().toString();
                    // question returns success at once, so the local row is added right away, with
                    // the time in seconds: 5123 ms becomes 5. The presenter is then asked for user
                    // info for this entry.
                    if (mPlayer.question(id, msg)) {//true发送成功 false发送失败
                        QaBean qaBean = new QaBean();
                        qaBean.setQuestion(msg);
                        qaBean.setQuestionId(id);
                        qaBean.setQaOwnerId(senderId);
                        qaBean.setQuestionOwner(nickName);
                        qaBean.setQuestionTime(new Date().getTime() / 1000);
                        qaBean.setItemType(QaAdapter.ITEM_LIVEPLAY_QUESTION);
                        if (null != qaFragment) {
                            qaFragment.setQaBean(qaBean);
                        }
                        mPresenter.getSysUserInfoData(qaBean, classplanLiveId);
                        keyBoardFragment.clearText();
                        LogUtils.e("loglog", "提问成功: " + id);
                    } else {
                        showToast("提问失败,请重新提问");
                    }

                } else {
                    showToast("当前你已被禁言，信息发送失败");
                }
            } else {
                showToast("当前禁止提问，你的信息发送失败");
            }

        }
    }

    @Override
    public void hideButtonsView() {

        // Hides each swap button and the button bar if shown; the countdown started by onViewClick
        // is left running.
        if (liveplayIvVideoSwicth.getVisibility() == View.VISIBLE) {
            liveplayIvVideoSwicth.setVisibility(View.GONE);
        }
        if (liveplayIvDocSwicth.getVisibility() == View.VISIBLE) {
            liveplayIvDocSwicth.setVisibility(View.GONE);
        }
        if (flLivePlayMoreBtns.getVisibility() == View.VISIBLE) {
            flLivePlayMoreBtns.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful 视频播放 result is passed on to whoever started this activity.
        if (requestCode == RequestCodeEnum.视频播放.ordinal() && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
        }

    }

    public void showBgPlayFragment() {
        // The background-play panel gets fresh button state and takes the more panel's place in
        // the shared container.
        getSupportFragmentManager().beginTransaction().show(liveBgPlayFragment).commitAllowingStateLoss();
        liveBgPlayFragment.refreshBtnState();
        getSupportFragmentManager().beginTransaction().hide(moreFragment).commitAllowingStateLoss();
    }

    public void hideBgPlayFragment() {
        // Closes only the background-play panel.
        getSupportFragmentManager().beginTransaction().hide(liveBgPlayFragment).commitAllowingStateLoss();
    }

    public boolean chanLookmsgMode() {
        // The chat tab toggles its message-view mode; without a chat tab, or when it is detached,
        // the result is false.
        if (chatFragment != null && !chatFragment.isDetached()) {
            return chatFragment.changeLookmsgMode();
        }
        return false;
    }

    @Override
    protected Context getActivityContext() {
        // The activity itself is the context handed to the base class.
        return this;
    }
}
