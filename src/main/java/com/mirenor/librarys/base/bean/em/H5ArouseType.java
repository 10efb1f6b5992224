package com.mirenor.librarys.base.bean.em;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 唤醒原生处理 本类型
 *
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.PARAMETER)
public @interface H5ArouseType {
        //          跳转到我的课程
    int myCourse =1;
    //          跳转试题库
    int studyTiKu =2;
}
