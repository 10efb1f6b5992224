/*
 * Downloads Polyv recorded videos, keyed by vid, into the Polyv download directory and keeps each
 * task's DownloadRecord row up to date. start, stop and delete each fetch a PolyvDownloader from
 * PolyvDownloaderManager using the vid and a bitrate read from the DownloadRecord extension, with
 * liuChang as the default. A start attaches a ProgressListener bound to the vid, which forwards
 * SDK events to the base class. Progress is a percentage, length is the total byte count, and
 * saveBean and loadUnfinishedTasks map between requests and the stored DownloadRecord rows.
 */
package com.mirenor.librarys.download.downloader;

import android.content.Context;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.download.PolyvDownloader;
import com.easefun.polyvsdk.download.PolyvDownloaderManager;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.mirenor.librarys.base.bean.db.DownloadRecord;
import com.mirenor.librarys.base.utils.FileUtils;
import com.mirenor.librarys.base.utils.JsonUtils;
import com.mirenor.librarys.download.db.DBHelper;
import com.mirenor.librarys.download.trans.RecordTransRequest;
import com.mirenor.librarys.downloader.DownloadRequest;
import com.mirenor.librarys.downloader.db.FileType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 录播(保利威视)下载器
 * <p>
 * 任务url为视频的vid，扩展json为DownloadRecord，清晰度取DownloadRecord.polyvBitrate(没有时为流畅)。
 * 进度记为百分比(point)，文件大小记为length；下载完成后本地路径写入DownloadRecord.localPath。
 */
public class PolyDownloader extends BaseTaskDownloader {

    /**
     * Set once inside getInstance and then shared by every caller.
     */
    private static PolyDownloader instance;

    private PolyDownloader(Context context) {
        super(context, 1);
        // The SDK download directory is set here to the same path that getCacheDir returns.
        PolyvSDKClient.getInstance().setDownloadDir(new File(FileUtils.getPolyvDownloaderPath()));
        initTaskList();
    }

    public static PolyDownloader getInstance(Context context) {
        // Later calls ignore their context and return the instance built with the first caller's
        // context.
        if (instance == null) {
            synchronized (PolyDownloader.class) {
                if (instance == null) {
                    instance = new PolyDownloader(context);
                }
            }
        }
        return instance;
    }

    @Override
    public String getCacheDir() {
        return FileUtils.getPolyvDownloaderPath();
    }

    @Override
    protected int getFileType() {
        return FileType.POLY.getType();
    }

    private PolyvDownloader getPolyvDownloader(DownloadRequest request) {
        // The bitrate falls back to liuChang unless the record holds a positive one; for example,
        // a polyvBitrate of 0 or an unparseable extension gives liuChang.
        int bitrate = PolyvBitRate.liuChang.getNum();
        DownloadRecord record = parseRecord(request);
        if (record != null && record.getPolyvBitrate() > 0) {
            bitrate = record.getPolyvBitrate();
        }
        // stop and delete go through this same lookup, so they pass the same vid and bitrate that
        // start used as long as the extension json is unchanged.
        return PolyvDownloaderManager.getPolyvDownloader(request.getUrl(), bitrate);
    }

    private static DownloadRecord parseRecord(DownloadRequest request) {
        // Any parse exception becomes null, so malformed json behaves like a missing record: the
        // default bitrate is used, saveBean returns null and deleteBean does nothing.
        try {
            return JsonUtils.jsonToBean(request.getJsonExtension(), DownloadRecord.class);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void startTransfer(DownloadRequest request) {
        PolyvDownloader downloader = getPolyvDownloader(request);
        // A new listener bound to the request url (the vid) is set on every start.
        downloader.setPolyvDownloadProgressListener(new ProgressListener(request.getUrl()));
        downloader.start();
    }

    @Override
    protected void stopTransfer(DownloadRequest request) {
        getPolyvDownloader(request).stop();
    }

    @Override
    protected void deleteFile(DownloadRequest request) {
        getPolyvDownloader(request).delete();
    }

    @Override
    protected String saveBean(DownloadRequest request) {
        DownloadRecord downloadRecord = parseRecord(request);
        if (downloadRecord == null) {
            return null;
        }
        downloadRecord.setDownloadStatus(statusOf(request));
        downloadRecord.setPoint(request.getRecord().getPoint());
        // Length is copied only when positive, so the total is not reset to 0 before the size is
        // known.
        if (request.getRecord().getLength() > 0) {
            downloadRecord.setTotal(request.getRecord().getLength());
        }
        // The local path is copied only after a successful download has set one.
        if (request.getRecord().getLocalPath() != null) {
            downloadRecord.setLocalPath(request.getRecord().getLocalPath());
        }
        DBHelper.getInstance(context).insertDownloadRecord(downloadRecord);
        return mergeJson(request.getJsonExtension(), JsonUtils.BeanTojson(downloadRecord, DownloadRecord.class));
    }

    @Override
    protected void deleteBean(DownloadRequest request) {
        DownloadRecord downloadRecord = parseRecord(request);
        if (downloadRecord != null) {
            DBHelper.getInstance(context).deleteDownloadRecord(downloadRecord);
        }
    }

    @Override
    protected List<DownloadRequest> loadUnfinishedTasks() {
        List<DownloadRequest> requests = new ArrayList<>();
        RecordTransRequest trans = new RecordTransRequest(context);
        // All record rows are loaded, and only those that isUnfinished accepts are turned back
        // into requests.
        for (DownloadRecord downloadRecord : getDaoSession().getDownloadRecordDao().loadAll()) {
            if (isUnfinished(downloadRecord.getDownloadStatus())) {
                requests.add(trans.trans2Request(downloadRecord));
            }
        }
        return requests;
    }

    /**
     * 保利威视下载回调(下载线程)，按vid报给下载器
     */
    private class ProgressListener implements IPolyvDownloaderProgressListener {

        /**
         * The request url, which is the vid the base class uses to find the task.
         */
        private final String vid;

        ProgressListener(String vid) {
            this.vid = vid;
        }

        @Override
        public void onDownload(long current, long total) {
            // The point is a percentage from percent, and the raw total is passed through as the
            // length.
            onTransferProgress(vid, percent(current, total), total);
        }

        @Override
        public void onDownloadSuccess(String filePath) {
            // On success the point is forced to 100 and the length is read from the file on disk.
            onTransferSuccess(vid, filePath, 100, new File(filePath).length());
        }

        @Override
        public void onDownloadFail(String reason) {
            onTransferError(vid, reason);
        }
    }
}
