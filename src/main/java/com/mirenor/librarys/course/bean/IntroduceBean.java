/*
 * List entry with type, content and size, usable by a multi-item adapter.
 */
package com.mirenor.librarys.course.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import lombok.Data;

@Data
public class IntroduceBean implements MultiItemEntity {

    private String type;
    private String content;
    private int width;
    private int height;
    private int itemType;

    /**
     * Reports the int itemType field, not the String type; it is 0 unless set.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
