/*
 * Receives incoming messages as MessageBase, singly or as a list through the second overload.
 */
package com.mirenor.librarys.imwebsocket;

import com.mirenor.librarys.imwebsocket.bean.MessageBase;

import java.util.List;

/**
 * @des:消息接收
 */
public interface OnNewMsgListener {
    /**
     * 信息到来，如果登录成功.
     */
    void onNewMsg(MessageBase message);

    void onNewMsg(List<MessageBase> messages);
}
