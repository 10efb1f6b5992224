// Stand-in for Aliyun number auth's internal request sender (com.mobile.auth.aa.b), written for this project from how its code calls it.
package com.mobile.auth.aa;

import android.content.Context;

/**
 * Sends the auth request over the carrier's mobile network. That network is not there, so every
 * request is answered at once, on the caller's thread, with status 0 and no data.
 */
public class b {

    private static final b INSTANCE = new b();

    public static b a() {
        return INSTANCE;
    }

    public void a(Context context, int retryCount, String key, c callback) {
        if (callback != null) {
            callback.a(0, "");
        }
    }
}
