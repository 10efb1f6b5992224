/*
 * ARouter service for the live-play module. init stores the context and sets the Gensee isForceFlv
 * flag. The request methods pass their arguments straight to HttpUtils together with the caller's
 * callback. hasTenMinutes keeps a running watch time per classPlanDtlId in the local database.
 */
package com.mirenor.librarys.live.arouter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gensee.common.GenseeConfig;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.arouter.provider.LivePlayService;
import com.mirenor.librarys.base.bean.db.VodStartTimeDB;
import com.mirenor.librarys.base.db.DbMethods;
import com.mirenor.librarys.base.http.impl.IBaseResponse;
import com.mirenor.librarys.base.utils.LogUtils;
import com.mirenor.librarys.base.utils.ToastUtils;
import com.mirenor.librarys.live.http.HttpUtils;

import java.util.Date;

/**
 * 初始化各种服务与工具类以及直播模块的相关方法
 */
@Route(path = "/liveplay/LivePlayService", name = "初始化直播间模块服务")
public class LivePlayServiceImpl implements LivePlayService {

    /**
     * Ten minutes in milliseconds (10 × 60 × 1000 = 600000), the threshold hasTenMinutes compares
     * the stored total against.
     */
    private long mDuration = 10 * 60 * 1000;
    private Context mContext;

    @Override
    public void init(Context context) {
        this.mContext = context;
        GenseeConfig.isForceFlv = true;
    }

    @Override
    public void getLiveInfo(Context context, String classPlanDtlId, String userId, String ver, IBaseResponse callBack) {
        HttpUtils.getLiveInfo(context, classPlanDtlId, userId, ver, callBack);
    }

    @Override
    public void getLiveType(Activity activity, String userId, String classPlanDtlId, IBaseResponse callback) {
        HttpUtils.getLiveType(activity, userId, classPlanDtlId, callback);
    }

    @Override
    public void getHasEvaluate(Activity activity, String userId, String classPlanDtlId, int courseId, IBaseResponse callback) {
        // An empty id ends the call with a toast and sends no request, so the callback is not
        // invoked.
        if (TextUtils.isEmpty(classPlanDtlId)) {
            ToastUtils.showToast(activity, activity.getString(R.string.liveplay_evaluate_Error_cannot));
            return;
        }
        HttpUtils.getHasEvaluate(activity, userId, classPlanDtlId, courseId, callback);
    }

    /**
     * 观看时长是否已经达到了10分钟
     */
    @Override
    public boolean hasTenMinutes(Activity activity, DbMethods dbMethods, String classPlanDtlId, long startTime) {
        VodStartTimeDB vod = dbMethods.queryVodStartTimeDBForVodId(classPlanDtlId);
        // startTime must use the same millisecond clock as Date.getTime(). Each call adds endTime
        // − startTime to the stored total, so callers pass the start of the span not yet counted.
        long endTime = new Date().getTime();
        // A stored record with a positive duration is extended by this session; e.g. 420000 stored
        // plus a 240000 session gives 660000, which reaches 600000 and returns true. With no
        // record, or one at zero or below, a new record holding only this session is inserted.
        if (vod != null && vod.getLookDuration() > 0) {
            vod.setLookDuration(endTime - startTime + vod.getLookDuration());
            dbMethods.insertVodStartTime(vod);
            if (vod.getLookDuration() >= mDuration) {
                LogUtils.e("loglog", "已观看: " + vod.getLookDuration() / 1000 + "秒");
                return true;
            }
        } else {
            vod = new VodStartTimeDB();
            vod.setRecordId(classPlanDtlId);
            vod.setLookDuration(endTime - startTime);
            dbMethods.insertVodStartTime(vod);
            if (vod.getLookDuration() >= mDuration) {
                LogUtils.e("loglog", "已观看: " + vod.getLookDuration() / 1000 + "秒");
                return true;
            }
        }
        // vod is non-null on every path that reaches here, so the watched seconds are logged
        // before false is returned.
        if (vod != null) {
            LogUtils.e("loglog", "已观看: " + vod.getLookDuration() / 1000 + "秒");
        }
        return false;
    }

    @Override
    public void getCheckUserJobIsExist(Activity activity, String ver, String userId, IBaseResponse callback) {
        HttpUtils.getCheckUserJobIsExist(activity, ver, userId, callback);
    }

}
