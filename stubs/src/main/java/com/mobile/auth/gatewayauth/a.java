// Stand-in for Aliyun number auth's internal error reporter (com.mobile.auth.gatewayauth.a), written for this project from how its code calls it.
package com.mobile.auth.gatewayauth;

import android.util.Log;

/**
 * Takes the throwables the auth code catches; they are logged and go no further.
 */
public class a {

    private static final String TAG = "PhoneNumberAuth";

    public static void a(Throwable t) {
        try {
            Log.w(TAG, "caught in auth code", t);
        } catch (Throwable ignored) {
            // Logging must never throw back into a catch block.
        }
    }
}
