/*
 * Concrete downloader that inherits the queue and listener handling but does no work of its own.
 * Add, delete, start and stop all return false, the cache dir and strategy are null, and the
 * saveTask overloads do nothing, so status and progress changes are never persisted.
 */
package com.mirenor.librarys.downloader;

import com.mirenor.librarys.downloader.strategy.DownloadStrategy;

import java.util.List;

public class DefaultDownloader extends AbstractDownloader {


    @Override
    public String getCacheDir() {
        return null;
    }

    @Override
    public DownloadStrategy getDownloadStrategy() {
        return null;
    }

    @Override
    public boolean addTask(DownloadRequest request) {
        return false;
    }

    @Override
    public boolean deleteTask(DownloadRequest request) {
        return false;
    }

    @Override
    public boolean start(DownloadRequest request) {
        return false;
    }

    @Override
    public boolean stop(DownloadRequest request) {
        return false;
    }

    @Override
    public void download(DownloadRequest request) {

    }

    @Override
    public void initTaskList() {

    }

    @Override
    public void saveTask(DownloadRequest request) {

    }

    @Override
    public void saveTask(List<DownloadRequest> requests) {

    }

    @Override
    public void saveTask(DownloadRequest... requests) {

    }
}
