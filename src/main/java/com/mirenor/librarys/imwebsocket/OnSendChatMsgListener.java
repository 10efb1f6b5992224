/*
 * Reports success or failure of posting a chat over HTTP and of replying to one; each failure
 * callback also carries a message string.
 */
package com.mirenor.librarys.imwebsocket;

import com.mirenor.librarys.imwebsocket.bean.ChatBean;

/**
 * @des:发送消息
 */
public interface OnSendChatMsgListener {
    void onHttpPostMsgSuccess(ChatBean chatBean);
    void onHttpPostMsgFailed(ChatBean chatBean, String message);


    void onHttpReplyMsgFailed(ChatBean chatBean, String message);
    void onHttpReplyMsgSuccess(ChatBean chatBean);

}
