package com.mirenor.librarys.downloader.strategy;

import com.mirenor.librarys.downloader.DownloadRequest;
import com.mirenor.librarys.downloader.Downloader;

/**
 * 下载策略
 */

public interface DownloadStrategy {
    /**
     * 添加任务时，开始任务 是否 终止 其他下载器
     *
     * @param request
     * @param downloader
     * @return 只有返回 true 时才允许 其他 downloader stop掉
     */
    boolean startTaskStopOtherDownloader(DownloadRequest request, Downloader downloader);
}
