/*
 * Shared compile-time constants: a client type string, network timeouts in milliseconds, relative
 * directory names for downloaded and captured media, two event action strings, permission request
 * codes, integer page keys and the database file name. DbMethods opens "hengqizaixian.db" with its
 * own literal rather than DB_NAME, so renaming the database means changing both.
 */
package com.mirenor.librarys.base.constants;

public class Constants {

    /**
     * Same value as Keys.VALUE_PARAMS_APP_CLIENTTYPE, but kept as a separate field, so changing
     * one does not change the other.
     */
    public static final String CLIENTTYPE = "android";
    //网络连接超时时间
    public static final int CONNECTTIMEOUT = 15000;
    //读数据超时时间  和 写数据超时时间
    public static final int READTIMEOUT = 60000;
    /**
     * 60000 ms is 60 seconds, four times the 15-second connect timeout.
     */
    public static final int WRITETIMEOUT = 60000;

    //录播下载路径
    public static final String PATH_POLYVDOWNLOADER = "/record_vedio";
    //回放下载路径
    public static final String PATH_GENSEEDOWNLOADER="/playback_vedio";
    //网页缓存路径
    public static final String PATH_WEB_CACHE="/webcache";
    //apk下载路径
    public static final String PATH_DOWNLOADAPP="/apk";
    //学习资料下载路径
    public static final String PATH_STUDYMATERIALS="/studyMaterials";
    //保存的拍照图片路径
    public static final String PATH_SAVE_PIC = "/camera";
    //保存本地待发送聊天图片的路径
    public static final String PATH_SEND_PIC = "/cameraSend";
    //保存本地待发送聊天语音的路径
    public static final String PATH_SEND_VOICE = "/voiceSend";
    //网络重新连接
    public static final String NODE_ACTION_NET_RECONNECTED = "net_reconnected";
    //socket连接断开
    public static final String NODE_ACTION_SOCKET_DISCONNECT = "socket_disconnected";
    //权限请求码
    public static final int PERMISSION_NORECEIVE = 0;
    /**
     * The codes 0, 1, 5 and 999 are distinct, so a permission result can be matched back to its
     * request.
     */
    public static final int PERMISSION_LOCATION = 1;
    public static final int PERMISSION_STORAGE = 5;
    public static final int PERMISSION_START = 999;
    //打开题库首页
    public static final int KEY_HOMEQSBANKURL=1002;
    public static final int KEY_HOMEQSBANKGOURL=1003;
    //在线客服
    public static final int KEY_XIAONENG_CONSULT_URL=1016;
    //数据库名称
    public static final String DB_NAME="hengqizaixian.db";

    //协议
    public static final int KEY_AGREEMENT=1024;
    //隐私协议
    public static final int KEY_PRIVACYAGREEMENTS=1021;

    public static final String PATH_KUAIDA_VOICE="/kuaidaVoice";

}
