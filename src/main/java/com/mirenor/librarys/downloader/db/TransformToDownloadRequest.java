/*
 * Converts a caller's source object into the DownloadRequest that DownloaderManager starts, stops
 * or deletes.
 */
package com.mirenor.librarys.downloader.db;

import com.mirenor.librarys.downloader.DownloadRequest;

/**
 * <p>用于在开始、停止和删除下载的时候直接传递源对象，由实现类转换为下载任务</p>
 */

public interface TransformToDownloadRequest<T> {

    DownloadRequest trans2Request(T source);

}
