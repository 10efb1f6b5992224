/*
 * Carries the playback parameters for one recorded session, plus nested course data used when
 * saving a download. Lombok @Data generates the accessors and value methods, and Gson maps the
 * JSON names goodId/goodName onto the commodity fields. getDownloadPlayback turns a bean into a
 * DownloadPlayback record with a nested DownloadCourse. Along the way it fills in a missing
 * downloadPojo on the bean passed in.
 */
package com.mirenor.librarys.playback.bean.http;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.mirenor.librarys.base.bean.db.DownloadCourse;
import com.mirenor.librarys.base.bean.db.DownloadPlayback;
import com.mirenor.librarys.base.bean.em.CourseTypeEnum;
import com.mirenor.librarys.base.utils.AppUtils;

import java.io.Serializable;

import lombok.Data;

@Data
public class PlayBackInfoBean implements Serializable {

    private String serviceType;

    private int uid;

    private String vodId;

    private String genseeDomainName;

    private String nickname;

    private String k;

    private int type;

    // 标题
    private String title;

    private String replayUrl;

    // 本地路径
    private String vodLocalPath;

    // 下载用 实体
    private CourseInfo downloadPojo;

    /**
     * Course and class-plan details supplied with the playback. They are read only when building
     * download records.
     */
    @Data
    public static class CourseInfo implements Serializable {

        private String classplanId;

        private String classplanLiveId;

        private String classplanLiveName;

        private String classplanName;

        private String courseId;

        private String courseName;

        /**
         * JSON key goodId fills commodityId, and goodName fills commodityName.
         */
        @SerializedName("goodId")
        private String commodityId;

        @SerializedName("goodName")
        private String commodityName;

        private String orderId;

        private String userplanId;

        private String teacherName;

        private String teacherId;

        private long startTime;

        private long endTime;

    }


    /**
     * Needs a non-null downloadPojo; getDownloadPlayback ensures this before calling. The stored
     * owner id ends up as the current user's SSO id, because the later setOwnerId calls replace
     * the ownerId argument. The course title comes from commodityName, and the course type is the
     * ordinal of CourseTypeEnum.直播课.
     */
    private static DownloadCourse getDownloadCourse(Context context, String ownerId, PlayBackInfoBean bean) {
        DownloadCourse course = new DownloadCourse();
        course.setOwnerId(ownerId);
        course.setSubjectId(bean.getDownloadPojo().getClassplanId());
        course.setSubjectName(bean.getDownloadPojo().getClassplanName());
        course.setOwnerId(String.valueOf(AppUtils.getAppComponent(context).getUserInfoHelper().getSSO_id()));
        course.setOrderId(bean.getDownloadPojo().getOrderId());
        course.setCommodityId(bean.getDownloadPojo().getCommodityId());
        course.setCourseTitle(bean.getDownloadPojo().getCommodityName());
        course.setUserPlanId(bean.getDownloadPojo().getUserplanId());
        course.setCourseType(CourseTypeEnum.直播课.ordinal());
        course.setOwnerId(String.valueOf(AppUtils.getAppComponent(context).getUserInfoHelper().getSSO_id()));
        return course;
    }

    /**
     * Copies the playback parameters, then the class-plan fields from downloadPojo, then attaches
     * the course record. As in getDownloadCourse, the owner id set last is the user's SSO id.
     */
    public static DownloadPlayback getDownloadPlayback(Context context, String ownerId, PlayBackInfoBean bean) {
        DownloadPlayback downloadPlayback = new DownloadPlayback();
        downloadPlayback.setOwnerId(ownerId);
        downloadPlayback.setVodId(bean.getVodId());
        downloadPlayback.setDomain(bean.getGenseeDomainName());
        downloadPlayback.setServiceType(bean.getServiceType());
        downloadPlayback.setNickname(bean.getNickname());
        downloadPlayback.setKValue(bean.getK());
        downloadPlayback.setOwnerId(String.valueOf(AppUtils.getAppComponent(context).getUserInfoHelper().getSSO_id()));
        // Replaces a null downloadPojo on the caller's bean with an empty CourseInfo. The copied
        // fields then become null instead of throwing, and getDownloadCourse can run.
        if (bean.getDownloadPojo()==null){
            bean.setDownloadPojo(new PlayBackInfoBean.CourseInfo());
        }
        downloadPlayback.setTeacherName(bean.getDownloadPojo().getTeacherName());
        // Title and classPlanLiveName both take classplanLiveName.
        downloadPlayback.setTitle(bean.getDownloadPojo().getClassplanLiveName());
        downloadPlayback.setClassPlanLiveName(bean.getDownloadPojo().getClassplanLiveName());
        downloadPlayback.setClassPlanId(bean.getDownloadPojo().getClassplanId());
        downloadPlayback.setClassPlanName(bean.getDownloadPojo().getClassplanName());
        downloadPlayback.setClassPlanLiveId(bean.getDownloadPojo().getClassplanLiveId());
        downloadPlayback.setCourse(getDownloadCourse(context, ownerId, bean));
        return downloadPlayback;
    }
}
