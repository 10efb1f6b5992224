/*
 * Default paging handler that maps each page result or error onto PageView calls. It chooses
 * between the empty view, no-more, has-more and completion signals depending on whether the
 * request was a refresh.
 */
package com.mirenor.librarys.base.ui.common;

import java.util.List;

/**
 * 分页请求时网络返回数据默认处理
 */
public class PagePresenterProxy<T> implements PagePresenter<T> {

    @Override
    public void processPageData(List<T> dataList, PageView<T> pageView, boolean isRefresh, int pageSize) {
        if (dataList == null || dataList.isEmpty()) {
            if (isRefresh) {
                pageView.showEmptyView();
            } else {
                pageView.hasNoMore();
            }
        } else {
            pageView.showPageData(dataList, isRefresh);
            if (!isRefresh) {
                pageView.onLoadMoreComplete();
            }
            // A short page marks the end: with pageSize 20, a page of 7 items calls hasNoMore,
            // while a page of exactly 20 calls hasMore.
            if (dataList.size() < pageSize) {
                pageView.hasNoMore();
            } else {
                pageView.hasMore();
            }
        }

        // Refresh completion fires for both empty and non-empty pages.
        if (isRefresh) {
            pageView.onRefreshComplete();
        }
    }

    @Override
    public void processError(PageView<T> pageView, int requestType, String message) {
        // 1 表示刷新请求
        if (requestType == 1) {
            pageView.showErrorView();
            pageView.onRefreshComplete();
        } else {
            pageView.showError(message);
            pageView.loadMoreError();
        }
    }
}
