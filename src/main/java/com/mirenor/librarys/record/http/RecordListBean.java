/*
 * Holds one node of a two-level tree of chapters and lessons. Extending AbstractExpandableItem
 * lets the list adapter expand a chapter into its lessons. Implementing MultiItemEntity lets each
 * row choose its layout by itemType. Lombok generates the accessors, and its equals, hashCode and
 * toString also call the superclass's, so the expandable state counts in equality.
 */
package com.mirenor.librarys.record.http;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * One entry of a course's record list (getCourseRecordDetailByCourseId). A chapter holds its
 * lessons in list; a lesson has the Polyv vid it plays. itemType and level are set by the
 * presenter when it flattens the tree (0 for a chapter header, 1 for a lesson).
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class RecordListBean extends AbstractExpandableItem<RecordListBean> implements MultiItemEntity {

    /**
     * The Lombok getter getItemType is the method that MultiItemEntity requires, so the adapter
     * reads the row type straight from this field.
     */
    private int itemType;
    /**
     * The Lombok getter getLevel also supplies the method that the expandable item base class
     * leaves abstract.
     */
    private int level;

    private String recordId;
    private String parentId;
    private String name;
    private String polyvName;
    private String vid;
    private String ccId;
    private String uniqueId;
    private String orderNum;
    private String firstImage;
    private String teacherName;
    /** Shown as it comes, e.g. "45:10". */
    private String duration;
    private String dateAdded;
    /** 1: the lesson has started and can be played. */
    private int unLockStatus;
    /** Part already watched, 0..1. */
    private double attentPer;

    private String param1;
    private String param2;
    private String param3;
    private String param4;
    private String param5;

    /** The lessons of a chapter; null or empty for a lesson. */
    private List<RecordListBean> list;
}
