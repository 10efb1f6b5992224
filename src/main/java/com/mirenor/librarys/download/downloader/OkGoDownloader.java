/*
 * Downloads study-material documents over HTTP with OkGo into the study-materials directory,
 * naming each file with FileUtils.getAutoFileName(url). Each start gives the url a fresh tag
 * object in tags. The OkGo callbacks forward to the base class only while their tag is still the
 * one mapped to that url, so events from a stopped or restarted request are dropped. stopTransfer
 * removes the tag and cancels any queued or running OkHttp call that carries it. All access to
 * tags goes through synchronized methods on this instance. Both progress and length are byte
 * counts, and DownloadMaterial rows are saved, deleted and reloaded like those of the other
 * downloaders.
 */
package com.mirenor.librarys.download.downloader;

import android.content.Context;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.mirenor.librarys.base.bean.db.DownloadMaterial;
import com.mirenor.librarys.base.utils.FileUtils;
import com.mirenor.librarys.base.utils.JsonUtils;
import com.mirenor.librarys.download.db.DBHelper;
import com.mirenor.librarys.download.trans.MaterialTransRequest;
import com.mirenor.librarys.downloader.DownloadRequest;
import com.mirenor.librarys.downloader.db.FileType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Dispatcher;

/**
 * @desc: 学习资料(文档)下载器，用OkGo下载到学习资料目录
 * <p>
 * 任务url为资料地址，扩展json为DownloadMaterial。进度与大小都记为字节数；下载完成后本地路径写入
 * DownloadMaterial.localPath。停止即取消请求，再开始时重新下载。
 */
public class OkGoDownloader extends BaseTaskDownloader {

    /**
     * Set once inside getInstance and then shared by every caller.
     */
    private static OkGoDownloader instance;

    /**
     * 正在下载的url及其请求的tag，停止时按tag取消；回调的tag不是当前的则是已取消的请求
     */
    private final Map<String, Object> tags = new HashMap<>();

    private OkGoDownloader(Context context) {
        super(context, 3);
        initTaskList();
    }

    public static OkGoDownloader getInstance(Context context) {
        // Once the instance exists, the context passed by later callers is ignored.
        if (instance == null) {
            synchronized (OkGoDownloader.class) {
                if (instance == null) {
                    instance = new OkGoDownloader(context);
                }
            }
        }
        return instance;
    }

    @Override
    public String getCacheDir() {
        return FileUtils.getStudyMaterialsPath();
    }

    @Override
    protected int getFileType() {
        return FileType.DOC.getType();
    }

    /**
     * Synchronized on the same monitor as isCurrent, finish and stopTransfer, so the tag for a url
     * is swapped and checked without interleaving.
     */
    @Override
    protected synchronized void startTransfer(DownloadRequest request) {
        final String url = request.getUrl();
        // The tag is compared by identity, so restarting a url replaces its tag. For example,
        // start gives t1, stop, then start again gives t2; a late onError from the t1 call then
        // finds t2 in the map and is ignored.
        final Object tag = new Object();
        tags.put(url, tag);
        // deleteFile falls back to this same file name when the record has no local path.
        OkGo.<File>get(url).tag(tag).execute(new FileCallback(getCacheDir(), FileUtils.getAutoFileName(url)) {
            @Override
            public void downloadProgress(Progress progress) {
                // Progress checks the tag without removing it, because more progress events or a
                // final callback will follow.
                if (isCurrent(url, tag)) {
                    onTransferProgress(url, progress.currentSize, progress.totalSize);
                }
            }

            @Override
            public void onSuccess(Response<File> response) {
                // finish removes the tag, so only the first final callback of the current request
                // reaches the base class.
                if (finish(url, tag)) {
                    File file = response.body();
                    // Both the progress and the length values are the byte size of the finished
                    // file.
                    onTransferSuccess(url, file.getAbsolutePath(), file.length(), file.length());
                }
            }

            @Override
            public void onError(Response<File> response) {
                if (finish(url, tag)) {
                    onTransferError(url, response.message());
                }
            }
        });
    }

    private synchronized boolean isCurrent(String url, Object tag) {
        return tags.get(url) == tag;
    }

    /**
     * Returns true just once per tag: it claims the tag by removing it from the map.
     */
    private synchronized boolean finish(String url, Object tag) {
        if (tags.get(url) != tag) {
            return false;
        }
        tags.remove(url);
        return true;
    }

    @Override
    protected synchronized void stopTransfer(DownloadRequest request) {
        // Removing the tag before cancelling means that even a callback racing with the cancel
        // fails the tag check. If there is no tag, the url is not running, so there is nothing to
        // cancel.
        Object tag = tags.remove(request.getUrl());
        if (tag == null) {
            return;
        }
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Queued and running calls are copied into one new list, and every call whose request tag
        // is this exact object is cancelled.
        List<Call> calls = new ArrayList<>(dispatcher.queuedCalls());
        calls.addAll(dispatcher.runningCalls());
        for (Call call : calls) {
            if (call.request().tag() == tag) {
                call.cancel();
            }
        }
    }

    @Override
    protected void deleteFile(DownloadRequest request) {
        // The record may be null. In that case, or when it has no path, the path is rebuilt the
        // same way startTransfer named the file.
        String localPath = request.getRecord() == null ? null : request.getRecord().getLocalPath();
        if (TextUtils.isEmpty(localPath)) {
            localPath = getCacheDir() + File.separator + FileUtils.getAutoFileName(request.getUrl());
        }
        // The boolean from delete is not checked, so a file that is already gone causes no error.
        new File(localPath).delete();
    }

    @Override
    protected String saveBean(DownloadRequest request) {
        // If the extension does not parse to a DownloadMaterial, nothing is stored and null is
        // returned.
        DownloadMaterial material = JsonUtils.jsonToBean(request.getJsonExtension(), DownloadMaterial.class);
        if (material == null) {
            return null;
        }
        material.setDownloadStatus(statusOf(request));
        // A length of 0 or less leaves the stored total unchanged.
        if (request.getRecord().getLength() > 0) {
            material.setTotal(request.getRecord().getLength());
        }
        if (request.getRecord().getLocalPath() != null) {
            material.setLocalPath(request.getRecord().getLocalPath());
        }
        DBHelper.getInstance(context).insertDownloadMaterial(material);
        return mergeJson(request.getJsonExtension(), JsonUtils.BeanTojson(material, DownloadMaterial.class));
    }

    @Override
    protected void deleteBean(DownloadRequest request) {
        DownloadMaterial material = JsonUtils.jsonToBean(request.getJsonExtension(), DownloadMaterial.class);
        if (material != null) {
            DBHelper.getInstance(context).deleteDownloadMaterial(material);
        }
    }

    @Override
    protected List<DownloadRequest> loadUnfinishedTasks() {
        List<DownloadRequest> requests = new ArrayList<>();
        MaterialTransRequest trans = new MaterialTransRequest(context);
        // All material rows are loaded and filtered in memory by isUnfinished.
        for (DownloadMaterial material : getDaoSession().getDownloadMaterialDao().loadAll()) {
            if (isUnfinished(material.getDownloadStatus())) {
                requests.add(trans.trans2Request(material));
            }
        }
        return requests;
    }
}
