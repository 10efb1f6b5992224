/*
 * Sends the live module's study-centre requests through OkGo. Each method builds a GET or POST
 * against a HttpUrls endpoint with the token and its own query fields, tags it with the passed
 * context so OkGo can cancel it by that tag, and lets JsonCallback parse the body into a
 * BaseResponse. Results reach the caller's IBaseResponse: onSuccess gets the payload (a string for
 * the status and live-info calls, the parsed object otherwise), and onError gets a message from
 * resources or from ThrowableUtils.overallThrowable. A null listener is accepted; the request
 * still runs and its reply is dropped. Only getHasEvaluate keeps state, in a static flag shared
 * across calls.
 */
package com.mirenor.librarys.live.http;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.http.BaseResponse;
import com.mirenor.librarys.base.http.callback.JsonCallback;
import com.mirenor.librarys.base.http.impl.IBaseResponse;
import com.mirenor.librarys.base.utils.ThrowableUtils;
import com.mirenor.librarys.live.bean.http.LiveInfoBean;
import com.mirenor.librarys.live.bean.http.LiveTaskBean;
import com.mirenor.librarys.live.bean.http.LiveTypeBean;
import com.mirenor.librarys.live.bean.http.SysUserInfoBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class HttpUtils {

    /**
     * Looks up the state of the live whose id is sent as topic, and reports liveStatus as decimal
     * text, so a status of 1 reaches the listener as "1". The Activity is needed to load the error
     * string.
     */
    public static void getLiveType(final Activity activityContext, String ssoToken, String liveId, final IBaseResponse<String> myResponse) {
        OkGo.<BaseResponse<LiveTypeBean>>get(HttpUrls.LIVETYPE_GET)
                .params("SSOTOKEN", ssoToken)
                .params("topic", liveId)
                .tag(activityContext)
                .execute(new JsonCallback<BaseResponse<LiveTypeBean>>() {

                    @Override
                    public void onSuccess(Response<BaseResponse<LiveTypeBean>> response) {
                        // A missing data object is reported as a data error.
                        LiveTypeBean liveTypeBean = response.body().data;
                        if (myResponse != null) {
                            if (liveTypeBean == null) {
                                myResponse.onError(activityContext.getString(R.string.liveplay_getDataError));
                                return;
                            }
                            myResponse.onSuccess("" + liveTypeBean.getLiveStatus());
                        }
                    }



                    @Override
                    public void onError(Response<BaseResponse<LiveTypeBean>> response) {
                        if (myResponse != null) {
                            // The failed response and the context go to ThrowableUtils, which
                            // produces the message string handed to the listener; every method
                            // here reports failures the same way.
                            myResponse.onError(ThrowableUtils.overallThrowable(response, activityContext));
                        }
                    }



                    // Left empty because both outcomes are fully handled in onSuccess and onError;
                    // the same holds for every onFinish below.
                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Takes a plain Context instead of an Activity, so it can run where no Activity is at hand;
     * that context both tags the request and loads the error string. The caller's liveId goes out
     * as classplanLiveId.
     */
    public static void getLiveInfo(final Context activityContext, String ssoToken, String id,final String liveId, final IBaseResponse<String> myResponse) {
        OkGo.<BaseResponse<LiveInfoBean>>get(HttpUrls.LIVEINFO_GET)
                .params("SSOTOKEN", ssoToken)
                .params("id", id)
                .params("classplanLiveId", liveId)
                .tag(activityContext)
                .execute(new JsonCallback<BaseResponse<LiveInfoBean>>() {

                    @Override
                    public void onSuccess(Response<BaseResponse<LiveInfoBean>> response) {
                        LiveInfoBean liveInfoBean = response.body().data;
                        // The reply is usable only when the bean exists and both the domain name
                        // and the live number are non-empty. TextUtils.isEmpty treats null as
                        // empty, so a null field also ends in the data-error branch.
                        if (liveInfoBean != null
                                && !TextUtils.isEmpty(liveInfoBean.getGenseeDomainName())
                                && !TextUtils.isEmpty(liveInfoBean.getLivenum())) {
                            if (myResponse != null) {
                                // The requested liveId is written into the bean before it is
                                // serialised, so the JSON always carries the classplanLiveId the
                                // caller asked for, whatever the server sent.
                                liveInfoBean.setClassplanLiveId(liveId);
                                // The listener gets JSON text, not the bean, which keeps its type
                                // IBaseResponse<String>; the receiver has to parse it back into
                                // LiveInfoBean.
                                myResponse.onSuccess(new Gson().toJson(liveInfoBean));
                            }
                        } else {
                            if (myResponse != null) {
                                myResponse.onError(activityContext.getString(R.string.liveplay_getDataError));
                            }
                        }
                    }



                    @Override
                    public void onError(Response<BaseResponse<LiveInfoBean>> response) {
                        if (myResponse != null) {
                            myResponse.onError(ThrowableUtils.overallThrowable(response, activityContext));
                        }
                    }



                    @Override
                    public void onFinish() {

                    }
                });
    }

    // 防止重复请求评价状态
    private static boolean isGetHasEvaluate = false;

    /**
     * Asks whether the user has already rated the given topic, and passes the server's data string
     * through unchanged.
     */
    public static void getHasEvaluate(final Activity activityContext, String ssotoken, String topicId, int topicType, final IBaseResponse<String> myResponse) {
        // While one check is in flight, further calls return at once and never reach the listener,
        // with neither success nor error.
        if (!isGetHasEvaluate) {
            // The flag is static, so a check started from one screen also blocks checks from every
            // other screen until its reply arrives.
            isGetHasEvaluate = true;
            OkGo.<BaseResponse<String>>post(HttpUrls.HASEVALUATE_POST)
                    .params("SSOTOKEN", ssotoken)
                    .params("topicId", topicId)
                    .params("topicType", topicType)
                    .tag(activityContext)
                    .execute(new JsonCallback<BaseResponse<String>>() {
                        @Override
                        public void onSuccess(Response<BaseResponse<String>> response) {
                            // Cleared before notifying, so a listener that starts a new check
                            // right away is not dropped.
                            isGetHasEvaluate = false;
                            if (myResponse != null) {
                                myResponse.onSuccess(response.body().data);
                            }
                        }

                        @Override
                        public void onError(Response<BaseResponse<String>> response) {
                            // Cleared on failure as well; otherwise one failed check would block
                            // every later call.
                            isGetHasEvaluate = false;
                            if (myResponse != null) {
                                myResponse.onError(ThrowableUtils.overallThrowable(response, activityContext));
                            }
                        }



                        @Override
                        public void onFinish() {

                        }

                    });
        }
    }

    //评论
    public static void commitEvaluate(final Activity activityContext, String ssotoken, int topicType, String fileUrl, String topicId,
                                      int score, int materialScore, int contentScore, int teachStyleScore, String content, final IBaseResponse<String> myResponse) {
        // Posts a rating: an overall score, material, content and teaching-style scores, the text
        // and a file link, with stageCode sent as an empty string. Scores go out as given with no
        // range check, and there is no in-flight guard, so each call sends its own post.
        OkGo.<BaseResponse<String>>post(HttpUrls.EVALUATE_POST)
                .params("SSOTOKEN", ssotoken)
                .params("content", content)
                .params("contentScore", contentScore)
                .params("fileUrl", fileUrl)
                .params("materialScore", materialScore)
                .params("score", score)
                .params("stageCode", "")
                .params("teachStyleScore", teachStyleScore)
                .params("topicId", topicId)
                .params("topicType", topicType)
                .tag(activityContext)
                .execute(new JsonCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        if (myResponse != null) {
                            myResponse.onSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<String>> response) {
                        if (myResponse != null) {
                            myResponse.onError(ThrowableUtils.overallThrowable(response, activityContext));
                        }
                    }



                    @Override
                    public void onFinish() {

                    }

                });
    }

    /**
     * Fetches the exercise list for one live session, always sending stageCode 30. The list is
     * passed on as parsed, with no null or empty check, so the listener must handle both cases.
     */
    public static void getLiveTaskData(final Activity activityContext, String ssoToken, String courseClassplanLivesId, final IBaseResponse<List<LiveTaskBean>> myResponse) {
        OkGo.<BaseResponse<List<LiveTaskBean>>>get(HttpUrls.LIVETASK_GET)
                .params("SSOTOKEN", ssoToken)
                .params("courseClassplanLivesId", courseClassplanLivesId)
                .params("stageCode", 30)
                .tag(activityContext)
                .execute(new JsonCallback<BaseResponse<List<LiveTaskBean>>>() {

                    @Override
                    public void onSuccess(Response<BaseResponse<List<LiveTaskBean>>> response) {
                        if (myResponse != null) {
                            myResponse.onSuccess(response.body().data);
                        }
                    }



                    @Override
                    public void onError(Response<BaseResponse<List<LiveTaskBean>>> response) {
                        if (myResponse != null) {
                            myResponse.onError(ThrowableUtils.overallThrowable(response, activityContext));
                        }
                    }



                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Checks whether a job exists for the given task id, which is sent as mmJobId. The listener
     * receives a boxed Boolean, so a value missing from the reply can arrive as null rather than
     * false.
     */
    public static void getCheckUserJobIsExist(final Activity activityContext, String ssotoken, String taskId, final IBaseResponse<Boolean> myResponse) {
        OkGo.<BaseResponse<Boolean>>get(HttpUrls.LIVECHECKISEXIST_GET)
                .params("SSOTOKEN", ssotoken)
                .params("mmJobId", taskId)
                .tag(activityContext)
                .execute(new JsonCallback<BaseResponse<Boolean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<Boolean>> response) {
                        if (myResponse != null) {
                            myResponse.onSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<Boolean>> response) {
                        if (myResponse != null) {
                            myResponse.onError(ThrowableUtils.overallThrowable(response, activityContext));
                        }
                    }



                    @Override
                    public void onFinish() {

                    }

                });
    }

    /**
     * Loads the lecturer and assistants for a live session. Unlike the other calls, it sends the
     * token under the name token instead of SSOTOKEN, together with a fixed key value of 6005.
     */
    public static void querySysUserInfo(final Activity activityContext, String token, String classplanLiveId, final IBaseResponse<SysUserInfoBean> myResponse) {
        OkGo.<BaseResponse<SysUserInfoBean>>get(HttpUrls.QUERYSYSUSERINFO_GET)
                .params("token", token)
                .params("classplanLiveId", classplanLiveId)
                .params("key", 6005)
                .tag(activityContext)
                .execute(new JsonCallback<BaseResponse<SysUserInfoBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<SysUserInfoBean>> response) {
                        if (myResponse != null) {
                            // The SysUserInfoBean is handed over as parsed, so its assists list
                            // may be null or empty.
                            myResponse.onSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<SysUserInfoBean>> response) {
                        if (myResponse != null) {
                            myResponse.onError(ThrowableUtils.overallThrowable(response, activityContext));
                        }
                    }



                    @Override
                    public void onFinish() {

                    }

                });
    }
}
