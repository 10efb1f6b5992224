/*
 * Only a WeChat app payment that carries its order data builds a PayReq and hands it to the WeChat
 * app; every other case, and a launch that cannot happen, ends in postResult, which copies the
 * order identifiers into an ERROR event so a subscriber can tell which payment failed.
 */
package com.mirenor.librarys.main.utils;

import android.app.Activity;

import com.mirenor.librarys.base.bean.http.PayBean;
import com.mirenor.librarys.base.bean.http.PayEntry;
import com.mirenor.librarys.base.bean.http.PayResultEventBean;
import com.mirenor.librarys.base.bean.http.WxPayBean;
import com.mirenor.librarys.base.rxbus.RxBus;
import com.mirenor.librarys.base.rxbus.RxBusTag;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * desc : 支付：微信App支付调起微信；结果以 {@link PayResultEventBean} 经 RxBus
 * {@link RxBusTag#PAYORDEREVENT} 发出。本构建没有支付宝SDK，支付宝支付直接以失败返回。
 */
public class PayHelper {

    private static PayHelper instance;

    /**
     * Lazily makes one shared instance; synchronized so that two first callers cannot each create
     * one.
     */
    public static synchronized PayHelper getInstance() {
        if (instance == null) {
            instance = new PayHelper();
        }
        return instance;
    }

    public void pay(Activity activity, PayBean payBean) {
        // A WeChat entry without WeChat order data falls to the else branch and is reported as an
        // unsupported method.
        if (payBean.getPayEntry() == PayEntry.WECHATAPPPAY && payBean.getWxPayBean() != null) {
            WxPayBean.ResultBean wx = payBean.getWxPayBean();
            IWXAPI api = WXAPIFactory.createWXAPI(activity, wx.getAppid());
            if (api.isWXAppInstalled()) {
                PayReq req = new PayReq();
                req.appId = wx.getAppid();
                req.partnerId = wx.getPartnerid();
                req.prepayId = wx.getPrepayid();
                req.nonceStr = wx.getNoncestr();
                req.timeStamp = wx.getTimestamp();
                req.packageValue = wx.getPackageX();
                req.sign = wx.getSign();
                api.registerApp(wx.getAppid());
                // Nothing is posted on a successful launch; the error event follows only when the
                // app is missing or sendReq returns false.
                if (api.sendReq(req)) {
                    return;
                }
            }
            postResult(payBean, PayResultEventBean.ERROR, "未安装微信或调起微信失败");
        } else {
            postResult(payBean, PayResultEventBean.ERROR, "暂不支持该支付方式");
        }
    }

    private void postResult(PayBean payBean, int code, String msg) {
        PayResultEventBean result = new PayResultEventBean(payBean.getPayEntry());
        result.setCode(code);
        result.setMsg(msg);
        result.setOrderId(payBean.getOrderId());
        result.setOrderNo(payBean.getOrderNo());
        result.setSubOrderId(payBean.getSubOrderId());
        result.setTradeNo(payBean.getTradeNo());
        RxBus.getInstance().post(RxBusTag.PAYORDEREVENT, result);
    }
}
