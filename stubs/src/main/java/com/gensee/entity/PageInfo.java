/*
 * Stand-in for a page of a Gensee vod's document (com.gensee.entity), written for this project from
 * its callers (DocInfo.getPages()).
 */
package com.gensee.entity;

public class PageInfo {

    private final String title;
    private final int timeStamp;

    /** timeStamp: when the page is shown, in ms from the vod's start. */
    public PageInfo(String title, int timeStamp) {
        this.title = title;
        this.timeStamp = timeStamp;
    }

    public String getTitle() {
        return title;
    }

    public int getTimeStamp() {
        return timeStamp;
    }
}
