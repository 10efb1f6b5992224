/*
 * A serializable course model that Gson fills from JSON and a multi-type list adapter reads
 * through MultiItemEntity. Alternate serialized names let one class read several response shapes,
 * such as goods or collection records, into the same fields. Lombok @Data generates the plain
 * accessors, but getPattern and getItemType are hand-written: the first derives a mode label from
 * watchType when none was sent, and the second folds unknown view types into one fallback value.
 */
package com.mirenor.librarys.course.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;
import lombok.Setter;

@Data
public class CourseBean implements Serializable, MultiItemEntity {

    public static final int COURSE_TYPE_INDEPENDENT = 0;
    public static final int COURSE_TYPE_SPECIAL = 1;
    public static final int COURSE_TYPE_PRACTICE = 2;

    public static final int COURSE_ITEM_TYPE_INDEPENDENT = 0;
    public static final int COURSE_ITEM_TYPE_SPECIAL = 1;
    public static final int COURSE_ITEM_TYPE_PRACTICE = 2;
    public static final int COURSE_ITEM_TYPE_LIVE = 3;
    /**
     * Returned by getItemType for any itemType other than 0 to 3, so an adapter can send such rows
     * to a single fallback layout.
     */
    public static final int COURSE_ITEM_TYPE_UNSUPPORT = 1101;

    public static final int LIVE_STATUS_ING = 1;
    public static final int LIVE_STATUS_FORECAST = 2;
    public static final int LIVE_STATUS_PLAYBACK = 3;
    public static final int LIVE_STATUS_NO_PLAYBACK = 4;

    /*签到还是观看*/
    public static final int STATUS_REGISTERED = 2;
    /**
     * These values are compared against signStatus, where 1 is unregistered, 2 registered and 3
     * watching.
     */
    public static final int STATUS_WATCH = 3;
    public static final int STATUS_UNREGISTER = 1;


    @SerializedName(value = "originPath", alternate = "goodsPic")
    private String originPath; // 图片地址
    @SerializedName(value = "price", alternate = "presentPrice")
    private String presentPrice; // 现价
    @SerializedName(value = "originPrice", alternate = "originalPrice")
    private String originalPrice; // 原价
    @Setter
    @SerializedName(value = "name", alternate = "goodsName")
    private String name; // 课程名字
    private String pattern; // 课程模式
    @SerializedName(value = "id", alternate = {"collectionId", "goodsId"})
    private String id; // 课程id
    @Setter
    private String label; // 标签
    private String thumbPath; // 图片路径
    private int categoryId; // 分类id
    @SerializedName(value = "goodRecomment", alternate = "introduction")
    private String goodRecomment; // 课程简单描述

    private int goodsType;      // 课程分类，0独立课程、1专题课程、2模拟课程
    /**
     * Starting at -1 means a response without a watch type matches none of the branches in
     * getPattern, so no label is derived.
     */
    private int watchType = -1;        // 0直播+录播，1直播，2录播
    private String classPlanLiveId;     // 直播课程唯一标示

    // 直播课程字段---------------------------start
    @SerializedName(value = "liveStatus", alternate = "liveType")
    private int liveStatus;   // 直播课程状态 1进行中，2未开课，3已结束, 4待点播的
    @SerializedName(value = "liveStartTime", alternate = "startTime")
    private long liveStartTime; // 直播开始时间
    @SerializedName(value = "liveEndTime", alternate = "endTime")
    private long liveEndTime;   // 直播结束时间
    @SerializedName(value = "signStatus", alternate = "status")
    private int signStatus; //直播课签到状态 1未签到 2已签到 3观看
    // 直播课程字段---------------------------end

    private long expiredTime;// 过期时间
    private int collectionType;

    @Setter
    private int itemType; // 课程类型

    public CourseBean() {
    }

    // 未设置课程模式时按观看方式推导并缓存
    public String getPattern() {
        // The derived label is stored back into pattern, so later calls return it directly; if
        // watchType is not 0, 1 or 2, pattern stays empty and the check repeats on every call.
        if (TextUtils.isEmpty(pattern)) {
            if (watchType == 0) {
                pattern = "\u76f4\u64ad+\u5f55\u64ad";
            } else if (watchType == 1) {
                pattern = "\u76f4\u64ad";
            } else if (watchType == 2) {
                pattern = "\u5f55\u64ad";
            }
        }
        return pattern;
    }

    @Override
    public int getItemType() {
        // For example, itemType 5 returns 1101, while 3 returns 3 unchanged.
        if (itemType != COURSE_ITEM_TYPE_INDEPENDENT && itemType != COURSE_ITEM_TYPE_SPECIAL && itemType != COURSE_ITEM_TYPE_PRACTICE && itemType != COURSE_ITEM_TYPE_LIVE) {
            return COURSE_ITEM_TYPE_UNSUPPORT;
        }
        return itemType;
    }

    /**
     * Gives the stored value without the fallback mapping, for callers that need the raw code.
     */
    public int getRealItemType() {
        return itemType;
    }
}
