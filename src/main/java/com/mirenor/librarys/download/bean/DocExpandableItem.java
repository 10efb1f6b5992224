/*
 * Middle expandable row holding DocBean leaves; its level and its item type both come from the
 * depth field.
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
public class DocExpandableItem extends AbstractExpandableItem<DocBean> implements MultiItemEntity, Selectable, TreeDepth {

    String id;
    String name;
    int depth;
    boolean selected;

    @Override
    public int getLevel() {
        return depth;
    }

    @Override
    public int getItemType() {
        return depth;
    }

    public void setSelected(boolean aBoolean) {
        this.selected = aBoolean;
        if (getSubItems() == null) return;
        for (DocBean subItem : getSubItems()) {
            subItem.setSelected(aBoolean);
        }
    }

    @Override
    public boolean isSelected() {
        // With no child list the stored flag is returned; an empty list yields true, since no
        // child can clear it.
        if (getSubItems() == null) return selected;
        // The result is written back into selected, so a read also overwrites what setSelected
        // stored.
        selected = true;
        for (DocBean subItem : getSubItems()) {
            if (!subItem.isSelected()) {
                selected = false;
                break;
            }
        }
        return selected;
    }

}
