/*
 * Declares live-play operations reached as an IProvider. Four of them return nothing and report
 * through the IBaseResponse callback they take.
 */
package com.mirenor.librarys.base.arouter.provider;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.mirenor.librarys.base.db.DbMethods;
import com.mirenor.librarys.base.http.impl.IBaseResponse;

/**
 * description：直播模块对外提供的服务，path: /liveplay/LivePlayService
 */
public interface LivePlayService extends IProvider {

    void getLiveInfo(Context context, String classPlanDtlId, String userId, String ver, IBaseResponse callBack);

    void getLiveType(Activity activity, String userId, String classPlanDtlId, IBaseResponse callback);

    void getHasEvaluate(Activity activity, String userId, String classPlanDtlId, int courseId, IBaseResponse callback);

    /**
     * The only method here that answers directly: it returns a boolean computed from the DbMethods
     * handed in and a long start time, with no callback.
     */
    boolean hasTenMinutes(Activity activity, DbMethods dbMethods, String classPlanDtlId, long startTime);

    void getCheckUserJobIsExist(Activity activity, String ver, String userId, IBaseResponse callback);
}
