/*
 * Holds an order response read by Gson: order identifiers plus a nested result with signed payment
 * parameters, with Lombok accessors and both classes Serializable.
 */
package com.mirenor.librarys.base.bean.http;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class WxPayBean implements Serializable {

    public ResultBean result;
    private String orderNo;
    private String subOrderId;
    private String tradeNo;
    private Long orderId;

    @Data
    public static class ResultBean implements Serializable {

        private String sign;
        private String prepayid;
        private String partnerid;
        private String appid;
        private String timestamp;
        private String noncestr;
        /**
         * "package" is a Java keyword, so the field takes another name.
         */
        @SerializedName("package")
        private String packageX;

    }
}
