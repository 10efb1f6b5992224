/*
 * Code-and-message reply with no payload, used for BaseResponse<Void>. toBaseResponse copies the
 * three fields into a BaseResponse whose data stays null.
 */
package com.mirenor.librarys.base.http;

import java.io.Serializable;

/**
 * 不带 data 的返回结果
 */

public class SimpleResponse implements Serializable {
    private static final long serialVersionUID = -1477609349345966116L;
    public int code;
    public String msg;
    public String message;

    public BaseResponse toBaseResponse() {

        BaseResponse baseResponse = new BaseResponse();
        baseResponse.code = this.code;
        baseResponse.msg = this.msg;
        baseResponse.message = this.message;
        return baseResponse;

    }

}
