package com.mirenor.librarys.downloader.listener;

import com.mirenor.librarys.downloader.DownloadRequest;

/**
 * 任务下载的速度、进度监听
 *
 */

public interface DownloadProgressListener {

    /**
     * 进度
     *
     * @param downloadRequest 当前任务
     * @param finished        已下载字节数
     * @param total           总字节数
     */
    void onProgress(DownloadRequest downloadRequest, long finished, long total);

}
