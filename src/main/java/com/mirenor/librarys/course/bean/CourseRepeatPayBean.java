/*
 * Holds a repeat-order flag and a skip URL; Lombok @Data generates the accessors.
 */
package com.mirenor.librarys.course.bean;

import lombok.Data;

@Data
public class CourseRepeatPayBean {

    private boolean hasRepeatOrder;
    private String skipUrl;

}
