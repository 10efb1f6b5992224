/*
 * Top-level expandable row whose children are DocExpandableItem groups. Selection flows both ways
 * through the tree: setSelected pushes a value down to every child, which passes it on to its
 * DocBean leaves. isSelected rebuilds the flag bottom-up from the children each time it is called.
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
public class DocChapterExpandableItem extends AbstractExpandableItem<DocExpandableItem> implements MultiItemEntity, Selectable, TreeDepth {

    String id;
    String name;
    int depth;
    boolean selected;

    @Override
    public int getLevel() {
        // Level and item type are both fixed at 0, ignoring the depth field.
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public void setSelected(boolean aBoolean) {
        this.selected = aBoolean;
        if (getSubItems() == null) return;
        for (DocExpandableItem subItem : getSubItems()) {
            subItem.setSelected(aBoolean);
        }
    }

    @Override
    public boolean isSelected() {
        if (getSubItems() == null) return selected;
        selected = true;
        for (DocExpandableItem subItem : getSubItems()) {
            if (!subItem.isSelected()) {
                selected = false;
                break;
            }
        }
        return selected;
    }


}
