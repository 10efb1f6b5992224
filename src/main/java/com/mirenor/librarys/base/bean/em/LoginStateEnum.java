package com.mirenor.librarys.base.bean.em;

/**
 * 描述: 登录状态（主页崩溃后，推出登录，重新进入主页，需要重新登录，会有4种状态）
 */
public enum LoginStateEnum {
//    登录
//    登录状态，需要重新登录
//    掉线了
//    手动点击推出登录
    登录,
    /**
     * Four states distinguish a forced re-login and a dropped session from a manual logout.
     */
    重新登录,
    掉线,
    退出登录
}
