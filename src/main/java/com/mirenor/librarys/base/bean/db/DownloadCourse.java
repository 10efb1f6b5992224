/*
 * greenDAO entity for one downloaded course; Lombok generates accessors, equals, hashCode,
 * toString and both constructors.
 */
package com.mirenor.librarys.base.bean.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Entity
@Data
@NoArgsConstructor
@AllArgsConstructor
public class DownloadCourse {
    /**
     * The String uid is the primary key, so each record needs a unique one.
     */
    @Id
    private String uid;
    private String subjectId;
    private String subjectName;
    private String ownerId;
    private String orderId;
    private String commodityId;
    private String userPlanId;
    private int courseType;
    private String pic;
    private String courseTitle;

    private String tag;
    private long createTime;
    private long updateTime;
}
