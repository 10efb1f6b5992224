// Stand-in for the Polyv video SDK's download listener (com.easefun.polyvsdk.download.listener), written for this project from its callers.
package com.easefun.polyvsdk.download.listener;

/**
 * What a PolyvDownloader reports, on its download thread: the bytes so far (total is -1 while
 * the size is unknown), then either success with the file or failure with the reason.
 */
public interface IPolyvDownloaderProgressListener {

    void onDownload(long current, long total);

    void onDownloadSuccess(String filePath);

    void onDownloadFail(String reason);
}
