/*
 * Sends four network requests through OkGo, and each is built the same way: request parameters, a
 * tag set to the passed context, and an anonymous JsonCallback that unwraps a BaseResponse. On
 * success the callback passes only the body's data field to the caller's IBaseResponse. On error
 * it passes a throwable that ThrowableUtils.overallThrowable builds from the response and the
 * context. Results reach the caller only through that callback, never as return values, and with a
 * null IBaseResponse the request still fires but its outcome is discarded. The scanned-log call is
 * a POST and the other three are GETs.
 */
package com.mirenor.librarys.studycenter.http;

import android.app.Activity;
import android.content.Context;

import com.mirenor.librarys.base.http.BaseResponse;
import com.mirenor.librarys.base.http.callback.JsonCallback;
import com.mirenor.librarys.base.http.impl.IBaseResponse;
import com.mirenor.librarys.base.utils.ThrowableUtils;
import com.mirenor.librarys.studycenter.bean.http.VedioNoteBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * @Describe : 合同模块接口
 */
public class HttpUtils {

    /**
     * Used as the parameter name for the token in the two note requests, while the scanned-log and
     * homework requests send the token under the name token.
     */
    public static final String HEADER_TOKEN = "SSOTOKEN";


    /**
     * 扫描二维码记录日志
     *
     * @param activityContext Activity
     * @param token           token
     * @param scannedId       当前登录人一级学生id
     * @param scannedType     当前二维码用途
     */

    public static void saveScannedLog(final Activity activityContext, String token, String scannedId, String scannedType, final IBaseResponse<Object> myResponse) {
        // OkGo can cancel all requests that share a tag, so tagging with the Activity lets pending
        // calls for that screen be dropped together.
        OkGo.<BaseResponse<Object>>post(HttpUrls.SAVE_SCANNEDLOG_POST)
                .params("token", token)
                .params("scannedId", scannedId)
                .params("scannedType", scannedType)
                .tag(activityContext)
                .execute(new JsonCallback<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<Object>> response) {
                        // The null check lets callers pass no listener, and the request still goes
                        // out.
                        if (null != myResponse) {
                            // Only data is forwarded, and the other parts of the BaseResponse
                            // wrapper stop here.
                            myResponse.onSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<Object>> response) {
                        if (null != myResponse) {
                            // The context goes along with the response so the throwable can be
                            // built from both.
                            myResponse.onError(ThrowableUtils.overallThrowable(response, activityContext));
                        }
                    }

                    // Nothing runs after success or error here, so any loading state must be ended
                    // by the caller inside its own onSuccess and onError.
                    @Override
                    public void onFinish() {

                    }
                });
    }


    /***
     * 获取学习任务作业数据
     * @param activityContext  上下文
     * @param token  token
     * @param classplanLiveId   直播id
     * @param phaseId  阶段id
     * @param courseFk   课程类型
     */

    public static void getStudyTasksHomeworkData(final Context activityContext, String token, String classplanLiveId, String phaseId, int courseFk, final IBaseResponse<String> myResponse) {
        // Unlike the other three methods, this one accepts any Context, and that Context also
        // becomes the request tag.
        OkGo.<BaseResponse<String>>get(HttpUrls.STUDYTASK_HOMEWORK_GET)
                .params("token", token)
                .params("classplanLiveId", classplanLiveId)
                .params("phaseId", phaseId)
                .params("courseFk", courseFk)
                .tag(activityContext)
                .execute(new JsonCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        if (null != myResponse) {
                            myResponse.onSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<String>> response) {
                        if (null != myResponse) {
                            myResponse.onError(ThrowableUtils.overallThrowable(response, activityContext));
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }






    /***
     * 获取视频笔记
     * @param activityContext  上下文
     * @param token  token
     * @param topicId  笔记所属主题
     */
    public static void getVedioNoteData(final Activity activityContext, String token, String topicId, final IBaseResponse<List<VedioNoteBean>> myResponse) {
        // Data arrives typed as a List of VedioNoteBean, so the caller gets the parsed notes
        // directly, and if data is null the caller receives null rather than an empty list.
        OkGo.<BaseResponse<List<VedioNoteBean>>>get(HttpUrls.NOTE_VEDIO_GET)
                .params(HEADER_TOKEN, token)
                .params("topic", topicId)
                .tag(activityContext)
                .execute(new JsonCallback<BaseResponse<List<VedioNoteBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<VedioNoteBean>>> response) {
                        if (null != myResponse) {
                            myResponse.onSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<List<VedioNoteBean>>> response) {
                        if (null != myResponse) {
                            myResponse.onError(ThrowableUtils.overallThrowable(response, activityContext));
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /***
     * 删除笔记
     * @param activityContext  上下文
     * @param token  token
     * @param ids  要删除的笔记id
     */
    public static void getDeleteNote(final Activity activityContext, String token, String ids, final IBaseResponse<String> myResponse) {
        // Deletion is sent as a GET with all ids in one string, and the method neither splits nor
        // checks it, so when several notes go at once the caller must join the ids in the form the
        // server expects.
        OkGo.<BaseResponse<String>>get(HttpUrls.NOTE_DELETE_GET)
                .params(HEADER_TOKEN, token)
                .params("ids", ids)
                .tag(activityContext)
                .execute(new JsonCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        if (null != myResponse) {
                            // The String data, including null, is handed on unchanged.
                            myResponse.onSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<String>> response) {
                        if (null != myResponse) {
                            myResponse.onError(ThrowableUtils.overallThrowable(response, activityContext));
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


}
