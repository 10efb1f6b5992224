// Part of the stand-ins for the video SDKs' downloaders (Polyv's PolyvDownloader, Gensee's VodDownloader), written for this project.
package com.mirenor.stubs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One video's download, run on a thread of its own. The video services can't be had: the local
 * server stands in for them, and the file is fetched over HTTP from the given path at the url of
 * the setting mirenor.host (LocalServer.HOST_PROPERTY). Bytes go to a .part file beside the
 * target first; a cancel keeps it and the next transfer asks the server for the rest (Range), or
 * starts over when the server sends the whole file. Progress is reported at each whole percent;
 * after a cancel nothing more is reported.
 */
public abstract class VideoTransfer implements Runnable {

    private final String videoUrl;
    private volatile boolean cancelled;
    private volatile HttpURLConnection connection;

    protected VideoTransfer(String path) {
        String host = System.getProperty(LocalServer.HOST_PROPERTY);
        this.videoUrl = host == null ? null : host + path;
    }

    /** Where the video goes; null when there is no place for it. */
    protected abstract File target();

    /** Bytes so far; total is -1 while the size is unknown. */
    protected abstract void progress(long downloaded, long total);

    /** The video is complete at file, size bytes long. */
    protected abstract void finish(File file, long size);

    protected abstract void fail(String message);

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
    }

    @Override
    public void run() {
        try {
            File file = target();
            if (file == null) {
                fail("download dir not set");
                return;
            }
            if (videoUrl == null) {
                fail("no video service: " + LocalServer.HOST_PROPERTY + " not set");
                return;
            }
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
            finish(file, downloaded);
        } catch (IOException | RuntimeException e) {
            // A cancel closes the connection under the reading thread, which then fails here.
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
            progress(downloaded, total);
        }
    }
}
