package com.mirenor.librarys.base.bean.em;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * HTML页面跳转试题类型
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.PARAMETER)
public @interface GetTestType {
    //    通关测试
    int TONGGUAN=1;
    //   普通试题
    int COMMON=2;
    //    直播中心
    int ZHXIN=3;
    //    温故知新
    int WENGU=4;
}
