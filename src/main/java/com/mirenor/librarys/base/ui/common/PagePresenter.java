/*
 * Contract for turning a fetched page of list data, or a failed fetch, into calls on a PageView.
 */
package com.mirenor.librarys.base.ui.common;

import java.util.List;

/**
 * 分页请求时网络返回数据处理相关
 */
public interface PagePresenter<T> {

    void processPageData(List<T> dataList, PageView<T> pageView, boolean isRefresh, int pageSize);

    void processError(PageView<T> pageView, int requestType, String message);
}
