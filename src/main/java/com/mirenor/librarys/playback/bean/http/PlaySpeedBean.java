/*
 * Pairs a label with a Gensee PlaySpeed; both are set only in the constructor and have no setters,
 * so a row never changes after it is built.
 */
package com.mirenor.librarys.playback.bean.http;

import com.gensee.media.PlaySpeed;

/**
 * One row of the speed lists: the text shown and the Gensee speed it sets.
 */
public class PlaySpeedBean {

    private String content;

    private PlaySpeed ps;

    public PlaySpeedBean(String content, PlaySpeed ps) {
        this.content = content;
        this.ps = ps;
    }

    public String getContent() {
        return content;
    }

    public PlaySpeed getPs() {
        return ps;
    }
}
