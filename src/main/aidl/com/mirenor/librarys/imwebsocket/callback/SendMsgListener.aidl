// Send results of chat messages, from ImService to ImHelper.
package com.mirenor.librarys.imwebsocket.callback;

import com.mirenor.librarys.imwebsocket.bean.ChatBean;

interface SendMsgListener {
    void onSendChatMsgReplaySucceed(in ChatBean chatBean);

    void onSendChatMsgReplayFailed(in ChatBean chatBean);

    void onSendChatMsgPostSucceed(in ChatBean chatBean);

    void onSendChatMsgPostFailed(in ChatBean chatBean);
}
