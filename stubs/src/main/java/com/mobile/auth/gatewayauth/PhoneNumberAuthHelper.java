// Stand-in for Aliyun number auth (com.mobile.auth.gatewayauth), written for this project from how its code calls the SDK.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One-tap phone login. One-tap login needs the carrier's mobile network, which is not there, so
 * every check and every token request fails through the listener with {@link #CODE_UNAVAILABLE};
 * no token is ever handed out and no login page is shown. What the app sets is kept.
 */
public class PhoneNumberAuthHelper {

    /** The code of every result: one-tap login is not available here (success would be "600000"). */
    static final String CODE_UNAVAILABLE = "600099";
    private static final String MSG_UNAVAILABLE = "one-tap login unavailable: no carrier network";
    private static final String TAG = "PhoneNumberAuth";

    private static PhoneNumberAuthHelper instance;

    private final Reporter reporter = new Reporter();
    private Context context;
    private TokenResultListener listener;
    private String sdkInfo;
    private AuthUIConfig uiConfig;

    private PhoneNumberAuthHelper() {
    }

    /**
     * The one helper; the listener given here takes the results until another is given here or
     * to {@link #setAuthListener}.
     */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        if (context != null) {
            instance.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        instance.listener = listener;
        return instance;
    }

    /** The secret that identifies the app to the auth service. */
    public void setAuthSDKInfo(String info) {
        // The info is only stored and is never read here, unlike the SDK, which uses it to
        // authenticate the app for its environment checks and token requests.
        this.sdkInfo = info;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /** Reports to the listener, right away, that one-tap login is not available. */
    public void checkEnvAvailable(int type) {
        fail("checkEnvAvailable(" + type + ")");
    }

    /** Nothing to prepare: reports the failure to the given listener right away. */
    public void accelerateLoginPage(int timeout, PreLoginResultListener listener) {
        log("accelerateLoginPage: " + MSG_UNAVAILABLE);
        if (listener != null) {
            listener.onTokenFailed("", result());
        }
    }

    /** Shows no login page and reports to the listener, right away, that no token can be had. */
    public void getLoginToken(Context context, int timeout) {
        fail("getLoginToken");
    }

    /** No login page is ever shown, so there is no loading to hide. */
    public void hideLoginLoading() {
    }

    /** No login page is ever shown, so there is none to close. */
    public void quitLoginPage() {
    }

    /** The stand-in keeps no custom views, so there is none to remove. */
    public void removeAuthRegisterXmlConfig() {
    }

    /** The stand-in keeps no custom views, so there is none to remove. */
    public void removeAuthRegisterViewConfig() {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.uiConfig = config;
    }

    private void fail(String call) {
        log(call + ": " + MSG_UNAVAILABLE);
        // Read once: the listener may clear itself from inside its callback.
        TokenResultListener current = listener;
        if (current != null) {
            current.onTokenFailed(result());
        }
    }

    private static String result() {
        try {
            return new JSONObject().put("code", CODE_UNAVAILABLE).put("msg", MSG_UNAVAILABLE).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void log(String text) {
        if (reporter.loggerEnable) {
            Log.d(TAG, text);
        }
    }

    /** Switches the helper's logging. */
    public static class Reporter {

        private volatile boolean loggerEnable;

        public void setLoggerEnable(boolean enable) {
            this.loggerEnable = enable;
        }
    }
}
