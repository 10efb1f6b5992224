/*
 * Supplies the user id used as upload module and the token for STS requests.
 */
package com.mirenor.librarys.oss;

/**
 * OSSUserInfo
 */
public interface OSSUserInfo{

    String getId();

    String getToken();
}
