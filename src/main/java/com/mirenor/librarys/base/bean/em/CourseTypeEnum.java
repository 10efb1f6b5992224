/*
 * Course kinds, each carrying a short display label that getClassTypeName returns.
 */
package com.mirenor.librarys.base.bean.em;

/**
 * 描述：课的类型
 */
public enum CourseTypeEnum {
    直播课("直播"),
    录播课("录播"),
    面授课("面授"),
    智适应直播("智适应直播"),
    智适应录播("智适应录播"),
    双师课("双师")
    ;
    /**
     * Set once by the constructor; for example, 直播课 holds 直播 and 双师课 holds 双师.
     */
    private String classTypeName;

    public String getClassTypeName() {
        return classTypeName;
    }

    CourseTypeEnum(String classTypeName) {
        this.classTypeName = classTypeName;
    }


}
