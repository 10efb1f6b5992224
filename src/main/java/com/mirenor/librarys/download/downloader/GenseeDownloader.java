/*
 * Downloads Gensee playback videos through one VodDownloader that writes into the Gensee download
 * directory, and keeps each task's DownloadPlayback row in step with the task. The base class
 * decides when to start, stop or delete, always passing requests whose url is the vodId. The
 * VodDownloader reports back through the three callbacks at the bottom of the file, and each one
 * forwards to the matching onTransfer method using that same vodId as the key. Progress is
 * reported as percent(downloaded, total) together with the total byte count. saveBean and
 * loadUnfinishedTasks map between requests and the stored DownloadPlayback rows.
 */
package com.mirenor.librarys.download.downloader;

import android.content.Context;

import com.gensee.download.VodDownloader;
import com.mirenor.librarys.base.bean.db.DownloadPlayback;
import com.mirenor.librarys.base.utils.FileUtils;
import com.mirenor.librarys.base.utils.JsonUtils;
import com.mirenor.librarys.download.db.DBHelper;
import com.mirenor.librarys.download.trans.PlaybackTransRequest;
import com.mirenor.librarys.downloader.DownloadRequest;
import com.mirenor.librarys.downloader.db.FileType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 直播回放(Gensee)下载器
 * <p>
 * 任务url为回放的vodId，扩展json为DownloadPlayback。进度记为百分比(point)，文件大小记为length；
 * 下载完成后本地路径写入DownloadPlayback.localPath。
 */
public class GenseeDownloader extends BaseTaskDownloader implements VodDownloader.OnDownloadListener {

    /**
     * Set once inside getInstance and then shared by every caller.
     */
    private static GenseeDownloader instance;

    private final VodDownloader vodDownloader;

    private GenseeDownloader(Context context) {
        super(context, 1);
        // This object is the listener, so every progress, finish and error event arrives through
        // the callbacks below.
        vodDownloader = new VodDownloader(FileUtils.getGenseeDownloaderPath(), this);
        initTaskList();
    }

    public static GenseeDownloader getInstance(Context context) {
        // Once the instance exists, the context passed by later callers is ignored; only the first
        // caller's context is kept.
        if (instance == null) {
            synchronized (GenseeDownloader.class) {
                if (instance == null) {
                    instance = new GenseeDownloader(context);
                }
            }
        }
        return instance;
    }

    @Override
    public String getCacheDir() {
        return FileUtils.getGenseeDownloaderPath();
    }

    @Override
    protected int getFileType() {
        return FileType.GENSEE.getType();
    }

    @Override
    protected void startTransfer(DownloadRequest request) {
        vodDownloader.download(request.getUrl());
    }

    @Override
    protected void stopTransfer(DownloadRequest request) {
        vodDownloader.stop(request.getUrl());
    }

    @Override
    protected void deleteFile(DownloadRequest request) {
        vodDownloader.delete(request.getUrl());
    }

    @Override
    protected String saveBean(DownloadRequest request) {
        // If the extension json does not parse to a DownloadPlayback, nothing is written and null
        // is returned.
        DownloadPlayback playback = JsonUtils.jsonToBean(request.getJsonExtension(), DownloadPlayback.class);
        if (playback == null) {
            return null;
        }
        playback.setDownloadStatus(statusOf(request));
        playback.setPoint(request.getRecord().getPoint());
        // Length is copied only when it is positive, so a total stored earlier is not overwritten
        // with 0 before the size is known; for example, a record whose length is still 0 leaves
        // the bean's total unchanged.
        if (request.getRecord().getLength() > 0) {
            playback.setTotal(request.getRecord().getLength());
        }
        // The local path is copied only once the download has produced one.
        if (request.getRecord().getLocalPath() != null) {
            playback.setLocalPath(request.getRecord().getLocalPath());
        }
        DBHelper.getInstance(context).insertDownloadPlayback(playback);
        // The returned json is built by mergeJson from the request's original extension and the
        // updated bean.
        return mergeJson(request.getJsonExtension(), JsonUtils.BeanTojson(playback, DownloadPlayback.class));
    }

    @Override
    protected void deleteBean(DownloadRequest request) {
        DownloadPlayback playback = JsonUtils.jsonToBean(request.getJsonExtension(), DownloadPlayback.class);
        if (playback != null) {
            DBHelper.getInstance(context).deleteDownloadPlayback(playback);
        }
    }

    @Override
    protected List<DownloadRequest> loadUnfinishedTasks() {
        List<DownloadRequest> requests = new ArrayList<>();
        PlaybackTransRequest trans = new PlaybackTransRequest(context);
        // Every stored row is loaded, and only those whose status isUnfinished accepts become
        // requests again.
        for (DownloadPlayback playback : getDaoSession().getDownloadPlaybackDao().loadAll()) {
            if (isUnfinished(playback.getDownloadStatus())) {
                requests.add(trans.trans2Request(playback));
            }
        }
        return requests;
    }

    //---------------------------------Gensee下载回调(下载线程)---------------------------

    @Override
    public void onDownloadProgress(String vodId, long downloaded, long total) {
        // The progress point is the percentage worked out by the base class, while the raw total
        // is passed through as the length.
        onTransferProgress(vodId, percent(downloaded, total), total);
    }

    @Override
    public void onDownloadFinish(String vodId, String localPath) {
        // On finish the point is forced to 100 and the length is read from the file on disk; if
        // that file is missing, File.length() gives 0.
        onTransferSuccess(vodId, localPath, 100, new File(localPath).length());
    }

    @Override
    public void onDownloadError(String vodId, String message) {
        // The SDK's message is passed through unchanged as the error text.
        onTransferError(vodId, message);
    }
}
