/*
 * Holds one note record with sixteen fields, exposed through plain getters and setters, and
 * HttpUtils.getVedioNoteData hands its caller a List of these. Lombok generates equals, hashCode
 * and toString from every field, so two instances holding the same sixteen values compare equal.
 */
package com.mirenor.librarys.studycenter.bean.http;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Equality and hash code cover every field and the setters can change any of them, so a note's
 * hash code shifts after a setter call; keep that in mind before using instances as keys in a
 * HashMap or HashSet.
 */
@EqualsAndHashCode
@ToString
public class VedioNoteBean {

    /**
     * id : 1
     * title : 课程笔记名称
     * content : 笔记内容
     * userId : 1
     * topic : 1010
     * topicType : 1
     * createTime : 1484388954868
     * status : 0
     * reviewTime : 1484388954900
     * sysUserId : 1
     * reviewStatus : 0
     * fileKey : 1/1/1893000207
     * courseId : 1
     * chapterSectionName : 第一章
     * review : xxx
     * url : 101/1010/1484388954900
     */


    private long id;
    private String title;
    private String content;
    /**
     * The primitive int fields here and below default to 0 when never set, so a 0 cannot be told
     * apart from a missing value.
     */
    private int userId;
    private String topic;
    private int topicType;
    /**
     * Kept as long because the sample value 1484388954868 is above the int maximum of 2147483647,
     * so an int field could not hold it.
     */
    private long createTime;
    private int status;
    /**
     * Stored as text even though the sample in the block above is numeric, so getReviewTime
     * returns a String and callers parse or compare it themselves.
     */
    private String reviewTime;
    /**
     * Unlike userId, this id is a String, so an unset value reads as null rather than 0.
     */
    private String sysUserId;
    private int reviewStatus;
    private String fileKey;
    private int courseId;
    private String chapterSectionName;
    private String review;
    private String url;

    /**
     * Setters assign without checks, so null and empty strings are stored as given.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setReviewTime(String reviewTime) {
        this.reviewTime = reviewTime;
    }

    public void setSysUserId(String sysUserId) {
        this.sysUserId = sysUserId;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setChapterSectionName(String chapterSectionName) {
        this.chapterSectionName = chapterSectionName;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Getters return the stored value as it is, and each String getter returns null if its setter
     * was never called.
     */
    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getUserId() {
        return userId;
    }

    public String getTopic() {
        return topic;
    }

    public int getTopicType() {
        return topicType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public String getReviewTime() {
        return reviewTime;
    }

    public String getSysUserId() {
        return sysUserId;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }

    public String getFileKey() {
        return fileKey;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getChapterSectionName() {
        return chapterSectionName;
    }

    public String getReview() {
        return review;
    }

    public String getUrl() {
        return url;
    }
}
