/*
 * Callback for network state changes that receives an int network code.
 */
package com.mirenor.librarys.playback.networkservice;

/**
 * @Description: 网络状态变化的监听
 */

public interface NetEvent {

    void onNetWorkChange(int netMobile);
}
