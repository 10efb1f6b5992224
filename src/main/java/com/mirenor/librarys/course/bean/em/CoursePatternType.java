package com.mirenor.librarys.course.bean.em;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 播放方式
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.PARAMETER})
public @interface CoursePatternType {
    //直播
    String LIVE = "直播";
    //录播
    String RECORD = "录播";
    //面授
    String FACE = "面授";
    //双师
    String DOUBLE_TEACHER = "双师";
    //直播+录播
    String LIVE_AND_RECORD = "直播+录播";
    //其它
    String ODER = "其它";
}
