// Stand-in for Aliyun number auth's internal request callback (com.mobile.auth.aa.c), written for this project from how its code calls it.
package com.mobile.auth.aa;

/**
 * The answer to a request of {@link b}: status 1 with the response text, or another status with
 * an error text (empty when there is none).
 */
public interface c {

    void a(int status, String data);
}
