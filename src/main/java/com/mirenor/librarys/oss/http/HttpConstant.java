/*
 * Holds the shared name of the token field as a constant.
 */
package com.mirenor.librarys.oss.http;

public interface HttpConstant {
    String TOKEN = "token";
}
