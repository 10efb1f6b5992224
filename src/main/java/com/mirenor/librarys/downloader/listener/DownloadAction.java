/*
 * Declares the queue operations on DownloadRequest objects: add, start, pause and delete, each
 * taking one request, a list or varargs, plus a reset. How the three overloads relate is left to
 * each implementation.
 */
package com.mirenor.librarys.downloader.listener;

import com.mirenor.librarys.downloader.DownloadRequest;

import java.util.List;

/**
 * 1、进行下载队列的存储更新
 * <p>
 * 2、开始下载、暂停下载、删除下载
 *
 */

public interface DownloadAction {

    void add(DownloadRequest request);

    void add(List<DownloadRequest> request);

    void add(DownloadRequest... request);

    void start(DownloadRequest request);

    void start(List<DownloadRequest> request);

    void start(DownloadRequest... request);

    void pause(DownloadRequest request);

    void pause(List<DownloadRequest> request);

    void pause(DownloadRequest... request);

    void delete(DownloadRequest request);

    void delete(List<DownloadRequest> request);

    void delete(DownloadRequest... request);

    void reset();

}
