/*
 * Wraps download entries for a sectioned list adapter, where each element is either a header row
 * with text or an item row carrying a PlayBackDownLoadBean. It adds an isMore flag.
 */
package com.mirenor.librarys.playback.bean.http;

import com.chad.library.adapter.base.entity.SectionEntity;

public class PlayBackDownLoadSection extends SectionEntity<PlayBackDownLoadBean> {

    private boolean isMore;


    /**
     * Builds a header row. isMore is stored only for this kind of row.
     */
    public PlayBackDownLoadSection(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;
    }

    /**
     * Builds an item row. isMore stays false unless setMore is called.
     */
    public PlayBackDownLoadSection(PlayBackDownLoadBean t) {
        super(t);
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

}
