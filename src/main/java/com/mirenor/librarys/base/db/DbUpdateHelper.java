/*
 * Opens the app database through greenDAO's DevOpenHelper but replaces its upgrade with a stepwise
 * migration keyed on the old schema version. Cases 2 to 5 fall through, so a version-2 database
 * runs every step for 2, 3, 4 and 5, while version 1 drops all tables, recreates the current
 * schema and stops. addColumn and dropTable build the raw ALTER and DROP statements those steps
 * use.
 */
package com.mirenor.librarys.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.mirenor.librarys.base.bean.db.AppBaseDBDao;
import com.mirenor.librarys.base.bean.db.DaoMaster;
import com.mirenor.librarys.base.bean.db.DownloadCourseDao;
import com.mirenor.librarys.base.bean.db.DownloadMaterialDao;
import com.mirenor.librarys.base.bean.db.DownloadPlaybackDao;
import com.mirenor.librarys.base.bean.db.DownloadRecordDao;
import com.mirenor.librarys.base.bean.db.QuestionDBDao;
import com.mirenor.librarys.base.bean.db.VodStartTimeDBDao;

import org.greenrobot.greendao.database.Database;

public class DbUpdateHelper extends DaoMaster.DevOpenHelper {

    public DbUpdateHelper(Context context, String name) {
        super(context, name);
    }

    public DbUpdateHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * 数据库版本更新
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Example: oldVersion 4 adds the five OFF_LINE_VOD_DETAIL_DB columns and three download
        // tables, then falls into case 5 and creates the material table before breaking. An
        // oldVersion with no case changes nothing.
        switch (oldVersion) {
            case 1:
                DaoMaster.dropAllTables(db, true);
                onCreate(db);
                // onCreate already builds the current schema, so falling through would re-add
                // existing columns and the ALTER statements would fail.
                break;
            case 2:
                db.execSQL("ALTER TABLE  PLAY_BACK_VOD_DB  ADD VOD_TIME_STAMP long");

                //重新创建题库数据库
                QuestionDBDao.createTable(db, true);

                //重新创建 链接表
                AppBaseDBDao.createTable(db, true);
                //删除 cache
                dropTable(db,"CACHE_DB");
                //删除 h5
                dropTable(db,"H5_DB");
                dropTable(db,"PROVINCE_DB");
                dropTable(db,"XIAO_QU_DB");
                dropTable(db,"TOPIC_DB");
            // Passing true makes createTable use IF NOT EXISTS, so repeating the table already
            // created in case 2 is harmless.
            case 3:
                AppBaseDBDao.createTable(db, true);
            case 4:
                //新增下载课程数据库字段
                addColumn(db,"OFF_LINE_VOD_DETAIL_DB","IS_RECORD_COURSE","INTEGER");
                addColumn(db,"OFF_LINE_VOD_DETAIL_DB","RECORD_ID","TEXT");
                addColumn(db,"OFF_LINE_VOD_DETAIL_DB","PARAMS1","TEXT");
                addColumn(db,"OFF_LINE_VOD_DETAIL_DB","PARAMS2","TEXT");
                addColumn(db,"OFF_LINE_VOD_DETAIL_DB","PARAMS3","TEXT");

                //新增视频播放时间建表
                VodStartTimeDBDao.createTable(db,true);

                //下载新框架建表
                DownloadCourseDao.createTable(db,true);
                DownloadPlaybackDao.createTable(db,true);
                DownloadRecordDao.createTable(db,true);
            case 5:
                DownloadMaterialDao.createTable(db,true);
                break;
        }
    }

    /**
     * 添加新的列
     */
    private void addColumn(Database db, String tableName, String columnName, String type) {
        // Produces, for example, ALTER TABLE OFF_LINE_VOD_DETAIL_DB ADD "PARAMS1" TEXT; only the
        // column name is quoted.
        StringBuilder builder = new StringBuilder("ALTER TABLE ");
        builder.append(tableName);
        builder.append(" ADD ");
        builder.append("\"");
        builder.append(columnName);
        builder.append("\" ");
        builder.append(type);
        db.execSQL(builder.toString());
    }

    private void dropTable(Database db, String tableName) {
        // IF EXISTS lets the version-2 step drop tables that were never created without raising an
        // error.
        StringBuilder builder = new StringBuilder("DROP TABLE IF EXISTS ");
        builder.append("\"");
        builder.append(tableName);
        builder.append("\"");

        db.execSQL(builder.toString());
    }
}
