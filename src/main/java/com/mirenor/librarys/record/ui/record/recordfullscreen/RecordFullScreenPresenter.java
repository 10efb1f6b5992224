/*
 * Backs the full-screen record player. It saves and restores playback position per course and
 * video, and it caches the chosen bitrate in memory on top of default preferences. It also tracks
 * watch sessions: insertOffLineVodResumeToDB fills a record held in a field.
 * insertOffLineVodPauseToDB then completes that record, saves it through DbMethods, and uploads
 * every stored record for the user through PlayBackService, deleting them after a successful
 * upload.
 */
package com.mirenor.librarys.record.ui.record.recordfullscreen;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.google.gson.Gson;
import com.mirenor.librarys.base.arouter.provider.PlayBackService;
import com.mirenor.librarys.base.base.BaseRxPresenterImpl;
import com.mirenor.librarys.base.bean.db.OffLineVodDetailDB;
import com.mirenor.librarys.base.db.DbMethods;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.http.impl.IBaseResponse;
import com.mirenor.librarys.base.utils.LogUtils;
import com.mirenor.librarys.base.utils.SharepreferenceUtils;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * 类描述：全屏播放界面 Presenter
 */
public class RecordFullScreenPresenter extends BaseRxPresenterImpl<RecordFullScreenContract.View> implements RecordFullScreenContract.Presenter {

    private Application app;
    private Activity activityContext;
    @Autowired(name = "/playback/PlayBackService")
    PlayBackService playBackService;

    private SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;

    /**
     * -2 means not yet read; the first getBitrate replaces it with the stored value, or with -1
     * when none was ever saved.
     */
    private int myBitrate = -2;
    private SharepreferenceUtils sharepreferenceUtil;
    private DbMethods dbMethods;
    private UserInfoHelper userInfoHelper;
    /**
     * The session in progress. Each resume call replaces it, so a second resume before a pause
     * discards the first record.
     */
    private OffLineVodDetailDB offLineVodDetailDB;

    private SharepreferenceUtils bgplaySp;
    @Inject
    public RecordFullScreenPresenter(Application app, Activity activityContext, DbMethods dbMethods, UserInfoHelper userInfoHelper) {
        this.app = app;
        this.activityContext = activityContext;

        this.dbMethods = dbMethods;
        this.userInfoHelper = userInfoHelper;
        ARouter.getInstance().inject(this);

        editor = PreferenceManager.getDefaultSharedPreferences(app).edit();
        sharepreferenceUtil = new SharepreferenceUtils(activityContext, "polyv_lastPosition", Context.MODE_APPEND);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(app);
        sharepreferenceUtil = new SharepreferenceUtils(activityContext, "polyv_lastPosition", Context.MODE_APPEND);
        bgplaySp=new SharepreferenceUtils(activityContext, "bgplay", Context.MODE_APPEND);
    }

    @Override
    public void putCurrentPosition(int vodId, PolyvVideoView videoView) {
        // The key joins the course id and the video id: vodId 12 with video "abc" gives "12_abc",
        // so one course keeps a separate position for each of its videos.
        sharepreferenceUtil.put(vodId + "_" + videoView.getCurrentVideoId(), videoView.getCurrentPosition()).commit();
    }

    @Override
    public int getCurrentPosition(int vodId, PolyvVideoView videoView) {
        // The same key as putCurrentPosition is used, with 0 as the default value, and the result
        // is cast to int.
        return (int)sharepreferenceUtil.getObject(vodId + "_" + videoView.getCurrentVideoId(), 0);
    }

    @Override
    public int getBitrate() {
        // Preferences are read only on the first call; after that the cached field is returned,
        // and setBitrate keeps it in step.
        if (myBitrate == -2) {
            myBitrate = sharedPreferences.getInt("RecordBitrate", -1);
        }
        return myBitrate;
    }

    @Override
    public void setBitrate(int myBitrate) {
        this.myBitrate = myBitrate;
        editor.putInt("RecordBitrate", myBitrate);
        // commit() blocks until the write finishes, unlike apply().
        editor.commit();
    }


    /**
     * Fills the record but does not save it. The video times come from the caller, the look start
     * time is the wall clock in milliseconds, and the record is marked as a recorded course with
     * isOfflive set to 0.
     */
    public void insertOffLineVodResumeToDB(String videoId, int videoStartTime, int videoTotalTime) {
        offLineVodDetailDB = new OffLineVodDetailDB();

        offLineVodDetailDB.setVideoId(videoId);
        offLineVodDetailDB.setUserId(userInfoHelper.getSSO_id());
        offLineVodDetailDB.setUserMobile(userInfoHelper.getUserInfo().getMobileNo());
        offLineVodDetailDB.setVideoTotalTime(videoTotalTime);
        offLineVodDetailDB.setVideoStartTime(videoStartTime);
        offLineVodDetailDB.setLookStartTime(new Date().getTime());
        offLineVodDetailDB.setIsOfflive(0);
        offLineVodDetailDB.setIsRecordCourse(1);
    }


    public void insertOffLineVodPauseToDB(int videoEndTime) {

        // A pause with no earlier resume, or with a null or empty video id, is ignored, so nothing
        // is saved or sent.
        if (offLineVodDetailDB != null) {
            if (!TextUtils.isEmpty(offLineVodDetailDB.getVideoId())) {
                offLineVodDetailDB.setVideoEndTime(videoEndTime);
                offLineVodDetailDB.setLookEndTime(new Date().getTime());

                // The record is saved before the upload, so it stays in the database even if the
                // request below never succeeds.
                dbMethods.insertOffLineVodDetail(offLineVodDetailDB);

                postOffLineVodDedail(userInfoHelper.getSSO_id());
            }
        }
    }


    @Override
    public void postOffLineVodDedail(int ssoId) {
        // Queried by the user's sso id; all matching records are sent together as one JSON array.
        List<OffLineVodDetailDB> offLineVodDetailDBList = dbMethods.queryOffLineVodDetailForVodId(ssoId);
        // A null or empty list sends nothing.
        if (offLineVodDetailDBList != null) {
            if (offLineVodDetailDBList.size() > 0) {
                String jsonstr = new Gson().toJson(offLineVodDetailDBList);
                LogUtils.e("loglog", "size: " + offLineVodDetailDBList.size() + "    json: " + jsonstr);
                playBackService.postOffLineVodDedail(activityContext, userInfoHelper.getAccess_token(), jsonstr, new IBaseResponse<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The sent records are deleted only on success, so failed uploads are
                        // retried with the next batch.
                        dbMethods.deleteOffLineVodDetail(offLineVodDetailDBList);
                        LogUtils.e("loglog", "提交离线播放信息成功");
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtils.e("loglog", "提交离线播放信息失败___" + msg);
                    }
                });
            }
        }
    }

    /**
     * Reads the "bgplayKey" flag from the "bgplay" preferences, with false as the default value.
     */
    public boolean getBgPlaySate() {
       return (boolean) bgplaySp.getObject("bgplayKey",false);
    }
}
