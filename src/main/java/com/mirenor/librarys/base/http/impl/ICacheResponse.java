/*
 * A result callback plus onCache for a value delivered from cache.
 */
package com.mirenor.librarys.base.http.impl;

public interface ICacheResponse<T> {

    void onSuccess(T t);

    void onError(String errorMessage);

    void onCache(T t);

}
