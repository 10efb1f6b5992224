/*
 * Builds the three contract endpoint URLs by joining IPHelper's study-center host with fixed
 * paths. As static finals they are computed once, when HttpUrls is first initialised, so a host
 * switched later is not picked up.
 */
package com.mirenor.librarys.webview.http;

import com.mirenor.librarys.base.http.ip.IPHelper;

public class HttpUrls {

    /**
     * 获取平台合同token
     */
    public static final String CONTRACT_TOKEN_GET = IPHelper.getInstance().getStudyCenterHost()+ "learningCenter/app/contractRecord/getToken";
    /**
     * 获取平台合同id
     */
    public static final String CONTRACT_PRODUCE_PUT = IPHelper.getInstance().getStudyCenterHost()+ "learningCenter/app/contractRecord/saveContract";
    /**
     * 修改合同状态
     */
    public static final String CONTRACT_STATUS_UPDATE_PUT = IPHelper.getInstance().getStudyCenterHost()+ "learningCenter/app/contractRecord/updateStatus";
}
