/*
 * Lombok @Data generates getters, setters, equals, hashCode and toString for the two fields, and
 * keeps the no-argument constructor.
 */
package com.mirenor.librarys.record.http;

import lombok.Data;

/**
 * One course (subject) of a recorded-course order, as the getCourseRecord list gives it: the
 * subject tabs of the record screen, each with its own page of records.
 */
@Data
public class RecordSubjectBean {

    private String courseId;
    private String courseName;
}
