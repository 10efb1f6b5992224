package com.mirenor.librarys.base.fboost;

public final class PageUrl {
    /**
     * A private empty constructor leaves PageUrl as a pure namespace for its constants.
     */
    private PageUrl() {
    }

    //同学圈
    public static final String FLUTTER_TOPIC_CHAT_DETAIL = "flutter://topic_chat_detail";
    /**
     * Each value is a compile-time constant that Java inlines into the classes reading it, so
     * changing a value requires recompiling those classes too.
     */
    public static final String FLUTTER_SIMILAR_LIST = "flutter://topic_similar_list";

    //学习中心 data_sample
    public static final String FLUTTER_DATASAMPLE = "flutter://study_center_data_sample";
    //我的课程 my_course
    public static final String FLUTTER_SUTDY_CENTER_MY_COURSE = "flutter://study_my_course";
    //课程反馈 class_feedback
    public static final String FLUTTER_STUDY_CENTER_CLASS_FEEDBACK = "flutter://study_center_class_feedback";
    //my_bi_edit
    public static final String FLUTTER_STUDY_CENTER_MY_BI_EDIT = "flutter://study_center_my_bi_edit";
    //课程详情
    public static final String FLUTTER_DETAIL_PACKAGE = "flutter://detail_package";
    public static final String FLUTTER_DETAIL_CPA = "flutter://detail_cpa";
    public static final String FLUTTER_DETAIL_PRACTICE = "flutter://detail_practice";
    public static final String FLUTTER_NEW_LIVE_ROOM = "flutter://live_room";

    public static final String FLUTTER_ADVERTISEMENT = "flutter://advertisement"; // 广告
    public static final String FLUTTER_ORDER_CONFIRMORDER = "flutter://order_confirmOrder";// 确认订单
    /**
     * Unlike the other keys, this value mixes upper and lower case. String equality is
     * case-sensitive, so it must be matched exactly as written.
     */
    public static final String FLUTTER_SINGLE_LOGIN = "flutter://SINGLE_login"; // 单独登录
    public static final String FLUTTER_SINGLE_GOODS_DETAIL_PAGE = "flutter://single_goods_detail_page"; // 商品详情
    /**
     * This key shares its description with the one above; only the single versus package part of
     * the value separates them.
     */
    public static final String FLUTTER_PACKAGE_GOODS_DETAIL_PAGE = "flutter://package_goods_detail_page"; // 商品详情
    public static final String FLUTTER_MAINTAB = "flutter://main_tab"; // 主界面
    public static final String FLUTTER_SEARCH_COURSE = "flutter://search_course"; // 课程搜索
    public static final String FLUTTER_LIVELOGUPLOADPAGE = "flutter://livelogupload";// 直播上传日志
    public static final String FLUTTER_SCHOOL_ZONE = "flutter://home_school_zone";// 校区
    public static final String FLUTTER_CARD_TO_POLYV = "flutter://card_to_polyv";// polyv卡片跳转polyv直播

    public static final String NATIVE_HOMEWORK = "native://tk_homework"; // 原生作业
    public static final String NATIVE_WEBVIEWQSBANK = "native://webview_qsbank"; // 原生题库
    public static final String NATIVE_MYDOWNLOAD = "native://my_download"; // 原生离线下载
    public static final String NATIVE_LEANING_CENTER_RECORD = "native://leaning_center_record";// 原生回放列表
    public static final String NATIVE_LIVE_ROOM = "native://goto_live_room";// 直播开始进入直播间
    public static final String NATIVE_VOD_LIVE_ROOM = "native://goto_vod_live_room";// 回放进入直播间
    public static final String NATIVE_LIVE_ROOM_NO_CLASSID = "native://goto_live_room_no_classid";// 直播开始进入直播间，没有classId
    public static final String NATIVE_VOD_LIVE_ROOM_NO_CLASSID = "native://goto_vod_live_room_no_classid";// 回放进入直播间,没有classId
    public static final String NATIVE_WEBVIEWCOMMON = "native://webview_common"; // 原生web
    public static final String NATIVE_SIGN_WEBVIEW = "native://sign_webview"; // 签字web
    public static final String NATIVE_TIKU_HOME = "native://tiku_home"; //题库首页
    public static final String NATIVE_CARD_TO_POLYV = "native://card_to_polyv";//polyv卡片
    public static final String NATIVE_COURSE_SERVICE = "native://course_service";//客服
}
