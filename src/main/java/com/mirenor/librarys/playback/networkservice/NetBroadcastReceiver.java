/*
 * Forwards connectivity broadcasts to the single NetEvent set by setNetEvent; other actions, and
 * broadcasts that arrive before a listener is set, are ignored, and each broadcast computes the
 * state fresh from the context.
 */
package com.mirenor.librarys.playback.networkservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.mirenor.librarys.base.utils.NetWorkUtils;

/**
 * @Description: 网络变化广播, 把当前网络状态 (NetWorkStateEnum ordinal) 交给 NetEvent
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    private NetEvent netEvent;

    public void setNetEvent(NetEvent netEvent) {
        this.netEvent = netEvent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && netEvent != null) {
            netEvent.onNetWorkChange(NetWorkUtils.checkNetworkState(context));
        }
    }
}
