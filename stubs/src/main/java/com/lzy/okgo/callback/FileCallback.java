// Stand-in for OkGo (com.lzy.okgo), written for this project from how its code calls the library.
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Streams the response body to destFileDir/destFileName and returns that File, reporting
 * downloadProgress on the main thread as it goes (only the last report has fraction 1).
 */
public abstract class FileCallback implements Callback<File> {

    private static final long PROGRESS_INTERVAL_MS = 100;

    private final String destFileDir;
    private final String destFileName;

    /**
     * OkGo's FileCallback falls back to a default download folder, and to a file name taken from
     * the response, when these are null. Here both must be given.
     */
    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) throw new IOException("response has no body");
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create directory " + dir);
        File file = new File(dir, destFileName);

        long total = body.contentLength();
        long current = 0;
        long lastReport = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                long now = System.currentTimeMillis();
                if (now - lastReport >= PROGRESS_INTERVAL_MS && current != total) { // 1 comes once, below
                    lastReport = now;
                    postProgress(current, total, total > 0 ? (float) current / total : 0f);
                }
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        }
        postProgress(current, total > 0 ? total : current, 1f);
        return file;
    }

    private void postProgress(long current, long total, float fraction) {
        final Progress progress = new Progress();
        progress.currentSize = current;
        progress.totalSize = total;
        progress.fraction = fraction;
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(progress);
            }
        });
    }

    @Override
    public void onStart(Request<File, ? extends Request> request) {
    }

    @Override
    public void onCacheSuccess(Response<File> response) {
    }

    @Override
    public void onError(Response<File> response) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void uploadProgress(Progress progress) {
    }

    @Override
    public void downloadProgress(Progress progress) {
    }
}
