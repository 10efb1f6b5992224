/*
 * Gets one device location from the Android LocationManager and publishes it on RxBus under
 * DINGWEI as a BDLocationBean. It also opens a driving route in the Baidu map app, or in a browser
 * if the app cannot be started. The shared instance keeps the manager that startLocation fetches,
 * and requestLocation needs that manager. requestLocation registers this object as the listener
 * for a single fix, so the answer returns through onLocationChanged to post. Failures post a bean
 * with locationState false instead of throwing.
 */
package com.mirenor.librarys.baidulocation;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.mirenor.librarys.base.rxbus.RxBus;
import com.mirenor.librarys.base.rxbus.RxBusTag;
import com.mirenor.librarys.base.utils.LogUtils;

/**
 * desc : 定位与地图导航：startLocation 准备定位，requestLocation 请求一次定位，结果以
 * {@link BDLocationBean} 经 RxBus {@link RxBusTag#DINGWEI} 发出；openBaiduMap 打开百度地图路线
 */
public class LocationHelper implements LocationListener {

    private static LocationHelper instance;

    /**
     * Null until startLocation runs; requestLocation and stopLocation check it and do nothing
     * without it.
     */
    private LocationManager locationManager;

    public static synchronized LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    public void startLocation(Context context) {
        // Only fetches the system service and starts no request. It goes through the application
        // context because the static instance outlives any one screen.
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    public void requestLocation() {
        if (locationManager == null) {
            // Before startLocation no bean is posted at all, so a subscriber waiting on DINGWEI
            // hears nothing.
            return;
        }
        try {
            // GPS is chosen when it is enabled, and network otherwise. With GPS off and network
            // on, the check below passes; with both off, it fails.
            String provider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            if (!locationManager.isProviderEnabled(provider)) {
                // 定位服务均未开启
                post(null);
                return;
            }
            // Asks for one fix only, delivered on the main thread. Each new position needs another
            // requestLocation call.
            locationManager.requestSingleUpdate(provider, this, Looper.getMainLooper());
        } catch (Exception e) {
            // 无定位权限或无定位服务
            LogUtils.e("定位失败：" + e.getMessage());
            // Also catches the SecurityException thrown when location permission is missing, and
            // posts the same failure bean as a disabled provider.
            post(null);
        }
    }

    public void stopLocation() {
        if (locationManager != null) {
            // Cancels a single-update request that has not answered yet, so no late bean is
            // posted.
            locationManager.removeUpdates(this);
        }
    }

    public void openBaiduMap(Context context, double startLongitude, double startLatitude,
                             double endLongitude, double endLatitude, String endName) {
        // The app URI puts latitude first: a start at longitude 116.4, latitude 39.9 becomes
        // origin=39.9,116.4. Coordinates are marked bd09ll, and src carries the package name.
        String uri = "baidumap://map/direction?origin=" + startLatitude + "," + startLongitude
                + "&destination=name:" + endName + "|latlng:" + endLatitude + "," + endLongitude
                + "&coord_type=bd09ll&mode=driving&src=" + context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 未安装百度地图时打开网页版路线
            String web = "https://api.map.baidu.com/direction?origin=latlng:" + startLatitude + "," + startLongitude
                    + "|name:起点&destination=latlng:" + endLatitude + "," + endLongitude + "|name:" + endName
                    + "&mode=driving&output=html&src=" + context.getPackageName();
            // Runs only when no activity handles the app URI. It repeats the same route with a
            // fixed start label.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(web)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        post(location);
    }

    private void post(Location location) {
        // Builds a new bean on every call. A null location yields locationState false and no
        // coordinates; otherwise String.valueOf turns 39.9 into "39.9".
        BDLocationBean bean = new BDLocationBean();
        bean.setLocationState(location != null);
        if (location != null) {
            bean.setLongitude(String.valueOf(location.getLongitude()));
            bean.setLatitude(String.valueOf(location.getLatitude()));
        }
        RxBus.getInstance().post(RxBusTag.DINGWEI, bean);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
