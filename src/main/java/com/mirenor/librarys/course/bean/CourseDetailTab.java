/*
 * Tab model pairing a name with a nullable listen flag, with accessors generated by Lombok.
 */
package com.mirenor.librarys.course.bean;

import lombok.Data;

@Data
public class CourseDetailTab {
    private String name;
    private Boolean isListen;

    public CourseDetailTab() {
    }
    public CourseDetailTab( String name,Boolean isListen) {
        this.name=name;
        this.isListen=isListen;
    }
}
