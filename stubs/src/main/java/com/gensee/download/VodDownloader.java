/*
 * Stand-in for the Gensee SDK's VOD downloader (com.gensee.download), written for this project
 * from its callers: it saves recorded classes (vods) to the device.
 */
package com.gensee.download;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import com.mirenor.stubs.VideoTransfer;

/**
 * Downloads vods into saveDir, each as {vodId}.mp4, one thread per vod. The Gensee VOD service
 * can't be had: the local server stands in for it, and the file is fetched from
 * gensee/{vodId}.mp4 there (VideoTransfer); stop keeps the part fetched so far, and the next
 * download resumes it. The listener is called on the download threads; after stop or delete
 * nothing more is reported for that vod.
 */
public class VodDownloader {

    public interface OnDownloadListener {

        /** Bytes so far; total is -1 while the size is unknown. */
        void onDownloadProgress(String vodId, long downloaded, long total);

        void onDownloadFinish(String vodId, String localPath);

        void onDownloadError(String vodId, String message);
    }

    private final String saveDir;
    private final OnDownloadListener listener;
    private final Map<String, Run> runs = new HashMap<>();

    public VodDownloader(String saveDir, OnDownloadListener listener) {
        this.saveDir = saveDir;
        this.listener = listener;
    }

    /** Starts or resumes a vod; false when it is already downloading. */
    public synchronized boolean download(String vodId) {
        if (runs.containsKey(vodId)) {
            return false;
        }
        Run run = new Run(vodId);
        runs.put(vodId, run);
        Thread thread = new Thread(run, "VodDownloader-" + vodId);
        thread.setDaemon(true);
        thread.start();
        return true;
    }

    public synchronized void stop(String vodId) {
        Run run = runs.remove(vodId);
        if (run != null) {
            run.cancel();
        }
    }

    /** Stops the vod and removes its file and any part of it. */
    public synchronized boolean delete(String vodId) {
        stop(vodId);
        File file = getFile(vodId);
        new File(file.getPath() + ".part").delete();
        return file.delete();
    }

    private File getFile(String vodId) {
        return new File(saveDir, vodId.replaceAll("[^A-Za-z0-9._-]", "_") + ".mp4");
    }

    private synchronized boolean finished(Run run) {
        if (runs.get(run.vodId) == run) {
            runs.remove(run.vodId);
            return true;
        }
        return false;
    }

    private class Run extends VideoTransfer {

        private final String vodId;

        Run(String vodId) {
            super("gensee/" + vodId + ".mp4");
            this.vodId = vodId;
        }

        @Override
        protected File target() {
            return getFile(vodId);
        }

        @Override
        protected void progress(long downloaded, long total) {
            listener.onDownloadProgress(vodId, downloaded, total);
        }

        @Override
        protected void finish(File file, long size) {
            if (finished(this) && !isCancelled()) {
                listener.onDownloadProgress(vodId, size, size);
                listener.onDownloadFinish(vodId, file.getPath());
            }
        }

        @Override
        protected void fail(String message) {
            if (finished(this) && !isCancelled()) {
                listener.onDownloadError(vodId, message);
            }
        }
    }
}
