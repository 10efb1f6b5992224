/*
 * Maps OffLineVodDetailDB objects to rows of OFF_LINE_VOD_DETAIL_DB and back, under greenDAO's
 * AbstractDao, keyed by a Long _id that SQLite assigns. An entity inserted with a null _id leaves
 * parameter 1 unbound, SQLite picks the next row id, and updateKeyAfterInsert copies that id into
 * the entity. As in DownloadRecordDao, the Properties ordinals, the createTable column order, the
 * bind indices and the cursor offsets share one order and must change together.
 */
package com.mirenor.librarys.base.bean.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "OFF_LINE_VOD_DETAIL_DB".
 */
public class OffLineVodDetailDBDao extends AbstractDao<OffLineVodDetailDB, Long> {

    /**
     * Kept equal to the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "OFF_LINE_VOD_DETAIL_DB";

    /**
     * Properties of entity OffLineVodDetailDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * _id is the only key and keeps the lower-case column name "_id", unlike the upper-case
         * names of the rest. Its type is the boxed Long, so an unsaved entity can have no id.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property VideoId = new Property(1, String.class, "videoId", false, "VIDEO_ID");
        /**
         * int.class makes USER_ID INTEGER NOT NULL. Each int and long property in this class is
         * bound and read the same way, with no null checks.
         */
        public final static Property UserId = new Property(2, int.class, "userId", false, "USER_ID");
        public final static Property UserMobile = new Property(3, String.class, "userMobile", false, "USER_MOBILE");
        public final static Property IsOfflive = new Property(4, int.class, "isOfflive", false, "IS_OFFLIVE");
        /**
         * LookStartTime and LookEndTime are long and read with getLong; the three video time
         * fields after them are int and read with getInt.
         */
        public final static Property LookStartTime = new Property(5, long.class, "lookStartTime", false, "LOOK_START_TIME");
        public final static Property LookEndTime = new Property(6, long.class, "lookEndTime", false, "LOOK_END_TIME");
        public final static Property VideoStartTime = new Property(7, int.class, "videoStartTime", false, "VIDEO_START_TIME");
        public final static Property VideoEndTime = new Property(8, int.class, "videoEndTime", false, "VIDEO_END_TIME");
        public final static Property VideoTotalTime = new Property(9, int.class, "videoTotalTime", false, "VIDEO_TOTAL_TIME");
        public final static Property IsRecordCourse = new Property(10, int.class, "isRecordCourse", false, "IS_RECORD_COURSE");
        public final static Property RecordId = new Property(11, String.class, "recordId", false, "RECORD_ID");
        public final static Property Params1 = new Property(12, String.class, "params1", false, "PARAMS1");
        public final static Property Params2 = new Property(13, String.class, "params2", false, "PARAMS2");
        public final static Property Params3 = new Property(14, String.class, "params3", false, "PARAMS3");
    }


    public OffLineVodDetailDBDao(DaoConfig config) {
        super(config);
    }

    public OffLineVodDetailDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS, so repeated calls leave an existing
        // table alone.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes _id the SQLite row id, and AUTOINCREMENT keeps each new id
        // above any used before, even after rows are deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"OFF_LINE_VOD_DETAIL_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: _id
                "\"VIDEO_ID\" TEXT," + // 1: videoId
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"USER_MOBILE\" TEXT," + // 3: userMobile
                "\"IS_OFFLIVE\" INTEGER NOT NULL ," + // 4: isOfflive
                "\"LOOK_START_TIME\" INTEGER NOT NULL ," + // 5: lookStartTime
                "\"LOOK_END_TIME\" INTEGER NOT NULL ," + // 6: lookEndTime
                "\"VIDEO_START_TIME\" INTEGER NOT NULL ," + // 7: videoStartTime
                "\"VIDEO_END_TIME\" INTEGER NOT NULL ," + // 8: videoEndTime
                "\"VIDEO_TOTAL_TIME\" INTEGER NOT NULL ," + // 9: videoTotalTime
                "\"IS_RECORD_COURSE\" INTEGER NOT NULL ," + // 10: isRecordCourse
                "\"RECORD_ID\" TEXT," + // 11: recordId
                "\"PARAMS1\" TEXT," + // 12: params1
                "\"PARAMS2\" TEXT," + // 13: params2
                "\"PARAMS3\" TEXT);"); // 14: params3
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true makes the drop a no-op when the table is absent; false lets execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFF_LINE_VOD_DETAIL_DB\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement through greenDAO's statement wrapper; the
     * SQLiteStatement overload below repeats it exactly.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OffLineVodDetailDB entity) {
        // Clearing first removes the previous entity's values from a reused statement, so a
        // skipped null field binds as NULL.
        stmt.clearBindings();
 
        // When _id is null, nothing is bound at index 1 and SQLite generates the id on insert. A
        // set _id is unboxed and written as given.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(2, videoId);
        }
        // Ints are widened to long for bindLong and bound unconditionally, matching their NOT NULL
        // columns.
        stmt.bindLong(3, entity.getUserId());
 
        String userMobile = entity.getUserMobile();
        if (userMobile != null) {
            stmt.bindString(4, userMobile);
        }
        stmt.bindLong(5, entity.getIsOfflive());
        stmt.bindLong(6, entity.getLookStartTime());
        stmt.bindLong(7, entity.getLookEndTime());
        stmt.bindLong(8, entity.getVideoStartTime());
        stmt.bindLong(9, entity.getVideoEndTime());
        stmt.bindLong(10, entity.getVideoTotalTime());
        stmt.bindLong(11, entity.getIsRecordCourse());
 
        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(12, recordId);
        }
 
        String params1 = entity.getParams1();
        if (params1 != null) {
            stmt.bindString(13, params1);
        }
 
        String params2 = entity.getParams2();
        if (params2 != null) {
            stmt.bindString(14, params2);
        }
 
        // Index 15 holds params3 (ordinal 14), the last of the 15 columns.
        String params3 = entity.getParams3();
        if (params3 != null) {
            stmt.bindString(15, params3);
        }
    }

    /**
     * Same steps as the DatabaseStatement overload, for a raw Android SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OffLineVodDetailDB entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(2, videoId);
        }
        stmt.bindLong(3, entity.getUserId());
 
        String userMobile = entity.getUserMobile();
        if (userMobile != null) {
            stmt.bindString(4, userMobile);
        }
        stmt.bindLong(5, entity.getIsOfflive());
        stmt.bindLong(6, entity.getLookStartTime());
        stmt.bindLong(7, entity.getLookEndTime());
        stmt.bindLong(8, entity.getVideoStartTime());
        stmt.bindLong(9, entity.getVideoEndTime());
        stmt.bindLong(10, entity.getVideoTotalTime());
        stmt.bindLong(11, entity.getIsRecordCourse());
 
        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(12, recordId);
        }
 
        String params1 = entity.getParams1();
        if (params1 != null) {
            stmt.bindString(13, params1);
        }
 
        String params2 = entity.getParams2();
        if (params2 != null) {
            stmt.bindString(14, params2);
        }
 
        String params3 = entity.getParams3();
        if (params3 != null) {
            stmt.bindString(15, params3);
        }
    }

    /**
     * Reads the key from the entity's first column. A NULL yields a null Long, not 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from one row whose columns start at offset, passing values in Properties
     * order. For example, with offset 2, params3 is read from cursor column 16.
     */
    @Override
    public OffLineVodDetailDB readEntity(Cursor cursor, int offset) {
        OffLineVodDetailDB entity = new OffLineVodDetailDB( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // videoId
            cursor.getInt(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userMobile
            cursor.getInt(offset + 4), // isOfflive
            cursor.getLong(offset + 5), // lookStartTime
            cursor.getLong(offset + 6), // lookEndTime
            cursor.getInt(offset + 7), // videoStartTime
            cursor.getInt(offset + 8), // videoEndTime
            cursor.getInt(offset + 9), // videoTotalTime
            cursor.getInt(offset + 10), // isRecordCourse
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // recordId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // params1
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // params2
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // params3
        );
        return entity;
    }
     
    /**
     * Refreshes an existing instance in place, overwriting every field in the same order as the
     * constructor call above.
     */
    @Override
    public void readEntity(Cursor cursor, OffLineVodDetailDB entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVideoId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.getInt(offset + 2));
        entity.setUserMobile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsOfflive(cursor.getInt(offset + 4));
        entity.setLookStartTime(cursor.getLong(offset + 5));
        entity.setLookEndTime(cursor.getLong(offset + 6));
        entity.setVideoStartTime(cursor.getInt(offset + 7));
        entity.setVideoEndTime(cursor.getInt(offset + 8));
        entity.setVideoTotalTime(cursor.getInt(offset + 9));
        entity.setIsRecordCourse(cursor.getInt(offset + 10));
        entity.setRecordId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setParams1(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setParams2(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setParams3(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /**
     * Example: an entity inserted with a null _id gets rowId 12 from SQLite. That value is stored
     * with set_id and returned as the key, so the entity and its key agree.
     */
    @Override
    protected final Long updateKeyAfterInsert(OffLineVodDetailDB entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives a null key instead of an exception.
     */
    @Override
    public Long getKey(OffLineVodDetailDB entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Dereferences entity, so it needs a non-null argument. It returns false when no id is set, as
     * for an entity awaiting its first insert.
     */
    @Override    
    public boolean hasKey(OffLineVodDetailDB entity) {
        return entity.get_id() != null;
    }

    /**
     * Returning true marks entities as mutable, which lets the base class write the generated row
     * id back through updateKeyAfterInsert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
