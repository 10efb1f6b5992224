// Stand-in for Aliyun number auth (com.mobile.auth.gatewayauth), written for this project from how its code calls the SDK.
package com.mobile.auth.gatewayauth;

/**
 * Receives the result of {@link PhoneNumberAuthHelper#accelerateLoginPage}.
 */
public interface PreLoginResultListener {

    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
