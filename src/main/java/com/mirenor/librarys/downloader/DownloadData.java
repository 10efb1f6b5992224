package com.mirenor.librarys.downloader;

import java.util.List;

/**
 * @desc: 下载数据的接口
 */

public interface DownloadData {

    /**
     * 初始化所有任务队列
     */
    void initTaskList();

    /**
     * 保存下载任务
     *
     * @param downloadRequest
     */
    void saveTask(DownloadRequest downloadRequest);

    /**
     * 保存下载任务 不可变列表
     *
     * @param requests
     */
    void saveTask(DownloadRequest... requests);

    /**
     * 保存下载任务 可变列表
     *
     * @param requests
     */
    void saveTask(List<DownloadRequest> requests);

    /**
     * 获取所有下载任务
     *
     * @return
     */
    List<DownloadRequest> getAllTask();

    /**
     * 获取等待下载任务
     *
     * @return
     */
    List<DownloadRequest> getWaitingTask();

    /**
     * 下载任务就绪
     *
     * @return
     */
    List<DownloadRequest> getReadyTask();

    /**
     * 下载ing任务
     *
     * @return
     */
    List<DownloadRequest> getIngTask();

    /**
     * 获取暂停的下载任务
     *
     * @return
     */
    List<DownloadRequest> getPauseTask();

    /**
     * 完成下载任务
     *
     * @return
     */
    List<DownloadRequest> getFinishedTask();

    /**
     * 删除下载任务
     *
     * @return
     */
    List<DownloadRequest> getDeletedTask();

}
