/*
 * Receives incoming chat messages, singly or as a list through the second overload.
 */
package com.mirenor.librarys.imwebsocket;

import com.mirenor.librarys.imwebsocket.bean.ChatBean;

import java.util.List;

/**
 * @des:chat message receive listener
 */
public interface OnNewChatMsgListener {
    void onNewChatMsg(ChatBean message);

    void onNewChatMsg(List<ChatBean> messages);
}
