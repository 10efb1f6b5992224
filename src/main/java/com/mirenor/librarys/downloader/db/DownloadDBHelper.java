/*
 * Keeps one SQLite row per download record, turning rows into DownloadResponse objects attached to
 * a DownloadRequest and writing them back with replace. Each public read, write or delete opens
 * the database through a shared counter and closes it through the same counter, so the connection
 * is really closed only when that count reaches zero. getInstance keeps a single helper built on
 * the application context.
 */
package com.mirenor.librarys.downloader.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mirenor.librarys.downloader.DownloadRequest;
import com.mirenor.librarys.downloader.DownloadStatus;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * <p>数据库帮助类</p>
 */
public class DownloadDBHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "downloader_list.db";
    public static final int DB_VERSION = 1;

    static final String TAB_NAME_DOWNLOAD_RECORD = "download_record";

    static final String COLUMN_URL = "URL";
    static final String COLUMN_DOWNLOAD_STATUS = "DOWNLOAD_STATUS";
    static final String COLUMN_FILE_TYPE = "FILE_TYPE";
    static final String COLUMN_DOWNLOAD_CLASS = "DOWNLOAD_CLASS";
    static final String COLUMN_LENGTH = "LENGTH";
    static final String COLUMN_POINT = "POINT";
    static final String COLUMN_LOCAL_PATH = "LOCAL_PATH";
    static final String COLUMN_MSG = "MSG";
    static final String COLUMN_JSON_EXTENSION = "JSON_EXTENSION";
    static final String COLUMN_CREATE_TIME = "CREATE_TIME";
    static final String COLUMN_UPDATE_TIME = "UPDATE_TIME";

    //标记当前写数据库的次数 每一个 openDatabase 对应一个:  index++ ,
    // 每一个 closeDatabase 对应一个 index--
    // 只有当 index =0 时才真正的关闭数据库连接
    private AtomicInteger index = new AtomicInteger(1);
    /**
     * Increments the counter before handing out the writable database; this method, closeDataBase
     * and close are all synchronized so counting and closing don't interleave. The counter starts
     * at 1, so a balanced open and close goes 1 to 2 and back to 1 and leaves the connection open.
     * After close() sets it to 0, each pair goes 0 to 1 to 0 and closes the connection every time,
     * until resetDataBase restores 1.
     */
    private synchronized SQLiteDatabase openDataBase() {
        index.incrementAndGet();
        return getWritableDatabase();
    }

    private synchronized void closeDataBase() {
        if (index.decrementAndGet() == 0) {
            close();
        }
    }

    /**
     * Forces the count to 0 so the connection closes whatever opens are still counted.
     */
    @Override
    public synchronized void close() {
        // 强制关闭数据库
        index.set(0);
        super.close();
    }

    public void resetDataBase() {
        try {
            close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Setting 1 again after the forced close brings back the keep-open behavior; a failing
        // close is only printed.
        index.set(1);
    }

    private static DownloadDBHelper instance;

    public DownloadDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static DownloadDBHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadDBHelper.class) {
                if (instance == null) {
                    // The application context is stored, so the singleton does not keep the
                    // caller's context alive.
                    instance = new DownloadDBHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createRecordTable(db);
    }

    private void createRecordTable(SQLiteDatabase db) {
        // URL alone is the primary key, so replace in saveRecordItem overwrites any row with the
        // same URL even when DOWNLOAD_CLASS differs, while lookups and deletes match on both
        // columns.
        String create = "CREATE TABLE IF NOT EXISTS " + TAB_NAME_DOWNLOAD_RECORD + " (" + "'" +
                COLUMN_URL + "' TEXT NOT NULL PRIMARY KEY " + "," + "'" + COLUMN_DOWNLOAD_STATUS +
                "' INTEGER" + ", '" + COLUMN_FILE_TYPE + "' INTEGER" + ", '" +
                COLUMN_DOWNLOAD_CLASS + "' TEXT" + ", '" + COLUMN_LENGTH + "' INTEGER" + ", '" +
                COLUMN_POINT + "' INTEGER" + ", '" + COLUMN_LOCAL_PATH + "' TEXT" + ", '" +
                COLUMN_MSG + "' TEXT" + ", '" + COLUMN_JSON_EXTENSION + "' TEXT" + ", '" +
                COLUMN_CREATE_TIME + "' INTEGER" + ", '" + COLUMN_UPDATE_TIME + "' INTEGER" + ")";
        db.execSQL(create);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public DownloadRequest findDownloadRecord(DownloadRequest downloadRequest) {
        SQLiteDatabase db = openDataBase();

        // 如果没有数据则返回new 实例对象
        String selection = COLUMN_URL + "=?" + " AND " + COLUMN_DOWNLOAD_CLASS + "=?";
        // Matches the URL and the downloader class's name, ordered by create time, so the oldest
        // matching row is the one read.
        Cursor cursor = db.query(
                TAB_NAME_DOWNLOAD_RECORD,
                null,
                selection,
                new String[]{downloadRequest.getUrl(), downloadRequest.getDownloaderClass().getName()},
                null,
                null,
                COLUMN_CREATE_TIME
        );

        // With no row, a fresh record is built from the request with the current time as create
        // time; it is attached to the request but not written until saveRecordItem.
        if (cursor == null || !cursor.moveToFirst()) {
            DownloadResponse download = new DownloadResponse();
            download.setDownloadClass(downloadRequest.getDownloaderClass());
            download.setDownloadStatus(downloadRequest.getStatus());
            download.setUrl(downloadRequest.getUrl());
            download.setJsonExtension(downloadRequest.getJsonExtension());
            download.setCreateTime(System.currentTimeMillis());
            downloadRequest.setRecord(download);
        } else {
            DownloadResponse downloadResponse = getBeanFromCursor(cursor);
            downloadRequest.setRecord(downloadResponse);
        }

        cursor.close();
        closeDataBase();

        return downloadRequest;
    }

    private DownloadResponse getBeanFromCursor(Cursor cursor) {
        DownloadResponse downloadResponse = new DownloadResponse();
        downloadResponse.setUrl(cursor.getString(cursor.getColumnIndex(COLUMN_URL)));
        downloadResponse.setCreateTime(cursor.getLong(cursor.getColumnIndex(COLUMN_CREATE_TIME)));
        downloadResponse.setUpdateTime(cursor.getLong(cursor.getColumnIndex(COLUMN_UPDATE_TIME)));
        // The stored int is compared with each DownloadStatus's getStatus; an unmatched value
        // leaves the status null, which saveRecordItem later writes as DEFAULT.
        int status = cursor.getInt(cursor.getColumnIndex(COLUMN_DOWNLOAD_STATUS));
        for (DownloadStatus downloadStatus : DownloadStatus.values()) {
            if (downloadStatus.getStatus() == status) {
                downloadResponse.setDownloadStatus(downloadStatus);
                break;
            }
        }
        downloadResponse.setPoint(cursor.getLong(cursor.getColumnIndex(COLUMN_POINT)));
        downloadResponse.setLength(cursor.getLong(cursor.getColumnIndex(COLUMN_LENGTH)));
        downloadResponse.setLocalPath(cursor.getString(cursor.getColumnIndex(COLUMN_LOCAL_PATH)));
        downloadResponse.setFileType(cursor.getInt(cursor.getColumnIndex(COLUMN_FILE_TYPE)));
        downloadResponse.setMsg(cursor.getString(cursor.getColumnIndex(COLUMN_MSG)));
        downloadResponse.setJsonExtension(cursor.getString(cursor.getColumnIndex(COLUMN_JSON_EXTENSION)));
        // If the stored class name cannot be loaded, the error is printed and downloadClass stays
        // null.
        try {
            downloadResponse.setDownloadClass(Class.forName(cursor.getString(cursor.getColumnIndex(COLUMN_DOWNLOAD_CLASS))));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return downloadResponse;
    }

    public void saveRecordItem(DownloadRequest downloadRequest) {
        DownloadResponse downloadResponse = downloadRequest.getRecord();
        if (downloadResponse == null) {
            // This call attaches the stored record, or a fresh one, to the request and the local
            // variable takes it up.
            downloadResponse = findDownloadRecord(downloadRequest).getRecord();
        }
        // The update time is refreshed on every save, while the create time keeps the record's
        // value.
        downloadResponse.setUpdateTime(System.currentTimeMillis());
        saveRecordItem(downloadResponse);
    }

    private void saveRecordItem(DownloadResponse downloadResponse) {
        SQLiteDatabase db = openDataBase();
        ContentValues value = new ContentValues();
        value.put(COLUMN_CREATE_TIME, downloadResponse.getCreateTime());
        value.put(COLUMN_UPDATE_TIME, downloadResponse.getUpdateTime());
        value.put(COLUMN_DOWNLOAD_CLASS, downloadResponse.getDownloadClass().getName());
        if (downloadResponse.getDownloadStatus() == null) {
            value.put(COLUMN_DOWNLOAD_STATUS, DownloadStatus.DEFAULT.getStatus());
        } else {
            value.put(COLUMN_DOWNLOAD_STATUS, downloadResponse.getDownloadStatus().getStatus());
        }
        value.put(COLUMN_FILE_TYPE, downloadResponse.getFileType());
        value.put(COLUMN_MSG, downloadResponse.getMsg());
        value.put(COLUMN_JSON_EXTENSION, downloadResponse.getJsonExtension());
        value.put(COLUMN_LENGTH, downloadResponse.getLength());
        value.put(COLUMN_POINT, downloadResponse.getPoint());
        value.put(COLUMN_LOCAL_PATH, downloadResponse.getLocalPath());
        value.put(COLUMN_URL, downloadResponse.getUrl());
        // replace inserts the row or, on a URL conflict, replaces the whole row, so every column
        // is written each time.
        db.replace(TAB_NAME_DOWNLOAD_RECORD, null, value);
        closeDataBase();
    }

    public void deleteDownloadRecord(DownloadResponse downloadResponse) {
        SQLiteDatabase db = openDataBase();
        // Deletes only rows whose URL and downloader class name both match.
        db.delete(
                TAB_NAME_DOWNLOAD_RECORD,
                COLUMN_URL + "=?" + " AND " + COLUMN_DOWNLOAD_CLASS + "= ?",
                new String[]{downloadResponse.getUrl(), downloadResponse.getDownloadClass().getName()});
        closeDataBase();
    }

}
