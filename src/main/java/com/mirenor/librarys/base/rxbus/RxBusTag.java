package com.mirenor.librarys.base.rxbus;

/**
 * 定义RxBus的Tag
 */
public class RxBusTag {

    /**
     * 登录状态改变
     */
    public static final String LOGINSTATE = "LoginState";

    /**
     * 未登录操作   除了登录页面等调起登录页面
     */
    public static final String LOGINOPERATION = "NeedLogin";

    /**
     * 倍速播放按钮
     */
    public static final String MULTIPLEPLAY = "multiplePlay";

    /**
     * 清晰度设置按钮
     */
    public static final String DEFINITIONPLAY = "definitionPlay";

    /**
     * 向前播放
     */
    public static final String FORWARDPLAY = "forWardPlay";

    /**
     * 向后播放
     */
    public static final String BACKWARDPLAY = "backWardPlay";

    /**
     * 下载点播课程
     */
    public static final String DOWNLOADVOD = "downloadVod";

    /**
     * 取消清晰度切换界面
     */
    public static final String CANCEL_DEFINITIONDIALOG = "cancelDefinitionDialog";

    /**
     * 屏幕方向改变
     */
    public static final String VEDIOPLAYTYPE = "VedioPlayType";

    /**
     * 默认定位   加载动画
     */
    public static final String DINGWEI = "DINGWEI";

    /**
     * 显示课程详情界面
     */
    public static final String SHOWFRAGMENT = "showCourseDetailFragment";

    /**
     * 隐藏课程详情界面
     */
    public static final String HIDEFRAGMENT = "hideCourseDetailFragment";

    /**
     * 显示清晰度切换界面
     */
    public static final String SHOW_DEFINITIONDIALOG = "showDefinitionDialog";

    /**
     * 首页频道状态更改
     */
    public static final String HOMECHANNEL = "homeChannel";

    /**
     * 订单相关 刷新
     */
    public static final String PAYORDEREVENT = "payOrderEvent";

    /**
     * 纯视频点击笔记按钮
     */
    public static final String NOTELISTBTN = "noteList";

    /**
     * 横竖屏切换
     */
    public static final String SCREEN = "SCREEN";

    /**
     * 进行选择作答
     */
    public static final String TOPICS = "topics";

    /**
     * 进行作业批改
     */
    public static final String CHECKUP = "checkup";

    /**
     * 刷新
     */
    public static final String REFRESH = "refresh";

    /**
     * 跳转到已登录Tab
     */
    public static final String MAINTAB = "Maintab";

    /**
     * 去登录页面
     */
    public static final String GOLOGINPAGE = "goLoginPage";

    /**
     * socket连接
     */
    public static final String SOCKET = "socket";

    /**
     * 吉易购去学习
     */
    public static final String MEMBER_GOSTUDY = "member_gostudy";

    /**
     * 图片预览
     */
    public static final String TAG_PICTURE_PREVIEW = "picturePreview";

    /**
     * 录播结束
     */
    public static final String RECORD_PLAY_FINISH = "record_play_finish";

    /**
     * 录播屏幕方向设置
     */
    public static final String RECORD_PORT_VORG = "record_port_vorg";

    //混合栈flutter唤起host标记
    public static final String FLUTTER_HOST = "flutter://host";
}
