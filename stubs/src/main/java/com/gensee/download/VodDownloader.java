/*
 * Stand-in for the Gensee SDK's VOD downloader (com.gensee.download), written for this project
 * from its callers: it saves recorded classes (vods) to the device.
 */
package com.gensee.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import com.mirenor.stubs.LocalServer;

/**
 * Downloads vods into saveDir, each as {vodId}.mp4, one thread per vod. The Gensee VOD service
 * can't be had: the local server stands in for it, and the file is fetched over HTTP from
 * gensee/{vodId}.mp4 at the url of the setting mirenor.host (LocalServer.HOST_PROPERTY). Bytes go to a
 * .part file first; stop keeps it and the next download asks the server for the rest (Range), or
 * starts over when the server sends the whole file. The listener is called on the download
 * threads; after stop or delete nothing more is reported for that vod.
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
        String host = System.getProperty(LocalServer.HOST_PROPERTY);
        Run run = new Run(vodId, host == null ? null : host + "gensee/" + vodId + ".mp4");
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

    private class Run implements Runnable {

        private final String vodId;
        private final String videoUrl;
        private volatile boolean cancelled;
        private volatile HttpURLConnection connection;

        Run(String vodId, String videoUrl) {
            this.vodId = vodId;
            this.videoUrl = videoUrl;
        }

        void cancel() {
            cancelled = true;
            HttpURLConnection c = connection;
            if (c != null) {
                c.disconnect();
            }
        }

        @Override
        public void run() {
            try {
                if (videoUrl == null || videoUrl.isEmpty()) {
                    fail("no video service: " + LocalServer.HOST_PROPERTY + " not set");
                    return;
                }
                File file = getFile(vodId);
                File dir = file.getParentFile();
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    fail("cannot create " + dir);
                    return;
                }
                File part = new File(file.getPath() + ".part");
                long downloaded = part.length();
                HttpURLConnection c = (HttpURLConnection) new URL(videoUrl).openConnection();
                connection = c;
                if (downloaded > 0) {
                    c.setRequestProperty("Range", "bytes=" + downloaded + "-");
                }
                int code = c.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                    fail("HTTP " + code);
                    return;
                }
                boolean append = code == HttpURLConnection.HTTP_PARTIAL;
                if (!append) {
                    downloaded = 0;
                }
                long length = c.getContentLengthLong();
                long total = length < 0 ? -1 : downloaded + length;
                report(downloaded, total);
                int lastPercent = total > 0 ? (int) (downloaded * 100 / total) : 0;
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(part, append)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (cancelled) {
                            return;
                        }
                        out.write(buffer, 0, n);
                        downloaded += n;
                        int percent = total > 0 ? (int) (downloaded * 100 / total) : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            report(downloaded, total);
                        }
                    }
                }
                if (cancelled) {
                    return;
                }
                file.delete();
                if (!part.renameTo(file)) {
                    fail("cannot write " + file);
                    return;
                }
                if (finished(this) && !cancelled) {
                    listener.onDownloadProgress(vodId, downloaded, downloaded);
                    listener.onDownloadFinish(vodId, file.getPath());
                }
            } catch (IOException | RuntimeException e) {
                // A stop closes the connection under the reading thread, which then fails here.
                if (!cancelled) {
                    fail(e.toString());
                }
            } finally {
                HttpURLConnection c = connection;
                if (c != null) {
                    c.disconnect();
                }
            }
        }

        private void report(long downloaded, long total) {
            if (!cancelled) {
                listener.onDownloadProgress(vodId, downloaded, total);
            }
        }

        private void fail(String message) {
            if (finished(this) && !cancelled) {
                listener.onDownloadError(vodId, message);
            }
        }
    }
}
