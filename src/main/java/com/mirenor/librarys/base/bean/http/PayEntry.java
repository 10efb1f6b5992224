/*
 * Lists the two payment entries, each with a numeric code and a display name fixed in its
 * constant.
 */
package com.mirenor.librarys.base.bean.http;

import java.io.Serializable;

public enum PayEntry implements Serializable {
    WECHATAPPPAY(3,"微信APP支付"), //微信App支付
    ALIAPPPAY(4,"支付宝APP支付");  //支付宝App支付

    /**
     * entry is its own code, not the ordinal: WECHATAPPPAY has ordinal 0 but entry 3, and
     * ALIAPPPAY has ordinal 1 but entry 4.
     */
    private int entry;
    private String entryName;

    public int getEntry() {
        return entry;
    }

    public String getEntryName() {
        return entryName;
    }

    PayEntry(int entry, String entryName) {
        this.entry = entry;
        this.entryName = entryName;
    }
}
