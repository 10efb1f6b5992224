/*
 * Holds the lecturer and assistants of a live session, as returned unchanged by
 * HttpUtils.querySysUserInfo. The lecturer's fields sit on the outer class, and each assistant is
 * an AssistsBean in the assists list. The getters return the stored references as they are, so the
 * list passed to setAssists is the same list that callers later see and change.
 */
package com.mirenor.librarys.live.bean.http;

import java.util.List;

/**
 * 直播讲师及助教信息
 */
public class SysUserInfoBean {

    private String teacherId;
    private String teacherKey;
    private String classplanLiveName;
    /**
     * Stays null until it is set, with no empty-list default, so callers must check it before
     * iterating.
     */
    private List<AssistsBean> assists;

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherKey() {
        return teacherKey;
    }

    public void setTeacherKey(String teacherKey) {
        this.teacherKey = teacherKey;
    }

    public String getClassplanLiveName() {
        return classplanLiveName;
    }

    public void setClassplanLiveName(String classplanLiveName) {
        this.classplanLiveName = classplanLiveName;
    }

    public List<AssistsBean> getAssists() {
        return assists;
    }

    public void setAssists(List<AssistsBean> assists) {
        this.assists = assists;
    }

    /**
     * Static nested class, so it can be created without an outer instance. Its sysUserId and
     * createTime are primitives that read as 0 until set, while its String fields read as null.
     */
    public static class AssistsBean {

        private String assistKey;
        private String courseClassplanLivesId;
        private long createTime;
        private int sysUserId;
        private String assistantTeacherId;
        private String teacherName;

        public String getAssistantTeacherId() {
            return assistantTeacherId;
        }

        public void setAssistantTeacherId(String assistantTeacherId) {
            this.assistantTeacherId = assistantTeacherId;
        }

        public String getAssistKey() {
            return assistKey;
        }

        public void setAssistKey(String assistKey) {
            this.assistKey = assistKey;
        }

        public String getCourseClassplanLivesId() {
            return courseClassplanLivesId;
        }

        public void setCourseClassplanLivesId(String courseClassplanLivesId) {
            this.courseClassplanLivesId = courseClassplanLivesId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getSysUserId() {
            return sysUserId;
        }

        public void setSysUserId(int sysUserId) {
            this.sysUserId = sysUserId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }
    }
}
