/*
 * Callbacks a paged scrolling list exposes so that a PagePresenter can push data, empty or error
 * states, and load-more status to it.
 */
package com.mirenor.librarys.base.ui.common;

import java.util.List;

/**
 * 分页滚动列表接口
 */
public interface PageView<T> {

    void showPageData(List<T> dataList, boolean isRefresh);

    void showEmptyView();

    void showErrorView();

    void showError(String message);

    void onRefreshComplete();

    void onLoadMoreComplete();

    void loadMoreError();

    void hasMore();

    void hasNoMore();

}
