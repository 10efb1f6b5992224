/*
 * Stand-in for the Gensee SDK's GenseeConfig (com.gensee.common), written for this project from its
 * callers: the SDK's global switches.
 */
package com.gensee.common;

public class GenseeConfig {

    /** Whether live streams are taken as FLV; kept as set (the stand-in receives no stream). */
    public static boolean isForceFlv;

    /** Whether a playing vod reports its chat messages (VODPlayer's onChat). */
    public static boolean isNeedChatMsg;

    public static String getSDKVersion() {
        return "stand-in";
    }
}
