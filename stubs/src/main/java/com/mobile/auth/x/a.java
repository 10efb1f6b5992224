// Stand-in for Aliyun number auth's internal result listener (com.mobile.auth.x.a), written for this project from how its code calls it.
package com.mobile.auth.x;

/**
 * Receives the one result of an auth request (see com.mobile.auth.z.a and z.b).
 */
public interface a {

    /** Success: the server's message and the opened data. */
    void a(String msg, String data);

    /** Failure: the message, and the server's data when it sent any (else null). */
    void b(String msg, String data);
}
