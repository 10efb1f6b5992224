package com.mirenor.librarys.base.bean.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;
import org.greenrobot.greendao.annotation.Generated;

@Entity
public class PlayBackVodDB {

    @Id
    @Unique
    private String vodId;
    private long vodTimeStamp;

    @Generated(hash = 71590383)
    public PlayBackVodDB(String vodId, long vodTimeStamp) {
        this.vodId = vodId;
        this.vodTimeStamp = vodTimeStamp;
    }
    @Generated(hash = 879200128)
    public PlayBackVodDB() {
    }
    public String getVodId() {
        return this.vodId;
    }
    public void setVodId(String vodId) {
        this.vodId = vodId;
    }
    public long getVodTimeStamp() {
        return this.vodTimeStamp;
    }
    public void setVodTimeStamp(long vodTimeStamp) {
        this.vodTimeStamp = vodTimeStamp;
    }
}
