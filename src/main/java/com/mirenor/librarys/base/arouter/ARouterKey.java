/*
 * Holds the string keys that screens and modules use to put and read extras when they navigate
 * with ARouter, plus slash-separated path strings for calls between web pages and the app, grouped
 * by banner comments. Each field is a public static final String literal, so Java copies its value
 * into every class that uses it; after a value changes, every module that reads it must be
 * recompiled, or the sender and receiver stop agreeing. There is no state and no method; a key
 * only works if both sides use the same constant.
 */
package com.mirenor.librarys.base.arouter;

/**
 * description：A Key for Arouter to Pass Values
 */

public class ARouterKey {

    /********   Video Window  *******/
    public static final String VIDEO_ENTER_TYPE = "video_enter_type";
    /**
     * The value type is shared with PUSH_TYPE, LIVE_PARAMS_TYPE_KEY, QSBANK_TYPE and WEBVIEW_TYPE;
     * a Bundle holds one value per key, so putting two of these into one set of extras keeps only
     * the last one written.
     */
    public static final String VIDEO_TYPE = "type";
    public static final String VIDEO_TOPIC = "topicId";
    public static final String VIDEO_LIVETASKURL = "liveTaskUrl";

    /********   Start   *******/
    public static final String PUSH_TYPE = "type";

    /********   Course   *******/
    public static final String PARENTCOMMODITY_ID_KEY = "parentCommodity_id";
    public static final String CATEGORY_ID_KEY = "categoryId";

    /********   Vedio    *******/
    //video v type
    public static final String RECORD_VID = "record_vid";
    //video （Polyv）title
    public static final String RECORD_TITLE = "record_title";
    //video id
    public static final String RECORD_ID = "record_id";
    /**
     * The four RECORD_ keys carry a record_ prefix in their values, so they can sit in the same
     * extras as the bare id and title keys further down without clashing.
     */
    public static final String RECORD_COURSEID = "record_courseId";

    /********   Study Center   *******/
    public static final String CLASS_PHASEID = "phaseId";

    public static final String CLASS_COURSEFK = "courseFk";


    /********  liveplay  *******/
    public static final String LIVEPLAY_JSON = "LiveInfoJSON";

    public static final String GENSEE_USERID = "genseeUserid";

    /**
     * The receiver reads the value thirdSysUid, not the constant's name, so anything that builds
     * extras by hand has to use that exact string.
     */
    public static final String LIVE_PARAMS_THIRD_USER_ID_KEY = "thirdSysUid";
    public static final String LIVE_PARAMS_TYPE_KEY = "type";

    /********   Live Disorder  ( Live entrance parameters )*******/
    public static final String LIVE_PARAMS_SHORT_ID_KEY = "shortId";
    public static final String LIVE_PARAMS_RECORD_CODE_KEY = "recordCode";
    public static final String LIVE_PARAMS_VERIFICATION_CODE_KEY = "verificationCode";

    /********   Playback  About  Class    *******/
    public static final String PLAYBACK_JSON = "PlayBackJSON";

    /********   This and That     *******/
    public static final String SOFT_INPUT = "soft_input";
    public static final String AROUSE_TYPE = "arousetype";
    /**
     * The two arouse keys differ only by the h5 prefix of the value; keys are case-sensitive and
     * compared exactly, so neither can stand in for the other.
     */
    public static final String H5AROUSE_TYPE = "h5arousetype";
    /********   Immediate purchase-related arouter Key   *******/
    public static final String GOODS_ID_KEY = "goods_id";
    public static final String GOODS_TYPE_KEY = "goods_type";
    public static final String GOODS_ORIGIN_KEY = "goods_origin";
    public static final String ORDER_ID_KEY = "order_id";
    public static final String ORDER_NO_KEY = "order_no";
    /**
     * Unlike the snake_case goods and order keys above it, this value is camelCase, paidType.
     */
    public static final String ORDER_PAID_TYPE = "paidType";
    /********   User Information   *******/
    public static final String KEY_ADENTITY = "adentity_data";


    /********   DownLoad  *******/
    public static final String DOWNLOAD_KEY_DOWNLOAD_COURSE = "downloadCourse";
    public static final String DOWNLOAD_KEY_DOWNLOAD_PLAYBACK = "downloadPlayback";
    public static final String DOWNLOAD_KEY_DOWNLOAD_RECORD = "downloadRecord";
    /**
     * subjectId can travel with any of the three download keys above, since its value differs from
     * each of them.
     */
    public static final String DOWNLOAD_KEY_SUBJECT_ID = "subjectId";

    /********   engine  *******/
    public static final String QSBANK_URL = "url";
    /**
     * QSBANK_URL and QSBANK_TYPE hold the same strings as WEBVIEW_URL and WEBVIEW_TYPE, url and
     * type, so a receiver cannot tell which constant the sender used.
     */
    public static final String QSBANK_TYPE = "type";
    public static final String QSBANK_TRANSPARENTHEIGHT = "transparentHeight";


    /********   Webview  *******/
    public static final String WEBVIEW_URL = "url";
    public static final String WEBVIEW_TYPE = "type";
    /**
     * The value title is also used by COURSE_RECORD_TITLE, so both name one entry in a Bundle.
     */
    public static final String WEBVIEW_TITLE = "title";
    public static final String WEBVIEW_SHOW_SHARE = "showShare";
    public static final String WEBVIEW_NAVIGATION = "navigation";
    public static final String WEBVIEW_CACHEMODE = "cacheMode";
    /**
     * From here on, the WEBVIEW_PATH_ constants are slash-separated path strings rather than extra
     * keys; all the action paths begin with webview/action/ except WEBVIEW_PATH_ACTION_LOCATION.
     */
    public static final String WEBVIEW_PATH_ACTION_SET_TITLE = "webview/action/setTitle";
    public static final String WEBVIEW_PATH_ACTION_DOWNLOAD = "webview/action/download";
    public static final String WEBVIEW_PATH_ACTION_FINISH = "webview/action/finish";
    public static final String WEBVIEW_PATH_ACTION_LOGIN = "webview/action/login";
    public static final String WEBVIEW_PATH_ACTION_REFRESH = "webview/action/refresh";
    /**
     * The value begins with action/ and not the webview/action/ used on the five lines above, so a
     * check on that longer prefix would not match it.
     */
    public static final String WEBVIEW_PATH_ACTION_LOCATION = "action/location";
    /********   Webview-H5-Android  *******/
    // Real-time access verification
    public static final String KEY_PARAMS_TOKEN = "token";
    public static final String KEY_PARAMS_CLIENTTYPE = "clientType";
    public static final String KEY_PARAMS_VERSIONCODE = "versionCode";
    /**
     * Unlike the three keys above it, this constant is a value to send under
     * KEY_PARAMS_CLIENTTYPE, not a key.
     */
    public static final String KEY_CLIENTTYPE_ANDROID = "android";
    //H5 Service Address
    public static final String WEBVIEW_PATH_JUMP_MY_COURSE = "jump/myCourse";
    public static final String WEBVIEW_PATH_JUMP_WEBVIEW = "jump/webview";
    public static final String WEBVIEW_PATH_JUMP_GENSEE_LIVE = "jump/genseeLive";
    public static final String WEBVIEW_PATH_JUMP_GENSEE_BACK = "jump/genseeBack";
    /**
     * The value is jump/toRecord, not anything built from the constant's name; the value is what
     * gets matched.
     */
    public static final String WEBVIEW_PATH_JUMP_POLYV_FULL = "jump/toRecord";
    public static final String WEBVIEW_PATH_JUMP_OLD_WEBVIEW = "jump/oldwebview";
    public static final String WEBVIEW_PATH_JUMP_CONSULT = "jump/consult";
    public static final String WEBVIEW_PATH_JUMP_TIKU = "jump/tiku";
    public static final String WEBVIEW_PATH_JUMP_TIKU_LEVEL2PAGE = "jump/tikuLevel2Page";
    public static final String WEBVIEW_PATH_JUMP_LIVE_ROOM = "jump/newLive";

    public static final String WEBVIEW_PATH_JUMP_STUDY_CENTER = "jump/studyCenter";

    public static final String WEBVIEW_PATH_APP_INFO = "info/app";
    public static final String WEBVIEW_PATH_USER_INFO = "info/user";
    public static final String WEBVIEW_PATH_GOODS_GEN_ORDER = "goods/genOrder";

    public static final String WEBVIEW_PATH_SHARE_CONFIG = "share/config";
    public static final String WEBVIEW_PATH_SHARE_SHOW = "share/showShareDialog";
    public static final String WEBVIEW_PATH_TIKU_ASK = "tiku/ask";
    public static final String WEBVIEW_PATH_ENABLE_REFRESH = "webview/enableRefresh";
    public static final String WEBVIEW_PATH_WEBVIEW_CLEARCACHE = "webview/clearCache";
    public static final String WEBVIEW_PATH_CHEAK_X5VER = "webview/checkX5Ver";
    public static final String WEBVIEW_PATH_SHOW_SHARE_ICON = "share/showRightShareIcon";
    public static final String WEBVIEW_PATH_NAVIGATION_HIDE = "navigation/needHide";
    public static final String WEBVIEW_PATH_HOME_CHANNEL = "home/channel";
    public static final String WEBVIEW_PATH_HOME_BANNER = "home/banner";
    /**
     * These home/jump/ paths form their own prefix, separate from the jump/ paths above, so
     * home/jump/tiku and jump/tiku are two different strings.
     */
    public static final String WEBVIEW_PATH_HOME_JUMP_COURSE_CENTER = "home/jump/courseCenter";
    public static final String WEBVIEW_PATH_HOME_JUMP_COURSE = "home/jump/courseInfo";
    public static final String WEBVIEW_PATH_HOME_JUMP_TIKU = "home/jump/tiku";
    public static final String WEBVIEW_PATH_HOME_JUMP_LIVE = "home/jump/live";
    public static final String WEBVIEW_PATH_HOME_JUMP_SCHOOLZONE = "home/jump/schoolzone";
    public static final String WEBVIEW_PATH_HOME_JUMP_SHIXI = "home/jump/shixi";
    /**
     * This jump path has three segments, where the other jump/ paths above have two.
     */
    public static final String WEBVIEW_PATH_SEARCH_COURSE = "jump/search/course";

    /********   pay result   *******/
    public static final String KEY_PAY_RESULT_EVENT = "payResultEventBean";

    /********   Select question page post data   *******/
    public static final String KEY_DATASAMPLE_ID = "classplanLiveId";
    /**
     * KEY_DATASAMPLE_ID has the same value, classplanLiveId, as CLASS_PLAN_LIVE_ID, so both read
     * and write one entry.
     */
    public static final String KEY_DATASAMPLE_TYPE = "fileType";
    public static final String KEY_DATASAMPLE_TITLE = "topBarTvTitle";

    /********   Submit exam paper results to plaza   *******/
    public static final String KEY_TK_PIC = "tk_pic";
    public static final String KEY_TK_REMARK = "tk_remark";
    public static final String KEY_TK_CHAPTER_ID = "tk_chapter_id";
    public static final String KEY_TK_KIND_ID = "tk_kind_id";
    public static final String KEY_TK_ID = "tk_id";
    public static final String KEY_TK_TIMESTAMP = "tk_timestamp";

    public static final String KEY_TK_CONTENT = "tk_content";
    public static final String KEY_TK_COM_ID = "tk_com_id";
    /**
     * Its value tkMap does not follow the tk_ prefix that the other KEY_TK_ values use.
     */
    public static final String KEY_TK_TK_MAP = "tkMap";
    public static final String KEY_TK_COURSE_NO = "tk_course_no";

    public static final String KEY_TOPIC_TYPE = "topic_type";
    public static final String KEY_TOPIC_ID = "topic_id";

    /********   Class title page path   *******/
    public static final String CLASSFEEDBACK_TYPE = "ClassFeedback_type";
    /**
     * These values mix upper and lower case; a lookup matches case exactly, so ClassFeedback_Id
     * and ClassFeedback_id would be two keys.
     */
    public static final String CLASSFEEDBACK_TITLE = "ClassFeedback_title";
    public static final String CLASSFEEDBACK_ID = "ClassFeedback_Id";

    public static final String MYNOTE_EDIT_CONTENT = "content";
    public static final String MYNOTE_EDIT_ID = "id";
    public static final String MYNOTE_EDIT_TOPIC = "topic";
    public static final String MYNOTE_EDIT_TOPICTYPE = "topicType";
    /**
     * The MYNOTE_EDIT_ values are short, plain words; url matches WEBVIEW_URL and QSBANK_URL, and
     * topic differs from KEY_TOPIC_ID only by its suffix.
     */
    public static final String MYNOTE_EDIT_URL = "url";

    public static final String TBSFILEPRE_OPENOTHERAPP = "openFileOtherApp";
    public static final String TBSFILEPRE_FILEPATH = "filePath";
    public static final String TBSFILEPRE_FILETITLE = "fileTitle";
    public static final String TBSFILEPRE_SHAREURL = "shareUrl";

    /**
     * This holds the same string as KEY_DATASAMPLE_ID above.
     */
    public static final String CLASS_PLAN_LIVE_ID = "classplanLiveId";

    public static final String SHOWPIC_RESULT = "picList";
    public static final String SHOWPIC_NO = "picNo";
    public static final String SHOWPIC_TYPE = "picType";
    public static final String SHOWPIC_LISTPATH = "picPathList";

    public static final String INVITECODE = "inviteCode";
    public static final String COURSE_RECORD_TITLE = "title";
    /**
     * COURSE_RECORD_TITLE uses the bare value title, the same as WEBVIEW_TITLE.
     */
    public static final String COURSE_RECORD_ORDERID = "orderId";
}
