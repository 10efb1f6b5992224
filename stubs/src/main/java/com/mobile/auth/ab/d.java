// Stand-in for Aliyun number auth's internal logger (com.mobile.auth.ab.d), written for this project from how its code calls it.
package com.mobile.auth.ab;

import android.util.Log;

/**
 * Logs the auth code's error messages.
 */
public class d {

    private static final String TAG = "PhoneNumberAuth";

    public static void b(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
