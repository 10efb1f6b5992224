package com.mirenor.librarys.playback.http;

import com.mirenor.librarys.base.http.ip.IPHelper;

/**
 * @Description: 回放相关请求地址
 */
public class HttpUrls {

    /**
     * 查询回放信息
     */
    public static final String REPLAYINFO_GET = IPHelper.getInstance().getStudyCenterHost() + "learningCenter/app/getReplayInfo";

    /**
     * 保存离线回放的json信息
     */
    public static final String SAVEOFFLIVELOG = IPHelper.getInstance().getStudyCenterHost() + "learningCenter/app/saveOffLiveLog";

}
