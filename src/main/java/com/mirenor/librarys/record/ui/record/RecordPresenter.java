/*
 * Drives the recorded-course player screen: it loads the course list for a course id through the
 * record service, marks which course was last played, and hands the result to the view. Playback
 * state lives in SharedPreferences (bitrate, per-video resume position, last course and video key,
 * background and autoplay flags). Watch sessions are built in memory on resume, written to the
 * local database on pause and then uploaded through the playback service. Event channels
 * registered in rxManageOn forward note-list, download and definition-dialog events to the view
 * and play-type values to evaluateState. The three @Autowired services stay null until the ARouter
 * injection in the constructor has run.
 */
package com.mirenor.librarys.record.ui.record;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.google.gson.Gson;
import com.mirenor.librarys.base.arouter.provider.LivePlayService;
import com.mirenor.librarys.base.arouter.provider.PlayBackService;
import com.mirenor.librarys.base.arouter.provider.RecordService;
import com.mirenor.librarys.base.base.BaseRxPresenterImpl;
import com.mirenor.librarys.base.bean.db.OffLineVodDetailDB;
import com.mirenor.librarys.base.bean.em.NoteListBtnEunm;
import com.mirenor.librarys.base.bean.em.RefreshDataEnum;
import com.mirenor.librarys.base.db.DbMethods;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.http.impl.IBaseResponse;
import com.mirenor.librarys.base.utils.LogUtils;
import com.mirenor.librarys.base.utils.SharepreferenceUtils;
import com.mirenor.librarys.base.utils.TimerUtils;
import com.mirenor.librarys.base.utils.ToastUtils;
import com.mirenor.librarys.record.http.RecordSubjectBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class RecordPresenter extends BaseRxPresenterImpl<RecordContract.View> implements RecordContract.Presenter {
    /**
     * Filled by ARouter in the constructor; calling any of these three services before that
     * injection runs would hit null.
     */
    @Autowired(name = "/record/RecordService")
    RecordService recordService;
    @Autowired(name = "/playback/PlayBackService")
    PlayBackService playBackService;
    @Autowired(name = "/liveplay/LivePlayService")
    LivePlayService livePlayService;

    private Application app;
    private Activity activityContext;
    private DbMethods dbMethods;
    private UserInfoHelper userInfoHelper;
    private List<RecordSubjectBean> mList;
    private SharedPreferences sharedPreferences;
    /**
     * -2 means the value has not yet been read from preferences; getBitrate replaces it with the
     * stored value, or with -1 if none is stored.
     */
    private int myBitrate = -2;
    private SharedPreferences.Editor editor;
    private SharepreferenceUtils sharepreferenceUtil;//保存视频播放位置和视频ID
    private SharepreferenceUtils recordIdSp;//保存上次播放的课程id和视频id
    private SharepreferenceUtils bgplaySp;//保存后台播放设置
    private SharepreferenceUtils autoPlaySp;//保存自动播放设置
    private Disposable mThreeDisposable;//倒计时三秒Disposable
    /**
     * Watch session begun by insertOffLineVodResumeToDB and completed by
     * insertOffLineVodPauseToDB; null until the first resume.
     */
    private OffLineVodDetailDB offLineVodDetailDB;
    /**
     * Millisecond timestamp set by setStartTime and reset after each hasTenMinutes check; 0 if
     * neither has run.
     */
    private long startTime;
    /**
     * Holds the last value received on the "VedioPlayType" channel.
     */
    private int evaluateState;

    public int getEvaluateState() {
        return evaluateState;
    }

    public void setEvaluateState(int evaluateState) {
        this.evaluateState = evaluateState;
    }

    @Override
    public void bindSubjectData() {
        mView.gotoBindSubjectData(mList);
    }

    @Inject
    @SuppressLint("WrongConstant")
    public RecordPresenter(Application app, Activity activityContext, DbMethods dbMethods, UserInfoHelper userInfoHelper) {
        this.app = app;
        this.activityContext = activityContext;
        this.dbMethods = dbMethods;
        this.userInfoHelper = userInfoHelper;
        mList = new ArrayList<>();
        // Populates recordService, playBackService and livePlayService; every method that calls
        // those services depends on this line having run.
        ARouter.getInstance().inject(this);
        // The editor and the reader both target the default preferences file, so a bitrate written
        // by setBitrate is what getBitrate reads back.
        editor = PreferenceManager.getDefaultSharedPreferences(app).edit();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(app);
        sharepreferenceUtil = new SharepreferenceUtils(activityContext, "polyv_lastPosition", 32768);
        recordIdSp = new SharepreferenceUtils(activityContext, "recordId", 32768);
        bgplaySp = new SharepreferenceUtils(activityContext, "bgplay", 32768);
        autoPlaySp = new SharepreferenceUtils(activityContext, "autoplay", 32768);

    }

    @Override
    public void rxManageOn() {
        rxManage.on("noteList", new Consumer<Integer>() {
            @Override
            public void accept(Integer type) throws Exception {
                // Only the 返回 button ordinal hides the note list; every other button value is
                // ignored here.
                if (type == NoteListBtnEunm.返回.ordinal()) {
                    mView.hideNoteList();
                }
            }
        });

        rxManage.on("VedioPlayType", new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {

                setEvaluateState(integer);

            }
        });
        rxManage.on("downloadVod", new Consumer<Integer>() {
            @Override
            public void accept(Integer position) throws Exception {
                mView.downloadVod(position);
            }
        });
        rxManage.on("cancelDefinitionDialog", new Consumer<String>() {
            @Override
            public void accept(String msg) throws Exception {
                mView.cancelDefinitionDialog();
            }
        });
    }

    /**
     * 发送播放日志
     *
     * @param videoId
     */
    @Override
    public void sendPlayFlag(String videoId) {

        // Success and failure are only logged, so a failed send is not retried and the view is
        // never told about it.
        recordService.sendPlayFlag(activityContext, userInfoHelper.getAccess_token(), "", videoId, new IBaseResponse<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.e("sendPlayFlag", "发送播放日志成功:" + response);
            }

            @Override
            public void onError(String result) {
                LogUtils.e("sendPlayFlag", "发送播放日志失败:" + result);
            }
        });
    }

    //获取录播课程数据
    @Override
    public void loadSubjectData(String courseId) {
        //根据courseId获取录播数据
        recordService.getCourseRecord(activityContext, userInfoHelper.getAccess_token(), courseId, new IBaseResponse<List<RecordSubjectBean>>() {
            @Override
            public void onSuccess(List<RecordSubjectBean> list) {
                // An empty result takes the 为空页 branch below, and mList then keeps its previous
                // contents because it is cleared only when new data arrives.
                int size = list.size();
                if (size > 0) {
                    mList.clear();//清空List的数据，再添加进行来的数据
                    mList.addAll(list);
                    //在这里先判断有没有上次播放的记录
                    String recordKey = getRecordKey();
                    String recordCourseId = "";
                    for (RecordSubjectBean record : list) {
                        // The saved key has the form courseId_videoId (see putRecordId), so only
                        // its part before the first underscore is compared with each course id;
                        // e.g. the key "c12_v7" matches the course whose id is "c12".
                        // recordCourseId stays empty if nothing was saved or no course matches.
                        if (!TextUtils.isEmpty(recordKey) && record!=null && record.getCourseId().equals(recordKey.split("_")[0])) {//根据id获取到了要初始化的记录
                            recordCourseId = record.getCourseId();
                            break;
                        }
                    }

                    mView.refreshSubjectData(RefreshDataEnum.普通.ordinal(), list, recordCourseId);
                } else {//说明没有拿到数据，页面显示空页面
                    mView.refreshSubjectData(RefreshDataEnum.为空页.ordinal(), list, "");
                }
            }

            @Override
            public void onError(String result) {
                mView.showToast(result);
                // In this state the list argument is null, unlike the empty list passed for the
                // 为空页 state.
                mView.refreshSubjectData(RefreshDataEnum.初始化加载失败.ordinal(), null, "");
            }
        });
    }

    /**
     * 获取保存的清晰度
     */
    @Override
    public int getBitrate() {
        // The preference is read only on the first call; later calls return the cached field,
        // which setBitrate also updates.
        if (myBitrate == -2) {
            myBitrate = sharedPreferences.getInt("RecordBitrate", -1);
        }
        return myBitrate;
    }

    @Override
    public void setBitrate(int bitrate) {
        myBitrate = bitrate;
        editor.putInt("RecordBitrate", myBitrate);
        // commit() writes synchronously, so the value is stored before this method returns.
        editor.commit();
    }

    @Override
    public void putCurrentPosition(int currentPosition, PolyvVideoView mPlayer) {
        // The key combines the caller's currentPosition value with the current video id, e.g. 2
        // and "v1" give "2_v1", and it stores the player's playback position for that video.
        sharepreferenceUtil.put(currentPosition + "_" + mPlayer.getCurrentVideoId(), mPlayer.getCurrentPosition()).commit();
    }

    @Override
    public int getLastPosition(int currentPosition, PolyvVideoView mPlayer) {
        // Uses the same key format as putCurrentPosition; 0 is returned when nothing was saved for
        // that pair.
        int lastPosition = (int) sharepreferenceUtil.getObject(currentPosition + "_" + mPlayer.getCurrentVideoId(), 0);
        return lastPosition;
    }

    //开始记录观看详情数据
    public void insertOffLineVodResumeToDB(String videoId, int startTime, int videoTotalTime) {
        // The session is built only in memory, stamped with the wall-clock look start time; it
        // reaches the database when insertOffLineVodPauseToDB runs.
        offLineVodDetailDB = new OffLineVodDetailDB();
        offLineVodDetailDB.setVideoId(videoId);
        offLineVodDetailDB.setUserId(userInfoHelper.getSSO_id());
        offLineVodDetailDB.setUserMobile(userInfoHelper.getUserInfo().getMobileNo());
        offLineVodDetailDB.setVideoTotalTime(videoTotalTime);
        offLineVodDetailDB.setVideoStartTime(startTime);
        offLineVodDetailDB.setLookStartTime(new Date().getTime());
        offLineVodDetailDB.setIsOfflive(0);
        offLineVodDetailDB.setIsRecordCourse(1);
    }

    //记录观看详情数据到本地数据库
    public void insertOffLineVodPauseToDB(int endTime) {
        // Does nothing unless a session with a non-empty video id was started by
        // insertOffLineVodResumeToDB.
        if (offLineVodDetailDB != null && !TextUtils.isEmpty(offLineVodDetailDB.getVideoId())) {
            offLineVodDetailDB.setVideoEndTime(endTime);
            offLineVodDetailDB.setLookEndTime(new Date().getTime());
            dbMethods.insertOffLineVodDetail(offLineVodDetailDB);
            // Right after the insert, every stored row for this user is uploaded, including rows
            // left from earlier failed uploads.
            postOffLineVodDedail(userInfoHelper.getSSO_id());
        }
    }

    /**
     * 提交本地数据库的观看详情数据
     */
    @Override
    public void postOffLineVodDedail(int userId) {
        // The list comes back as a raw List; it is serialized whole to JSON, and on success the
        // same list is handed back for deletion.
        List detailList = dbMethods.queryOffLineVodDetailForVodId(userId);
        if (detailList != null && detailList.size() > 0) {
            Gson gson = new Gson();
            String json = gson.toJson(detailList);
            LogUtils.e("loglog", "size: " + detailList.size() + "    json: " + json);
            playBackService.postOffLineVodDedail(activityContext, userInfoHelper.getAccess_token(), json, new IBaseResponse<String>() {
                @Override
                public void onSuccess(String response) {
                    // The sent rows are deleted only on success; after an error they stay and are
                    // sent again with the next upload.
                    dbMethods.deleteOffLineVodDetail(detailList);
                    LogUtils.e("loglog", "提交离线播放信息成功");
                }

                @Override
                public void onError(String result) {
                    LogUtils.e("loglog", "提交离线播放信息失败___" + result);
                }
            });
        }
    }

    /**
     * 开始三秒倒计时
     */
    public void startThreeCountDown() {
        // Ticks every 1000 ms; the Disposable is kept in mThreeDisposable so disposeCountDown can
        // stop the timer early, and is added to rxManage as well.
        TimerUtils.timerInterval(1000, new TimerUtils.ITimerUtils() {
            @Override
            public void onSubscribe(Disposable d) {
                mThreeDisposable = d;
                rxManage.add(d);
            }

            @Override
            public void onNext(Long aLong) {
                // When the tick value reaches 3, the timer is disposed first so no further ticks
                // arrive, and then the add-download dialog is dismissed.
                if (aLong == 3) {
                    disposeCountDown();
                    mView.dismissAddDownloadDialog();
                }
            }

            @Override
            public void onError(Throwable t) {
                ToastUtils.showToast(activityContext, t.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 取消三秒定时
     */
    public void disposeCountDown() {
        // Does nothing before the countdown has started or once it has already been disposed.
        if (mThreeDisposable != null && !mThreeDisposable.isDisposed()) {
            mThreeDisposable.dispose();
        }
    }

    /**
     * 记录开始播放录播课的时间
     */
    public void setStartTime() {
        startTime = new Date().getTime();
    }

    public boolean hasTenMinutes(String videoId) {
        // Measures from the last setStartTime or the previous check; startTime is then reset to
        // now, so consecutive calls cover back-to-back intervals instead of overlapping ones.
        boolean hasTenMinutes = livePlayService.hasTenMinutes(activityContext, dbMethods, videoId, startTime);
        startTime = new Date().getTime();
        return hasTenMinutes;
    }

    public void getHasEvaluate(String courses_id, int courseType) {
        livePlayService.getHasEvaluate(activityContext, userInfoHelper.getAccess_token(), courses_id, courseType, new IBaseResponse<String>() {
            @Override
            public void onSuccess(String response) {
                // Boolean.valueOf yields true only for the text "true" in any letter case; any
                // other response reads as false.
                mView.setHasEvalaute(Boolean.valueOf(response));
            }

            @Override
            public void onError(String result) {
                mView.showToast(result);
            }
        });
    }

    public void putRecordId(String CourseId, String VideoId, boolean success) {
        // The key is overwritten only on success, so a failed attempt keeps the previous
        // last-played course and video.
        if (success) {
            recordIdSp.put("recordKey", CourseId + "_" + VideoId).commit();
        }
    }

    //获取上次播放的课程和视频ID
    @Override
    public String getRecordKey() {
        // Returns "" when nothing was saved, which loadSubjectData treats as no previous record.
        String recordKey = (String) recordIdSp.getObject("recordKey", "");
        return recordKey;
    }

    //获取后台播放属性
    public boolean getBgPlaySate() {
        // Background playback defaults to off when the setting was never stored.
        boolean bgPlaySate = (boolean) bgplaySp.getObject("bgplayKey", false);
        return bgPlaySate;
    }

    //获取自动播放属性
    public boolean getAutoPlaySate() {
        // Autoplay defaults to on when the setting was never stored.
        boolean autoPlaySate = (boolean) autoPlaySp.getObject("autoplayKey", true);
        return autoPlaySate;
    }

    public void postPlayFinish(String isFinish) {
        // Broadcasts the string on the "record_play_finish" channel of rxManage to any subscriber.
        rxManage.post("record_play_finish", isFinish);
    }
}
