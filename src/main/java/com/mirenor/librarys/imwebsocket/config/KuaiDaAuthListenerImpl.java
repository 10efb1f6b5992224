/*
 * Ties IM login to the app's auth state. When the user becomes authenticated, it reads the saved
 * user info through the app component, turns it into an ImUser and hands it to the ImHelper
 * singleton to log in. When the user becomes unauthenticated, it logs the IM session out. The
 * context given at construction is kept for that later lookup.
 */
package com.mirenor.librarys.imwebsocket.config;

import android.content.Context;
import android.text.TextUtils;

import com.mirenor.librarys.base.bean.http.SaveBaseUserInfo;
import com.mirenor.librarys.base.helper.AuthListener;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.imwebsocket.ImHelper;
import com.mirenor.librarys.imwebsocket.OnImLoginListener;
import com.mirenor.librarys.imwebsocket.bean.ImUser;

public class KuaiDaAuthListenerImpl implements AuthListener {
    private Context app;

    public KuaiDaAuthListenerImpl(Context app) {
        this.app = app;
    }

    @Override
    public void onAuthenticated() {

        // The user info is read at authentication time rather than at construction, so it reflects
        // whoever has just signed in.
        ImUser imUser = trans2ImUser(AppUtils.getAppComponent(app).getUserInfoHelper().getUserInfo());
        ImHelper.getInstance().loginIm(imUser, new OnImLoginListener() {
            @Override
            public void onLoginSuccess(ImUser imUser) {
            }

            @Override
            public void onLoginFailed(String msg) {
            }
        });
    }

    @Override
    public void onUnAuthenticated() {
        ImHelper.getInstance().logout();
    }

    /**
     * Returns null when there is no saved info or the access token is empty, and that null is then
     * passed as-is to loginIm. Otherwise the token, gender, avatar, nickname and email are passed
     * to the ImUser constructor in that order.
     */
    private ImUser trans2ImUser(SaveBaseUserInfo bean){
        if(bean == null|| TextUtils.isEmpty(bean.getAccess_token()))
            return null;
        return new ImUser(bean.getAccess_token(),bean.getGender(),bean.getAvatar(),bean.getNickName(),bean.getEmail());
    }

    @Override
    public void init(boolean hasUser) {

    }
}
