// Binder of ImService: ImHelper binds it to register its callbacks and to send messages over the
// socket the service keeps open.
package com.mirenor.librarys.imwebsocket;

import com.mirenor.librarys.imwebsocket.bean.ChatBean;
import com.mirenor.librarys.imwebsocket.bean.MessageBase;
import com.mirenor.librarys.imwebsocket.bean.TopicChatMsgBean;
import com.mirenor.librarys.imwebsocket.callback.ConnectListener;
import com.mirenor.librarys.imwebsocket.callback.OnNewMsgListener;
import com.mirenor.librarys.imwebsocket.callback.SendMsgListener;

interface ImAidlService {
    void showForeground();

    void logout();

    void setConnectListener(ConnectListener listener);

    void setSendListener(SendMsgListener listener);

    void setOnNewMsgListener(OnNewMsgListener listener);

    void unregisterConnectListener(ConnectListener listener);

    void unregisterSendListener(SendMsgListener listener);

    void unregisterOnNewMsgListener(OnNewMsgListener listener);

    void sendChatMsg(in ChatBean bean);

    void sendMsg(in MessageBase base);

    void sendTopicChatMsg(in TopicChatMsgBean bean);
}
