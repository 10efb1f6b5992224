/*
 * Source-only annotation grouping the int codes for introduction parts; it has no runtime effect,
 * so fields it marks remain plain ints.
 */
package com.mirenor.librarys.course.bean.em;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 课程介绍的类型
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.PARAMETER})
public @interface CourseIntroduceType {
    int INTRODUCETEXT = 1;//文字部分
    int INTRODUCEIMG = 2;//图片部分
}
