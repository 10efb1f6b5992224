/*
 * Wraps the WeChat open SDK with the app id from Keys. One method only checks whether the app is
 * installed; the other starts an authorization request with the userinfo scope.
 */
package com.mirenor.librarys.base.utils;

import android.content.Context;

import com.mirenor.librarys.base.constants.Keys;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信相关工具类
 */
public final class WXUtils {

    private WXUtils() {
    }

    /**
     * @return 是否安装了微信
     */
    public static boolean isWxAppInstalled(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, Keys.SHARE_WX_APP_ID, false);
        return api.isWXAppInstalled();
    }

    /**
     * 拉起微信授权登录
     * The result comes back to the WXEntryActivity of the app's "wxapi" package, not here.
     */
    public static void wxLogin(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, Keys.SHARE_WX_APP_ID, true);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(context, "您还没有安装微信");
            return;
        }
        // The app id is registered before sendReq. Each call creates a fresh IWXAPI, so the
        // registration is repeated on every login.
        api.registerApp(Keys.SHARE_WX_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state carries the current time in milliseconds, so every request gets a different
        // state string.
        req.state = "wx_login_" + System.currentTimeMillis();
        api.sendReq(req);
    }
}
