package com.mirenor.librarys.downloader.db;

import com.mirenor.librarys.downloader.DownloadStatus;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 一个下载任务的记录,查询时由{@link #url}和{@link #downloadClass}共同确定<br>
 * <p>
 * 当更改此类时，应同时修改 {@link DownloadDBHelper}
 * </p>
 *
 * @see DownloadDBHelper
 */
@Data
@NoArgsConstructor
public class DownloadResponse implements Serializable {

    /**
     * 下载URL
     */
    private String url;

    /**
     * 下载的下载类
     */
    private Class downloadClass;

    /**
     * 下载状态
     */
    private DownloadStatus downloadStatus;

    /**
     * 下载文件的类型
     */
    private int fileType;

    /**
     * 文件大小
     */
    private long length;

    /**
     * 已下载的大小
     */
    private long point;

    /**
     * 本地路径
     */
    private String localPath;

    /**
     * 错误讯息
     */
    private String msg;

    /**
     * 自定义的json信息
     */
    private String jsonExtension;

    /**
     * 创建时间
     */
    private long createTime;

    /**
     * 更新时间
     */
    private long updateTime;

}
