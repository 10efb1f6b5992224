/*
 * Holds the course info returned by HttpUtils.getCommodityRecord: one course entry with ids, type,
 * title, picture and plan id.
 */
package com.mirenor.librarys.record.http;

import lombok.Data;

@Data
public class RecordCommodityBean {

  private CourseEntity course;

  public void setCourse(CourseEntity course) {
    this.course = course;
  }

  @Data
    public static class CourseEntity {

    private String commodityId;
    private String orderId;
    private int courseType;
    private String courseTitle;
    private String pic;
    private String userPlanId;

    public void setCommodityId(String commodityId) {
      this.commodityId = commodityId;
    }

    public void setCourseTitle(String courseTitle) {
      this.courseTitle = courseTitle;
    }

    public void setCourseType(int courseType) {
      this.courseType = courseType;
    }

    public void setOrderId(String orderId) {
      this.orderId = orderId;
    }

    public void setPic(String pic) {
      this.pic = pic;
    }

    public void setUserPlanId(String userPlanId) {
      this.userPlanId = userPlanId;
    }
  }
}
