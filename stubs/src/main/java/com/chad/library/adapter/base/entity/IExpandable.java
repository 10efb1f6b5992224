// Stand-in for BaseRecyclerViewAdapterHelper 2.x, written for this project from its callers.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * A list item with children that the adapter shows under it while it is expanded.
 */
public interface IExpandable<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    /** The children, or null when there are none. */
    List<T> getSubItems();

    /** Depth of the item in its tree, 0 for the top level. */
    int getLevel();
}
