/*
 * Wraps three OkGo calls for a platform contract: fetching a token, saving a contract to get its
 * ids, and updating its status. Each request sends the given homeCourseId under the SSOTOKEN key,
 * is tagged with the calling activity, and parses a BaseResponse through JsonCallback. A reply
 * with non-null data goes to the caller's IBaseResponse.onSuccess. Null data is sent into the same
 * onError path as a failed request, which passes only the response message. The callback may be
 * null, in which case results are dropped.
 */
package com.mirenor.librarys.webview.http;

import android.app.Activity;

import com.mirenor.librarys.base.http.BaseResponse;
import com.mirenor.librarys.base.http.callback.JsonCallback;
import com.mirenor.librarys.base.http.impl.IBaseResponse;
import com.mirenor.librarys.webview.bean.http.ContractBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class HttpUtils {

    /**
     * This is a parameter key, not a header: every method adds homeCourseId under this name
     * through params().
     */
    public static final String HEADER_TOKEN = "SSOTOKEN";

    /**
     * 获取平台合同token
     *
     * @param context
     * @param homeCourseId
     * @param baseResponse
     */
    public static void getContractToken(Activity context, String homeCourseId, final IBaseResponse<String> baseResponse) {
        // For a GET, OkGo appends the params to the URL as a query string. tag(context) lets
        // requests be cancelled by that activity.
        OkGo.<BaseResponse<String>>get(HttpUrls.CONTRACT_TOKEN_GET).
                params(HEADER_TOKEN, homeCourseId).
                tag(context).
                execute(new JsonCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        // A reply whose data is null counts as a failure and goes through onError
                        // below, so the caller sees onError rather than onSuccess(null).
                        String data = response.body().data;
                        if (null == data) {
                            onError(response);
                            return;
                        }

                        if (null != baseResponse) {
                            baseResponse.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<String>> response) {
                        // The caller receives just the response's message string; neither the body
                        // nor any exception is passed on.
                        if (null != baseResponse)
                            baseResponse.onError(response.message());
                    }

                    // Nothing runs after completion, because success and failure are fully handled
                    // in the two methods above.
                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 获取平台合同id
     *
     * @param context
     * @param homeCourseId
     * @param baseResponse
     */
    public static void getContractId(Activity context, String homeCourseId, final IBaseResponse<ContractBean> baseResponse) {
        // isSpliceUrl(true) makes OkGo append the params to the URL of this PUT instead of writing
        // them into the request body.
        OkGo.<BaseResponse<ContractBean>>put(HttpUrls.CONTRACT_PRODUCE_PUT).
                isSpliceUrl(true).
                params(HEADER_TOKEN, homeCourseId).
                tag(context).
                execute(new JsonCallback<BaseResponse<ContractBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ContractBean>> response) {
                        ContractBean data = response.body().data;
                        if (null == data) {
                            onError(response);
                            return;
                        }

                        if (null != baseResponse) {
                            baseResponse.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<ContractBean>> response) {
                        if (null != baseResponse)
                            baseResponse.onError(response.message());
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 修改合同状态
     *
     * @param context
     * @param homeCourseId
     * @param baseResponse
     */
    public static void updateContractStatus(Activity context, String homeCourseId, String contractId, final IBaseResponse<Boolean> baseResponse) {
        // Sends contractId beside homeCourseId, and both are spliced into the URL.
        OkGo.<BaseResponse<Boolean>>put(HttpUrls.CONTRACT_STATUS_UPDATE_PUT).
                isSpliceUrl(true).
                params(HEADER_TOKEN, homeCourseId).
                params("contractId", contractId).
                tag(context).
                execute(new JsonCallback<BaseResponse<Boolean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<Boolean>> response) {
                        // Only a null Boolean is an error. A reply with data false still reaches
                        // onSuccess(false), so callers must check the value.
                        Boolean data = response.body().data;
                        if (null == data) {
                            onError(response);
                            return;
                        }

                        if (null != baseResponse) {
                            baseResponse.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<Boolean>> response) {
                        if (null != baseResponse)
                            baseResponse.onError(response.message());
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
