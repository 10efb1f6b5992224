/*
 * Live player kinds, each holding a fixed numeric code that getType returns.
 */
package com.mirenor.librarys.base.bean.em;

/**
 * 描述：视频直播播放器类型
 */

public enum VedioTypeEnum {
    GENSEE(10),
    POLYV(20);

    /**
     * GENSEE holds 10 and POLYV holds 20.
     */
    private int type;
    public int getType() {
        return type;
    }

    VedioTypeEnum(int type) {
        this.type = type;
    }

}
