/*
 * Stand-in for the Gensee SDK's AbsHandler (com.gensee.net), written for this project from its
 * callers: reading the JSON answers of the SDK's HTTP requests.
 */
package com.gensee.net;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Every reader takes a null or missing value as 0, false, "" or null (objects and arrays). */
public abstract class AbsHandler {

    /** text as a JSON object, or null when it is none. */
    public static JSONObject converToJson(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONObject getJSONObj(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }

    public static JSONObject getJSONObj(JSONArray array, int index) {
        return array == null ? null : array.optJSONObject(index);
    }

    public static JSONArray getArray(JSONObject json, String key) {
        return json == null ? null : json.optJSONArray(key);
    }

    public static int getJsonInt(JSONObject json, String key) {
        return json == null ? 0 : json.optInt(key);
    }

    public static long getJsonLong(JSONObject json, String key) {
        return json == null ? 0 : json.optLong(key);
    }

    public static boolean getJsonBool(JSONObject json, String key) {
        return json != null && json.optBoolean(key);
    }

    public static String getJsonString(JSONObject json, String key) {
        return json == null ? "" : json.optString(key);
    }
}
