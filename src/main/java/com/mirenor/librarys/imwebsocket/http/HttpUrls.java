/*
 * Holds the chat server endpoints as constants, each made by appending a path to a host string
 * with no separator added.
 */
package com.mirenor.librarys.imwebsocket.http;

import com.mirenor.librarys.base.http.ip.IPHelper;

/**
 * 聊天相关接口
 */

public class HttpUrls {

    /**
     * Both hosts are read from IPHelper once, when the class is initialized, so a host changed
     * later does not reach these constants.
     */
    public static final String CHAT_HOST = IPHelper.getInstance().getChatHost();
    public static final String KUAIDA_HOST = IPHelper.getInstance().getKuaidaHost();
    /**
     * 初始化快答账号
     */
    public static final String INITKUAIDA_GET = KUAIDA_HOST + "synUser";

    /**
     * 获取缓存中的消息
     */
    public static final String CHAT_GETMSG_GET = KUAIDA_HOST + "msg/GetMsg";

    /**
     * 发送存储消息
     */
    public static final String CHAT_POSTMSG_POST = KUAIDA_HOST + "msg/PostMsg";
    /**
     * 消息撤回
     */
    public static final String CHAT_MSG_RECALL = KUAIDA_HOST + "topicslogin/messageRecall";

    /**
     * 在线聊天
     */
    public static final String CHAT_ADDMSG_POST = KUAIDA_HOST + "topicslogin/topicReply";
    /**
     * 获取所有聊天信息
     */
    public static final String CHAT_ALL_GET = KUAIDA_HOST + "topicslogin/getTopicsInfo_v200";

}
