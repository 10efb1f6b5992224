/*
 * Turns broadcasts from the socket layer into RxBus events. Without a "msg" extra, the result
 * string is posted under the module of the attached parsed message; with one, a "socket" event
 * reports reconnection or disconnection.
 */
package com.mirenor.librarys.imwebsocket.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mirenor.librarys.base.rxbus.RxBus;
import com.mirenor.librarys.imwebsocket.bean.MessageBase;

/**
 * 服务器消息的广播接收者
 */

public class MsgReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        String msg = intent.getStringExtra("msg");
        if (TextUtils.isEmpty(msg)) {
            // When "msg" is absent or empty, parseMessage must be attached, because getModule() is
            // called on it to name the RxBus channel.
            MessageBase parseMessage = (MessageBase) intent.getSerializableExtra("parseMessage");
            String result = intent.getStringExtra("result");
            RxBus.getInstance().post(parseMessage.getModule(), result);
        } else {
            // Only the exact text that NetWorkReceiver sends after the network returns maps to
            // "net_reconnected"; any other non-empty text is posted as "socket_disconnected".
            if (intent.getStringExtra("msg").equals("socket重新连接")) {
                RxBus.getInstance().post("socket", "net_reconnected");
            } else {
                RxBus.getInstance().post("socket", "socket_disconnected");
            }
        }
    }
}
