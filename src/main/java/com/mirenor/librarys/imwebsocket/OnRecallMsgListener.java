/*
 * Callbacks for recalled chats: one for a recall received, two for the result of a recall sent
 * over HTTP.
 */
package com.mirenor.librarys.imwebsocket;

import com.mirenor.librarys.imwebsocket.bean.ChatBean;

public interface OnRecallMsgListener {
    void onRecallMsg(ChatBean message);
    void onHttpRecallSuccess(ChatBean chatBean);
    void onHttpRecallFailed(ChatBean chatBean);


}
