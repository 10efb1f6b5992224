// Stand-in for Aliyun number auth (com.mobile.auth.gatewayauth), written for this project from how its code calls the SDK.
package com.mobile.auth.gatewayauth;

/**
 * Receives the results of {@link PhoneNumberAuthHelper}: each argument is a {@link
 * com.mobile.auth.gatewayauth.model.TokenRet} JSON text.
 */
public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
