/*
 * Endpoint addresses for the live module, each built by appending a fixed path to the study-centre
 * host from IPHelper. The paths have no leading slash, so the host string is expected to end with
 * one. The constants are computed once, when the class loads; if getStudyCenterHost later returns
 * another host, they keep the old one. The _GET or _POST suffix matches the verb HttpUtils uses
 * for each.
 */
package com.mirenor.librarys.live.http;

import com.mirenor.librarys.base.http.ip.IPHelper;

public class HttpUrls {
    /***
     * 直播详情信息
     */
    public static final String LIVEINFO_GET = IPHelper.getInstance().getStudyCenterHost() + "learningCenter/app/getLiveInfo";

    /**
     * 查询直播状态
     */
    public static final String LIVETYPE_GET = IPHelper.getInstance().getStudyCenterHost() + "learningCenter/app/live/queryLiveStatus";

    /**
     * 评论或者评价是否评论过
     */
    public static final String HASEVALUATE_POST = IPHelper.getInstance().getStudyCenterHost() + "learningCenter/teachEvaluate/check";

    /**
     * 评论链接地址
     */
    public static final String EVALUATE_POST = IPHelper.getInstance().getStudyCenterHost() + "learningCenter/teachEvaluate/add";

    /**
     * 直播考试消息
     */
    public static final String LIVETASK_GET = IPHelper.getInstance().getStudyCenterHost() + "learningCenter/teachExercises/getExercisesList";

    /**
     * 判断用户任务是否存在
     */
    public static final String LIVECHECKISEXIST_GET = IPHelper.getInstance().getStudyCenterHost() + "learningCenter/teachExercises/checkUserJobIsExist";


    /**
     * 查询直播讲师及助教信息
     */
    public static final String QUERYSYSUSERINFO_GET = IPHelper.getInstance().getStudyCenterHost() + "learningCenter/app/live/querySysUserInfo";

}
