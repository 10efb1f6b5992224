// Stand-in for BaseRecyclerViewAdapterHelper 2.x, written for this project from its callers.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the expanded flag and the child list of an expandable item; subclasses give the level.
 */
public abstract class AbstractExpandableItem<T> implements IExpandable<T> {

    private boolean expanded = false;
    private List<T> subItems;

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** Null until the first child is added. */
    @Override
    public List<T> getSubItems() {
        return subItems;
    }

    public void addSubItem(T subItem) {
        if (subItems == null) {
            subItems = new ArrayList<>();
        }
        subItems.add(subItem);
    }

    /** Returns the child at the index, or null when there is no such child. */
    public T getSubItem(int position) {
        if (subItems == null || position < 0 || position >= subItems.size()) {
            return null;
        }
        return subItems.get(position);
    }

    /** Removes the child at the index; returns false when there is no such child. */
    public boolean removeSubItem(int position) {
        if (subItems == null || position < 0 || position >= subItems.size()) {
            return false;
        }
        subItems.remove(position);
        return true;
    }
}
