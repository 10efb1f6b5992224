/*
 * Links a learning record to the course, goods and order it came from, plus the course name and
 * picture.
 */
package com.mirenor.librarys.base.bean.http;

import lombok.Data;

@Data
public class RecordOrderByGoodIdBean {
    /**
     * The ids are primitive longs, so an unset value reads as 0 rather than null, unlike PayBean's
     * Long orderId.
     */
    private long courseId;
    private long goodId;
    private long orderId;
    private long recordId;
    private String courseName;
    private String pic;

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setGoodId(long goodId) {
        this.goodId = goodId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }
}
