// Stand-in for BaseRecyclerViewAdapterHelper 2.x, written for this project from its callers.
package com.chad.library.adapter.base.entity;

/**
 * A row of a sectioned list: either a header carrying its title, or an item wrapping a value.
 */
public abstract class SectionEntity<T> {

    public boolean isHeader;
    public String header;
    public T t;

    /** A header row (when isHeader is true) titled header. */
    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    /** An item row holding t. */
    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
