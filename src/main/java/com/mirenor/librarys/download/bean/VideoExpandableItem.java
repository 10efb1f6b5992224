/*
 * Expandable group of VideoBean rows, fixed at level 0 and item type 0. Setting selection copies
 * the value to every child. Reading it recomputes it as true only when every child is selected and
 * stores the result back into the field.
 */
package com.mirenor.librarys.download.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class VideoExpandableItem extends AbstractExpandableItem<VideoBean> implements MultiItemEntity, Selectable {

    private String recordId;
    private String name;
    private boolean selected;

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    public void setSelected(boolean aBoolean) {
        this.selected = aBoolean;
        if (getSubItems() == null) return;
        for (VideoBean subItem : getSubItems()) {
            subItem.setSelected(aBoolean);
        }
    }

    @Override
    public boolean isSelected() {
        // A null child list falls back to the stored flag, while an empty list reports true.
        if (getSubItems() == null) return selected;
        selected = true;
        for (VideoBean subItem : getSubItems()) {
            if (!subItem.isSelected()) {
                selected = false;
                break;
            }
        }
        return selected;
    }

}
