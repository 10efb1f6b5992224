/*
 * Lists the three tabs of a course's downloads, each holding the label that getName returns.
 */
package com.mirenor.librarys.download.bean.em;

/**
 * 课程下载分页
 */

public enum CourseTab {

    /**
     * 视频
     */
    VIDEO("视频"),
    /**
     * 课次资料
     */
    CLASSINFO("课次资料"),
    /**
     * 资料库资料
     */
    DOCS("资料库资料");

    private String name;

    public String getName() {
        return name;
    }

    CourseTab(String name) {
        this.name = name;
    }

}
