/*
 * Kinds of course material. 无 is declared first, so its ordinal is zero.
 */
package com.mirenor.librarys.base.bean.em;

/**
 * 描述：课程资料类型
 */

public enum CourseMaterialsTypeEnum {

    无,
    上期复习,
    本次预习,
    课堂资料_自适应,
    课堂资料_普通,
    //录播页
    录播课程,
    //系统消息
    系统消息,
    查看附件;
}
