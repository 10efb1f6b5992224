package com.mirenor.librarys.base.bean.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Generated;

@Entity
public class VodStartTimeDB {

    @Id(autoincrement = true)
    @Property(nameInDb = "_id")
    @Unique
    private Long _id;
    private String recordId;
    private long lookDuration;

    @Generated(hash = 1312562608)
    public VodStartTimeDB(Long _id, String recordId, long lookDuration) {
        this._id = _id;
        this.recordId = recordId;
        this.lookDuration = lookDuration;
    }
    @Generated(hash = 2032434125)
    public VodStartTimeDB() {
    }
    public Long get_id() {
        return this._id;
    }
    public void set_id(Long _id) {
        this._id = _id;
    }
    public String getRecordId() {
        return this.recordId;
    }
    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
    public long getLookDuration() {
        return this.lookDuration;
    }
    public void setLookDuration(long lookDuration) {
        this.lookDuration = lookDuration;
    }
}
