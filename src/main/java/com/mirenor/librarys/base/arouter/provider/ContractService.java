/*
 * Declares two study-center operations reached through ARouter as an IProvider. Neither returns a
 * value, so results arrive only through the IBaseResponse passed in, which the homework query
 * types as String.
 */
package com.mirenor.librarys.base.arouter.provider;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.mirenor.librarys.base.http.impl.IBaseResponse;

/**
 * description：学习中心模块对外提供的服务，path: /studyCenter/ContractService
 */
public interface ContractService extends IProvider {

    void saveScannedLog(Activity activityContext, String token, String scannedId, String scannedType, IBaseResponse myResponse);

    void getStudyTasksHomeworkData(Context activityContext, String token, String classplanLiveId, String phaseId, int courseFk, IBaseResponse<String> myResponse);
}
