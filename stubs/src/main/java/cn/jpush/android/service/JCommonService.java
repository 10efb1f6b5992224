// Stand-in for JPush (cn.jpush.android.service), written for this project from how its code calls the SDK.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the app extends to host push; there is no push connection here, so it does nothing
 * and cannot be bound.
 */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
