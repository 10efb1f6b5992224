package com.mirenor.librarys.base.helper;

/**
 * 登录和登出的监听方法
 */
public interface AuthListener {

    /**默认不做处理*/
    default void init(boolean islogin){
    }

    /**
     * 登录方法
     */
    void onAuthenticated();

    /**
     * 登出方法
     */
    void onUnAuthenticated();
}
