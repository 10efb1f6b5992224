/*
 * Contract for the app's single source of the current user: login and logout, the stored user
 * record, cached token and ids, the logged-in flag and listener registration.
 */
package com.mirenor.librarys.base.helper;

import com.mirenor.librarys.base.bean.http.SaveBaseUserInfo;

public interface UserInfoHelper {

    void init();

    void logout();

    void login(SaveBaseUserInfo userInfo);

    void setUserInfo(SaveBaseUserInfo SaveBaseUserInfo);

    SaveBaseUserInfo getUserInfo();

    String getAccess_token();

    int getUser_id();

    int getSSO_id();

    boolean isLogin();

    void registerAuthListener(AuthListener authListener);

    void unregisterAuthListener(AuthListener authListener);
}
