/*
 * Download states with integer codes 0 to 6, used when storing a status and mapping it back.
 */
package com.mirenor.librarys.downloader;

/**
 * @desc: 下载状态
 */
public enum DownloadStatus {
    DEFAULT(0),
    WAITING(1),
    READY(2),
    ING(3),
    STOP(4),
    SUCCESS(5),
    ERROR(6);

    private int status;

    DownloadStatus(int status) {
        this.status = status;
    }

    public int getStatus(){
        return this.status;
    }
}
