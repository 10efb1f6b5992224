// Stand-in for Aliyun number auth's internal key helper (com.mobile.auth.y.a), written for this project from how its code calls it.
package com.mobile.auth.y;

import java.security.SecureRandom;

/**
 * Makes the per-request key and opens the data answered with it. The stand-in has no cipher: the
 * request stand-in ({@link com.mobile.auth.aa.b}) never answers with data, and {@link #b} gives
 * the data back as it came.
 */
public class a {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** A fresh random key of 16 hex digits. */
    public static String a() {
        return String.format("%016x", RANDOM.nextLong());
    }

    /** Returns data unchanged: nothing is decoded. */
    public static String b(String data, String key) {
        return data;
    }
}
