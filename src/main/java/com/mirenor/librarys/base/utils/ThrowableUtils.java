/*
 * Turns network request failures into user-facing messages from string resources. The Response
 * overload returns the raw exception message for any code other than -1. For -1 it hands the
 * exception to the Throwable overload, which picks a resource by searching the exception's text
 * for fixed phrases and status numbers. A null context gives an empty string in both overloads.
 */
package com.mirenor.librarys.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.mirenor.librarys.base.R;
import com.lzy.okgo.model.Response;

/**
 * 异常信息转换
 */

public class ThrowableUtils {

    /**
     * 请求异常
     *
     * @param response
     * @return
     */
    public static String overallThrowable(Response response, Context mContext) {
        // Checked before the context is used for logging or resource lookup.
        if (mContext == null) {
            return "";
        }
        LogUtils.e("mContext.getClass().getName()=" + mContext.getClass().getName());
        // Only code -1 reaches the text-based mapping; any other code returns the exception
        // message as is.
        if (response.code() != -1) {
            LogUtils.e("response.getException().getMessage()" + response.getException().getMessage());
            return response.getException().getMessage();
        } else {
            return overallThrowable(response.getException(), mContext);
        }
    }


    /**
     * 异常归结
     */
    public static String overallThrowable(Throwable throwable, Context mContext) {
        if (mContext == null) {
            return "";
        }
        // A null throwable, or one whose string form or message is empty, maps to the
        // unknown-error text.
        if (throwable == null || TextUtils.isEmpty(throwable.toString()) || TextUtils.isEmpty(throwable.getMessage())) {
            return mContext.getString(R.string.error_unknown);
        }
        LogUtils.e("throwable.getMessage()=" + throwable.getMessage());
        // Checks run in order and the first hit wins, so text with both a connection phrase and
        // "500" reports no network. The "500" check skips text containing "after 15000ms", because
        // "15000" itself contains "500"; such a timeout reaches the timeout branch instead. An
        // IllegalStateException returns its own message, and anything else gets the unknown-error
        // text.
        if (throwable.toString().contains("failed to connect")
                || throwable.toString().contains("Failed to connect")
                || throwable.toString().contains("No address")
                || throwable.toString().contains("no address")
                || throwable.toString().contains("software caused connection abort")) {
            //无网络

            return mContext.getString(R.string.net_error_null);
        } else if (throwable.toString().contains("500") && !throwable.toString().contains("after 15000ms")) {
            //服务器异常
            return mContext.getString(R.string.net_error_500);
        } else if (throwable.toString().contains("504")) {
            //服务器异常
            return mContext.getString(R.string.net_error_504);
        } else if (throwable.toString().contains("404")) {
            //服务器异常
            return mContext.getString(R.string.net_error_404);
        } else if (throwable.toString().contains("after 15000ms")) {
            //网络超时
            return mContext.getString(R.string.net_error_overtime);
        } else if (throwable.toString().contains("IllegalStateException")) {
            //泛型对象不一致

            return throwable.getMessage();
        } else {
            //未知错误
            return mContext.getString(R.string.error_unknown);
        }
    }


}
