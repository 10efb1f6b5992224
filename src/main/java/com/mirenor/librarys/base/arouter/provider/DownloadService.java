/*
 * Declares the download queries and commands reached as an IProvider. They cover membership
 * checks, lookups keyed by a video or record id plus an owner id, downloads paired with a
 * DownloadCourse, and reset.
 */
package com.mirenor.librarys.base.arouter.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.mirenor.librarys.base.bean.db.DownloadCourse;
import com.mirenor.librarys.base.bean.db.DownloadMaterial;
import com.mirenor.librarys.base.bean.db.DownloadPlayback;
import com.mirenor.librarys.base.bean.db.DownloadRecord;
import com.mirenor.librarys.base.bean.em.CourseTypeEnum;

/**
 * description：下载模块对外提供的服务，path: /base/DownloadService
 */
public interface DownloadService extends IProvider {

    <T> boolean inDownloadList(T object);

    /**
     * The overload is chosen at compile time. An argument whose static type is DownloadPlayback
     * binds here, and a DownloadRecord binds below; any other type falls to the generic
     * inDownloadList.
     */
    boolean inDownloadList(DownloadPlayback playback);

    boolean inDownloadList(DownloadRecord record);

    boolean hasDownloaded(CourseTypeEnum courseType, String vodId, String ownerId);

    DownloadPlayback queryDownloadPlayback(String vodId, String ownerId);

    DownloadRecord queryDownloadRecord(String vodId, String ownerId);

    DownloadMaterial queryDownloadMaterial(String recordId, String ownerId, String courseId, String chapterId);

    void download(DownloadPlayback playback, DownloadCourse course);

    void download(DownloadRecord record, DownloadCourse course);

    void download(DownloadMaterial material, DownloadCourse course);

    <T> void download(T request);

    void reset();
}
