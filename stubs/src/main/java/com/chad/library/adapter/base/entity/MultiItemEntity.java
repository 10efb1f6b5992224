// Stand-in for BaseRecyclerViewAdapterHelper 2.x, written for this project from its callers.
package com.chad.library.adapter.base.entity;

/**
 * A list item that tells a multi-type adapter which row layout it uses.
 */
public interface MultiItemEntity {

    /** The view type; it must be one registered with addItemType on the adapter. */
    int getItemType();
}
