// Stand-in for the Polyv video SDK's downloader (com.easefun.polyvsdk.download), written for this project from its callers.
package com.easefun.polyvsdk.download;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.mirenor.stubs.LocalServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one video in one definition into PolyvSDKClient's download dir, as
 * {vid}_{bitrate}.mp4. The Polyv video service can't be had: the local server stands in for it,
 * and the file is fetched over HTTP from polyv/{vid}_{bitrate}.mp4 at the url of the setting
 * mirenor.host (LocalServer.HOST_PROPERTY). Bytes go to a .part file first; stop keeps it and the
 * next start asks the server for the rest (Range), or starts over when the server sends the
 * whole file. A finished video is marked downloaded in PolyvSDKClient, so the player plays it
 * locally.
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
        if (run != null && !run.cancelled) {
            return;
        }
        String host = System.getProperty(LocalServer.HOST_PROPERTY);
        run = new Run(host == null ? null : host + "polyv/" + vid + "_" + bitrate + ".mp4");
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

    private class Run implements Runnable {

        private final String videoUrl;
        private volatile boolean cancelled;
        private volatile HttpURLConnection connection;

        Run(String videoUrl) {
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
                File file = getFile();
                if (file == null) {
                    fail("download dir not set");
                    return;
                }
                if (videoUrl == null || videoUrl.isEmpty()) {
                    fail("no video service: " + LocalServer.HOST_PROPERTY + " not set");
                    return;
                }
                File dir = file.getParentFile();
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    fail("cannot create " + dir);
                    return;
                }
                File part = new File(file.getPath() + ".part");
                long current = part.length();
                HttpURLConnection c = (HttpURLConnection) new URL(videoUrl).openConnection();
                connection = c;
                if (current > 0) {
                    c.setRequestProperty("Range", "bytes=" + current + "-");
                }
                int code = c.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                    fail("HTTP " + code);
                    return;
                }
                boolean append = code == HttpURLConnection.HTTP_PARTIAL;
                if (!append) {
                    current = 0;
                }
                long length = c.getContentLengthLong();
                long total = length < 0 ? -1 : current + length;
                report(current, total);
                int lastPercent = total > 0 ? (int) (current * 100 / total) : 0;
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(part, append)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (cancelled) {
                            return;
                        }
                        out.write(buffer, 0, n);
                        current += n;
                        int percent = total > 0 ? (int) (current * 100 / total) : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            report(current, total);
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
                PolyvSDKClient.getInstance().setDownloaded(vid, true);
                finished(this);
                IPolyvDownloaderProgressListener listener = progressListener;
                if (listener != null) {
                    listener.onDownload(current, current);
                    listener.onDownloadSuccess(file.getPath());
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

        private void report(long current, long total) {
            IPolyvDownloaderProgressListener listener = progressListener;
            if (listener != null && !cancelled) {
                listener.onDownload(current, total);
            }
        }

        private void fail(String reason) {
            finished(this);
            IPolyvDownloaderProgressListener listener = progressListener;
            if (listener != null && !cancelled) {
                listener.onDownloadFail(reason);
            }
        }
    }
}
