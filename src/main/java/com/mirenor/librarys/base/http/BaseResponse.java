/*
 * Generic server reply envelope holding a status code, two message fields and a typed data
 * payload.
 */
package com.mirenor.librarys.base.http;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {

    private static final long serialVersionUID = 7721049735678213706L;
    public int code;//状态码
    public String msg;
    public String message;
    public T data;//返回对象

}
