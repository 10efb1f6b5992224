/*
 * Lists the three tabs of class material, each holding the label that getName returns.
 */
package com.mirenor.librarys.download.bean.em;

/**
 * 课次资料分页
 */

public enum ClassInfoTab {

    /**
     * 上期复习
     */
    REVIEW("上期复习"),
    /**
     * 本期预习
     */
    PREVIEW("本期预习"),
    /**
     * 课堂资料
     */
    SUFFIX("课堂资料");

    private String name;

    public String getName() {
        return name;
    }

    ClassInfoTab(String name) {
        this.name = name;
    }

}
