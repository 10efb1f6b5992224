/*
 * Reports whether a MessageBase sent over the WebSocket succeeded or failed.
 */
package com.mirenor.librarys.imwebsocket;

import com.mirenor.librarys.imwebsocket.bean.MessageBase;

/**
 * @des:发送消息回调 websocket
 */
public interface OnSendMsgListener {
    void onSendSuccess(MessageBase message);

    void onFailed(MessageBase message);
}
