/*
 * Stand-in for the Gensee SDK's DocInfo (com.gensee.entity), written for this project from its
 * callers: one document shown in a vod, with its pages.
 */
package com.gensee.entity;

import java.util.List;

/** A test makes one and hands it to VodSite.putVod. */
public class DocInfo {

    private final List<PageInfo> pages;

    public DocInfo(List<PageInfo> pages) {
        this.pages = pages;
    }

    public List<PageInfo> getPages() {
        return pages;
    }
}
