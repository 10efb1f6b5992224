/*
 * Checks how DbUpdateHelper upgrades older database files. Each test writes a raw SQLite file with
 * old tables and rows at a given version and reopens it through DbUpdateHelper. It then inspects
 * the result both through sqlite_master and through greenDAO sessions on the upgraded connection.
 * Version 1 is expected to be rebuilt without its data. Version 2 is expected to keep its playback
 * and offline rows, gain columns and tables, and lose obsolete tables. Version 5 is expected to
 * gain the download material table.
 */
package com.mirenor.librarys.base.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mirenor.librarys.base.bean.db.DaoMaster;
import com.mirenor.librarys.base.bean.db.DaoSession;
import com.mirenor.librarys.base.bean.db.OffLineVodDetailDB;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DbUpdateHelperTest {

    /**
     * Every table the current schema must hold after any upgrade; names are compared exactly as
     * written, case included.
     */
    private static final String[] CURRENT_TABLES = {"APP_BASE_DB", "OFF_LINE_VOD_DETAIL_DB", "PLAY_BACK_VOD_DB",
            "QUESTION_DB", "DOWNLOAD_COURSE", "DownloadMaterialTable", "DownloadPlaybackTable",
            "DownloadRecordTable", "VOD_START_TIME_DB"};
    /** OFF_LINE_VOD_DETAIL_DB before version 5 added IS_RECORD_COURSE, RECORD_ID and PARAMS1..3. */
    private static final String OLD_OFFLINE_TABLE = "CREATE TABLE OFF_LINE_VOD_DETAIL_DB (_id INTEGER PRIMARY KEY"
            + " AUTOINCREMENT UNIQUE, VIDEO_ID TEXT, USER_ID INTEGER NOT NULL, USER_MOBILE TEXT, IS_OFFLIVE INTEGER NOT NULL,"
            + " LOOK_START_TIME INTEGER NOT NULL, LOOK_END_TIME INTEGER NOT NULL, VIDEO_START_TIME INTEGER NOT NULL,"
            + " VIDEO_END_TIME INTEGER NOT NULL, VIDEO_TOTAL_TIME INTEGER NOT NULL)";
    /**
     * Values follow OLD_OFFLINE_TABLE's column order: id 1, video 'v1', user 7, mobile, offline
     * flag 1, four times of 0 and total time 90; the version 2 test checks that the 90 survives.
     */
    private static final String OLD_OFFLINE_ROW = "INSERT INTO OFF_LINE_VOD_DETAIL_DB VALUES (1, 'v1', 7, '138', 1, 0, 0, 0, 0, 90)";

    private final Context context = RuntimeEnvironment.getApplication();

    /** Writes an old database file of the given version, then opens it through DbUpdateHelper. */
    private SQLiteDatabase upgrade(int version, String... sql) {
        // Each version gets its own file name, so one test never reopens a file written by
        // another.
        File file = context.getDatabasePath("old" + version + ".db");
        // The database folder may not exist yet, and openOrCreateDatabase cannot create a file
        // inside a missing folder.
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        for (String statement : sql) {
            old.execSQL(statement);
        }
        // The stored user_version is the old version that DbUpdateHelper sees when the file is
        // reopened, so it picks which upgrade steps run.
        old.setVersion(version);
        // Closed before reopening, so the helper opens the file with its old tables and version
        // already written.
        old.close();
        SQLiteDatabase db = new DbUpdateHelper(context, file.getName()).getWritableDatabase();
        // Every upgrade must end at DaoMaster.SCHEMA_VERSION, whatever version it started from.
        assertEquals(DaoMaster.SCHEMA_VERSION, db.getVersion());
        return db;
    }

    private static Set<String> tables(SQLiteDatabase db) {
        Set<String> names = new HashSet<>();
        // Lists only tables from sqlite_master, not indexes or views; the cursor closes when the
        // block ends.
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null)) {
            while (c.moveToNext()) names.add(c.getString(0));
        }
        return names;
    }

    private static DaoSession session(SQLiteDatabase db) {
        // Wraps the upgraded connection for greenDAO, so rows are read through the current entity
        // mappings.
        return new DaoMaster(new StandardDatabase(db)).newSession();
    }

    @Test
    public void version1IsRebuiltEmpty() {
        // The version 1 file holds a playback row, yet afterwards the table is empty, so this
        // version is rebuilt rather than migrated.
        SQLiteDatabase db = upgrade(1, "CREATE TABLE PLAY_BACK_VOD_DB (VOD_ID TEXT PRIMARY KEY)",
                "INSERT INTO PLAY_BACK_VOD_DB VALUES ('v1')");

        assertTrue(tables(db).containsAll(java.util.Arrays.asList(CURRENT_TABLES)));
        assertEquals(0, session(db).getPlayBackVodDBDao().count());
    }

    @Test
    public void version2KeepsVodRowsAddsColumnsAndTablesAndDropsOldTables() {
        // The playback table has only VOD_ID and the offline table lacks the version 5 columns;
        // the five extra tables are expected to be dropped.
        SQLiteDatabase db = upgrade(2, "CREATE TABLE PLAY_BACK_VOD_DB (VOD_ID TEXT PRIMARY KEY NOT NULL UNIQUE)",
                "INSERT INTO PLAY_BACK_VOD_DB VALUES ('v1')", OLD_OFFLINE_TABLE, OLD_OFFLINE_ROW,
                "CREATE TABLE CACHE_DB (ID TEXT)", "CREATE TABLE H5_DB (ID TEXT)", "CREATE TABLE PROVINCE_DB (ID TEXT)",
                "CREATE TABLE XIAO_QU_DB (ID TEXT)", "CREATE TABLE TOPIC_DB (ID TEXT)");

        Set<String> tables = tables(db);
        assertTrue(tables.containsAll(java.util.Arrays.asList(CURRENT_TABLES)));
        for (String dropped : new String[]{"CACHE_DB", "H5_DB", "PROVINCE_DB", "XIAO_QU_DB", "TOPIC_DB"}) {
            assertFalse(dropped, tables.contains(dropped));
        }
        DaoSession session = session(db);
        // The kept 'v1' row reads a timestamp of 0 after the column is added.
        assertEquals(0L, session.getPlayBackVodDBDao().load("v1").getVodTimeStamp());
        OffLineVodDetailDB kept = session.getOffLineVodDetailDBDao().load(1L);
        assertEquals(90, kept.getVideoTotalTime());
        // The new columns on the kept offline row read 0 for IS_RECORD_COURSE and null for
        // RECORD_ID, while the old total time of 90 survives.
        assertEquals(0, kept.getIsRecordCourse());
        assertNull(kept.getRecordId());
    }

    @Test
    public void version5OnlyAddsMaterialTable() {
        // A version 5 file already has the full offline table; its row with record 'r1' must come
        // through unchanged while DownloadMaterialTable is added.
        SQLiteDatabase db = upgrade(5, "CREATE TABLE OFF_LINE_VOD_DETAIL_DB (_id INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE,"
                        + " VIDEO_ID TEXT, USER_ID INTEGER NOT NULL, USER_MOBILE TEXT, IS_OFFLIVE INTEGER NOT NULL,"
                        + " LOOK_START_TIME INTEGER NOT NULL, LOOK_END_TIME INTEGER NOT NULL, VIDEO_START_TIME INTEGER NOT NULL,"
                        + " VIDEO_END_TIME INTEGER NOT NULL, VIDEO_TOTAL_TIME INTEGER NOT NULL, IS_RECORD_COURSE INTEGER NOT NULL,"
                        + " RECORD_ID TEXT, PARAMS1 TEXT, PARAMS2 TEXT, PARAMS3 TEXT)",
                "INSERT INTO OFF_LINE_VOD_DETAIL_DB VALUES (1, 'v1', 7, '138', 1, 0, 0, 0, 0, 90, 1, 'r1', NULL, NULL, NULL)");

        assertTrue(tables(db).contains("DownloadMaterialTable"));
        assertEquals("r1", session(db).getOffLineVodDetailDBDao().load(1L).getRecordId());
    }
}
