/*
 * Holds the advertising endpoint, joined to the study host once, when the class is first loaded.
 */
package com.mirenor.librarys.start.http;

import com.mirenor.librarys.base.http.ip.IPHelper;

public class BaseHttpUrls {
    //广告页
    public static final String AD_GET = IPHelper.getInstance().getStudyHost() + "api/getColdStartingLatest";

}
