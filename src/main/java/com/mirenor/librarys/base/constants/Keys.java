/*
 * Holds the app's storage directory names and fixed request parameter values for analytics, QQ and
 * WeChat sharing, and app identification; every member is a public static final String.
 */
package com.mirenor.librarys.base.constants;

/**
 * 常量类
 */
public class Keys {

    public static final String PATH_APP_BASE_DIR = "HQJY";
    public static final String PATH_APP_DIR ="Accounting";
    public static final String PATH_LOG_NAME = "KuaiJiApp";

    public static final String VALUE_PARAMS_UMENG = "YOUR_UMENG_APP_KEY";

    /**
     * Same string as Constants.CLIENTTYPE, kept as a separate field.
     */
    public static final String VALUE_PARAMS_APP_CLIENTTYPE = "android";

    public static final String SHARE_QQ_APP_KEY = "YOUR_QQ_APP_KEY";
    public static final String SHARE_QQ_APP_ID = "YOUR_QQ_APP_ID";

    public static final String SHARE_WX_APP_KEY = "YOUR_WX_APP_KEY";
    public static final String SHARE_WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * APP_TYPE and BUSINESS_ID hold the same value but are separate constants.
     */
    public static final String VALUE_PARAMS_APP_TYPE = "kuaiji_app";
    public static final String VALUE_PARAMS_BUSINESS_ID = "kuaiji_app";
    public static final String VALUE_PARAMS_TYBUSINESS_ID = "1";
    public static final String VALUE_PARAMS_PRODUCT = "0";
    public static final String VALUE_PARAMS_PRODUCT_ID = "0";
}
