package com.mirenor.librarys.base.bean.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Generated;

@Entity
public class OffLineVodDetailDB {

    @Id(autoincrement = true)
    @Property(nameInDb = "_id")
    @Unique
    private Long _id;
    private String videoId;
    private int userId;
    private String userMobile;
    private int isOfflive;
    private long lookStartTime;
    private long lookEndTime;
    private int videoStartTime;
    private int videoEndTime;
    private int videoTotalTime;
    private int isRecordCourse;
    private String recordId;
    private String params1;
    private String params2;
    private String params3;

    @Generated(hash = 197642731)
    public OffLineVodDetailDB(Long _id, String videoId, int userId, String userMobile, int isOfflive,
            long lookStartTime, long lookEndTime, int videoStartTime, int videoEndTime, int videoTotalTime,
            int isRecordCourse, String recordId, String params1, String params2, String params3) {
        this._id = _id;
        this.videoId = videoId;
        this.userId = userId;
        this.userMobile = userMobile;
        this.isOfflive = isOfflive;
        this.lookStartTime = lookStartTime;
        this.lookEndTime = lookEndTime;
        this.videoStartTime = videoStartTime;
        this.videoEndTime = videoEndTime;
        this.videoTotalTime = videoTotalTime;
        this.isRecordCourse = isRecordCourse;
        this.recordId = recordId;
        this.params1 = params1;
        this.params2 = params2;
        this.params3 = params3;
    }
    @Generated(hash = 467032809)
    public OffLineVodDetailDB() {
    }
    public Long get_id() {
        return this._id;
    }
    public void set_id(Long _id) {
        this._id = _id;
    }
    public String getVideoId() {
        return this.videoId;
    }
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
    public int getUserId() {
        return this.userId;
    }
    public void setUserId(int userId) {
        this.userId = userId;
    }
    public String getUserMobile() {
        return this.userMobile;
    }
    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }
    public int getIsOfflive() {
        return this.isOfflive;
    }
    public void setIsOfflive(int isOfflive) {
        this.isOfflive = isOfflive;
    }
    public long getLookStartTime() {
        return this.lookStartTime;
    }
    public void setLookStartTime(long lookStartTime) {
        this.lookStartTime = lookStartTime;
    }
    public long getLookEndTime() {
        return this.lookEndTime;
    }
    public void setLookEndTime(long lookEndTime) {
        this.lookEndTime = lookEndTime;
    }
    public int getVideoStartTime() {
        return this.videoStartTime;
    }
    public void setVideoStartTime(int videoStartTime) {
        this.videoStartTime = videoStartTime;
    }
    public int getVideoEndTime() {
        return this.videoEndTime;
    }
    public void setVideoEndTime(int videoEndTime) {
        this.videoEndTime = videoEndTime;
    }
    public int getVideoTotalTime() {
        return this.videoTotalTime;
    }
    public void setVideoTotalTime(int videoTotalTime) {
        this.videoTotalTime = videoTotalTime;
    }
    public int getIsRecordCourse() {
        return this.isRecordCourse;
    }
    public void setIsRecordCourse(int isRecordCourse) {
        this.isRecordCourse = isRecordCourse;
    }
    public String getRecordId() {
        return this.recordId;
    }
    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
    public String getParams1() {
        return this.params1;
    }
    public void setParams1(String params1) {
        this.params1 = params1;
    }
    public String getParams2() {
        return this.params2;
    }
    public void setParams2(String params2) {
        this.params2 = params2;
    }
    public String getParams3() {
        return this.params3;
    }
    public void setParams3(String params3) {
        this.params3 = params3;
    }
}
