// Stand-in for OkGo (com.lzy.okgo), written for this project from how its code calls the library.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A set of header names and values (used for the common headers).
 */
public class HttpHeaders {

    private final Map<String, String> headers = new LinkedHashMap<>();

    public synchronized void put(String key, String value) {
        if (key != null) headers.put(key, value);
    }

    public synchronized void remove(String key) {
        headers.remove(key);
    }

    /** A copy of the current headers. */
    public synchronized Map<String, String> toMap() {
        return new LinkedHashMap<>(headers);
    }
}
