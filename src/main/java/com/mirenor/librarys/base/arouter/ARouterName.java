/*
 * Holds one name string for each module service, written as Unicode escapes. The Java compiler
 * turns these escapes into characters before parsing, so the source stays ASCII-only while the
 * values are not.
 */
package com.mirenor.librarys.base.arouter;

/**
 * description：Service Initialization Name
 */

public class ARouterName {

    public static final String WEBVIEWSERVICE_NAME = "\u521d\u59cb\u5316\u6d4f\u89c8\u5668\u6a21\u5757\u670d\u52a1";
    public static final String LIVEPLAYSERVICE_NAME = "\u521d\u59cb\u5316\u76f4\u64ad\u95f4\u6a21\u5757\u670d\u52a1";
    public static final String PLAYBACKSERVICE_NAME = "\u521d\u59cb\u5316\u76f4\u64ad\u56de\u653e\u6a21\u5757\u670d\u52a1";
    public static final String COURSE_SERVICE_NAME = "\u521d\u59cb\u5316\u8bfe\u7a0b\u6a21\u5757\u670d\u52a1";
    public static final String RECORDSERVICE_NAME = "\u521d\u59cb\u5316\u5f55\u64ad\u6a21\u5757\u670d\u52a1";
    public static final String DOWNLOADSERVICE_NAME = "\u521d\u59cb\u5316\u4e0b\u8f7d\u6a21\u5757\u670d\u52a1";
    public static final String CONTRACTSERVICE_NAME = "\u521d\u59cb\u5316\u5408\u540c\u6a21\u5757\u670d\u52a1";
    public static final String STARTSERVICE_NAME = "\u521d\u59cb\u5316\u542f\u52a8\u6a21\u5757\u670d\u52a1";
    /**
     * This value mixes a plain ASCII prefix with escaped characters.
     */
    public static final String MAINKJ_SERVICE_NAME = "mainkj\u670d\u52a1";
}
