/*
 * Describes one download task: its URL, the Downloader class that handles it, a sort index, a
 * status, the DownloadResponse record and a free JSON extension. Lombok @Data supplies the
 * accessors and an equals over all fields, while the rest of the downloader matches tasks by URL
 * instead. Requests are made through Builder, whose build passes itself to the constructor.
 */
package com.mirenor.librarys.downloader;

import android.text.TextUtils;

import com.mirenor.librarys.downloader.db.DownloadResponse;

import lombok.Data;

/**
 * @desc: 下载请求
 */
@Data
public final class DownloadRequest<T extends Downloader> {
    //下载地址
    private String url;
    //下载器
    private Class<T> downloaderClass;
    //排序
    private long sortIndex;
    //下载状态
    private DownloadStatus status;
    //下载记录
    private DownloadResponse record;
    //备用字段 业务使用
    private String jsonExtension;


    public static class Builder {
        String url;
        Class cls;
        DownloadResponse record;
        DownloadStatus downloadStatus;
        String jsonExtension;

        /**
         * Copies every field except sortIndex from an existing request. The record is the same
         * object, so the copy and the original share progress updates.
         */
        public Builder request(DownloadRequest request) {
            this.url = request.url;
            this.cls = request.downloaderClass;
            this.record = request.record;
            this.downloadStatus = request.status;
            this.jsonExtension = request.jsonExtension;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public <T extends Downloader> Builder downloaderClass(Class<T> cls) {
            this.cls = cls;
            return this;
        }

        public Builder downloadStatus(DownloadStatus downloadStatus) {
            this.downloadStatus = downloadStatus;
            return this;
        }

        public Builder downloadRecord(DownloadResponse downloadRecord) {
            this.record = downloadRecord;
            return this;
        }

        public Builder jsonExtension(String jsonExtension) {
            this.jsonExtension = jsonExtension;
            return this;
        }

        /**
         * Throws IllegalArgumentException when no URL, or an empty one, was set.
         */
        public DownloadRequest build() {
            return new DownloadRequest(this);
        }

    }

    /**
     * sortIndex is not set here, so a built request starts with 0.
     */
    public DownloadRequest(Builder builder) {
        this.url = builder.url;
        this.downloaderClass = builder.cls;
        this.status = builder.downloadStatus;
        this.jsonExtension = builder.jsonExtension;
        this.record = builder.record;

        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("The url should not be null or empty.");
        }
    }

}
