/*
 * Holds a relative request path as a string constant.
 */
package com.mirenor.librarys.oss.http;

public interface HttpUrl {
    //从app服务器获取sts
    String STS_GET = "api/stsSign";
}
