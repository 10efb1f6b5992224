/*
 * Issues the start module's two network requests through OkGo and turns each typed reply into
 * calls on an ICacheResponse. Both methods build the request with a token and a cache mode, and
 * tag it with the activity so it can be cancelled with the activity's other calls. On success or
 * on a cache hit, only the data field of the wrapped body goes onward, while errors are first
 * converted by ThrowableUtils. A null callback does not stop the request, but its results are
 * dropped.
 */
package com.mirenor.librarys.start.http;

import android.app.Activity;

import com.mirenor.librarys.base.bean.http.ConstantValueBean;
import com.mirenor.librarys.base.http.BaseResponse;
import com.mirenor.librarys.base.http.callback.JsonCacheCallback;
import com.mirenor.librarys.base.http.impl.ICacheResponse;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.ThrowableUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import java.util.List;

public class HttpUtils {
    /**
     * 获取常量数据接口
     */
    public static void getConstantValueData(final Activity activity, String token, CacheMode cacheMode, final ICacheResponse<List<ConstantValueBean>> myResponse) {
        // POST with the token, the app's version code and a fixed platform field. The caller picks
        // the cache mode, so whether onCacheSuccess fires depends on that choice. The activity tag
        // also means OkGo's cancelAll, which BaseWelcomeActivity calls in onPause, stops this
        // call.
        OkGo.<BaseResponse<List<ConstantValueBean>>>post(HttpUrls.CONSTANTVALUE_POST)
                .params("token", token)
                .params("version", AppUtils.getVersionCode(activity))
                .params("facility", "android")
                .cacheMode(cacheMode)
                .tag(activity)
                .execute(new JsonCacheCallback<BaseResponse<List<ConstantValueBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<ConstantValueBean>>> response) {
                        if (myResponse != null) {
                            // Only the data field is forwarded; the rest of the BaseResponse
                            // wrapper stays here.
                            myResponse.onSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onCacheSuccess(Response<BaseResponse<List<ConstantValueBean>>> response) {
                        if (myResponse != null) {
                            // Cached replies go to onCache rather than onSuccess, so the caller
                            // can tell stored data from fresh data.
                            myResponse.onCache( response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<List<ConstantValueBean>>> response) {
                        if (myResponse != null) {
                            // The failed response is turned into a throwable, with the activity as
                            // context, before it reaches the caller.
                            myResponse.onError(ThrowableUtils.overallThrowable(response, activity));
                        }
                    }

                    // Nothing needs to happen on completion, whether the call succeeded or failed.
                    @Override
                    public void onFinish() {
                    }
                });

    }


    /**
     * 获取广告接口
     */
    public static void getADData(final Activity activity, String token, final ICacheResponse<ADBean> myResponse) {
        // GET that always reads the cache first and then requests. A cached copy expires after
        // 259200000 ms, which is 3 × 24 × 3600 × 1000. Results reach the callback in the same way
        // as in getConstantValueData.
        OkGo.<BaseResponse<ADBean>>get(HttpUrls.AD_GET)
                .params("token", token)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .cacheTime(259200000L)//3天过期
                .tag(activity)
                .execute(new JsonCacheCallback<BaseResponse<ADBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ADBean>> response) {
                        if (myResponse != null) {
                            myResponse.onSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onCacheSuccess(Response<BaseResponse<ADBean>> response) {
                        if (myResponse != null) {
                            myResponse.onCache( response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<ADBean>> response) {
                        if (myResponse != null) {
                            myResponse.onError(ThrowableUtils.overallThrowable(response, activity));
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });

    }

}
