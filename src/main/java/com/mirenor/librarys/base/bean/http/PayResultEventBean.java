/*
 * Reports the outcome of a payment. It holds a result code, a message, the entry used and the
 * order identifiers.
 */
package com.mirenor.librarys.base.bean.http;

import java.io.Serializable;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import lombok.Data;

@Data
public class PayResultEventBean implements Serializable {
    public static final int SUCCESS = 0;//成功
    public static final int ERROR = 1;//错误
    public static final int CANCEL = -1;//取消

    /**
     * code starts at 0, which equals SUCCESS, so an event whose code is never set reads as a
     * success.
     */
    private int code;
    private String msg; //告知消息
    private PayEntry payEntry;  //支付入口
    //业务字段
    private String orderNo;
    private String subOrderId;
    private String tradeNo;
    private Long orderId;


    /**
     * With SOURCE retention this marker is discarded at compile time. It only documents that code
     * should be SUCCESS, ERROR or CANCEL, and it checks nothing.
     */
    @Target({ElementType.FIELD, ElementType.PARAMETER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResultCode {
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayEntry(PayEntry payEntry) {
        this.payEntry = payEntry;
    }

    public void setSubOrderId(String subOrderId) {
        this.subOrderId = subOrderId;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    /**
     * Because this constructor is declared, Lombok adds no other, so every event must be created
     * with its payment entry.
     */
    public PayResultEventBean(PayEntry payEntry) {
        this.payEntry = payEntry;
    }

    public void setCode(@ResultCode int code) {
        this.code = code;
    }
}
