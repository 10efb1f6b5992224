/*
 * Reacts to login and logout by updating shared client state. On login it hands the current token
 * and uid to the OSSHelper singleton and adds an x-uid common header to every later OkGo request.
 * On logout it wipes cookies from the platform WebView and from the smtt SDK WebView, clears
 * OkGo's cache, clears the OSS user and removes that header. User data are read on each call
 * through the app component reached from the stored context, not kept here.
 */
package com.mirenor.librarys.base.helper;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.LogUtils;
import com.mirenor.librarys.oss.OSSHelper;
import com.mirenor.librarys.oss.UserInfoProvider;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.CacheManager;

public class BaseAuthListenerImpl implements AuthListener{
    /**
     * onAuthenticated adds the header under this key and onUnAuthenticated removes it, so both
     * must use the same name.
     */
    public static final String PARAMS_KUAIDA_X_UID = "x-uid";
    private static final String TAG = "BaseAuthListenerImpl";

    private Context context;

    public BaseAuthListenerImpl(Context context) {
        this.context = context;
    }

    @Override
    public void onAuthenticated() {
        UserInfoProvider userInfoProvide = new UserInfoProvider();
        userInfoProvide.setToken(AppUtils.getAppComponent(context).getUserInfoHelper().getAccess_token());
        userInfoProvide.setId(String.valueOf(AppUtils.getAppComponent(context).getUserInfoHelper().getUserInfo().getUid()));
        OSSHelper.getInstance().setUserInfo(userInfoProvide);

        //快搭参数设置
        OkGo.getInstance().getCommonHeaders().put(PARAMS_KUAIDA_X_UID, String.valueOf(AppUtils.getAppComponent(context).getUserInfoHelper().getUserInfo().getUid()));

    }

    @Override
    public void onUnAuthenticated() {
        // 步骤1：判断Android版本在5.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 步骤2：定义CookieManager的对象
            CookieManager cookieManager = CookieManager.getInstance();
            //  步骤3：调用removeAllCookies方法清空所有Cookie
            cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {
                    LogUtils.e("清除Cookie成功");
                }
            });
            com.tencent.smtt.sdk.CookieManager x5cookieManager = com.tencent.smtt.sdk.CookieManager.getInstance();
            x5cookieManager.removeAllCookies(new com.tencent.smtt.sdk.ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {
                    LogUtils.e("X5清除Cookie成功");
                }
            });

        } else {
            // 步骤3：调用方法removeAllCookie清空所有Cookie
            CookieManager.getInstance().removeAllCookie();
            com.tencent.smtt.sdk.CookieManager.getInstance().removeAllCookie();
        }

        // The response cache is emptied so replies cached for the logged-out account are not
        // served to a later session.
        CacheManager.getInstance().clear();

        OSSHelper.getInstance().setUserInfo(null);

        //快搭参数设置
        OkGo.getInstance().getCommonHeaders().remove(PARAMS_KUAIDA_X_UID);

    }

}
