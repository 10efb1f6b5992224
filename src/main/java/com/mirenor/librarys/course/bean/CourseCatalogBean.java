/*
 * Model for an expandable, multi-type course catalogue list: a top-tier course row holds a list of
 * section rows, and each section row can itself hold children of the same type. Item type and
 * level default to 0 for the course row and 1 for section rows. Lombok @Data generates the
 * accessors. Two helper getters map numeric type and status codes to Chinese display labels and
 * return an empty string for any unmapped code.
 */
package com.mirenor.librarys.course.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 课程目录
 */
@Data
public class CourseCatalogBean extends AbstractExpandableItem<CourseCatalogBean.SectionListBean> implements MultiItemEntity {

    /**
     * itemType 0 and level 0 mark the top tier of the expandable list, while SectionListBean
     * defaults both to 1.
     */
    private int itemType = 0;
    private int level = 0;
    private String index;
    private int courseType;
    private int goodsType;  //商品类型
    private String courseId;
    private String courseName;
    private int sectionCount;
    private Boolean courseIsListen;
    private Boolean chapterIsListen;
    private List<SectionListBean> sectionList;

    private String chapterName;
    private String totalDuration;


    /**
     * Returns "直播" for 0 and "录播" for 1. Any other courseType value yields an empty string.
     */
    public String getCourseTypeText() {
        String courseTypeText = "";
        switch (courseType) {
            case 0:
                courseTypeText = "直播";
                break;
            case 1:
                courseTypeText = "录播";
                break;
        }
        return courseTypeText;
    }

    @Data
    public static class SectionListBean extends AbstractExpandableItem<SectionListBean> implements MultiItemEntity, Serializable {
        private boolean hideItem; //隐藏分章节
        private int itemType = 1;
        private int level = 1;
        private int courseType;
        private int goodsType;   //商品类型
        private Boolean canLearning;//是否可学习
        /**
         * 章节相关数据
         */
        private Integer chapterId;
        private String chapterName;
        private Boolean chapterIsListen;
        private String totalDuration;
        /**
         * 小节数据
         */
        private String relateGoodsId;
        private String duration;
        private String recordId;
        private String recordName;
        private Boolean sectionIsListen;
        private String vid;
        /**
         * Because this is a primitive boolean named with "is", Lombok generates isPlay() and
         * setPlay() rather than getIsPlay().
         */
        private boolean isPlay = false;//是否在播放
        /**
         * ===========直播相关参数===========
         */
        private Boolean isValidLive;
        private long dayTime;
        private long endTime;//直播结束时间
        private Boolean hasReplay;//true||false||null
        private String classplanLiveId;//直播id
        private String liveName;
        /**
         * 直播状态 1进行中 2未开始 3观看回放 4已结束
         */
        private int liveStatus;
        private long startTime; //直播开始时间
        private String liveTimeRange;//直播时间段

        /**
         * Maps liveStatus 1 to 4 to their labels, following the codes described above. Any other
         * value, including the default 0, yields an empty string.
         */
        public String getLiveStatusText() {
            String liveStatusText = "";
            switch (liveStatus) {
                case 1:
                    liveStatusText = "直播中";
                    break;
                case 2:
                    liveStatusText = "未开始";
                    break;
                case 3:
                    liveStatusText = "观看回放";
                    break;
                case 4:
                    liveStatusText = "已结束";
                    break;
            }
            return liveStatusText;
        }

    }
}
