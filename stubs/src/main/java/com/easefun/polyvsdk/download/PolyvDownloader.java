// Stand-in for the Polyv video SDK's downloader (com.easefun.polyvsdk.download), written for this project from its callers.
package com.easefun.polyvsdk.download;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.mirenor.stubs.VideoTransfer;

import java.io.File;

/**
 * Downloads one video in one definition into PolyvSDKClient's download dir, as
 * {vid}_{bitrate}.mp4. The Polyv video service can't be had: the local server stands in for it,
 * and the file is fetched from polyv/{vid}_{bitrate}.mp4 there (VideoTransfer); stop keeps the
 * part fetched so far, and the next start resumes it. A finished video is marked downloaded in
 * PolyvSDKClient, so the player plays it locally.
 */
public class PolyvDownloader {

    private final String vid;
    private final int bitrate;
    private volatile IPolyvDownloaderProgressListener progressListener;
    private Run run;

    PolyvDownloader(String vid, int bitrate) {
        this.vid = vid;
        this.bitrate = bitrate;
    }

    public void setPolyvDownloadProgressListener(IPolyvDownloaderProgressListener listener) {
        this.progressListener = listener;
    }

    /** Starts or resumes the download on a thread of its own; does nothing while one runs. */
    public synchronized void start() {
        if (run != null && !run.isCancelled()) {
            return;
        }
        run = new Run();
        Thread thread = new Thread(run, "PolyvDownloader-" + vid);
        thread.setDaemon(true);
        thread.start();
    }

    /** Stops the download; nothing more is reported for it. */
    public synchronized void stop() {
        if (run != null) {
            run.cancel();
            run = null;
        }
    }

    /** Stops the download and removes the video and any part of it. */
    public synchronized boolean delete() {
        stop();
        PolyvSDKClient.getInstance().setDownloaded(vid, false);
        File file = getFile();
        boolean deleted = file != null && file.delete();
        if (file != null) {
            new File(file.getPath() + ".part").delete();
        }
        return deleted;
    }

    private File getFile() {
        File dir = PolyvSDKClient.getInstance().getDownloadDir();
        if (dir == null) {
            return null;
        }
        return new File(dir, (vid + "_" + bitrate).replaceAll("[^A-Za-z0-9._-]", "_") + ".mp4");
    }

    private synchronized void finished(Run finished) {
        if (run == finished) {
            run = null;
        }
    }

    private class Run extends VideoTransfer {

        Run() {
            super("polyv/" + vid + "_" + bitrate + ".mp4");
        }

        @Override
        protected File target() {
            return getFile();
        }

        @Override
        protected void progress(long current, long total) {
            IPolyvDownloaderProgressListener listener = progressListener;
            if (listener != null) {
                listener.onDownload(current, total);
            }
        }

        @Override
        protected void finish(File file, long size) {
            PolyvSDKClient.getInstance().setDownloaded(vid, true);
            finished(this);
            IPolyvDownloaderProgressListener listener = progressListener;
            if (listener != null) {
                listener.onDownload(size, size);
                listener.onDownloadSuccess(file.getPath());
            }
        }

        @Override
        protected void fail(String reason) {
            finished(this);
            IPolyvDownloaderProgressListener listener = progressListener;
            if (listener != null && !isCancelled()) {
                listener.onDownloadFail(reason);
            }
        }
    }
}
