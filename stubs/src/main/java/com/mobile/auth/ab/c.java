// Stand-in for Aliyun number auth's internal event reporter (com.mobile.auth.ab.c), written for this project from how its code calls it.
package com.mobile.auth.ab;

import android.content.Context;
import android.util.Log;

/**
 * Takes the auth request's progress events (an event id and a value, such as "1002" at the
 * start); they are logged and sent nowhere.
 */
public class c {

    private static final String TAG = "PhoneNumberAuth";

    public static void a(Context context, String event, String value) {
        Log.d(TAG, "event " + event + (value == null || value.isEmpty() ? "" : ": " + value));
    }
}
