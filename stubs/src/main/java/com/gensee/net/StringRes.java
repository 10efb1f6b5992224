/*
 * Stand-in for the Gensee SDK's StringRes (com.gensee.net), written for this project from its
 * callers: the answer to an HTTP request of AbsHttpAction, as text.
 */
package com.gensee.net;

public interface StringRes {

    /** The body of a 2xx answer. */
    void onRes(String res);

    /** errorType: the HTTP status of an answer other than 2xx, or -1 when no answer came. */
    void onConnectError(int errorType, String message);
}
