package com.mirenor.librarys.studycenter.arouter;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirenor.librarys.base.arouter.provider.ContractService;
import com.mirenor.librarys.base.http.impl.IBaseResponse;
import com.mirenor.librarys.studycenter.http.HttpUtils;

/**
 * Registered with ARouter under this path, so callers reach the study center HTTP calls through
 * the ContractService interface without depending on this module directly.
 */
@Route(path = "/studyCenter/ContractService", name = "初始化合同模块服务")
public class ContractServiceImpl<T> implements ContractService {
    /**
     * Nothing to set up here; the HTTP calls below use static URLs and OkGo.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * 扫描二维码记录日志
     *
     * @param activityContext Activity
     * @param token           token
     * @param scannedId       当前登录人一级学生id
     * @param scannedType     当前二维码用途
     */
    @Override
    public void saveScannedLog(Activity activityContext, String token, String scannedId, String scannedType, IBaseResponse myResponse) {
        // The raw IBaseResponse is passed through to a method expecting IBaseResponse<Object>, so
        // the caller's declared type is not checked here.
        HttpUtils.saveScannedLog(activityContext, token, scannedId, scannedType, myResponse);
    }

    /***
     * 获取学习任务作业数据
     * @param activityContext  上下文
     * @param token  token
     * @param classplanLiveId   直播id
     * @param phaseId  阶段id
     * @param courseFk   课程类型
     */
    @Override
    public void getStudyTasksHomeworkData(Context activityContext, String token, String classplanLiveId, String phaseId, int courseFk, IBaseResponse<String> myResponse) {
        // The Context is used as the OkGo request tag, so requests can be cancelled by that same
        // Context.
        HttpUtils.getStudyTasksHomeworkData(activityContext, token, classplanLiveId, phaseId, courseFk, myResponse);
    }

}
