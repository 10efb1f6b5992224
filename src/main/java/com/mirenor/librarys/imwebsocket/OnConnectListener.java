package com.mirenor.librarys.imwebsocket;

/**
 * Connection lifecycle callbacks. Network-level breaks are reported separately from service
 * disconnects, and kick-out separately from token expiry.
 */
public interface OnConnectListener {
    /**
     * connected
     */
    void onConnected();

    /**
     * reconnect
     */
    void onReConnected();

    /**
     * disconnected
     */
    void onDisConnected();

    /**
     * net work break(service not break)
     */
    void onNetBreaked();

    /**
     * connect to the service (net connected)
     */
    void onNetConnected();

    /**
     * to normal login page
     */
    void onKickOut();

    /**
     * token timeout
     */
    void onInvalidate();
}
