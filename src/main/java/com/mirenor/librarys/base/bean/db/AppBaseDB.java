package com.mirenor.librarys.base.bean.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;
import org.greenrobot.greendao.annotation.Generated;

@Entity
public class AppBaseDB {

    @Id
    @Unique
    private String id;
    private String info;

    @Generated(hash = 750186389)
    public AppBaseDB(String id, String info) {
        this.id = id;
        this.info = info;
    }
    @Generated(hash = 1189867835)
    public AppBaseDB() {
    }
    public String getId() {
        return this.id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getInfo() {
        return this.info;
    }
    public void setInfo(String info) {
        this.info = info;
    }
}
