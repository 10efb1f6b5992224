/*
 * Keeps one listener and forwards each result to it, dropping results while none is set. The
 * one-argument a(msg) reports through the listener's b with null data, so answers with a code and
 * answers without one arrive on the same listener method.
 */
package com.mobile.auth.z;

/**
 * Holds the listener of one auth request for {@link a} and passes each outcome on to it; with no
 * listener set the outcome is dropped.
 */
public class b {
    private com.mobile.auth.x.a listener;

    /**
     * A later call replaces the earlier listener; passing null silences all later results.
     */
    public void a(com.mobile.auth.x.a listener) {
        this.listener = listener;
    }

    /**
     * The server answered code "0": msg and the decoded data.
     */
    public void a(String msg, String data) {
        if (listener != null) {
            listener.a(msg, data);
        }
    }

    /**
     * The server answered another code: msg and its raw data.
     */
    public void b(String msg, String data) {
        if (listener != null) {
            listener.b(msg, data);
        }
    }

    /**
     * No usable answer (timeout, network or parse failure): only a message.
     */
    public void a(String msg) {
        if (listener != null) {
            listener.b(msg, null);
        }
    }
}
