/*
 * Leaf row of the document tree: a selectable, depth-tagged entry wrapping a DownloadMaterial.
 */
package com.mirenor.librarys.download.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mirenor.librarys.base.bean.db.DownloadMaterial;

import lombok.Data;

@Data
public class DocBean implements MultiItemEntity, Selectable, TreeDepth {

    String id;
    String name;
    boolean selected;
    //Custom
    DownloadMaterial doc;
    int depth;

    @Override
    public int getItemType() {
        // Fixed view type 2, unlike DocExpandableItem, whose type follows its depth.
        return 2;

    }

}
