package com.mirenor.librarys.studycenter.http;

import com.mirenor.librarys.base.http.ip.IPHelper;

/**
 * @Describe : 合同模块接口
 */
public class HttpUrls {

    //扫码后日志记录 /onlineschool/app/saveScannedLog
    public static final String SAVE_SCANNEDLOG_POST = IPHelper.getInstance().getOnlineSchoolHost() + "onlineschool/app/saveScannedLog";

    //获取视频笔记列表接口 /learningCenter/app/teachnote/queryNotesByTopic
    public static final String NOTE_VEDIO_GET = IPHelper.getInstance().getStudyCenterHost() + "learningCenter/app/teachnote/queryNotesByTopic";

    //删除笔记 /learningCenter/app/teachnote/delete
    public static final String NOTE_DELETE_GET = IPHelper.getInstance().getStudyCenterHost() + "learningCenter/app/teachnote/delete";

    //获取学习任务作业数据 /api/todayLearing/getHomework
    public static final String STUDYTASK_HOMEWORK_GET = IPHelper.getInstance().getStudyHost() + "api/todayLearing/getHomework";
}
