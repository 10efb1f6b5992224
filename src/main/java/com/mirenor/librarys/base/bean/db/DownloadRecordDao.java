/*
 * Maps DownloadRecord objects to rows of the DownloadRecordTable SQLite table and back, under the
 * greenDAO AbstractDao base class, keyed by a String id. The Properties ordinals, the column order
 * in createTable, the 1-based bind indices in both bindValues methods and the cursor offsets in
 * readEntity all follow one fixed order. A column that is added or moved must therefore change in
 * all four places together. Writes go through bindValues and reads go through readKey and
 * readEntity. The key is always the caller-supplied id and never the SQLite row id.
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
 * DAO for table "DownloadRecordTable".
 */
public class DownloadRecordDao extends AbstractDao<DownloadRecord, String> {

    /**
     * Kept equal to the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "DownloadRecordTable";

    /**
     * Properties of entity DownloadRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. The ordinal is the cursor offset used by readEntity and is one less than
         * the bind index, so Id at ordinal 0 binds at index 1. Only Id is flagged as the key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property RecordId = new Property(1, String.class, "recordId", false, "RECORD_ID");
        public final static Property CourseId = new Property(2, String.class, "courseId", false, "COURSE_ID");
        public final static Property ParentId = new Property(3, String.class, "parentId", false, "PARENT_ID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Vid = new Property(5, String.class, "vid", false, "VID");
        /**
         * Declared with int.class, so its column is INTEGER NOT NULL and it is bound without a
         * null check. The same holds for OrderNum and DownloadStatus.
         */
        public final static Property PolyvBitrate = new Property(6, int.class, "polyvBitrate", false, "POLYV_BITRATE");
        public final static Property FirstImage = new Property(7, String.class, "firstImage", false, "FIRST_IMAGE");
        public final static Property OrderNum = new Property(8, int.class, "orderNum", false, "ORDER_NUM");
        public final static Property UniqueId = new Property(9, String.class, "uniqueId", false, "UNIQUE_ID");
        public final static Property DownloadStatus = new Property(10, int.class, "downloadStatus", false, "DOWNLOAD_STATUS");
        public final static Property CcId = new Property(11, String.class, "ccId", false, "CC_ID");
        public final static Property Param1 = new Property(12, String.class, "param1", false, "PARAM1");
        public final static Property Param2 = new Property(13, String.class, "param2", false, "PARAM2");
        public final static Property Param3 = new Property(14, String.class, "param3", false, "PARAM3");
        public final static Property Param4 = new Property(15, String.class, "param4", false, "PARAM4");
        public final static Property Param5 = new Property(16, String.class, "param5", false, "PARAM5");
        public final static Property JsonExtension = new Property(17, String.class, "jsonExtension", false, "JSON_EXTENSION");
        /**
         * OwnerId is a String, but its column is NOT NULL, so bindValues binds it without the null
         * check that every other String gets.
         */
        public final static Property OwnerId = new Property(18, String.class, "ownerId", false, "OWNER_ID");
        /**
         * Total, Point and Duration are long.class, read with getLong and bound with bindLong, so
         * they keep the full 64-bit range, unlike the int columns.
         */
        public final static Property Total = new Property(19, long.class, "total", false, "TOTAL");
        public final static Property Point = new Property(20, long.class, "point", false, "POINT");
        public final static Property Duration = new Property(21, long.class, "duration", false, "DURATION");
        public final static Property LocalPath = new Property(22, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property TeacherName = new Property(23, String.class, "teacherName", false, "TEACHER_NAME");
        public final static Property Title = new Property(24, String.class, "title", false, "TITLE");
    }


    /**
     * Builds the DAO from the table and column setup held in config, with no session.
     */
    public DownloadRecordDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also hands a DaoSession to the base class along with the config.
     */
    public DownloadRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS
        // "DownloadRecordTable" (...), so running it on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals. ID is the only primary key, and
        // TEXT PRIMARY KEY NOT NULL means every row needs an explicit id, because SQLite does not
        // generate text keys.
        db.execSQL("CREATE TABLE " + constraint + "\"DownloadRecordTable\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"RECORD_ID\" TEXT," + // 1: recordId
                "\"COURSE_ID\" TEXT," + // 2: courseId
                "\"PARENT_ID\" TEXT," + // 3: parentId
                "\"NAME\" TEXT," + // 4: name
                "\"VID\" TEXT," + // 5: vid
                "\"POLYV_BITRATE\" INTEGER NOT NULL ," + // 6: polyvBitrate
                "\"FIRST_IMAGE\" TEXT," + // 7: firstImage
                "\"ORDER_NUM\" INTEGER NOT NULL ," + // 8: orderNum
                "\"UNIQUE_ID\" TEXT," + // 9: uniqueId
                "\"DOWNLOAD_STATUS\" INTEGER NOT NULL ," + // 10: downloadStatus
                "\"CC_ID\" TEXT," + // 11: ccId
                "\"PARAM1\" TEXT," + // 12: param1
                "\"PARAM2\" TEXT," + // 13: param2
                "\"PARAM3\" TEXT," + // 14: param3
                "\"PARAM4\" TEXT," + // 15: param4
                "\"PARAM5\" TEXT," + // 16: param5
                "\"JSON_EXTENSION\" TEXT," + // 17: jsonExtension
                "\"OWNER_ID\" TEXT NOT NULL ," + // 18: ownerId
                "\"TOTAL\" INTEGER NOT NULL ," + // 19: total
                "\"POINT\" INTEGER NOT NULL ," + // 20: point
                "\"DURATION\" INTEGER NOT NULL ," + // 21: duration
                "\"LOCAL_PATH\" TEXT," + // 22: localPath
                "\"TEACHER_NAME\" TEXT," + // 23: teacherName
                "\"TITLE\" TEXT);"); // 24: title
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table makes execSQL fail; with true it is a
        // no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DownloadRecordTable\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from entity through greenDAO's statement wrapper. The
     * SQLiteStatement overload below does the same work step for step, so the two must be edited
     * together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadRecord entity) {
        // Statements are reused across entities, so old values are cleared first. A null field is
        // then just left unbound, which SQLite treats as NULL, instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        // Bind indices are 1-based, so each one is the Property ordinal plus one: id, at ordinal
        // 0, goes to index 1.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(2, recordId);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(3, courseId);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(4, parentId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String vid = entity.getVid();
        if (vid != null) {
            stmt.bindString(6, vid);
        }
        // Primitive int fields are widened to long for bindLong and always bound, because their
        // columns are NOT NULL.
        stmt.bindLong(7, entity.getPolyvBitrate());
 
        String firstImage = entity.getFirstImage();
        if (firstImage != null) {
            stmt.bindString(8, firstImage);
        }
        stmt.bindLong(9, entity.getOrderNum());
 
        String uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            stmt.bindString(10, uniqueId);
        }
        // downloadStatus is stored as a plain number, and nothing here limits which int values it
        // may hold.
        stmt.bindLong(11, entity.getDownloadStatus());
 
        String ccId = entity.getCcId();
        if (ccId != null) {
            stmt.bindString(12, ccId);
        }
 
        String param1 = entity.getParam1();
        if (param1 != null) {
            stmt.bindString(13, param1);
        }
 
        String param2 = entity.getParam2();
        if (param2 != null) {
            stmt.bindString(14, param2);
        }
 
        String param3 = entity.getParam3();
        if (param3 != null) {
            stmt.bindString(15, param3);
        }
 
        String param4 = entity.getParam4();
        if (param4 != null) {
            stmt.bindString(16, param4);
        }
 
        String param5 = entity.getParam5();
        if (param5 != null) {
            stmt.bindString(17, param5);
        }
 
        String jsonExtension = entity.getJsonExtension();
        if (jsonExtension != null) {
            stmt.bindString(18, jsonExtension);
        }
        // ownerId has no null check, matching its NOT NULL column, so a record must carry an owner
        // before it is written.
        stmt.bindString(19, entity.getOwnerId());
        // Index 20 is ordinal 19, TOTAL. Indices 20 to 22 fill TOTAL, POINT and DURATION in that
        // order.
        stmt.bindLong(20, entity.getTotal());
        stmt.bindLong(21, entity.getPoint());
        stmt.bindLong(22, entity.getDuration());
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(23, localPath);
        }
 
        String teacherName = entity.getTeacherName();
        if (teacherName != null) {
            stmt.bindString(24, teacherName);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            // The last bind is index 25 for title (ordinal 24), which covers all 25 columns.
            stmt.bindString(25, title);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement;
     * indices and null rules are identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadRecord entity) {
        // Cleared first for the same reason as above, so a null field does not inherit a value
        // from an earlier bind.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(2, recordId);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(3, courseId);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(4, parentId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String vid = entity.getVid();
        if (vid != null) {
            stmt.bindString(6, vid);
        }
        stmt.bindLong(7, entity.getPolyvBitrate());
 
        String firstImage = entity.getFirstImage();
        if (firstImage != null) {
            stmt.bindString(8, firstImage);
        }
        stmt.bindLong(9, entity.getOrderNum());
 
        String uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            stmt.bindString(10, uniqueId);
        }
        stmt.bindLong(11, entity.getDownloadStatus());
 
        String ccId = entity.getCcId();
        if (ccId != null) {
            stmt.bindString(12, ccId);
        }
 
        String param1 = entity.getParam1();
        if (param1 != null) {
            stmt.bindString(13, param1);
        }
 
        String param2 = entity.getParam2();
        if (param2 != null) {
            stmt.bindString(14, param2);
        }
 
        String param3 = entity.getParam3();
        if (param3 != null) {
            stmt.bindString(15, param3);
        }
 
        String param4 = entity.getParam4();
        if (param4 != null) {
            stmt.bindString(16, param4);
        }
 
        String param5 = entity.getParam5();
        if (param5 != null) {
            stmt.bindString(17, param5);
        }
 
        String jsonExtension = entity.getJsonExtension();
        if (jsonExtension != null) {
            stmt.bindString(18, jsonExtension);
        }
        stmt.bindString(19, entity.getOwnerId());
        stmt.bindLong(20, entity.getTotal());
        stmt.bindLong(21, entity.getPoint());
        stmt.bindLong(22, entity.getDuration());
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(23, localPath);
        }
 
        String teacherName = entity.getTeacherName();
        if (teacherName != null) {
            stmt.bindString(24, teacherName);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(25, title);
        }
    }

    /**
     * The key sits in the first of this entity's columns, so it is read at offset + 0. A NULL
     * there gives a null key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Builds a new DownloadRecord from one cursor row. Here offset is the index of this entity's
     * first column, which is nonzero when its columns follow another table's columns in a joined
     * row. Arguments go to the constructor in Properties order, so the constructor's parameter
     * order must match it.
     */
    @Override
    public DownloadRecord readEntity(Cursor cursor, int offset) {
        // Nullable text columns are checked with isNull and become null, while INTEGER NOT NULL
        // columns are read directly with getInt or getLong. For example, with offset 3, title is
        // read from cursor column 27.
        DownloadRecord entity = new DownloadRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // recordId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // courseId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // parentId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // vid
            cursor.getInt(offset + 6), // polyvBitrate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // firstImage
            cursor.getInt(offset + 8), // orderNum
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // uniqueId
            cursor.getInt(offset + 10), // downloadStatus
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // ccId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // param1
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // param2
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // param3
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // param4
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // param5
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // jsonExtension
            cursor.getString(offset + 18), // ownerId
            cursor.getLong(offset + 19), // total
            cursor.getLong(offset + 20), // point
            cursor.getLong(offset + 21), // duration
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // localPath
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // teacherName
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // title
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row, in the same column order as the
     * constructor call above, so an instance already in memory can be refreshed in place.
     */
    @Override
    public void readEntity(Cursor cursor, DownloadRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRecordId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCourseId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParentId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPolyvBitrate(cursor.getInt(offset + 6));
        entity.setFirstImage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOrderNum(cursor.getInt(offset + 8));
        entity.setUniqueId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDownloadStatus(cursor.getInt(offset + 10));
        entity.setCcId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setParam1(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setParam2(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setParam3(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setParam4(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setParam5(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setJsonExtension(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // Read without an isNull check, like the bind, because OWNER_ID is NOT NULL.
        entity.setOwnerId(cursor.getString(offset + 18));
        entity.setTotal(cursor.getLong(offset + 19));
        entity.setPoint(cursor.getLong(offset + 20));
        entity.setDuration(cursor.getLong(offset + 21));
        entity.setLocalPath(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setTeacherName(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setTitle(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
     }
    
    /**
     * The key is the caller-set text id, so the rowId returned by the insert is ignored and the
     * entity is left unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(DownloadRecord entity, long rowId) {
        return entity.getId();
    }
    
    /**
     * A null entity yields a null key instead of throwing.
     */
    @Override
    public String getKey(DownloadRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity, so it expects a non-null argument. It reports
     * whether an id has been set.
     */
    @Override    
    public boolean hasKey(DownloadRecord entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true marks entities of this type as mutable, which the base class checks before
     * writing a key back after an insert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
