/*
 * Generic callback that receives either a typed result or an error message, plus a separate finish
 * hook.
 */
package com.mirenor.librarys.oss.http;

public interface IResponse<T> {

    void onSuccess(T t);

    void onError(String errMsg);

    void onFinish();
}
