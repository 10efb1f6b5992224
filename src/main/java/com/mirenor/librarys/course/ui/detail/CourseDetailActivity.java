/*
 * Shows one goods item. Data flows from initData through the presenter into showCourseDetailData,
 * which caches the bean that later clicks, goApply and the share/back visibility methods read.
 * Playback runs checkNetWork, then initPlay, then setVid; the prepared, completion, error and
 * gesture listeners wired in initVideoView drive everything after that. The presenter stores the
 * position under goodsIdNum and keeps the chosen bitrate. The panel fragments are added hidden
 * once and toggled by showFragment and hideAllFragment, and the isStarted, isPlay and
 * reloadOnReturn flags tie the lifecycle callbacks to that state.
 */
package com.mirenor.librarys.course.ui.detail;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.srt.PolyvSRTItemVO;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.PolyvVideoViewListenerEvent;
import com.easefun.polyvsdk.video.auxiliary.PolyvAuxiliaryVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementCountDownListener;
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
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnQuestionOutListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoSRTListener;
import com.easefun.polyvsdk.vo.PolyvADMatterVO;
import com.easefun.polyvsdk.vo.PolyvQuestionVO;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.R2;
import com.mirenor.librarys.base.arouter.ARouterKey;
import com.mirenor.librarys.base.arouter.provider.MainKjService;
import com.mirenor.librarys.base.base.BaseActivity;
import com.mirenor.librarys.base.bean.em.NetWorkStateEnum;
import com.mirenor.librarys.base.bean.http.GoodsInfoBean;
import com.mirenor.librarys.base.di.module.ActivityModule;
import com.mirenor.librarys.base.ui.common.TabIndicatorPagerAdapter;
import com.mirenor.librarys.base.ui.view.ProgressWheel;
import com.mirenor.librarys.base.ui.view.dialog.SampleDialog;
import com.mirenor.librarys.base.ui.view.dialog.ShareDialog;
import com.mirenor.librarys.base.ui.view.indicator.view.indicator.IndicatorViewPager;
import com.mirenor.librarys.base.ui.view.indicator.view.indicator.ScrollIndicatorView;
import com.mirenor.librarys.base.ui.view.indicator.view.indicator.slidebar.ColorBar;
import com.mirenor.librarys.base.ui.view.indicator.view.indicator.transition.OnTransitionTextListener;
import com.mirenor.librarys.base.utils.ActivityUtils;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.DensityUtils;
import com.mirenor.librarys.base.utils.NetWorkUtils;
import com.mirenor.librarys.base.utils.SystemBarUtils;
import com.mirenor.librarys.course.bean.CourseDetailTab;
import com.mirenor.librarys.course.ui.detail.catalog.CatalogFragment;
import com.mirenor.librarys.course.ui.detail.introduce.IntroduceFragment;
import com.mirenor.librarys.course.ui.detail.relatedcourses.RelatedCoursesFragment;
import com.mirenor.librarys.record.poly.PolyvPlayerAuxiliaryView;
import com.mirenor.librarys.record.poly.PolyvPlayerLightView;
import com.mirenor.librarys.record.poly.PolyvPlayerMediaController;
import com.mirenor.librarys.record.poly.PolyvPlayerProgressView;
import com.mirenor.librarys.record.poly.PolyvPlayerQuestionView;
import com.mirenor.librarys.record.poly.PolyvPlayerVolumeView;
import com.mirenor.librarys.record.ui.record.BgPlayFragment.RecordBgPlayFragment;
import com.mirenor.librarys.record.ui.record.autoplayfragment.RecordAutoPlayFragment;
import com.mirenor.librarys.record.ui.record.definitionfragment.DefinitionFragment;
import com.mirenor.librarys.record.ui.record.dialog.ChooseDefinitionDialog;
import com.mirenor.librarys.record.ui.record.multiplefragment.MultipleFragment;
import com.mirenor.librarys.record.utils.PolyvScreenUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc: 课程详情：上方 Polyv 播放器（播放商品的介绍视频，或目录里点的录播小节），下方 简介 / 目录 /
 * 相关课程 三个页签，底部为咨询、收藏和报名/购买/学习。播放器的清晰度、倍速、后台播放、自动播放面板
 * 来自录播模块，它们按类名认出本页，经 RxBus 通知 Presenter，再回到这里。
 * Extras: goods_id, goods_origin, order_id, order_no（见 CourseService）。
 */
@Route(path = "/base/CourseDetailActivity")
public class CourseDetailActivity extends BaseActivity<CourseDetailPresenter> implements CourseDetailContract.View {

    //播放器布局
    @BindView(R2.id.rl_course_detail_video)
    RelativeLayout rlVideoLayout;
    @BindView(R2.id.pvv_course_detail_video)
    PolyvVideoView polyvVideoView;
    /**
     * Handed to the main player through setAuxiliaryVideoView in initVideoView; its buffering
     * spinner is the progress bar declared next.
     */
    @BindView(R2.id.pav_course_detail_auxiliary_video)
    PolyvAuxiliaryVideoView polyvAuxiliaryVideoView;
    @BindView(R2.id.pb_course_detail_auxiliary_loading)
    ProgressBar auxiliaryLoadingProgress;
    @BindView(R2.id.pav_course_detail_auxiliary_view)
    PolyvPlayerAuxiliaryView polyvPlayerAuxiliaryView;
    //课程封面
    @BindView(R2.id.iv_course_detail_cover)
    ImageView ivCover;
    @BindView(R2.id.tv_course_detail_srt)
    TextView tvSrt;
    @BindView(R2.id.plv_course_detail_light_view)
    PolyvPlayerLightView polyvPlayerLightView;
    @BindView(R2.id.pvv_course_detail_volume_view)
    PolyvPlayerVolumeView polyvPlayerVolumeView;
    @BindView(R2.id.ppv_course_detail_progress_view)
    PolyvPlayerProgressView polyvPlayerProgressView;
    @BindView(R2.id.pqv_course_detail_question_view)
    PolyvPlayerQuestionView polyvPlayerQuestionView;
    //缓冲进度
    @BindView(R2.id.pw_course_detail_loading)
    ProgressWheel loadingProgress;
    //广告倒计时
    @BindView(R2.id.tv_course_detail_count_down)
    TextView tvCountDown;
    @BindView(R2.id.pmc_course_detail_media_controller)
    PolyvPlayerMediaController polyvPlayerMediaController;
    @BindView(R2.id.iv_course_detail_start_big)
    ImageView ivStartBig;
    @BindView(R2.id.iv_course_detail_back)
    ImageView ivBack;
    @BindView(R2.id.iv_course_detail_share)
    ImageView ivShare;
    //页签与内容
    @BindView(R2.id.ll_course_detail_content)
    LinearLayout llContent;
    @BindView(R2.id.siv_course_detail_tabs)
    ScrollIndicatorView tabIndicator;
    @BindView(R2.id.vp_course_detail)
    ViewPager viewPager;
    //底部按钮
    @BindView(R2.id.ll_course_detail_bottom)
    LinearLayout llBottom;
    @BindView(R2.id.tv_course_detail_consult)
    TextView tvConsult;
    @BindView(R2.id.tv_course_detail_collect)
    TextView tvCollect;
    @BindView(R2.id.tv_course_detail_action)
    TextView tvAction;
    //笔记列表
    @BindView(R2.id.fl_course_detail_noteList)
    FrameLayout flNoteList;

    /**
     * The tags let initPanelFragments find panels the FragmentManager restored after recreation,
     * so those panels are reused instead of added a second time.
     */
    private static final String TAG_DEFINITION = "definitionFragment";
    private static final String TAG_MULTIPLE = "multipleFragment";
    private static final String TAG_BGPLAY = "RecordBgPlayFragment";
    private static final String TAG_AUTOPLAY = "RecordAutoPlayFragment";

    /**
     * Built in initInject from the app component and this activity's module; its inject call fills
     * this activity's injected fields.
     */
    private CourseDetailComponent courseDetailComponent;

    private String goodsId;
    private String orderId;
    private String orderNo;
    /**
     * 商品id的数字形式，播放位置按它保存
     */
    private int goodsIdNum;
    private GoodsInfoBean goodsInfoBean;

    private CatalogFragment catalogFragment;
    private IntroduceFragment introduceFragment;
    private RelatedCoursesFragment relatedCoursesFragment;

    private DefinitionFragment definitionFragment;
    private MultipleFragment multipleFragment;
    private RecordBgPlayFragment bgPlayFragment;
    private RecordAutoPlayFragment autoPlayFragment;
    /**
     * Obtained from ARouter by path, so it is typed only as Fragment. showNoteList and
     * hideNoteList both return early when it is null.
     */
    private Fragment vedioNoteFragment;
    private ChooseDefinitionDialog definitionDialog;
    /**
     * netDialog and errorDialog get a new instance on every show. Their click listeners dismiss
     * whatever the field holds at that moment.
     */
    private SampleDialog netDialog;
    private SampleDialog errorDialog;
    private ShareDialog shareDialog;

    //当前播放的视频与录制件（商品介绍视频没有录制件id）
    private String currentVid;
    private String currentRecordId;
    //已开始播放过视频
    private boolean isStarted;
    //暂停前是否在播放
    private boolean isPlay;
    /**
     * Reapplied in onPrepared, so a newly loaded stream keeps the speed chosen in the multiple
     * panel. checkNetWork resets it to 1.0 before each new video.
     */
    private float currentMultiple = 1.0f;
    /**
     * Target position in milliseconds of an ongoing swipe seek. 0 means no swipe is in progress,
     * so the first callback of a swipe reads the current position. -1 marks a backward swipe that
     * has reached the start.
     */
    private int fastForwardPos = 0;
    //去登录或下单后回到本页时重新加载商品信息
    private boolean reloadOnReturn;

    /**
     * 简介页的头部在它的视图建好后才能填数据，所以每次视图建好时把已有的商品信息交给它
     */
    private final FragmentManager.FragmentLifecycleCallbacks headDataCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
            // The identity check against the current field ignores every other fragment, and the
            // null check ignores views created before the first goods info arrives.
            // showCourseDetailData covers the case where the view already exists.
            if (f == introduceFragment && goodsInfoBean != null) {
                introduceFragment.gotoBindHeadData(goodsInfoBean);
            }
        }
    };

    @Override
    protected void initInject() {
        courseDetailComponent = DaggerCourseDetailComponent
                .builder()
                .appComponent(AppUtils.getAppComponent(this))
                .activityModule(new ActivityModule(this))
                .build();
        courseDetailComponent.inject(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.course_act_course_detail);
    }

    @Override
    protected void initView() {
        SystemBarUtils.setStatusBarBgColor(this, ContextCompat.getColor(this, R.color.base_bg_13));

        // Missing extras leave these null, and they are passed on to the presenter and the tab
        // fragments as they are.
        goodsId = getIntent().getStringExtra(ARouterKey.GOODS_ID_KEY);
        orderId = getIntent().getStringExtra(ARouterKey.ORDER_ID_KEY);
        orderNo = getIntent().getStringExtra(ARouterKey.ORDER_NO_KEY);
        // A null or non-numeric id gives 0, so all such goods share position key 0.
        goodsIdNum = parseGoodsId(goodsId);

        //路由跳转(笔记列表)
        vedioNoteFragment = (Fragment) ARouter.getInstance().build("/base/VedioNoteFragment").navigation();

        // Registered before any tab fragment exists, so the introduce page's first view creation
        // is seen. Passing false limits the callback to this manager's own fragments, not their
        // children.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(headDataCallbacks, false);
        // The panels are set up before initVideoView because its onPrepared listener calls
        // definitionFragment and multipleFragment.
        initPanelFragments();
        initVideoView();
    }

    @Override
    protected void initData() {
        // The answer to getGoodsInfo arrives in showCourseDetailData, which builds the tabs the
        // first time.
        mPresenter.bindData();
        mPresenter.getGoodsInfo(goodsId);
    }

    @Override
    protected void rxbus() {
        mPresenter.rxManageOn();
    }

    /**
     * Integer.parseInt throws for null, empty or non-numeric text and for values beyond int range;
     * every such case returns 0. For example, "345" gives 345 and "12a" gives 0.
     */
    private static int parseGoodsId(String id) {
        try {
            return Integer.parseInt(id);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 清晰度、倍速、后台播放、自动播放面板：加在播放器上，先隐藏
     */
    private void initPanelFragments() {
        FragmentManager fm = getSupportFragmentManager();
        // Each panel is looked up by tag first, so after recreation the field points at the
        // restored instance the manager already holds.
        definitionFragment = (DefinitionFragment) fm.findFragmentByTag(TAG_DEFINITION);
        definitionFragment = definitionFragment == null ? new DefinitionFragment() : definitionFragment;
        multipleFragment = (MultipleFragment) fm.findFragmentByTag(TAG_MULTIPLE);
        multipleFragment = multipleFragment == null ? new MultipleFragment() : multipleFragment;
        bgPlayFragment = (RecordBgPlayFragment) fm.findFragmentByTag(TAG_BGPLAY);
        bgPlayFragment = bgPlayFragment == null ? new RecordBgPlayFragment() : bgPlayFragment;
        autoPlayFragment = (RecordAutoPlayFragment) fm.findFragmentByTag(TAG_AUTOPLAY);
        autoPlayFragment = autoPlayFragment == null ? new RecordAutoPlayFragment() : autoPlayFragment;

        FragmentTransaction transaction = fm.beginTransaction();
        addHidden(transaction, definitionFragment, TAG_DEFINITION);
        addHidden(transaction, multipleFragment, TAG_MULTIPLE);
        addHidden(transaction, bgPlayFragment, TAG_BGPLAY);
        addHidden(transaction, autoPlayFragment, TAG_AUTOPLAY);
        transaction.commit();
    }

    private void addHidden(FragmentTransaction transaction, Fragment fragment, String tag) {
        // An already-added panel is not added again, which would throw; it is still hidden in the
        // same transaction.
        if (!fragment.isAdded()) {
            transaction.add(R.id.fl_course_detail_fragment_root, fragment, tag);
        }
        transaction.hide(fragment);
    }

    /**
     * 页签：简介、目录、相关课程
     */
    private void initTabs(GoodsInfoBean bean) {
        // Called only from the first showCourseDetailData. A non-null catalogFragment afterwards
        // is the marker that the tabs exist.
        introduceFragment = IntroduceFragment.newInstance(goodsId);
        catalogFragment = CatalogFragment.newInstance(goodsId, bean.getGoodsType());
        relatedCoursesFragment = RelatedCoursesFragment.newInstance(goodsId, bean.getGoodsType(), bean.getCategoryId());
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(introduceFragment);
        fragments.add(catalogFragment);
        fragments.add(relatedCoursesFragment);

        List<CourseDetailTab> tabs = new ArrayList<>();
        tabs.add(new CourseDetailTab(getString(R.string.course_detail_tab_introduce), false));
        // Only the catalog tab takes the listen flag from the bean, so only that tab can get the
        // extra suffix in getTab.
        tabs.add(new CourseDetailTab(getString(R.string.course_detail_tab_catalog), bean.isCourseIsListen()));
        tabs.add(new CourseDetailTab(getString(R.string.course_detail_tab_related), false));

        TabIndicatorPagerAdapter<CourseDetailTab> adapter = new TabIndicatorPagerAdapter<CourseDetailTab>(getSupportFragmentManager(), fragments) {
            @Override
            public String getTab(CourseDetailTab tab) {
                // 有试听课时目录页签带上“可试听”
                return tab.getIsListen() != null && tab.getIsListen()
                        ? tab.getName() + getString(R.string.course_detail_tab_listen) : tab.getName();
            }
        };
        adapter.setSpiltAuto(true);
        adapter.updateTitles(tabs);

        ColorBar colorBar = new ColorBar(mContext, ContextCompat.getColor(mContext, R.color.base_theme), 3);
        colorBar.setReduceWidth(DensityUtils.dp2px(mContext, 40));
        tabIndicator.setScrollBar(colorBar);
        tabIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(
                ContextCompat.getColor(mContext, R.color.base_theme), ContextCompat.getColor(mContext, R.color.base_text_1)));
        // Keeps all three pages alive, so the catalog and introduce views stay reachable for
        // refresCatalog and gotoBindHeadData after switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(tabIndicator, viewPager);
        indicatorViewPager.setAdapter(adapter);
        // 已购买的课程先看目录
        if (bean.isHasBoughtGoods()) {
            // Index 1 is the catalog page, following the order in which the fragments were added.
            viewPager.setCurrentItem(1, false);
        }
    }

    @Override
    public void showCourseDetailData(GoodsInfoBean bean) {
        this.goodsInfoBean = bean;
        // Later calls, such as the reload from onRestart, do not rebuild the tabs. The head is
        // refreshed only if the introduce view exists; otherwise headDataCallbacks does it once
        // the view is created.
        if (catalogFragment == null) {
            initTabs(bean);
        } else if (introduceFragment.getView() != null) {
            introduceFragment.gotoBindHeadData(bean);
        }

        // The cover, big start button and share button are set only while nothing has played.
        // After playback starts, the player and isShowIvShare own those views.
        if (!isStarted) {
            // Uses the original image and falls back to the thumbnail when the original path is
            // null or empty.
            String cover = TextUtils.isEmpty(bean.getOriginPath()) ? bean.getThumbPath() : bean.getOriginPath();
            imageLoader.loadImg(mContext, ivCover, cover);
            // 有介绍视频时可直接播放
            ivStartBig.setVisibility(TextUtils.isEmpty(bean.getVid()) ? View.GONE : View.VISIBLE);
            ivShare.setVisibility(bean.getShareBean() == null ? View.GONE : View.VISIBLE);
        }

        tvConsult.setVisibility(TextUtils.isEmpty(bean.getXiaoNengUrl()) ? View.GONE : View.VISIBLE);
        showCollected(bean.isCollected());

        // Label priority is bought, then study; free learning, then enroll; present price exactly
        // 0, then subscribe; otherwise buy. goApply checks in the same order.
        if (bean.isHasBoughtGoods()) {
            tvAction.setText(R.string.course_detail_go_study);
        } else if (bean.isFreeLearning()) {
            tvAction.setText(R.string.course_detail_enroll);
        } else if (isZeroPrice(bean)) {
            tvAction.setText(R.string.course_detail_subscribe);
        } else {
            tvAction.setText(R.string.course_detail_buy);
        }
    }

    /**
     * 现价为0但不能免费学习的课：预约
     */
    private static boolean isZeroPrice(GoodsInfoBean bean) {
        // compareTo ignores scale, so a price of 0.0 counts as zero even though
        // BigDecimal.valueOf(0.0) is not equals to BigDecimal.ZERO. A null price counts as not
        // zero and leads to buy.
        return bean.getPresentPrice() != null
                && BigDecimal.valueOf(bean.getPresentPrice()).compareTo(BigDecimal.ZERO) == 0;
    }

    private void showCollected(boolean collected) {
        tvCollect.setSelected(collected);
        tvCollect.setText(collected ? R.string.course_detail_collected : R.string.course_detail_collect);
    }

    @OnClick({R2.id.iv_course_detail_back, R2.id.iv_course_detail_start_big, R2.id.iv_course_detail_share,
            R2.id.tv_course_detail_consult, R2.id.tv_course_detail_collect, R2.id.tv_course_detail_action})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_course_detail_back) {
            onBackPressed();
        } else if (id == R.id.iv_course_detail_start_big) {
            // After the first play the big button means resume. start continues the loaded video
            // instead of going through checkNetWork, which would reload it.
            if (isStarted) {
                //暂停后继续播放
                polyvVideoView.start();
                ivStartBig.setVisibility(View.GONE);
            } else if (goodsInfoBean != null && !TextUtils.isEmpty(goodsInfoBean.getVid())) {
                //播放商品介绍视频
                checkNetWork(goodsInfoBean.getVid(), null);
            }
        } else if (id == R.id.iv_course_detail_share) {
            if (goodsInfoBean != null && goodsInfoBean.getShareBean() != null) {
                // The dialog is created once and reused. Each show sets the current share bean, so
                // a reloaded goods info is used.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(this);
                }
                shareDialog.setShareBean(goodsInfoBean.getShareBean());
                shareDialog.show();
            }
        } else if (id == R.id.tv_course_detail_consult) {
            if (goodsInfoBean != null && !TextUtils.isEmpty(goodsInfoBean.getXiaoNengUrl())) {
                mPresenter.goCommonWebview(goodsInfoBean.getXiaoNengUrl(), R.string.course_detail_consult);
            }
        } else if (id == R.id.tv_course_detail_collect) {
            // Ignored until goods info is loaded; without login it goes to login instead. The
            // cached collected flag decides the request: collected sends 0, otherwise 1. The
            // button only changes when refreshCollectionState receives the answer.
            if (goodsInfoBean == null) {
                return;
            }
            if (!mPresenter.isLogin()) {
                jumpToLogin();
                return;
            }
            // 1 收藏，0 取消收藏
            mPresenter.postCollection(goodsId, goodsInfoBean.isCollected() ? 0 : 1);
        } else if (id == R.id.tv_course_detail_action) {
            // Bought goods go straight to study. Every other case, including not being logged in,
            // is decided in goApply.
            if (goodsInfoBean != null && goodsInfoBean.isHasBoughtGoods()) {
                mPresenter.goStudy();
            } else {
                goApply();
            }
        }
    }

    /**
     * 报名：免费课直接报名，0元课预约，其余去确认订单。目录里的试听提示框也走这里。
     */
    public void goApply() {
        if (goodsInfoBean == null) {
            return;
        }
        // Login is required before every branch, even free enrollment.
        if (!mPresenter.isLogin()) {
            jumpToLogin();
            return;
        }
        if (goodsInfoBean.isHasBoughtGoods()) {
            mPresenter.goStudy();
        } else if (goodsInfoBean.isFreeLearning()) {
            mPresenter.payZero(goodsId);
        } else if (isZeroPrice(goodsInfoBean)) {
            mPresenter.subscribeGoods();
        } else {
            // Set before leaving, so onRestart reloads the goods info and the catalog when the
            // order flow returns here.
            reloadOnReturn = true;
            ActivityUtils.getInstance().addActivity(this);
            Map<String, Object> params = new HashMap<>();
            params.put(ARouterKey.GOODS_ID_KEY, goodsId);
            params.put(ARouterKey.ORDER_ID_KEY, orderId);
            params.put(ARouterKey.ORDER_NO_KEY, orderNo);
            params.put(ARouterKey.SOFT_INPUT, 16);
            ((MainKjService) ARouter.getInstance().build("/maintab/MainKjService").navigation())
                    .jumpToFlutter("flutter://order_confirmOrder", params);
        }
    }

    private void jumpToLogin() {
        // Uses the same return flag as the order path, since the buy state may differ after login.
        reloadOnReturn = true;
        ((MainKjService) ARouter.getInstance().build("/maintab/MainKjService").navigation())
                .jumpToFlutter("flutter://SINGLE_login", new HashMap<>());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 登录或下单回来后，购买状态和目录的可学状态可能变了
        if (reloadOnReturn) {
            // Cleared first, so a later return without a new login or order does not reload again.
            reloadOnReturn = false;
            mPresenter.getGoodsInfo(goodsId);
            refresCatalog();
        }
    }

    @Override
    public void refreshCollectionState(Integer status) {
        // Only status 1 means collected; null or any other value shows not collected and the
        // cancel message. The cached bean is updated as well, so the next click sends the opposite
        // request.
        boolean collected = status != null && status == 1;
        if (goodsInfoBean != null) {
            goodsInfoBean.setCollected(collected);
        }
        showCollected(collected);
        showToast(getString(collected ? R.string.course_detail_collect_success : R.string.course_detail_collect_cancel));
    }

    @Override
    public void refresCatalog() {
        // Does nothing before the tabs exist or while the catalog has no view.
        if (catalogFragment != null && catalogFragment.getView() != null) {
            catalogFragment.getData();
        }
    }

    /**
     * 目录里点了笔记：笔记列表盖在页签上
     */
    public void showNoteList(String topicId, int type) {
        // Returns early when the route gave no fragment or the note list is already shown, so a
        // second click does not add it twice.
        if (vedioNoteFragment == null || vedioNoteFragment.isAdded()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(ARouterKey.VIDEO_TOPIC, topicId);
        bundle.putInt(ARouterKey.VIDEO_TYPE, type);
        // Arguments are set only while the fragment is not added. hideNoteList removes it, so the
        // same instance can be added again with new arguments.
        vedioNoteFragment.setArguments(bundle);
        // commitAllowingStateLoss lets the add go through even after state has been saved, at the
        // cost of the change not being restored.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.base_anim_bottom_enter, 0)
                .add(R.id.fl_course_detail_noteList, vedioNoteFragment, "VedioNoteFragment")
                .commitAllowingStateLoss();
    }

    @Override
    public void hideNoteList() {
        // Mirrors showNoteList: there is nothing to remove when it is not added, and the exit
        // animation is the second custom animation argument.
        if (vedioNoteFragment == null || !vedioNoteFragment.isAdded()) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(0, R.anim.base_anim_bottom_exit)
                .remove(vedioNoteFragment)
                .commitAllowingStateLoss();
    }

    /**
     * 目录里点了录播小节（或点了介绍视频）：按网络情况开始播放
     *
     * @param vid      Polyv 视频id
     * @param recordId 录制件id，介绍视频为 null
     */
    public void checkNetWork(final String vid, final String recordId) {
        // Open panels are closed first so they do not stay over the next video.
        hideAllFragment();
        //保存上一个视频的播放点
        if (!TextUtils.isEmpty(polyvVideoView.getCurrentVideoId())) {
            // The position is saved only when the player holds a video, so not before the very
            // first play.
            mPresenter.putCurrentPosition(goodsIdNum, polyvVideoView);
        }
        //换视频时倍速还原
        currentMultiple = 1.0f;

        // checkNetworkState returns an int that is compared with enum ordinals. No network shows
        // only a toast and keeps the old video; mobile data asks first; any other state plays at
        // once.
        int state = NetWorkUtils.checkNetworkState(this);
        if (NetWorkStateEnum.没有网络.ordinal() == state) {
            showToast(getString(R.string.no_network));
        } else if (NetWorkStateEnum.手机网络.ordinal() == state) {
            netDialog = new SampleDialog(this, getString(R.string.no_wifi),
                    getString(R.string.continue_play), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    netDialog.dismiss();
                    // currentVid and currentRecordId change only when playback is confirmed.
                    // Cancelling keeps the previous values, so the error retry and the completion
                    // listener still refer to the last played video.
                    currentVid = vid;
                    currentRecordId = recordId;
                    initPlay(vid);
                }
            }, getString(R.string.cencel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    netDialog.dismiss();
                }
            });
            netDialog.show();
        } else {
            currentVid = vid;
            currentRecordId = recordId;
            initPlay(vid);
        }
    }

    private void initPlay(String vid) {
        // An empty vid shows a toast and leaves isStarted and the current player untouched.
        if (TextUtils.isEmpty(vid)) {
            showToast(getString(R.string.course_detail_no_video));
            return;
        }
        // isStarted is set here and never cleared. From now on onPause, onDestroy and the
        // share/back visibility calls treat the page as having played.
        isStarted = true;
        ivStartBig.setVisibility(View.GONE);
        ivCover.setVisibility(View.GONE);

        // 先释放原有播放的内容
        polyvVideoView.release();
        tvSrt.setVisibility(View.GONE);
        polyvPlayerMediaController.hide();
        loadingProgress.setVisibility(View.GONE);
        polyvPlayerQuestionView.hide();
        polyvAuxiliaryVideoView.hide();
        auxiliaryLoadingProgress.setVisibility(View.GONE);
        polyvPlayerAuxiliaryView.hide();
        tvCountDown.setVisibility(View.GONE);

        //没选过清晰度时用超清
        int bitrate = mPresenter.getBitrate();
        // -1 from the presenter means no stored choice. definitionPlay stores the user's choice,
        // so later videos start with it.
        if (bitrate == -1) {
            bitrate = PolyvBitRate.chaoQing.getNum();
        }
        // Seeking, speed and panel setup happen later, in onPrepared.
        polyvVideoView.setVid(vid, bitrate, false);
    }

    private void showErrorDialog(String message) {
        // Retry calls initPlay with currentVid directly and skips the network check.
        errorDialog = new SampleDialog(mContext, message, getString(R.string.record_agin_play), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorDialog.dismiss();
                initPlay(currentVid);
            }
        }, getString(R.string.cencel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorDialog.dismiss();
            }
        });
        errorDialog.show();
    }

    /**
     * 播放器：高度为屏宽的 202/360，控制栏和手势同录播页
     */
    private void initVideoView() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlVideoLayout.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // The height follows the screen width. For example, a 1080 px wide screen gives 1080 * 202
        // / 360 = 606 px; multiplying before dividing avoids losing precision to integer division.
        params.height = DensityUtils.getWidthPx(mContext) * 202 / 360;
        rlVideoLayout.setLayoutParams(params);

        // Each helper view gets its player or container reference here, before any of the
        // listeners below can fire.
        polyvPlayerMediaController.initConfig(rlVideoLayout);
        polyvPlayerMediaController.setStartImageBigView(ivStartBig);
        polyvPlayerQuestionView.setPolyvVideoView(polyvVideoView);
        polyvAuxiliaryVideoView.setPlayerBufferingIndicator(auxiliaryLoadingProgress);
        polyvPlayerAuxiliaryView.setPolyvVideoView(polyvVideoView);
        polyvVideoView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_bg_13));
        polyvVideoView.setMediaController(polyvPlayerMediaController);
        polyvVideoView.setAuxiliaryVideoView(polyvAuxiliaryVideoView);
        polyvVideoView.setPlayerBufferingIndicator(loadingProgress);
        polyvVideoView.setOpenAd(true);
        polyvVideoView.setOpenTeaser(true);
        polyvVideoView.setOpenQuestion(true);
        polyvVideoView.setOpenSRT(true);
        polyvVideoView.setOpenPreload(true, 2);
        polyvVideoView.setAutoContinue(true);
        polyvVideoView.setNeedGestureDetector(true);
        // The viewer id is the user's SSO id turned into a string by concatenation.
        polyvVideoView.setViewerId(AppUtils.getAppComponent(this).getUserInfoHelper().getSSO_id() + "");

        ((PolyvVideoViewListenerEvent) polyvVideoView).setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                // Prepared can arrive while the activity is closing; its views and dialogs are
                // then left alone.
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                // A new dialog is built for each prepared video. showDefinitionDialog does nothing
                // until the first one exists.
                definitionDialog = new ChooseDefinitionDialog(CourseDetailActivity.this, polyvVideoView);
                polyvPlayerMediaController.preparedView();
                // 上次看到视频末尾的从头播放
                int lastPosition = mPresenter.getLastPosition(goodsIdNum, polyvVideoView);
                // A saved position within the last second restarts at 0. With a duration of 600000
                // ms, a saved 599500 gives 0, while a saved 598000 resumes there.
                if (lastPosition >= polyvVideoView.getDuration() - 1000) {
                    lastPosition = 0;
                }
                polyvVideoView.seekTo(lastPosition);
                // The speed is applied after the seek from currentMultiple: 1.0 for a fresh video,
                // or the value multiplePlay stored.
                polyvVideoView.setSpeed(currentMultiple);
                definitionFragment.initDefinitionView(polyvVideoView);
                multipleFragment.initMultipleView(polyvVideoView);
            }
        });

        // 播放完成：开了自动播放时由目录接着播下一节
        ((PolyvVideoViewListenerEvent) polyvVideoView).setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {
                mPresenter.putCurrentPosition(goodsIdNum, polyvVideoView);
                // The intro video has no record id and never triggers the next lesson. Record
                // lessons trigger it only when auto play is on.
                if (!TextUtils.isEmpty(currentRecordId) && mPresenter.getAutoPlaySate()) {
                    mPresenter.postPlayFinish(currentRecordId);
                }
            }
        });

        polyvVideoView.setOnVideoPlayErrorListener(new IPolyvOnVideoPlayErrorListener2() {
            @Override
            public boolean onVideoPlayError(int playErrorReason) {
                // The reason code goes into the message text, and the dialog's retry reloads
                // currentVid.
                showErrorDialog(getString(R.string.course_detail_play_error, playErrorReason));
                return true;
            }
        });

        polyvVideoView.setOnErrorListener(new IPolyvOnErrorListener2() {
            @Override
            public boolean onError() {
                // Lost network and other failures differ only in the message; both dialogs offer
                // the same retry.
                if (NetWorkUtils.checkNetworkState(mContext) == NetWorkStateEnum.没有网络.ordinal()) {
                    showErrorDialog(getString(R.string.no_network));
                } else {
                    showErrorDialog(getString(R.string.record_play_error));
                }
                return true;
            }
        });

        polyvVideoView.setOnAdvertisementOutListener(new IPolyvOnAdvertisementOutListener2() {
            @Override
            public void onOut(@NonNull PolyvADMatterVO adMatter) {
                polyvPlayerAuxiliaryView.show(adMatter);
            }
        });

        polyvVideoView.setOnAdvertisementCountDownListener(new IPolyvOnAdvertisementCountDownListener() {
            @Override
            public void onCountDown(int time) {
                tvCountDown.setText(getString(R.string.course_detail_ad_count_down, time));
                tvCountDown.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd() {
                tvCountDown.setVisibility(View.GONE);
                polyvPlayerAuxiliaryView.hide();
            }
        });

        polyvVideoView.setOnQuestionOutListener(new IPolyvOnQuestionOutListener2() {
            @Override
            public void onOut(@NonNull PolyvQuestionVO question) {
                // Only questions of type 0 are shown; all others are ignored.
                if (question.getType() == 0) {
                    polyvPlayerQuestionView.show(question);
                }
            }
        });

        polyvVideoView.setOnVideoSRTListener(new IPolyvOnVideoSRTListener() {
            @Override
            public void onVideoSRT(@Nullable PolyvSRTItemVO polyvSRTItemVO) {
                // A null item clears the text but keeps the view visible; initPlay hides it again
                // for the next video.
                tvSrt.setText(polyvSRTItemVO == null ? "" : polyvSRTItemVO.getSubTitle());
                tvSrt.setVisibility(View.VISIBLE);
            }
        });

        //亮度
        polyvVideoView.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {
            @Override
            public void callback(boolean isStart, boolean isFinish) {
                // Each callback moves brightness by 5 within 0..100, e.g. 98 goes to 100 on the
                // way up and 3 goes to 0 on the way down. isFinish is passed through to the
                // indicator.
                int progress = Math.min(100, polyvVideoView.getBrightness(CourseDetailActivity.this) + 5);
                polyvVideoView.setBrightness(CourseDetailActivity.this, progress);
                polyvPlayerLightView.setViewLightValue(progress, isFinish);
            }
        });
        polyvVideoView.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {
            @Override
            public void callback(boolean isStart, boolean isFinish) {
                int progress = Math.max(0, polyvVideoView.getBrightness(CourseDetailActivity.this) - 5);
                polyvVideoView.setBrightness(CourseDetailActivity.this, progress);
                polyvPlayerLightView.setViewLightValue(progress, isFinish);
            }
        });

        //声音
        polyvVideoView.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {
            @Override
            public void callback(boolean isStart, boolean isFinish) {
                // Volume steps by 10 within the same 0..100 range, e.g. 95 goes to 100 and 6 goes
                // to 0.
                int progress = Math.min(100, polyvVideoView.getVolume() + 10);
                polyvVideoView.setVolume(progress);
                polyvPlayerVolumeView.setViewVolumeValue(progress, isFinish);
            }
        });
        polyvVideoView.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {
            @Override
            public void callback(boolean isStart, boolean isFinish) {
                int progress = Math.max(0, polyvVideoView.getVolume() - 10);
                polyvVideoView.setVolume(progress);
                polyvPlayerVolumeView.setViewVolumeValue(progress, isFinish);
            }
        });

        //手势后退：每次回调退10秒，松手时跳过去
        polyvVideoView.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {
            @Override
            public void callback(boolean isStart, boolean isFinish) {
                // A zero value starts a new swipe from the current position. Each further callback
                // steps back 10 s, and release seeks to the result.
                if (fastForwardPos == 0) {
                    fastForwardPos = polyvVideoView.getCurrentPosition();
                }
                if (isFinish) {
                    if (fastForwardPos < 0) {
                        fastForwardPos = 0;
                    }
                    polyvVideoView.seekTo(fastForwardPos);
                    // A finished video is started again after the seek, so the swipe resumes
                    // playback.
                    if (polyvVideoView.isCompletedState()) {
                        polyvVideoView.start();
                    }
                    fastForwardPos = 0;
                } else {
                    fastForwardPos -= 10000;
                    // Reaching the start stores -1 instead of 0, so the next callback of the same
                    // swipe does not read 0 as a new swipe and fetch the position again. Starting
                    // at 15000, one step gives 5000, the next gives -1, and release seeks to 0.
                    if (fastForwardPos <= 0) {
                        fastForwardPos = -1;
                    }
                }
                polyvPlayerProgressView.setViewProgressValue(fastForwardPos, polyvVideoView.getDuration(), isFinish, false);
            }
        });

        //手势前进：每次回调进10秒，不超过总时长
        polyvVideoView.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {
            @Override
            public void callback(boolean isStart, boolean isFinish) {
                if (fastForwardPos == 0) {
                    fastForwardPos = polyvVideoView.getCurrentPosition();
                }
                if (isFinish) {
                    // The target is capped at the duration both during the swipe and on release.
                    // For example, 590000 of 600000 plus one step gives 600000.
                    if (fastForwardPos > polyvVideoView.getDuration()) {
                        fastForwardPos = polyvVideoView.getDuration();
                    }
                    polyvVideoView.seekTo(fastForwardPos);
                    if (polyvVideoView.isCompletedState()) {
                        polyvVideoView.start();
                    }
                    fastForwardPos = 0;
                } else {
                    fastForwardPos = Math.min(polyvVideoView.getDuration(), fastForwardPos + 10000);
                }
                polyvPlayerProgressView.setViewProgressValue(fastForwardPos, polyvVideoView.getDuration(), isFinish, true);
            }
        });

        //单击显示或隐藏控制栏
        polyvVideoView.setOnGestureClickListener(new IPolyvOnGestureClickListener() {
            @Override
            public void callback(boolean isStart, boolean isFinish) {
                // Taps are ignored until the player is in a playback state, so the controller does
                // not appear over the cover.
                if (polyvVideoView.isInPlaybackState()) {
                    if (polyvPlayerMediaController.isShowing()) {
                        polyvPlayerMediaController.hide();
                    } else {
                        polyvPlayerMediaController.show();
                    }
                }
            }
        });

        // The player starts in the portrait layout; onBackPressed also comes back here from
        // landscape.
        polyvPlayerMediaController.changeToPortrait();
    }

    @Override
    public void showFragment(String fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // 清晰度与倍速面板互斥
        if ("definition".equals(fragment)) {
            // Each case commits its own transaction. An unknown name leaves the transaction
            // uncommitted, so nothing changes.
            transaction.hide(multipleFragment).show(definitionFragment).commit();
        } else if ("multiple".equals(fragment)) {
            transaction.hide(definitionFragment).show(multipleFragment).commit();
        } else if ("bgplay".equals(fragment)) {
            transaction.show(bgPlayFragment).commit();
            // refreshBtnState runs right after commit, while the show itself is still pending,
            // because commit is asynchronous.
            bgPlayFragment.refreshBtnState();
        } else if ("autoplay".equals(fragment)) {
            transaction.show(autoPlayFragment).commit();
            autoPlayFragment.refreshBtnState();
        }
    }

    @Override
    public void hideAllFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        boolean any = false;
        // The null checks cover calls made before initPanelFragments. The transaction is committed
        // only if some panel was visible.
        for (Fragment fragment : new Fragment[]{definitionFragment, multipleFragment, bgPlayFragment, autoPlayFragment}) {
            if (fragment != null && fragment.isVisible()) {
                transaction.hide(fragment);
                any = true;
            }
        }
        if (any) {
            transaction.commit();
        }
    }

    @Override
    public void definitionPlay(int bitrate) {
        // The position is stored before switching streams, and the bitrate becomes the one
        // initPlay uses for later videos.
        mPresenter.putCurrentPosition(goodsIdNum, polyvVideoView);
        mPresenter.setBitrate(bitrate);
        polyvVideoView.changeBitRate(bitrate, false);
    }

    @Override
    public void multiplePlay(float speed) {
        // Stored so that onPrepared can apply it again to a newly loaded stream.
        currentMultiple = speed;
        polyvVideoView.setSpeed(speed);
    }

    /**
     * 快进15秒
     */
    @Override
    public void forWardPlay() {
        // Jumps 15000 ms forward, capped at the duration, e.g. 595000 of 600000 goes to 600000. A
        // completed video is started again.
        polyvVideoView.seekTo(Math.min(polyvVideoView.getDuration(), polyvVideoView.getCurrentPosition() + 15000));
        if (polyvVideoView.isCompletedState()) {
            polyvVideoView.start();
        }
    }

    /**
     * 快退15秒
     */
    @Override
    public void backWardPlay() {
        // Jumps 15000 ms back, floored at 0, e.g. 9000 goes to 0. A completed video is started
        // again.
        polyvVideoView.seekTo(Math.max(0, polyvVideoView.getCurrentPosition() - 15000));
        if (polyvVideoView.isCompletedState()) {
            polyvVideoView.start();
        }
    }

    @Override
    public void showDefinitionDialog() {
        // Null until the first onPrepared has built the dialog.
        if (definitionDialog != null) {
            definitionDialog.show();
        }
    }

    @Override
    public void cancelDefinitionDialog() {
        if (definitionDialog != null && definitionDialog.isShowing()) {
            definitionDialog.cancel();
        }
    }

    /**
     * 开始播放后分享按钮跟着控制栏显示隐藏；横屏时不显示
     */
    @Override
    public void isShowIvShare(int visibility) {
        // Before playback the share button is owned by showCourseDetailData, so controller
        // visibility changes are ignored.
        if (!isStarted) {
            return;
        }
        boolean canShare = goodsInfoBean != null && goodsInfoBean.getShareBean() != null;
        // The controller's visibility applies only when there is share data and the screen is in
        // portrait; otherwise the button stays gone.
        ivShare.setVisibility(canShare && !PolyvScreenUtils.isLandscape(mContext) ? visibility : View.GONE);
    }

    /**
     * 开始播放后返回按钮跟着控制栏显示隐藏；横屏时控制栏自带返回
     */
    @Override
    public void isBackIvShare(int visibility) {
        if (!isStarted) {
            return;
        }
        ivBack.setVisibility(PolyvScreenUtils.isLandscape(mContext) ? View.GONE : visibility);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 横屏时只留播放器
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape goes fullscreen and hides everything outside the player. Portrait restores
            // those views, showing share only if the goods has share data.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            llContent.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
            flNoteList.setVisibility(View.GONE);
            ivBack.setVisibility(View.GONE);
            ivShare.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            llContent.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            flNoteList.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.VISIBLE);
            ivShare.setVisibility(goodsInfoBean != null && goodsInfoBean.getShareBean() != null ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // 横屏先回竖屏
        if (PolyvScreenUtils.isLandscape(this)) {
            // In landscape, back only rotates to portrait; a second back closes the page.
            polyvPlayerMediaController.changeToPortrait();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isPlay was set by onActivityStop in onPause, so only a video that was playing is
        // resumed, and a leftover pause advert is hidden then.
        if (isPlay) {
            polyvVideoView.onActivityResume();
            if (polyvPlayerAuxiliaryView.isPauseAdvert()) {
                polyvPlayerAuxiliaryView.hide();
            }
        }
        polyvPlayerMediaController.resume();
    }

    @Override
    protected void onPause() {
        // 没开后台播放时离开本页就暂停并记下播放点
        if (!mPresenter.getBgPlaySate()) {
            // With background play on, nothing here runs and the video keeps playing after the
            // page leaves the foreground.
            isPlay = polyvVideoView.onActivityStop();
            if (isStarted) {
                mPresenter.putCurrentPosition(goodsIdNum, polyvVideoView);
            }
            polyvVideoView.clearGestureInfo();
            polyvPlayerProgressView.hide();
            polyvPlayerVolumeView.hide();
            polyvPlayerLightView.hide();
            polyvPlayerMediaController.pause();
        }
        // super.onPause runs last, after the player has been stopped and the position saved.
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so no callback reaches this activity while its fragments are torn
        // down.
        getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(headDataCallbacks);
        if (isStarted) {
            // The position is saved before destroy releases the player; a page that never played
            // saves nothing.
            mPresenter.putCurrentPosition(goodsIdNum, polyvVideoView);
        }
        polyvVideoView.destroy();
        polyvPlayerQuestionView.hide();
        polyvPlayerAuxiliaryView.hide();
        polyvPlayerMediaController.disable();
        super.onDestroy();
    }
}
