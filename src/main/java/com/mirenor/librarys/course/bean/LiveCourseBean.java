/*
 * One page of CourseBean results with paging counters; serializing it needs the listed CourseBean
 * objects to be serializable too.
 */
package com.mirenor.librarys.course.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class LiveCourseBean implements Serializable {

    private int currentPage;
    private int pageSize;
    private int totalPage;
    private int totalRecord;
    private List<CourseBean> dataList;

}
