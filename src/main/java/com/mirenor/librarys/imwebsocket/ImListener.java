/*
 * Generic in T, so each request fixes the type onSuccess receives; failures carry only a message
 * string.
 */
package com.mirenor.librarys.imwebsocket;

/**
 * Result of an IM request such as ImHelper.getTopic: the data, or an error message to show.
 */
public interface ImListener<T> {
    void onSuccess(T t);

    void onFailed(String msg);
}
