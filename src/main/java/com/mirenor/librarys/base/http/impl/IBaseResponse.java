/*
 * Result callback carrying either a parsed value or an error message.
 */
package com.mirenor.librarys.base.http.impl;

public interface IBaseResponse<T> {

    void onSuccess(T t);

    void onError(String errorMessage);
}
