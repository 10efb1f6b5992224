/*
 * Lists the route strings that ARouter maps to activities, fragments and services, so callers
 * build a route from a constant rather than a typed string. ARouter takes the first segment of a
 * path as its group, so the screens here share the base group, while most services sit in groups
 * such as webview or start. Every value is a compile-time literal copied into the callers.
 */
package com.mirenor.librarys.base.arouter;

/**
 * description：ARouter Path
 */

public class ARouterPath {

    /*
     * correspondence：library-base
     * */
    /**
     * Path of AdminActivity
     */
    public static final String ADMINACTIVITY_PATH = "/base/AdminActivity";

    /**
     * A route begins with a slash and has at least two segments, the first being its group;
     * ARouter cannot take a group from a path without that shape.
     */
    public static final String COURSEDETAILACTIVITY_PATH = "/base/CourseDetailActivity";
    public static final String CATALOGFRAGMENT_PATH = "/base/CatalogFragment";
    public static final String INTRODUCEFRAGMENT_PATH = "/base/IntroduceFragment";
    public static final String COURSESFRAGMENT_PATH = "/base/CoursesFragment";

    public static final String RECORDACTIVITY_PATH = "/base/RecordActivity";

    public static final String VEDIONOTEFRAGMENT_PATH = "/base/VedioNoteFragment";

    public static final String RECORDFULLSCREENACTIVITY_PATH = "/base/RecordFullScreenActivity";

    /**
     * Study Center
     */
    public static final String STUDY_TIKU_ACTIVITY_PATH = "/base/base";

    /**
     * engine
     */
    public static final String QSBANKX5ACTIVITY_PATH = "/base/QsBankX5Activity";
    /**
     * The engine activity and the home fragment must keep different values, since one path leads
     * to one destination.
     */
    public static final String HOMEQSBANKX5FRAGMENT_PATH = "/base/HomeQsBankX5Fragment";

    /**
     * SignWebActivity
     */
    public static final String SIGNWEBACTIVITY_PATH = "/base/SignWebActivity";;

    /**
     * About Live Broadcasting
     */
    public static final String LIVEPLAYACTIVITY_PATH = "/base/LivePlayActivity";

    /**
     * Review about class
     */
    public static final String PLAYBACKACTIVITY_PATH = "/base/PlayBackActivity";

    /**
     * The download routes stay in the base group; the value decides the group, whatever the
     * constant's name.
     */
    public static final String DOWNLOAD_VIDEO_FRAGMENT_PATH = "/base/VideoFragment";
    public static final String DOWNLOAD_COMMODITY_LIST_PATH = "/base/CommodityListActivity";
    public static final String DOWNLOAD_COURSE_LIST_PATH = "/base/CourseListActivity";
    /**
     *  Course List Support X5 Kernel Browser
     */
    public static final String WEB_CONTAINER_ACTIVITY_PATH = "/base/WebContainerActivity";
    /**
     * Subcategory Course File Preview Page
     */
    public static final String SUBCHANNELFILEPREVIEWACTIVITY_PATH = "/base/SubChannelFilePreviewActivity";
    /**
     * TbsFile Preview Page
     */
    public static final String TBSFILEPREVIEWACTIVITY_PATH = "/base/TbsFilePreviewActivity";
    /**
     * Welcome Page
     */
    public static final String WELCOMEACTIVITY_PATH = "/base/WelcomeActivity";

    /**
     * About Library Service
     */

    public static final String COURSE_SERVICE_PATH = "/course/CourseService";

    /**
     * Each of these service paths puts the service in its module's group; for example,
     * /webview/WebviewService is in group webview.
     */
    public static final String WEBVIEWSERVICE_PATH = "/webview/WebviewService";

    public static final String LIVEPLAYSERVICE_PATH = "/liveplay/LivePlayService";

    public static final String PLAYBACKSERVICE_PATH = "/playback/PlayBackService";

    /**
     * Unlike the other services here, the download service is in the base group, not a group of
     * its own.
     */
    public static final String DOWNLOAD_SERVICE_PATH = "/base/DownloadService";


    public static final String RECORDSERVICE_PATH = "/record/RecordService";


    /**
     * Initialization Contract Service
     */
    public static final String CONTRACT_SERVICE_PATH = "/studyCenter/ContractService";

    /**
     * MainTabKj Service
     */
    public static final String MAINKJ_SERVICE_PATH = "/maintab/MainKjService";

    /**
     * Start Service
     */
    public static final String STARTSERVICE_PATH = "/start/StartService";
}
