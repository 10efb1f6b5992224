/*
 * Runs the launch screen. It marks the app status as normal before setup and builds its Dagger
 * component to obtain a WelcomePresenter. Only when it is the task root does it fetch ad and
 * constant data and start a presenter countdown on every resume. A non-root instance finishes in
 * loadViewLayout, and each later hook returns early for it. Two corner views open an admin page
 * after enough taps. goMainTabActivity hands off to the main tab, and pausing cancels every OkGo
 * request.
 */
package com.mirenor.librarys.start.ui.welcome;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.appstatus.AppStatusConstant;
import com.mirenor.librarys.base.appstatus.AppStatusManager;
import com.mirenor.librarys.base.arouter.provider.MainKjService;
import com.mirenor.librarys.base.base.BaseActivity;
import com.mirenor.librarys.base.bean.em.ActivityLifeCycleEnum;
import com.mirenor.librarys.base.di.module.ActivityModule;
import com.mirenor.librarys.base.ui.view.dialog.AgreementsDialog;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.SystemBarUtils;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseWelcomeActivity extends BaseActivity<WelcomePresenter> implements WelcomeContract.View, View.OnClickListener {
    protected WelcomeComponent welcomeComponent;
    /**
     * Passed to startCountdown on every resume, so a subclass can change it before the screen
     * resumes.
     */
    protected int welcomeCountdownTime = 2000;

    protected AgreementsDialog privacyagreementsDialog;
    private View welVLeftBottom;
    private View welVRightBottom;

    /**
     * Each flag is set once its corner view is tapped and is never cleared here; together with
     * recordClickNum the flags gate the admin entry.
     */
    private boolean leftBottomClick = false, rightBottomClick = false;
    /**
     * Counts taps that did not open the admin page; it is reset to zero on every resume.
     */
    private int recordClickNum = 0;

    protected AgreementsDialog rootTipsDialog;//Root提示
    protected AgreementsDialog inEmulatorDialog;//模拟器提示

    /**
     * Set from the deep-link query in WelcomeActivity and sent on to the main tab; it stays null
     * when the launch did not come from a link.
     */
    protected String arouseType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status is set before super.onCreate, so anything the base class does during creation
        // already sees the normal state.
        AppStatusManager.getInstance().setAppStatus(AppStatusConstant.STATUS_NORMAL);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initInject() {
        // Combines the app-wide component with this activity; inject fills mPresenter, which
        // initData, onResume and onPause then use.
        welcomeComponent = DaggerWelcomeComponent.builder().appComponent(AppUtils.getAppComponent(this)).activityModule(new ActivityModule(this)).build();
        welcomeComponent.inject(this);
    }

    @Override
    protected void loadViewLayout() {
        // Finishing and returning here skips the layout; the later hooks repeat the same check so
        // a finishing instance does no work.
        if (!isTaskRoot()) {// 判断当前activity所在的任务栈，是不是程序启动时的任务栈
            finish();
            return;
        }
        setContentView(R.layout.start_act_welcome);

    }

    @Override
    public void onClick(View v) {
        // The flags are read before this tap updates them. Example within one resume: left tap
        // gives a count of 1, right tap 2, then five more taps bring it to 7, and the eighth tap
        // navigates. Taps after that keep navigating, because the count no longer grows.
        if (leftBottomClick & rightBottomClick && recordClickNum > 6) {
            ARouter.getInstance().
                    build("/base/AdminActivity")
                    .navigation();
        } else {
            recordClickNum += 1;
        }
        int id = v.getId();
        if (id == R.id.wel_v_leftBottom) {
            leftBottomClick = true;
        } else if (id == R.id.wel_v_rightBottom) {
            rightBottomClick = true;
        }
    }

    @Override
    protected void initView() {
        //设置导航栏背景颜色
        SystemBarUtils.setNavigationBarBgColor(this, ContextCompat.getColor(this, R.color.base_bg_8));

        welVLeftBottom = findViewById(R.id.wel_v_leftBottom);
        welVRightBottom = findViewById(R.id.wel_v_rightBottom);
        // The views are looked up first so the fields are set, but listeners are attached only for
        // the root instance.
        if (!isTaskRoot()) {// 判断当前activity所在的任务栈，是不是程序启动时的任务栈
            return;
        }
        welVLeftBottom.setOnClickListener(this);
        welVRightBottom.setOnClickListener(this);


    }


    @Override
    protected void initData() {
        if (!isTaskRoot()) {// 判断当前activity所在的任务栈，是不是程序启动时的任务栈
            return;
        }
        mPresenter.getADData();
        mPresenter.getConstantValueData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (!isTaskRoot()) {// 判断当前activity所在的任务栈，是不是程序启动时的任务栈
            return;
        }
        // The countdown restarts on every resume, and the admin tap count starts over with it.
        recordClickNum = 0;
        // The lifecycle state is sent as the enum's ordinal, so reordering ActivityLifeCycleEnum
        // changes the recorded values.
        mPresenter.recordLifeCycle(ActivityLifeCycleEnum.onResume.ordinal());
        mPresenter.startCountdown(welcomeCountdownTime);
    }

    @Override
    public void goMainTabActivity() {
        // The main tab is reached through a routed service. The arouse type, possibly null,
        // travels in the map under arousetype, and this activity finishes once the jump is
        // requested.
        MainKjService mainKjService = (MainKjService) ARouter.getInstance()
                .build("/maintab/MainKjService")
                .navigation();
        Map<String, Object> map = new HashMap<>();
        map.put("arousetype", arouseType);
        mainKjService.jumpToFlutter("flutter://main_tab", map, mContext);

        finish();
    }

    @Override
    protected void onPause() {
        // Cancelling before super.onPause stops every OkGo request in the app, not only those
        // tagged with this activity, so pending replies are dropped.
        OkGo.getInstance().cancelAll();
        super.onPause();
        // Unlike onResume, the pause record is sent without the task-root check.
        mPresenter.recordLifeCycle(ActivityLifeCycleEnum.onPause.ordinal());
    }

    @Override
    public void showPrivacyagreements() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 是否注册RxBus
     */
    @Override
    protected void rxbus() {
    }

    @Override
    protected Context getActivityContext() {
        return this;
    }
}
