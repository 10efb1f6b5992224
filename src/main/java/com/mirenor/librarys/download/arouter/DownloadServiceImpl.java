/*
 * Implements the DownloadService that ARouter exposes. It registers the Gensee, Poly and OkGo
 * downloaders with the shared DownloaderManager, answers whether playbacks, records and materials
 * are stored in the download database, and starts or resets downloads through the manager. Every
 * database lookup passes the context that init stores, so init comes first. A lookup that finds a
 * row marked successful but whose file is gone deletes that row and reports nothing found, so
 * querying also prunes the database.
 */
package com.mirenor.librarys.download.arouter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirenor.librarys.base.arouter.provider.DownloadService;
import com.mirenor.librarys.base.bean.db.DownloadCourse;
import com.mirenor.librarys.base.bean.db.DownloadMaterial;
import com.mirenor.librarys.base.bean.db.DownloadPlayback;
import com.mirenor.librarys.base.bean.db.DownloadRecord;
import com.mirenor.librarys.base.bean.em.CourseTypeEnum;
import com.mirenor.librarys.download.db.DBHelper;
import com.mirenor.librarys.download.downloader.GenseeDownloader;
import com.mirenor.librarys.download.downloader.OkGoDownloader;
import com.mirenor.librarys.download.downloader.PolyDownloader;
import com.mirenor.librarys.download.trans.MaterialTransRequest;
import com.mirenor.librarys.download.trans.PlaybackTransRequest;
import com.mirenor.librarys.download.trans.RecordTransRequest;
import com.mirenor.librarys.downloader.DownloadRequest;
import com.mirenor.librarys.downloader.DownloadStatus;
import com.mirenor.librarys.downloader.DownloaderManager;

import java.io.File;
import java.util.List;

/**
 * Callers obtain the service from ARouter using this path as the key.
 */
@Route(path = "/base/DownloadService", name = "初始化下载模块服务")
public class DownloadServiceImpl implements DownloadService {
    /**
     * Application context saved by init and passed to every DBHelper lookup.
     */
    private Context context;
    @Override
    public void init(Context context) {
        try {
            this.context = context.getApplicationContext();
            DownloaderManager.getInstance().registerDownloader(GenseeDownloader.getInstance(context));
            DownloaderManager.getInstance().registerDownloader(PolyDownloader.getInstance(context));
            // If any registration throws, the remaining ones are skipped and the error is only
            // printed, so init never fails to its caller.
            DownloaderManager.getInstance().registerDownloader(OkGoDownloader.getInstance(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public <T> boolean inDownloadList(T object) {
        // Overload choice is static: this generic version runs only when the argument's
        // compile-time type matches none of the specific overloads below, and it always returns
        // false.
        return false;
    }

    @Override
    public boolean inDownloadList(DownloadPlayback playback) {
        // Any row with this vodId and ownerId counts, whatever its download status, so a queued or
        // failed download is also in the list.
        List<DownloadPlayback> list = DBHelper.getInstance(context).queryDownloadPlaybackByVid(playback.getVodId(), playback.getOwnerId());
        return list != null && !list.isEmpty();
    }

    @Override
    public boolean inDownloadList(DownloadRecord record) {
        // A query that throws is printed and treated as not in the list.
        try {
            DownloadRecord temp = DBHelper.getInstance(context).queryDownloadRecord(record.getRecordId(), record.getOwnerId());
            if(temp != null){
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean hasDownloaded(CourseTypeEnum courseType, String vodId, String ownerId) {
        // 直播课 is looked up in the playback table by vodId and ownerId, and 录播课 in the record table
        // by vodId alone; any other type returns false.
        if(courseType == CourseTypeEnum.直播课){
            List<DownloadPlayback> list = DBHelper.getInstance(context).queryDownloadPlaybackByVid(vodId, ownerId);
            if(list != null && !list.isEmpty()){
                for(DownloadPlayback item : list){
                    // Only the first row marked SUCCESS decides the answer. If its file is gone,
                    // that row is deleted and false is returned without checking later rows. For
                    // example, with rows [FAILED, SUCCESS with missing file, SUCCESS with file],
                    // the result is false.
                    if(item.getDownloadStatus() == DownloadStatus.SUCCESS.getStatus()){
                        if(!TextUtils.isEmpty(item.getLocalPath()) && new File(item.getLocalPath()).exists()){
                            return true;
                        }else{
                            DBHelper.getInstance(context).deleteDownloadPlayback(item);
                            return false;
                        }
                    }
                }
            }
        }else if(courseType == CourseTypeEnum.录播课){
            List<DownloadRecord> list = DBHelper.getInstance(context).queryDownloadRecordByVid(vodId);
            if(list != null && !list.isEmpty()){
                for(DownloadRecord item : list){
                    if(item.getDownloadStatus() == DownloadStatus.SUCCESS.getStatus()){
                        if(!TextUtils.isEmpty(item.getLocalPath()) && new File(item.getLocalPath()).exists()){
                            return true;
                        }else{
                            DBHelper.getInstance(context).deleteDownloadRecord(item);
                            return false;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public DownloadPlayback queryDownloadPlayback(String vodId, String ownerId) {
        // Uses the same rule as hasDownloaded for 直播课, but returns the first successful row when
        // its file exists; if the file is missing, that row is deleted and null is returned.
        List<DownloadPlayback> list = DBHelper.getInstance(context).queryDownloadPlaybackByVid(vodId, ownerId);
        if(list != null && !list.isEmpty()){
            for(DownloadPlayback item : list){
                if(item.getDownloadStatus() == DownloadStatus.SUCCESS.getStatus()){
                    if(new File(item.getLocalPath()).exists()) {
                        return item;
                    } else {
                        DBHelper.getInstance(context).deleteDownloadPlayback(item);
                        return null;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public DownloadRecord queryDownloadRecord(String vodId, String ownerId) {
        // ownerId is not part of this query, so rows are matched by vodId only.
        List<DownloadRecord> list = DBHelper.getInstance(context).queryDownloadRecordByVid(vodId);
        if(list != null && !list.isEmpty()){
            for(DownloadRecord item : list){
                if(item.getDownloadStatus() == DownloadStatus.SUCCESS.getStatus()){
                    if(new File(item.getLocalPath()).exists()) {
                        return item;
                    } else {
                        DBHelper.getInstance(context).deleteDownloadRecord(item);
                        return null;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public DownloadMaterial queryDownloadMaterial(String recordId, String ownerId, String courseId, String chapterId) {
        // Returns the single matching row only when its file exists; an empty or missing path
        // deletes the row and returns null.
        DownloadMaterial material = DBHelper.getInstance(context).queryDownloadMaterialByUid(chapterId, ownerId, courseId, recordId);
        if(material != null){
            if(!TextUtils.isEmpty(material.getLocalPath()) && new File(material.getLocalPath()).exists()){
                return material;
            }else{
                DBHelper.getInstance(context).deleteDownloadMaterial(material);
                return null;
            }
        }
        return null;
    }

    @Override
    public void download(DownloadPlayback playback, DownloadCourse course) {
        // The course is attached to the item before the manager starts it, together with a request
        // object specific to playbacks.
        playback.setCourse(course);
        DownloaderManager.getInstance().start(new PlaybackTransRequest(this.context), playback);
    }

    @Override
    public void download(DownloadRecord record, DownloadCourse course) {
        record.setCourse(course);
        DownloaderManager.getInstance().start(new RecordTransRequest(this.context), record);
    }

    @Override
    public void download(DownloadMaterial material, DownloadCourse course) {
        material.setCourse(course);
        DownloaderManager.getInstance().start(new MaterialTransRequest(this.context), material);
    }

    @Override
    public <T> void download(T request) {
        // Anything that is not a DownloadRequest is ignored without notice.
        if(request instanceof DownloadRequest){
            DownloaderManager.getInstance().start((DownloadRequest)request);
        }
    }

    @Override
    public void reset() {
        // The reset runs on a new thread, so this method returns at once; the class lock stops two
        // resets from running at the same time.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (DownloadServiceImpl.class){
                    DownloaderManager.getInstance().reset();
                }
            }
        }).start();
    }

}
