// Raw data part of a code-3 socket frame, handed from ImService to ImHelper for parsing.
package com.mirenor.librarys.imwebsocket.callback;

interface OnNewMsgListener {
    void onNewMsg(String jsonStr);
}
