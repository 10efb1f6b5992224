/*
 * Reacts to connectivity broadcasts by telling ImHelper whether a network is active and showing a
 * toast. The isNetDisconnect flag remembers a loss across calls on the same receiver instance.
 * Because of it, the first active network after a loss also sends MsgReceiver the "socket重新连接"
 * broadcast, which MsgReceiver turns into a reconnect event.
 */
package com.mirenor.librarys.imwebsocket.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mirenor.librarys.base.utils.ToastUtils;
import com.mirenor.librarys.imwebsocket.ImHelper;

/**
 * 监听网络状态的广播接收者
 */
public class NetWorkReceiver extends BroadcastReceiver {
    private boolean isNetDisconnect = false;
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            isNetDisconnect = true;
            ToastUtils.showToast(context, "网络异常,请检查网络连接");
            ImHelper.getInstance().onNetworkUnavailable();
        } else {
            ImHelper.getInstance().onNetworkAvailable();
            if (isNetDisconnect) {
                ToastUtils.showToast(context, "网络重新连上");

                Intent service = new Intent(context, MsgReceiver.class);
                service.setPackage(context.getPackageName());
                service.putExtra("msg", "socket重新连接");
                ImHelper.getInstance().getApp().sendBroadcast(service);
                // The flag is cleared after sending, so later available-network events without a
                // loss in between do not repeat the reconnect broadcast.
                isNetDisconnect = false;
            }
        }
    }
}
