// Stand-in for BaseRecyclerViewAdapterHelper 2.x, written for this project from its callers.
package com.chad.library.adapter.base.loadmore;

/**
 * Base type of a custom load-more row, passed to BaseQuickAdapter.setLoadMoreView.
 * Nothing in this project turns load-more on (no load-more listener is ever registered), so the
 * adapter only keeps the view and never shows it; no member is needed here.
 */
public abstract class LoadMoreView {
}
