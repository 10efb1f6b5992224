package com.mirenor.librarys.base.bean.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;
import org.greenrobot.greendao.annotation.Generated;

@Entity
public class QuestionDB {

    @Id
    @Unique
    private String id;
    private String info;

    @Generated(hash = 1356509812)
    public QuestionDB(String id, String info) {
        this.id = id;
        this.info = info;
    }
    @Generated(hash = 528052968)
    public QuestionDB() {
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
