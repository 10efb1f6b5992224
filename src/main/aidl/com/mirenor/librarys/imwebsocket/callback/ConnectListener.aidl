// Connection state of the socket held by ImService, reported back to ImHelper.
package com.mirenor.librarys.imwebsocket.callback;

interface ConnectListener {
    void onConnected();

    void onDisConnected();
}
