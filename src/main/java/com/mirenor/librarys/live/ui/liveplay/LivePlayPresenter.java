/*
 * Presenter for the live-play screen: it runs a six-tick countdown that hides the view's buttons,
 * measures watch time through LivePlayService, asks whether the user has already evaluated, and
 * builds an IM question from a Q&A item and the teacher's and assistants' keys. LivePlayService is
 * set by ARouter at the end of the constructor, so every service call depends on that step. Timers
 * and event subscriptions go into rxManage from the base class, and results go back through mView.
 * The background-play flag is read from the same preference entry LiveBgPlayFragment writes.
 */
package com.mirenor.librarys.live.ui.liveplay;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.mirenor.librarys.base.arouter.provider.LivePlayService;
import com.mirenor.librarys.base.base.BaseRxPresenterImpl;
import com.mirenor.librarys.base.db.DbMethods;
import com.mirenor.librarys.base.di.ActivityScope;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.http.impl.IBaseResponse;
import com.mirenor.librarys.base.utils.LogUtils;
import com.mirenor.librarys.base.utils.SharepreferenceUtils;
import com.mirenor.librarys.base.utils.TimerUtils;
import com.mirenor.librarys.base.utils.ToastUtils;
import com.mirenor.librarys.live.bean.QaBean;
import com.mirenor.librarys.live.bean.http.IMQuestionBean;
import com.mirenor.librarys.live.bean.http.SysUserInfoBean;
import com.mirenor.librarys.live.http.HttpUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Date;

import javax.inject.Inject;

@ActivityScope
public class LivePlayPresenter extends BaseRxPresenterImpl<LivePlayContract.View>
        implements LivePlayContract.Presenter {

    private Application app;
    private Activity activityContext;
    private UserInfoHelper userInfoHelper;
    /**
     * Opened on file "bgplay" with mode 32768, as in LiveBgPlayFragment, so both read and write
     * the same "bgplayKey" entry.
     */
    private SharepreferenceUtils bgplaySp;
    private SharepreferenceUtils sharepreferenceUtils;
    private DbMethods dbMethods;

    /**
     * Stays 0 until setStartTime or hasTenMinutes sets it, so call setStartTime before the first
     * hasTenMinutes.
     */
    private long startTime;
    /**
     * Each startSixCountdown call replaces this, so disposeSixCountDown stops only the latest
     * countdown; earlier ones remain tracked by rxManage.
     */
    private Disposable mDisposable;

    /**
     * Set from "VedioPlayType" events once onRxMange has subscribed.
     */
    private int evaluateState;

    public int getEvaluateState() {
        return evaluateState;
    }

    public void setEvaluateState(int evaluateState) {
        this.evaluateState = evaluateState;
    }

    /**
     * Null until ARouter.inject runs in the constructor.
     */
    @Autowired(name = "/liveplay/LivePlayService")
    LivePlayService livePlayService;

    @Inject
    public LivePlayPresenter(Application app, Activity activityContext, UserInfoHelper userInfoHelper, SharepreferenceUtils sharepreferenceUtils, DbMethods dbMethods) {
        this.app = app;
        this.activityContext = activityContext;
        this.userInfoHelper = userInfoHelper;
        this.sharepreferenceUtils = sharepreferenceUtils;
        this.dbMethods = dbMethods;
        this.bgplaySp = new SharepreferenceUtils(activityContext, "bgplay", 32768);
        // This must come after the fields are set, because it fills livePlayService, which
        // hasTenMinutes and getHasEvaluate use.
        ARouter.getInstance().inject(this);
    }

    /**
     * Until this is called, evaluateState changes only through setEvaluateState.
     */
    public void onRxMange() {
        rxManage.on("VedioPlayType", new Consumer<Integer>() {
            @Override
            public void accept(Integer type) throws Exception {
                setEvaluateState(type);
            }
        });
    }

    /**
     * 播放倒计时6秒功能
     */
    public void startSixCountdown() {
        TimerUtils.timerInterval(1000L, new TimerUtils.ITimerUtils() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
                rxManage.add(d);
            }

            @Override
            public void onNext(Long aLong) {
                // Ticks before 6 do nothing; at 6 the timer is disposed first, so the buttons are
                // hidden once per countdown.
                if (aLong == 6) {
                    disposeSixCountDown();
                    mView.hideButtonsView();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(activityContext, e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The null check covers the case where no countdown has started yet.
     */
    public void disposeSixCountDown() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public void setStartTime() {
        startTime = new Date().getTime();
    }

    public boolean hasTenMinutes(String roomid) {
        // The service gets the start of the current span and then the span restarts now, so each
        // call measures from the previous call.
        boolean hasTenMinutes = livePlayService.hasTenMinutes(activityContext, dbMethods, roomid, startTime);
        startTime = new Date().getTime();
        return hasTenMinutes;
    }

    /**
     * 是否已经评价过
     */
    public void getHasEvaluate(String userToken, int liveId) {
        livePlayService.getHasEvaluate(activityContext, userInfoHelper.getAccess_token(), userToken, liveId, new IBaseResponse<String>() {
            @Override
            public void onSuccess(String hasEvalaute) {
                // Boolean.valueOf is true only for "true" in any letter case; any other text, and
                // null, gives false.
                mView.setHasEvalaute(Boolean.valueOf(hasEvalaute));
            }

            @Override
            public void onError(String error) {
                mView.showToast(error);
            }
        });
    }

    @Override
    public void getSysUserInfoData(final QaBean qaBean, String teacherId) {
        HttpUtils.querySysUserInfo(activityContext, userInfoHelper.getAccess_token(), teacherId, new IBaseResponse<SysUserInfoBean>() {
            @Override
            public void onSuccess(SysUserInfoBean sysUserInfoBean) {
                if (sysUserInfoBean != null) {
                    if (sysUserInfoBean.getTeacherKey() != null && sysUserInfoBean.getAssists() != null) {
                        // The teacher key comes first and non-empty assistant keys follow, joined
                        // by commas: "t1" with assistants "a1", "" and "a2" gives "t1,a1,a2".
                        StringBuilder usernames = new StringBuilder(sysUserInfoBean.getTeacherKey());
                        if (sysUserInfoBean.getAssists() != null && sysUserInfoBean.getAssists().size() > 0) {
                            for (SysUserInfoBean.AssistsBean assistsBean : sysUserInfoBean.getAssists()) {
                                if (!TextUtils.isEmpty(assistsBean.getAssistKey())) {
                                    usernames.append(",");
                                    usernames.append(assistsBean.getAssistKey());
                                }
                            }
                        }
                        sendIMQuestion(qaBean, usernames.toString());
                        LogUtils.e("loglog", "IM 频道获取成功:　" + usernames.toString());
                    } else {
                        // A null teacher key or assist list still sends the question, with empty
                        // usernames; a null bean sends nothing.
                        sendIMQuestion(qaBean, "");
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogUtils.e("loglog", "IM 频道获取失败:　" + error);
            }
        });
    }


    @Override
    public void sendIMQuestion(QaBean qaBean, String usernames) {
        IMQuestionBean bean = new IMQuestionBean();
        bean.setContent(qaBean.getQuestion());
        bean.setUsernames(usernames);
        // The owner id is shifted down by 1000000000 before the prefix: 1000000042 becomes
        // "hq_42".
        bean.setSender("hq_" + (qaBean.getQaOwnerId() - 1000000000L));
        bean.setType("android");

        IMQuestionBean.ExtBean extBean = new IMQuestionBean.ExtBean();
        // Multiplied as a long, so large question times do not overflow int arithmetic.
        extBean.setCreatetime(qaBean.getQuestionTime() * 1000L);
        extBean.setType("question");
        extBean.setSender(qaBean.getQuestionOwner());
        bean.setExt(extBean);

        // The bean is only serialized with Gson and written to the log here.
        String bean_json = new Gson().toJson(bean);
        LogUtils.e("loglog", bean_json);
    }

    public boolean getBgPlaySate() {
        // The stored flag is false when the key has never been written.
        return (Boolean) (bgplaySp.getObject("bgplayKey", false));
    }
}
