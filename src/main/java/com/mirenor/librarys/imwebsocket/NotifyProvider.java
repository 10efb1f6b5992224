/*
 * Supplies the Notify callback that receives parsed messages, named events with their raw payload,
 * and chat messages with a user id.
 */
package com.mirenor.librarys.imwebsocket;

import com.mirenor.librarys.imwebsocket.bean.ChatBean;
import com.mirenor.librarys.imwebsocket.bean.MessageBase;

public interface NotifyProvider {

    Notify provideNotify();

    interface Notify {
        //接收到新消息
        void onNewMsgEvent(MessageBase messageBase);

        void onNewString(String event,String payload);

        // 消息处理 推送
        void onNewChatMsgEvent(ChatBean chatBean, String userId);
    }
}
