/*
 * Bundles the data for one payment call: the entry used (WeChat or Alipay app pay), that entry's
 * payment parameters and the order identifiers. Lombok generates the getters, equals, hashCode and
 * toString.
 */
package com.mirenor.librarys.base.bean.http;

import java.io.Serializable;

import lombok.Data;

@Data
public class PayBean implements Serializable {
    /**
     * Being transient, payEntry is dropped by Java serialization and comes back null. Lombok also
     * leaves it out of equals and hashCode.
     */
    private transient PayEntry payEntry;    //支付入口 WECHATAPPPAY:微信App支付 ALIAPPPAY: 支付宝App支付
    private String aliPayStr;   //阿里支付参数
    /**
     * Java serialization of a PayBean fails unless this value, when non-null, is itself
     * serializable.
     */
    private WxPayBean.ResultBean wxPayBean;  //微信支付参数
    private String orderNo;    //订单号
    private String subOrderId;
    private String tradeNo;
    private Long orderId;  //订单对应的id

    public void setAliPayStr(String aliPayStr) {
        this.aliPayStr = aliPayStr;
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

    public void setWxPayBean(WxPayBean.ResultBean wxPayBean) {
        this.wxPayBean = wxPayBean;
    }
}
