/*
 * Callback that receives a DownloadRequest together with the DownloadStatus it changed to.
 */
package com.mirenor.librarys.downloader.listener;

import com.mirenor.librarys.downloader.DownloadRequest;
import com.mirenor.librarys.downloader.DownloadStatus;

/**
 * 状态的监听
 *
 */

public interface DownloadStateChangeListener {

    void onStatusChanged(DownloadRequest downloadRequest, DownloadStatus status);

}
