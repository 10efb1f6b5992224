/*
 * Result callback with an extra onWebview path that receives the same value type.
 */
package com.mirenor.librarys.base.http.impl;

public interface IPlayingResponse<T> {

    void onSuccess(T t);

    void onError(String errorMessage);

    void onWebview(T t);

}
