/*
 * Adds the constant-value endpoint to the inherited URLs, joined to the study host when the class
 * loads.
 */
package com.mirenor.librarys.start.http;

import com.mirenor.librarys.base.http.ip.IPHelper;

public class HttpUrls extends BaseHttpUrls {
    public static final String CONSTANTVALUE_POST = IPHelper.getInstance().getStudyHost() + "appconfig/constantValue";
}
