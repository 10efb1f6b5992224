/*
 * Plain data holder for a titled entry with an icon name, a description, a jump URL and an int
 * action type. Lombok's @Data adds equals, hashCode and toString, and skips the accessors written
 * out below.
 */
package com.mirenor.librarys.webview.bean.http;

import lombok.Data;

@Data
public class TikuMoreBean {
    //消息标题
    private String title;

    //标题图标名称
    private String titleIcon;
    /**
     * 0 返回上一级页面
     * 1 跳转指定页面
     * 2 题库tab
     */
    private int type;

    //跳转页面
    private String jumpUrl;

    //说明描述
    private String describe ;

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleIcon(String titleIcon) {
        this.titleIcon = titleIcon;
    }

    /**
     * Stores any int without a check. Codes 0 to 2 match the TiKuBackType ordinals in declaration
     * order, so TiKuBackType.values()[type] maps them, but it throws for any other value.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTitleIcon() {
        return this.titleIcon;
    }

    public int getType() {
        return this.type;
    }

    public String getJumpUrl() {
        return this.jumpUrl;
    }

    public String getDescribe() {
        return this.describe;
    }
}
