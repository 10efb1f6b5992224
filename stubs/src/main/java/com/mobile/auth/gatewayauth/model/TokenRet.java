// Stand-in for Aliyun number auth (com.mobile.auth.gatewayauth), written for this project from how its code calls the SDK.
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A result as sent to the listeners: a JSON object whose "code" names the outcome.
 */
public class TokenRet {

    private String code;

    /**
     * Reads a result text; text that is not a JSON object gives a TokenRet whose code is null.
     */
    public static TokenRet fromJson(String json) {
        TokenRet ret = new TokenRet();
        if (json == null) {
            return ret;
        }
        try {
            JSONObject object = new JSONObject(json);
            ret.code = object.optString("code", null);
        } catch (JSONException e) {
            // Not a result text: code stays null.
        }
        return ret;
    }

    public String getCode() {
        return code;
    }
}
