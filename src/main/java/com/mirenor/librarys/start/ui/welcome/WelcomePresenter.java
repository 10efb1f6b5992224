/*
 * Runs the welcome screen's startup sequence. Once the activity is resumed, a countdown tick
 * chains a root check, an emulator check, a first-launch check and a guide check, and the first
 * one that fires decides which screen the view shows. If none fires, third-party SDKs are
 * initialised and the app opens either the main tab or a Flutter ad page, depending on ad data
 * fetched earlier by getADData. Routed services arrive through ARouter injection in the
 * constructor, so they must be present before any step that uses them.
 */
package com.mirenor.librarys.start.ui.welcome;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.flutter_bmfbase.BmfContextHelper;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.mirenor.librarys.base.arouter.provider.DownloadService;
import com.mirenor.librarys.base.arouter.provider.MainKjService;
import com.mirenor.librarys.base.arouter.provider.RecordService;
import com.mirenor.librarys.base.arouter.provider.StartService;
import com.mirenor.librarys.base.arouter.provider.WebviewService;
import com.mirenor.librarys.base.base.BaseRxPresenterImpl;
import com.mirenor.librarys.base.bean.em.ActivityLifeCycleEnum;
import com.mirenor.librarys.base.bean.http.ConstantValueBean;
import com.mirenor.librarys.base.bean.http.SaveBaseUserInfo;
import com.mirenor.librarys.base.constants.Constants;
import com.mirenor.librarys.base.di.ActivityScope;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.http.impl.ICacheResponse;
import com.mirenor.librarys.base.http.ip.IPHelper;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.LogUtils;
import com.mirenor.librarys.base.utils.TimerUtils;
import com.mirenor.librarys.imwebsocket.ImHelper;
import com.mirenor.librarys.imwebsocket.OnImLoginListener;
import com.mirenor.librarys.imwebsocket.bean.ImUser;
import com.mirenor.librarys.oss.OSSHelper;
import com.mirenor.librarys.push.PushHelper;
import com.mirenor.librarys.start.http.ADBean;
import com.mirenor.librarys.start.http.HttpUtils;
import com.lahm.library.EasyProtectorLib;
import com.lahm.library.EmulatorCheckCallback;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.db.CacheManager;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Inherits mView and rxManage from BaseRxPresenterImpl; the view receives every navigation
 * decision made below.
 */
@ActivityScope
public class WelcomePresenter extends BaseRxPresenterImpl<WelcomeContract.View> implements WelcomeContract.Presenter {


    /**
     * These five fields stay null until ARouter.inject in the constructor fills them from the
     * route in each name.
     */
    @Autowired( name = "/webview/WebviewService" )
    WebviewService webviewService;
    @Autowired( name = "/maintab/MainKjService" )
    MainKjService mainKjService;
    @Autowired( name = "/record/RecordService" )
    RecordService recordService;
    @Autowired( name = "/base/DownloadService" )
    DownloadService downloadService;
    @Autowired( name = "/start/StartService" )
    StartService startService;
    /**
     * Default preferences hold the one-shot 4_0_0 guide flag; the separate editor writes to that
     * same file.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Hold the last policy and agreement addresses chosen by getUrl.
     */
    private String yinsiUrl;
    private String fuwuUrl;

    protected Application app;
    protected Activity activityContext;
    protected UserInfoHelper userInfoHelper;
    /**
     * Ordinal from recordLifeCycle, 0 until first called; countdown ticks act only while it equals
     * ActivityLifeCycleEnum.onResume.ordinal().
     */
    protected int lifeCycle;

    /**
     * Current countdown subscription, disposed and replaced when startCountdown runs again.
     */
    protected Disposable disposableTime;
    /**
     * Set asynchronously by getADData; null on first launch or before a response arrives, in which
     * case isNeedGoGuide opens the main tab.
     */
    protected ADBean adBean;
    private SharedPreferences mKV;
    private SharedPreferences.Editor mEditor;

    @Inject
    @SuppressLint( "WrongConstant" )
    public WelcomePresenter(Application app, Activity activityContext, UserInfoHelper userInfoHelper) {
        this.app = app;
        this.activityContext = activityContext;
        this.userInfoHelper = userInfoHelper;
        // Fills the @Autowired services through WelcomePresenter$$ARouter$$Autowired; it must
        // precede any use of them, such as initThird.
        ARouter.getInstance().inject(this);
        editor = PreferenceManager.getDefaultSharedPreferences(app).edit();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(app);
        mKV = app.getSharedPreferences("login", Context.MODE_APPEND);
        mEditor = mKV.edit();
    }

    @Override
    public void isNeedGoGuide() {
        // The key defaults to true, so only the first pass shows the guide; commit writes false
        // synchronously before navigating.
        if (sharedPreferences.getBoolean("4_0_0", true)) {
            editor.putBoolean("4_0_0", false);
            editor.commit();
            //需要引导页
            mView.goGuideActivity();
        } else {
            // SDKs are initialised only on this branch; the guide branch returns without calling
            // initThird.
            initThird();
            // Example: an ad with isShow 1 opens the ad page; isShow 0, or no ad yet, opens the
            // main tab.
            if (adBean == null || adBean.getIsShow() != 1) {

                mView.goMainTabActivity();

            } else {
                // 跳转Flutter页面
                Map<String, Object> params = new HashMap<>();
                // The ad page receives the whole bean as Gson JSON under adentity_data; finishing
                // afterwards removes the welcome screen from the back stack.
                params.put("adentity_data", new Gson().toJson(adBean));
                mainKjService.jumpToFlutter("flutter://advertisement", params);
                activityContext.finish();
            }
        }
    }

    @Override
    public void initThird() {
        // Runs each SDK setup in turn on the caller's thread, except OSS, which gets its own
        // thread; the routed RecordService and DownloadService must be injected by now.
        LogUtils.e("初始化第三方SDK");

        //百度
        initBaidu(app);
        //OSS
        initOssHelper(app);
        //POLY
        initPolyv();
        //极光
        initJPush(app);
        //下载
        initDownload();

        //快答IM
        initKuaiDaIm(app);


    }

    /**
     * 开启倒计时
     */
    @Override
    public void startCountdown(final int millis) {
        // The startup chain runs from onNext; errors and completion are ignored.
        TimerUtils.timerCountdown(millis, new TimerUtils.ITimerUtils() {
            @Override
            public void onSubscribe(Disposable d) {
                // The previous countdown is disposed first, so repeated startCountdown calls leave
                // one live timer; rxManage also holds the new one for later disposal.
                if (disposableTime != null && !disposableTime.isDisposed()) {
                    disposableTime.dispose();
                }
                disposableTime = d;
                rxManage.add(disposableTime);
            }

            @Override
            public void onNext(Long aLong) {
                // Ticks that arrive while the activity is not resumed are dropped, so no check or
                // navigation starts in the background.
                if (lifeCycle == ActivityLifeCycleEnum.onResume.ordinal()) {
                    rxManage.post("flutter://host", IPHelper.getInstance().getEnvironment());

                    checkIsRootEnvironment();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void recordLifeCycle(int lifeCycle) {
        this.lifeCycle = lifeCycle;
    }

    @Override
    public void getADData() {
        // No ad request is made on first launch; later, both network and cached responses
        // overwrite adBean, and an error keeps the previous value.
        if (AppUtils.isFirstOpenApp(activityContext)) {
            return;
        }
        //flutter ad
        HttpUtils.getADData(activityContext, userInfoHelper.getAccess_token(), new ICacheResponse<ADBean>() {
            @Override
            public void onSuccess(ADBean o) {
                adBean = o;
            }

            @Override
            public void onCache(ADBean o) {
                adBean = o;
            }


            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void getConstantValueData() {
        // Skipped on first launch; otherwise the whole OkGo cache store is cleared before the
        // fetch with CacheMode.DEFAULT.
        if (AppUtils.isFirstOpenApp(activityContext)) {
            return;
        }
        CacheManager.getInstance().clear();
        // Successful and cached lists are discarded here; only an error reaches the view, as a
        // toast.
        startService.getConstantValueData(activityContext, userInfoHelper.getAccess_token(), CacheMode.DEFAULT, new ICacheResponse<List<ConstantValueBean>>() {
            @Override
            public void onSuccess(List<ConstantValueBean> constantValueBeans) {
            }

            @Override
            public void onCache(List<ConstantValueBean> constantValueBeans) {

            }

            @Override
            public void onError(String msg) {
                mView.showToast(msg);
            }

        });

    }


    @Override
    public void getUrl(int urlType) {
        // Two named channels each get their own page and every other channel gets the default; the
        // chosen address is opened with an ACTION_VIEW intent. A urlType matching neither constant
        // opens nothing.
        String appChannel = AppUtils.getAppChannel(activityContext);

        if (urlType == Constants.KEY_PRIVACYAGREEMENTS) {
            if (appChannel.equals("huawei")) {
                yinsiUrl = "https://policy.example/pages/singleApp/tkJuniorPrivacyPolicy.html";
            } else if (appChannel.equals("vivo")) {
                yinsiUrl = "https://policy.example/pages/singleApp/tkAccountingUserPolicy.html";
            } else {
                yinsiUrl = "https://policy.example/pages/singleApp/tkPrivacyPolicy.html";
            }

            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse(yinsiUrl);
            intent.setData(uri);
            activityContext.startActivity(intent);

        } else if (urlType == Constants.KEY_AGREEMENT) {

            if (appChannel.equals("huawei")) {
                fuwuUrl = "https://policy.example/pages/singleApp/tkJuniorAccountantRegistPolicy.html";
            } else if (appChannel.equals("vivo")) {
                fuwuUrl = "https://policy.example/pages/singleApp/tkAccountantTitleRegistPolicy.html";
            } else {
                fuwuUrl = "https://policy.example/pages/singleApp/tkAccountantRegistPolicy.html";
            }

            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse(fuwuUrl);
            intent.setData(uri);
            activityContext.startActivity(intent);

        }

    }

    @Override
    public void goPrivacyagreements() {
        getUrl(Constants.KEY_PRIVACYAGREEMENTS);
    }

    @Override
    public void gouUseragreements() {
        getUrl(Constants.KEY_AGREEMENT);
    }

    /***********************************************************
     *                     初始化SDK
     ************************************************************/
    private void initBaidu(Application sContext) {
        // Flutter相关初始化
        BmfContextHelper.sContext = sContext;
        // Runs after the Flutter map plugin has received the context; statistics debug output and
        // automatic tracing are then switched on.
        SDKInitializer.initialize(sContext);
        StatService.setDebugOn(true);
        StatService.autoTrace(sContext, true, false);

    }

    protected void initOssHelper(final Application application) {
        // OSS setup runs on a new thread with the FTP host from IPHelper, so the startup chain
        // does not wait for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OSSHelper.getInstance().init(application, IPHelper.getInstance().getFTPHost());
            }
        }).start();
    }


    protected void initPolyv() {
        recordService.initPolyvCilent();
    }


    protected void initJPush(Application application) {
        PushHelper.getInstance().init(application);
    }

    protected void initDownload() {
        downloadService.reset();
    }

    protected void initKuaiDaIm(Application app) {
        // On IM login success, the IM user's id, nickname and priv are copied into the stored user
        // info with InitKuaida set to 1, then saved back; failures are ignored.
        ImHelper.getInstance().init(app);
        ImHelper.getInstance().registerOnImLoginListener(new OnImLoginListener() {
            @Override
            public void onLoginSuccess(ImUser imUser) {
                SaveBaseUserInfo userInfo = AppUtils.getAppComponent(app).getUserInfoHelper().getUserInfo();
                userInfo.set_id(imUser.get_id());
                userInfo.setNick_name(imUser.getNick_name());
                userInfo.setPriv(imUser.getPriv());
                userInfo.setInitKuaida(1);//初始化过快答IM的标志
                AppUtils.getAppComponent(app).getUserInfoHelper().setUserInfo(userInfo);
            }

            @Override
            public void onLoginFailed(String errorMsg) {

            }
        });

    }

    @Override
    public void checkIsRootEnvironment() {
        // First link of the check chain: a rooted device stops at the root tip; otherwise the
        // emulator check follows.
        boolean isRoot = EasyProtectorLib.checkIsRoot();
        if (isRoot) {
            mView.showRootTips();
        }else {
            checkIsInEmulatorEnvironment();
        }
    }

    @Override
    public void checkIsInEmulatorEnvironment() {
        // Only the boolean result is used; the callback's emulator details are ignored.
        boolean running = EasyProtectorLib.checkIsRunningInEmulator(activityContext, new EmulatorCheckCallback() {
            @Override
            public void findEmulator(String emulatorInfo) {
            }
        });
        if (running) {
            mView.showInEmulatorTips();
        }else {
            checkIsFirstRunApp();
        }
    }


    @Override
    public void checkIsFirstRunApp() {
        // First launch ends the chain at the privacy prompt; any later launch goes on to the guide
        // check.
        if (AppUtils.isFirstOpenApp(activityContext)) {
            mView.showPrivacyagreements();
        } else {
            isNeedGoGuide();
        }
    }

}
