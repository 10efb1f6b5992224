/*
 * Contract every downloader implements: access to its data store, cache directory and strategy;
 * task operations from add and delete to start, stop, download and reset; and registration for
 * action, state and progress listeners. DownloadRequest names the implementation that handles it
 * by this type. AbstractDownloader supplies the listener and reset parts.
 */
package com.mirenor.librarys.downloader;

import com.mirenor.librarys.downloader.listener.DownloadAction;
import com.mirenor.librarys.downloader.listener.DownloadProgressListener;
import com.mirenor.librarys.downloader.listener.DownloadStateChangeListener;
import com.mirenor.librarys.downloader.strategy.DownloadStrategy;

/**
 * @desc: 下载器基接口
 */
public interface Downloader {

    //---------------------------------数据管理相关---------------------------

    /**
     * 获取数据管理接口
     *
     * @return
     */
    DownloadData getDownloadData();

    /**
     * 缓存路径
     *
     * @return
     */
    String getCacheDir();

    /**
     * 获取下载策略
     *
     * @return
     */
    DownloadStrategy getDownloadStrategy();

    //---------------------------------下载相关---------------------------



    /**
     * 重置 取消下载并清空所有下载
     */
    void reset();

    /**
     * 添加下载任务
     *
     * @param request
     */
    boolean addTask(DownloadRequest request);



    /**
     * 删除当前任务
     *
     * @param request
     * @return
     */
    boolean deleteTask(DownloadRequest request);


    /**
     * Returns whether the task was started; DefaultDownloader always returns false.
     */
    boolean start(DownloadRequest request);

    /**
     * AbstractDownloader's reset calls this for each task not yet finished, before it clears the
     * queue.
     */
    boolean stop(DownloadRequest request);

    /**
     * 下载请求
     *
     * @param request
     */
    void download(DownloadRequest request);

    //---------------------------------下载回调监听---------------------------

    /**
     * 注册下载操作回调
     *
     * @param downloadAction
     */
    void registerDownloadActionListener(DownloadAction downloadAction);

    /**
     * Undoes the matching register call; AbstractDownloader removes only the first equal entry, so
     * a listener added twice stays registered once.
     */
    void unregisterDownloadActionListener(DownloadAction downloadAction);

    /**
     * 注册下载状态回调
     *
     * @param downloadStateChangeListener
     */
    void registerDownloadStateChangeListener(DownloadStateChangeListener downloadStateChangeListener);

    /**
     * Same as the other unregister methods: only the first equal entry is removed.
     */
    void unregisterDownloadStateChangeListener(DownloadStateChangeListener downloadStateChangeListener);

    /**
     * 注册下载进度回调
     *
     * @param downloadProgressListener
     */
    void registerDownloadProgressListener(DownloadProgressListener downloadProgressListener);

    void unregisterDownloadProgressListener(DownloadProgressListener downloadProgressListener);


}
