/*
 * Sends the two playback requests through OkGo and turns their replies into callbacks.
 * getReplayInfo sends the token, id and live id as GET params, reads the type from the returned
 * bean and routes it: a 展视互动 result goes to onSuccess as the bean re-serialised to JSON, the two
 * URL-based types go to onWebview, and missing data becomes an onError with the uploading message.
 * postOffLineVodDedail posts the token and a JSON string and passes the body's data to onSuccess.
 * Both requests are tagged with the given context, and transport failures go through
 * ThrowableUtils into onError.
 */
package com.mirenor.librarys.playback.http;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.http.BaseResponse;
import com.mirenor.librarys.base.http.callback.JsonCallback;
import com.mirenor.librarys.base.http.impl.IBaseResponse;
import com.mirenor.librarys.base.http.impl.IPlayingResponse;
import com.mirenor.librarys.base.utils.ThrowableUtils;
import com.mirenor.librarys.playback.bean.em.PlayBackType;
import com.mirenor.librarys.playback.bean.http.PlayBackInfoBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * @Description: 直播相关的网络请求
 */
public class HttpUtils {

    /**
     * 获取直播回放信息
     */
    public static void getReplayInfo(final Context activityContext, String SSOTOKEN, String id, String classplanLiveId, final IPlayingResponse<String> myResponse) {
        OkGo.<BaseResponse<PlayBackInfoBean>>get(HttpUrls.REPLAYINFO_GET)
                .params("SSOTOKEN", SSOTOKEN)
                .params("id", id)
                .params("classplanLiveId", classplanLiveId)
                .tag(activityContext)
                .execute(new JsonCallback<BaseResponse<PlayBackInfoBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<PlayBackInfoBean>> response) {

                        // e holds the message for the single onError call at the end, and it stays
                        // null on every path that has already delivered a result.
                        String e = null;
                        PlayBackInfoBean playBackInfoBean = response.body().data;
                        if (playBackInfoBean != null) {
                            int type = playBackInfoBean.getType();
                            // The server's int type is compared with enum ordinals, so the mapping
                            // depends on the declaration order of PlayBackType's constants, and
                            // reordering them would send types to the wrong branch.
                            if (PlayBackType.无视频.ordinal() == type) {

                                e = activityContext.getString(R.string.playback_video_uploading);

                            } else if (PlayBackType.展视互动.ordinal() == type) {
                                if (myResponse != null) {
                                    if (TextUtils.isEmpty(playBackInfoBean.getGenseeDomainName())) {
                                        e = activityContext.getString(R.string.playback_video_uploading);
                                    } else {
                                        // The whole bean is passed on as a JSON string, not as the
                                        // object, so the receiver must parse it back.
                                        myResponse.onSuccess(new Gson().toJson(playBackInfoBean));
                                    }
                                }

                            } else if (PlayBackType.CC录播.ordinal() == type) {
                                if (TextUtils.isEmpty(playBackInfoBean.getReplayUrl())) {
                                    e = activityContext.getString(R.string.playback_video_uploading);
                                } else {
                                    myResponse.onWebview(playBackInfoBean.getReplayUrl());
                                }
                            } else if (PlayBackType.保利威视.ordinal() == type) {
                                if (TextUtils.isEmpty(playBackInfoBean.getReplayUrl())) {
                                    e = activityContext.getString(R.string.playback_video_uploading);
                                } else {
                                    myResponse.onWebview(playBackInfoBean.getReplayUrl());
                                }
                            }
                        } else {
                            e = activityContext.getString(R.string.playback_video_uploading);
                        }
                        // Runs after all branches, so each failure case, including a null data
                        // field, ends in one onError call.
                        if (myResponse != null && !TextUtils.isEmpty(e)) {
                            myResponse.onError(e);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<PlayBackInfoBean>> response) {
                        if (myResponse != null) {
                            // ThrowableUtils builds the message from the failed response and the
                            // context.
                            String e = ThrowableUtils.overallThrowable(response, activityContext);
                            myResponse.onError(e);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 保存离线回放的json信息
     */
    public static void postOffLineVodDedail(final Activity activityContext, String SSOTOKEN, String contextJson, final IBaseResponse<String> myResponse) {
        OkGo.<BaseResponse<String>>post(HttpUrls.SAVEOFFLIVELOG)
                .params("SSOTOKEN", SSOTOKEN)
                .params("contextJson", contextJson)
                .tag(activityContext)
                .execute(new JsonCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        if (myResponse != null) {
                            // Only the data field of the parsed body is forwarded, and the rest of
                            // BaseResponse is dropped.
                            myResponse.onSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<String>> response) {
                        if (myResponse != null) {
                            String e = ThrowableUtils.overallThrowable(response, activityContext);
                            myResponse.onError(e);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }
}
