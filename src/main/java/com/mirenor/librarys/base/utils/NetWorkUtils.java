/*
 * Classifies the active network as none, mobile or wireless and returns the position of that value
 * in NetWorkStateEnum. API 23 and newer read the active network's capabilities; older versions
 * read the legacy NetworkInfo.
 */
package com.mirenor.librarys.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.mirenor.librarys.base.bean.em.NetWorkStateEnum;

/**
 * 网络状态工具类
 */
public final class NetWorkUtils {

    private NetWorkUtils() {
    }

    /**
     * 检查当前网络状态
     * Any connected network other than mobile data (wifi, ethernet ...) counts as 无线网络.
     *
     * @return NetWorkStateEnum的ordinal：没有网络、手机网络或无线网络
     */
    public static int checkNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return NetWorkStateEnum.没有网络.ordinal();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = cm.getActiveNetwork();
            NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
            // A network without the internet capability counts as no network, even when it is
            // connected.
            if (caps == null || !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                return NetWorkStateEnum.没有网络.ordinal();
            }
            // A network with both cellular and another transport counts as mobile, because the
            // cellular check comes first.
            return caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    ? NetWorkStateEnum.手机网络.ordinal() : NetWorkStateEnum.无线网络.ordinal();
        }
        // Before API 23 getActiveNetwork does not exist, so the legacy NetworkInfo type decides
        // the result.
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetWorkStateEnum.没有网络.ordinal();
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE
                ? NetWorkStateEnum.手机网络.ordinal() : NetWorkStateEnum.无线网络.ordinal();
    }
}
