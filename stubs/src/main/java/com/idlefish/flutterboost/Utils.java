// Stand-in for FlutterBoost 1.x's Utils (com.idlefish.flutterboost), written for this project from its callers.
package com.idlefish.flutterboost;

import android.net.Uri;

import java.util.Map;

public final class Utils {

    private Utils() {
    }

    /**
     * Appends the params to the url as an encoded query ("?" or, when the url already has a query,
     * "&"). A value that is itself a Map adds its own entries as params; null values are left out.
     */
    public static String assembleUrl(String url, Map<String, Object> urlParams) {
        if (urlParams == null || urlParams.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        boolean first = url.indexOf('?') < 0;
        for (Map.Entry<String, Object> entry : urlParams.entrySet()) {
            if (entry.getValue() instanceof Map) {
                for (Map.Entry<?, ?> inner : ((Map<?, ?>) entry.getValue()).entrySet()) {
                    first = appendParam(sb, first, String.valueOf(inner.getKey()), inner.getValue());
                }
            } else {
                first = appendParam(sb, first, entry.getKey(), entry.getValue());
            }
        }
        return sb.toString();
    }

    private static boolean appendParam(StringBuilder sb, boolean first, String key, Object value) {
        if (value == null) {
            return first;
        }
        sb.append(first ? '?' : '&').append(Uri.encode(key)).append('=').append(Uri.encode(String.valueOf(value)));
        return false;
    }
}
