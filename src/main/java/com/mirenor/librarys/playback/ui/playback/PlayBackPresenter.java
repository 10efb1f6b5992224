/*
 * Backs a video playback screen. It keeps per-user resume positions and a background-play flag in
 * shared preferences, and records one offline viewing session at a time: it opens the session on
 * resume, closes it on pause, stores it, and uploads every stored record for the user. Two
 * one-second tick timers close the add-download dialog and hide the button view. A live-play
 * service decides whether ten minutes have been watched and whether the video needs an evaluation.
 * The two services are looked up during the constructor, and a resume call must come before the
 * matching pause call.
 */
package com.mirenor.librarys.playback.ui.playback;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.mirenor.librarys.base.arouter.provider.LivePlayService;
import com.mirenor.librarys.base.arouter.provider.PlayBackService;
import com.mirenor.librarys.base.base.BaseRxPresenterImpl;
import com.mirenor.librarys.base.bean.db.OffLineVodDetailDB;
import com.mirenor.librarys.base.db.DbMethods;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.http.impl.IBaseResponse;
import com.mirenor.librarys.base.utils.LogUtils;
import com.mirenor.librarys.base.utils.SharepreferenceUtils;
import com.mirenor.librarys.base.utils.TimerUtils;
import com.mirenor.librarys.base.utils.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * 播放
 */

public class PlayBackPresenter extends BaseRxPresenterImpl<PlayBackContract.View> implements PlayBackContract.Presenter {

    private Activity activityContext;
    private DbMethods dbMethods;
    private UserInfoHelper userInfoHelper;

    @Autowired(name = "/liveplay/LivePlayService")
    LivePlayService livePlayService;

    @Autowired(name = "/playback/PlayBackService")
    PlayBackService playBackService;

    private SharepreferenceUtils pstionSp;          //保存最近播放视频播放的位置
    private SharepreferenceUtils bgplaySp;           //保存是否后台播放

    /**
     * Holds the subscription of the timer that closes the download dialog. startCountDown sets it
     * and disposeCountDown ends it.
     */
    private Disposable mDisposable;
    /**
     * Holds the subscription of the timer that hides the buttons. startSixCountDown sets it and
     * disposeSixCountDown ends it.
     */
    private Disposable mSixDisposable;

    /**
     * Lives from a resume call to the pause that stores it. Pause ignores it while it is null or
     * has no video id.
     */
    private OffLineVodDetailDB offLineVodDetailDB;        //离线视频播放详情人（视频从开始加载到退出）
    /**
     * Reset after each hasTenMinutes check, so each check measures from the previous one or from
     * setStartTime.
     */
    private long startTime;                               //上传播放信息使用

    /**
     * Written by the VedioPlayType event and the setter; this class reads it only through the
     * getter.
     */
    private int evaluateState;

    public int getEvaluateState() {
        return evaluateState;
    }

    public void setEvaluateState(int evaluateState) {
        this.evaluateState = evaluateState;
    }

    @Inject
    public PlayBackPresenter(Activity activityContext, DbMethods dbMethods, UserInfoHelper userInfoHelper) {
        this.activityContext = activityContext;
        this.dbMethods = dbMethods;
        this.userInfoHelper = userInfoHelper;
        pstionSp = new SharepreferenceUtils(activityContext, "gensee_lastPosition", 32768);
        // Both preference stores are ready before the ARouter injection below runs.
        bgplaySp = new SharepreferenceUtils(activityContext, "bgplay", 32768);
        //依赖注入
        ARouter.getInstance().inject(this);
    }

    public void onRxMange() {
        // Each Integer posted on the "VedioPlayType" channel of rxManage becomes the evaluate
        // state.
        rxManage.on("VedioPlayType", new Consumer<Integer>() {
            @Override
            public void accept(Integer type) throws Exception {
                setEvaluateState(type);
            }
        });
    }

    @Override
    public int getLastPosition(String videoId) {
        // The key is the SSO id, an underscore and the video id, so user 42 and video "a1" give
        // "42_a1". Users on one device therefore keep separate positions, and a missing key yields
        // 0.
        return (int) pstionSp.getObject(userInfoHelper.getSSO_id() + "_" + videoId, 0);
    }

    @Override
    public void putCurrentPosition(String videoId, int currentPosition) {
        // Uses the same key format as getLastPosition, so a later read returns this position.
        pstionSp.put(userInfoHelper.getSSO_id() + "_" + videoId, currentPosition).commit();
    }

    @Override
    public void insertOffLineVodResumeToDB(String vodId, int videoStartTime, int videoTotalTime) {
        //离线初始化播放
        offLineVodDetailDB = new OffLineVodDetailDB();
        // Replaces any unfinished record from an earlier resume with a fresh one for this video.
        offLineVodDetailDB.setVideoId(vodId);                               //视频ID
        offLineVodDetailDB.setUserId(userInfoHelper.getSSO_id());         //用户id
        offLineVodDetailDB.setUserMobile(userInfoHelper.getUserInfo().getMobileNo());         //手机号
        offLineVodDetailDB.setVideoTotalTime(videoTotalTime);              //视频全部时长
        offLineVodDetailDB.setVideoStartTime(videoStartTime);                //观看开始时视频时长
        // Stores the wall-clock start in epoch milliseconds, and pause adds the matching end time.
        offLineVodDetailDB.setLookStartTime(new Date().getTime());                    //观看开始时的时间错
        offLineVodDetailDB.setIsOfflive(0);                               //离线播放
    }

    @Override
    public void insertOffLineVodPauseToDB(int videoEndTime) {
        if (offLineVodDetailDB != null && !TextUtils.isEmpty(offLineVodDetailDB.getVideoId())) {
            offLineVodDetailDB.setVideoEndTime(videoEndTime);                 //播放停止时视频时长
            offLineVodDetailDB.setLookEndTime(new Date().getTime());            //观看结束时的时间戳
            dbMethods.insertOffLineVodDetail(offLineVodDetailDB);

            // Each pause uploads every stored record for the current user, not only the one just
            // inserted.
            postOffLineVodDedail(userInfoHelper.getSSO_id());
        }

    }

    @Override
    public void postOffLineVodDedail(int userId) {
        List<OffLineVodDetailDB> lives = dbMethods.queryOffLineVodDetailForVodId(userId);
        // A null or empty list sends no request.
        if (lives != null && lives.size() > 0) {
            Gson gson = new Gson();
            // All pending records go out as one JSON array in a single request.
            String json = gson.toJson(lives);
            LogUtils.e("loglog", "size: " + lives.size() + "    json: " + json);


            playBackService.postOffLineVodDedail(activityContext, userInfoHelper.getAccess_token(), json, new IBaseResponse<String>() {
                @Override
                public void onSuccess(String s) {
                    // The sent records are deleted only after a successful upload, so on error they
                    // stay and are sent again on the next attempt.
                    dbMethods.deleteOffLineVodDetail(lives);     //删除已提交的离线视频详情

                    LogUtils.e("loglog", "提交离线播放信息成功");
                }

                @Override
                public void onError(String message) {
                    LogUtils.e("loglog", "提交离线播放信息失败___" + message);
                }
            });
        }
    }

    @Override
    public void startCountDown() {
        // Ticks every 1000 ms. The subscription is kept in mDisposable for early cancel and is
        // also added to rxManage.
        TimerUtils.timerInterval(1000, new TimerUtils.ITimerUtils() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mDisposable = disposable;
                rxManage.add(mDisposable);
            }

            @Override
            public void onNext(Long currentNum) {
                // At tick value 3 the timer stops itself before closing the dialog, so the dialog
                // is dismissed only once.
                if (currentNum == 3) {
                    disposeCountDown();
                    mView.dismissAddDownloadDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A timer error shows the exception text as a toast.
                ToastUtils.showToast(activityContext, e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void disposeCountDown() {
        // Does nothing when the timer was never started or is already disposed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * Works like startCountDown but acts at tick value 6 and hides the button view.
     */
    public void startSixCountDown() {
        TimerUtils.timerInterval(1000, new TimerUtils.ITimerUtils() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mSixDisposable = disposable;
                rxManage.add(mSixDisposable);
            }

            @Override
            public void onNext(Long currentNum) {
                if (currentNum == 6) {
                    // Hides the buttons before disposing, the reverse of the order used in
                    // startCountDown.
                    mView.hideBttonsView();
                    disposeSixCountDown();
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

    public void disposeSixCountDown() {
        if (mSixDisposable != null && !mSixDisposable.isDisposed()) {
            mSixDisposable.dispose();
        }
    }

    /**
     * Marks the start of the watch span that hasTenMinutes passes on.
     */
    public void setStartTime() {
        startTime = new Date().getTime();
    }

    public boolean hasTenMinutes(String vodId) {
        // The live-play service decides using the database, the video id and the span start. The
        // start is then reset to now, so the next check counts from here.
        boolean result = livePlayService.hasTenMinutes(activityContext, dbMethods, vodId, startTime);
        startTime = new Date().getTime();
        return result;
    }

    /**
     * 是否需要评价
     */
    public void getHasEvaluate(String vodId, int type) {
       livePlayService.getHasEvaluate(activityContext, userInfoHelper.getAccess_token(), vodId
                , type, new IBaseResponse<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // Boolean.valueOf gives true only for "true" in any letter case, so "TRUE"
                        // means an evaluation is needed, while "1" or null does not.
                        mView.setHasEvalaute(Boolean.valueOf(s));
                    }

                    @Override
                    public void onError(String message) {
                        // On failure the evaluation flag stays unchanged and only the message is
                        // shown.
                        mView.showToast(message);
                    }
                });
    }

    public boolean getBgPlaySate() {
        // Reads "bgplayKey" from the "bgplay" store and falls back to false. The cast assumes any
        // stored value is a Boolean.
        return (boolean) bgplaySp.getObject("bgplayKey", false);
    }
}
