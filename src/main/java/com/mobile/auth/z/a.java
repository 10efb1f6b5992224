/*
 * Runs one authorization request against a timeout and reports exactly one outcome to the
 * listener. The public method a wraps the listener in a new b, arms a one-thread timer for the
 * timeout, then calls requestAuth to send the request. The response callback and the timer task
 * both lock this object and act only while callback is non-null, and each clears it after
 * reporting, so whichever gets there first wins and the other returns. Both paths shut the timer
 * down, and a successful response is decrypted with the key made for that same request.
 */
package com.mobile.auth.z;

import android.content.Context;
import android.text.TextUtils;

import com.mobile.auth.ab.c;
import com.mobile.auth.ab.d;

import java.net.URLDecoder;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class a {
    /**
     * Result wrapper for the request in flight; null means the outcome has already been delivered,
     * which is what makes a late response or a late timer return without reporting.
     */
    private b callback;
    /**
     * Single-thread timer holding the pending timeout task; it is replaced on each call to a and
     * shut down by whichever path finishes first.
     */
    private ScheduledExecutorService scheduler;
    /**
     * Key from com.mobile.auth.y.a.a(), sent with the request and reused to decrypt the response,
     * so it is overwritten for every new request.
     */
    private String key;

    /**
     * shutdownNow also cancels the scheduled timeout task, and nulling the field lets a repeated
     * call run safely; Exceptions are ignored, other throwables go to
     * com.mobile.auth.gatewayauth.a.a.
     */
    private void shutdownScheduler() {
        try {
            if (scheduler != null) {
                scheduler.shutdownNow();
                scheduler = null;
            }
        } catch (Exception e) {
        } catch (Throwable t) {
            try {
                com.mobile.auth.gatewayauth.a.a(t);
            } catch (Throwable t2) {
                com.mobile.auth.gatewayauth.a.a(t2);
            }
        }
    }

    private void requestAuth(final Context context, int retryCount) {
        try {
            // Records event "1002" before sending; the outcome paths below record "1003", "1004"
            // or "1005".
            c.a(context, "1002", "");
            key = com.mobile.auth.y.a.a();
            com.mobile.auth.aa.b.a().a(context, retryCount, key, new com.mobile.auth.aa.c() {

                @Override
                public void a(int status, String data) {
                    try {
                        // Same monitor as the timeout task, so only one of the two can see a
                        // non-null callback.
                        synchronized (a.this) {
                            if (callback == null)
                                return;
                            // Cancels the pending timeout so it cannot fire after this result.
                            shutdownScheduler();
                            // Only status 1 is parsed as a JSON body; any other status reports
                            // data as the error text, or a fixed network-failure text when data is
                            // empty.
                            if (status == 1) {
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    String code = jsonObject.optString("code");
                                    String msg = jsonObject.optString("msg");
                                    String resultData = jsonObject.optString("data");
                                    // For code "0" the data field is decrypted with key,
                                    // URL-decoded as UTF-8 and parsed to read accessCode; other
                                    // codes pass the still-encrypted data and msg to callback.b.
                                    if ("0".equals(code)) {
                                        String decryptString = com.mobile.auth.y.a.b(resultData, key);
                                        String decodeData = URLDecoder.decode(decryptString, "UTF-8");
                                        JSONObject dataJson = new JSONObject(decodeData);
                                        String accessCode = dataJson.optString("accessCode");
                                        c.a(context, "1003", accessCode);
                                        callback.a(msg, decodeData);
                                    } else {
                                        c.a(context, "1004", "");
                                        callback.b(msg, resultData);
                                    }
                                } catch (Exception e) {
                                    // Any failure while parsing, decrypting or decoding reports
                                    // the raw response body inside the error text.
                                    callback.a("PC数据解析异常(" + data + ")");
                                }
                            } else {
                                if (TextUtils.isEmpty(data)) {
                                    callback.a("网络请求失败");
                                } else {
                                    callback.a(data);
                                }
                            }
                            // Marks the request as finished so a timer run after this point
                            // returns at once.
                            callback = null;
                        }

                    } catch (Throwable t) {
                        try {
                            com.mobile.auth.gatewayauth.a.a(t);
                        } catch (Throwable t2) {
                            com.mobile.auth.gatewayauth.a.a(t2);
                        }
                    }
                }

            });

        } catch (Throwable t) {
            try {
                com.mobile.auth.gatewayauth.a.a(t);
            } catch (Throwable t2) {
                com.mobile.auth.gatewayauth.a.a(t2);
            }
        }
    }

    /**
     * timeout is in milliseconds and retryCount is handed unchanged to the request; for example
     * timeout 5000 means the listener gets the timeout text if no response arrives within 5000 ms.
     */
    public void a(final Context context, int timeout, int retryCount, com.mobile.auth.x.a listener) {
        try {

            callback = new b();
            callback.a(listener);
            try {
                // Stops any timer left from an earlier call before arming a new one.
                shutdownScheduler();
                scheduler = Executors.newScheduledThreadPool(1);
                // 超时后若仍未收到结果，则回调超时
                scheduler.schedule(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            synchronized (a.this) {
                                if (callback == null)
                                    return;
                                // Timeout path: records "1005", reports the timeout text, clears
                                // callback, then stops the timer.
                                c.a(context, "1005", "");
                                callback.a("请求超时");
                                callback = null;
                                shutdownScheduler();
                            }
                        } catch (Throwable t) {
                            try {
                                com.mobile.auth.gatewayauth.a.a(t);
                            } catch (Throwable t2) {
                                com.mobile.auth.gatewayauth.a.a(t2);
                            }
                        }
                    }
                }, timeout, TimeUnit.MILLISECONDS);

                // Sent after the timer is armed, so the timeout also covers the time spent
                // starting the request.
                requestAuth(context, retryCount);
            } catch (final Exception e) {
                // Only the exception message is logged, through d.b.
                d.b(e.getMessage());
            }
        } catch (Throwable t) {
            try {
                com.mobile.auth.gatewayauth.a.a(t);
            } catch (Throwable t2) {
                com.mobile.auth.gatewayauth.a.a(t2);
            }
        }
    }
}
