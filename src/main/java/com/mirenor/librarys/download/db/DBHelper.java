/*
 * Wraps the app's greenDAO DaoSession to store and query downloaded courses and the records,
 * playbacks and materials that belong to them. Each write first fills in a composite string id
 * built with the format constants, so the same logical item always gets the same id. Inserting a
 * child item also upserts the course it carries. Deleting a child calls
 * tryDeleteEmptyDownloadCourse, which drops the course once no records or playbacks and no
 * materials refer to it. The list methods run their per-item work inside a single transaction.
 */
package com.mirenor.librarys.download.db;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mirenor.librarys.base.bean.db.DaoSession;
import com.mirenor.librarys.base.bean.db.DownloadCourse;
import com.mirenor.librarys.base.bean.db.DownloadCourseDao;
import com.mirenor.librarys.base.bean.db.DownloadMaterial;
import com.mirenor.librarys.base.bean.db.DownloadMaterialDao;
import com.mirenor.librarys.base.bean.db.DownloadPlayback;
import com.mirenor.librarys.base.bean.db.DownloadPlaybackDao;
import com.mirenor.librarys.base.bean.db.DownloadRecord;
import com.mirenor.librarys.base.bean.db.DownloadRecordDao;
import com.mirenor.librarys.base.bean.em.CourseTypeEnum;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.download.bean.comparator.DownloadCourseComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

public class DBHelper {

    /**
     * Ids join their parts with colons; for example owner "u1", course "c2" and record "r3" give
     * "u1:c2:r3". Only the course format takes a number, the course type, in its third slot.
     */
    public static final String DOWNLOAD_RECORD_UID_FORMAT = "%s:%s:%s";
    public static final String DOWNLOAD_COURSE_UID_FORMAT = "%s:%s:%d:%s";
    public static final String DOWNLOAD_PLAYBACK_UID_FORMAT = "%s:%s:%s";
    public static final String DOWNLOAD_MATERIAL_UID_FORMAT = "%s:%s:%s:%s";

    /**
     * Created lazily by getInstance and shared afterwards.
     */
    private static DBHelper instance;

    /**
     * Holds the application context rather than the caller's, so the singleton does not keep an
     * activity alive.
     */
    private Context app;

    /**
     * Obtained once from the app component; every query and write goes through this session.
     */
    private DaoSession daoSession;

    private DBHelper(Context app) {
        this.app = app.getApplicationContext();
        daoSession = AppUtils.getAppComponent(this.app).dbMethods().getDaoSession();
    }

    /**
     * Only the first call's context is used; later calls return the same instance and ignore their
     * argument.
     */
    public static DBHelper getInstance(Context app) {
        if (instance == null) {
            synchronized (DBHelper.class) {
                if (instance == null) {
                    instance = new DBHelper(app);
                }
            }
        }
        return instance;
    }

    /**
     * Upserts a course. It builds the uid if missing, then looks for a stored course with that uid
     * and copies its createTime. Re-inserting therefore keeps the original time, which
     * DownloadCourseComparator and queryCommodityList sort by; a new course gets the current time.
     * unique() expects at most one stored row per uid.
     */
    public void insertDownloadCourse(DownloadCourse downloadCourse) {
        updateDownloadCourseUid(downloadCourse);
        DownloadCourse course = daoSession.queryBuilder(DownloadCourse.class)
                .where(DownloadCourseDao.Properties.Uid.eq(downloadCourse.getUid()))
                .build().unique();
        if (course != null) {
            downloadCourse.setCreateTime(course.getCreateTime());
        } else {
            downloadCourse.setCreateTime(System.currentTimeMillis());
        }
        daoSession.insertOrReplace(downloadCourse);
    }

    /**
     * Runs every insert in one transaction; a null or empty list does nothing.
     */
    public void insertDownloadCourseList(final List<DownloadCourse> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        daoSession.callInTxNoException(new Callable<Void>() {
            @Override
            public Void call() {
                for (DownloadCourse item : list) {
                    insertDownloadCourse(item);
                }
                return null;
            }
        });
    }

    /**
     * 根据用户id 查询下载的课程列表
     *
     * @param ownerId 用户id
     *
     * @return 下载的课程列表
     */
    public List<DownloadCourse> queryAllDownloadCourse(String ownerId) {
        // The result is unsorted; queryCommodityList sorts this list itself.
        return daoSession.queryBuilder(DownloadCourse.class)
                .where(DownloadCourseDao.Properties.OwnerId.eq(ownerId))
                .list();
    }

    /**
     * 根据用户id 课次id 查询下载的课程
     *
     * @param subjectId 课次id
     * @param ownerId   用户id
     *
     * @return 课程
     */
    public DownloadCourse queryDownloadCourse(String subjectId, String ownerId) {
        // The subject id comes first in the arguments. tryDeleteEmptyDownloadCourse passes a
        // child's course id here as the subject id. If several rows match, the first one returned
        // is used.
        List<DownloadCourse> courses = daoSession.queryBuilder(DownloadCourse.class)
                .where(DownloadCourseDao.Properties.SubjectId.eq(subjectId),
                        DownloadCourseDao.Properties.OwnerId.eq(ownerId))
                .build().list();
        return courses == null || courses.isEmpty() ? null : courses.get(0);
    }

    /**
     * Returns null rather than an empty list when nothing matches, so callers must check for null.
     */
    public List<DownloadCourse> queryDownloadCourse(String ownerId, String commodityId, int courseType) {
        List<DownloadCourse> courses = daoSession.queryBuilder(DownloadCourse.class)
                .where(DownloadCourseDao.Properties.OwnerId.eq(ownerId),
                        DownloadCourseDao.Properties.CommodityId.eq(commodityId),
                        DownloadCourseDao.Properties.CourseType.eq(courseType))
                .build().list();
        return courses == null || courses.isEmpty() ? null : courses;
    }

    /**
     * @param ownerId     用户id
     * @param commodityId 商品id
     * @param courseType  课程类型
     * @param subjectId   课次id
     *
     * @return 课程
     */
    public DownloadCourse queryDownloadCourse(String ownerId, String commodityId, int courseType, String subjectId) {
        // Queries the same four fields that make up the course uid, as separate columns rather
        // than by uid.
        List<DownloadCourse> courses = daoSession.queryBuilder(DownloadCourse.class)
                .where(DownloadCourseDao.Properties.OwnerId.eq(ownerId),
                        DownloadCourseDao.Properties.CommodityId.eq(commodityId),
                        DownloadCourseDao.Properties.CourseType.eq(courseType),
                        DownloadCourseDao.Properties.SubjectId.eq(subjectId))
                .build().list();
        return courses == null || courses.isEmpty() ? null : courses.get(0);
    }

    /**
     * Fills the uid first, so a course built only from its fields carries the same id it had when
     * it was inserted.
     */
    public void deleteDownloadCourse(DownloadCourse downloadCourse) {
        if (downloadCourse == null) {
            return;
        }
        updateDownloadCourseUid(downloadCourse);
        daoSession.delete(downloadCourse);
    }

    /**
     * Sets the uid only when it is empty, so a preset uid is kept even if the owner, commodity,
     * type or subject change later. Example: owner "u1", commodity "c9", type 2 and subject "s3"
     * give "u1:c9:2:s3". Locale.CHINA fixes how the %d type is written.
     */
    private void updateDownloadCourseUid(DownloadCourse downloadCourse) {
        if (TextUtils.isEmpty(downloadCourse.getUid())) {
            downloadCourse.setUid(String.format(Locale.CHINA,
                    DOWNLOAD_COURSE_UID_FORMAT,
                    downloadCourse.getOwnerId(),
                    downloadCourse.getCommodityId(),
                    downloadCourse.getCourseType(),
                    downloadCourse.getSubjectId()));
        }
    }


    /**
     * The record id joins owner, course id and record id, and is set only when empty. Unlike the
     * course uid it uses the default locale, which matters little here because every part is a
     * string.
     */
    private void updateDownloadRecordUid(DownloadRecord downloadRecord) {
        if (TextUtils.isEmpty(downloadRecord.getId())) {
            downloadRecord.setId(String.format(
                    DOWNLOAD_RECORD_UID_FORMAT,
                    downloadRecord.getOwnerId(),
                    downloadRecord.getCourseId(),
                    downloadRecord.getRecordId()));
        }
    }

    /**
     * The playback id joins owner, class plan id and class plan live id, and is set only when
     * empty.
     */
    private void updateDownloadPlaybackUid(DownloadPlayback downloadPlayback) {
        if (TextUtils.isEmpty(downloadPlayback.getId())) {
            downloadPlayback.setId(String.format(
                    DOWNLOAD_PLAYBACK_UID_FORMAT,
                    downloadPlayback.getOwnerId(),
                    downloadPlayback.getClassPlanId(),
                    downloadPlayback.getClassPlanLiveId()));
        }
    }

    /**
     * The material id includes the url, so the same relative item at two urls gets two distinct
     * ids. queryDownloadMaterialByUid rebuilds this exact format to look a material up.
     */
    private void updateDownloadMaterialUid(DownloadMaterial downloadMaterial) {
        if (TextUtils.isEmpty(downloadMaterial.getId())) {
            downloadMaterial.setId(String.format(
                    DOWNLOAD_MATERIAL_UID_FORMAT,
                    downloadMaterial.getOwnerId(),
                    downloadMaterial.getSubjectId(),
                    downloadMaterial.getRelativeId(),
                    downloadMaterial.getUrl()));
        }
    }

    /**
     * Upserts the record, then upserts the course it carries through insertDownloadCourse, so that
     * course keeps its first createTime. A null record is ignored.
     */
    public void insertDownloadRecord(DownloadRecord downloadRecord) {
        if (downloadRecord == null) {
            return;
        }
        updateDownloadRecordUid(downloadRecord);
        daoSession.insertOrReplace(downloadRecord);
        if (downloadRecord.getCourse() != null) {
            insertDownloadCourse(downloadRecord.getCourse());
        }
    }

    /**
     * One transaction covers every record together with its course upsert.
     */
    public void insertDownloadRecordList(final List<DownloadRecord> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        daoSession.callInTxNoException(new Callable<Void>() {
            @Override
            public Void call() {
                for (DownloadRecord item : list) {
                    insertDownloadRecord(item);
                }
                return null;
            }
        });
    }

    /**
     * 根据课程id + ownerId 查询记录
     *
     * @param recordId 课程id
     * @param ownerId  用户id
     *
     * @return 课程
     */
    public DownloadRecord queryDownloadRecord(String recordId, String ownerId) {
        // Matches on recordId, not on the composite id; returns the first match or null.
        List<DownloadRecord> records = daoSession.queryBuilder(DownloadRecord.class)
                .where(DownloadRecordDao.Properties.RecordId.eq(recordId),
                        DownloadRecordDao.Properties.OwnerId.eq(ownerId))
                .build().list();
        return records == null || records.isEmpty() ? null : records.get(0);
    }

    /**
     * Not filtered by owner, so it returns matching records of every user.
     */
    public List<DownloadRecord> queryDownloadRecordByVid(String vid) {
        return daoSession.queryBuilder(DownloadRecord.class)
                .where(DownloadRecordDao.Properties.Vid.eq(vid))
                .build().list();
    }

    /**
     * 根据用户id 查询list
     *
     * @return 课程列表
     */
    public List<DownloadRecord> queryAllDownloadRecord(String ownerId) {
        return daoSession.queryBuilder(DownloadRecord.class)
                .where(DownloadRecordDao.Properties.OwnerId.eq(ownerId))
                .build().list();
    }

    public List<DownloadRecord> queryDownloadRecordByParentId(String parentId, String ownerId) {
        return daoSession.queryBuilder(DownloadRecord.class)
                .where(DownloadRecordDao.Properties.OwnerId.eq(ownerId),
                        DownloadRecordDao.Properties.ParentId.eq(parentId))
                .build().list();
    }

    public List<DownloadRecord> queryDownloadRecordByCourseId(String courseId, String ownerId) {
        return daoSession.queryBuilder(DownloadRecord.class)
                .where(DownloadRecordDao.Properties.OwnerId.eq(ownerId),
                        DownloadRecordDao.Properties.CourseId.eq(courseId))
                .build().list();
    }

    /**
     * After deleting, checks whether the record's course now has no children and removes it if so.
     * The course is found by treating the record's courseId as its subject id.
     */
    public void deleteDownloadRecord(DownloadRecord downloadRecord) {
        if (downloadRecord == null) {
            return;
        }
        updateDownloadRecordUid(downloadRecord);
        daoSession.delete(downloadRecord);
        tryDeleteEmptyDownloadCourse(downloadRecord.getOwnerId(), downloadRecord.getCourseId());
    }

    /**
     * Follows the same steps as insertDownloadRecord: fill the id, upsert, then upsert the carried
     * course.
     */
    public void insertDownloadPlayback(DownloadPlayback downloadPlayback) {
        updateDownloadPlaybackUid(downloadPlayback);
        daoSession.insertOrReplace(downloadPlayback);
        if (downloadPlayback.getCourse() != null) {
            insertDownloadCourse(downloadPlayback.getCourse());
        }
    }

    /**
     * All playbacks, and the courses they carry, are written in one transaction.
     */
    public void insertDownloadPlaybackList(final List<DownloadPlayback> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        daoSession.callInTxNoException(new Callable<Void>() {
            @Override
            public Void call() {
                for (DownloadPlayback item : list) {
                    insertDownloadPlayback(item);
                }
                return null;
            }
        });
    }

    /**
     * The playback's class plan id serves as the course's subject id when looking for an empty
     * course to remove.
     */
    public void deleteDownloadPlayback(DownloadPlayback downloadPlayback) {
        if (downloadPlayback == null) {
            return;
        }
        updateDownloadPlaybackUid(downloadPlayback);
        daoSession.delete(downloadPlayback);
        tryDeleteEmptyDownloadCourse(downloadPlayback.getOwnerId(), downloadPlayback.getClassPlanId());
    }

    /**
     * A null or empty ownerId drops the owner filter and searches the playbacks of every user.
     */
    public List<DownloadPlayback> queryDownloadPlaybackByVid(String vodId, @Nullable String ownerId) {
        if (TextUtils.isEmpty(ownerId)) {
            return daoSession.queryBuilder(DownloadPlayback.class)
                    .where(DownloadPlaybackDao.Properties.VodId.eq(vodId))
                    .build().list();
        }
        return daoSession.queryBuilder(DownloadPlayback.class)
                .where(DownloadPlaybackDao.Properties.OwnerId.eq(ownerId),
                        DownloadPlaybackDao.Properties.VodId.eq(vodId))
                .build().list();
    }

    /**
     * Returns the first playback with that live id for the owner, or null.
     */
    public DownloadPlayback queryDownloadPlaybackByLiveId(String liveId, String ownerId) {
        List<DownloadPlayback> records = daoSession.queryBuilder(DownloadPlayback.class)
                .where(DownloadPlaybackDao.Properties.OwnerId.eq(ownerId),
                        DownloadPlaybackDao.Properties.ClassPlanLiveId.eq(liveId))
                .build().list();
        return records == null || records.isEmpty() ? null : records.get(0);
    }

    /**
     * tryDeleteEmptyDownloadCourse uses this to decide whether a live course still has playbacks.
     */
    public List<DownloadPlayback> queryDownloadPlaybackByClassPlanId(String classPlanId, String ownerId) {
        return daoSession.queryBuilder(DownloadPlayback.class)
                .where(DownloadPlaybackDao.Properties.OwnerId.eq(ownerId),
                        DownloadPlaybackDao.Properties.ClassPlanId.eq(classPlanId))
                .build().list();
    }

    public List<DownloadPlayback> queryAllDownloadPlayback(String ownerId) {
        return daoSession.queryBuilder(DownloadPlayback.class)
                .where(DownloadPlaybackDao.Properties.OwnerId.eq(ownerId))
                .build().list();
    }

    /**
     * Follows the same steps as for records: fill the id, upsert, then upsert the carried course.
     * A null material is ignored.
     */
    public void insertDownloadMaterial(DownloadMaterial downloadMaterial) {
        if (downloadMaterial == null) {
            return;
        }
        updateDownloadMaterialUid(downloadMaterial);
        daoSession.insertOrReplace(downloadMaterial);
        if (downloadMaterial.getCourse() != null) {
            insertDownloadCourse(downloadMaterial.getCourse());
        }
    }

    /**
     * Unlike the other list inserts, this uses callInTx, and its checked exception is caught here.
     * On failure the transaction is rolled back and the error is only printed, so the caller gets
     * no signal.
     */
    public void insertDownloadMaterialList(final List<DownloadMaterial> list) {
        try {
            if (list == null || list.isEmpty()) {
                return;
            }
            daoSession.callInTx(new Callable<Object>() {
                @Override
                public Object call() {
                    for (DownloadMaterial item : list) {
                        insertDownloadMaterial(item);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up by the composite id; unique() gives null when no row matches.
     */
    public DownloadMaterial queryDownloadMaterialByUid(String uid) {
        return daoSession.queryBuilder(DownloadMaterial.class)
                .where(DownloadMaterialDao.Properties.Id.eq(uid))
                .build().unique();
    }

    /**
     * Rebuilds the id with the same format as updateDownloadMaterialUid. It therefore finds only
     * materials whose id was generated from these four values, for example owner "u1", subject
     * "s3" and relative id "r7" followed by the url.
     */
    public DownloadMaterial queryDownloadMaterialByUid(String ownerId, String subjectId, String relativeId, String url) {
        String uid = String.format(
                DOWNLOAD_MATERIAL_UID_FORMAT,
                ownerId,
                subjectId,
                relativeId,
                url);
        return queryDownloadMaterialByUid(uid);
    }

    /**
     * Not filtered by owner, so it returns every user's materials with this url.
     */
    public List<DownloadMaterial> queryDownloadMaterialByUrl(String url) {
        return daoSession.queryBuilder(DownloadMaterial.class)
                .where(DownloadMaterialDao.Properties.Url.eq(url))
                .build().list();
    }

    public List<DownloadMaterial> queryDownloadMaterialByOwnerId(String ownerId) {
        return daoSession.queryBuilder(DownloadMaterial.class)
                .where(DownloadMaterialDao.Properties.OwnerId.eq(ownerId))
                .build().list();
    }

    /**
     * Matches any type. tryDeleteEmptyDownloadCourse uses this to see whether a subject still has
     * materials.
     */
    public List<DownloadMaterial> queryDownloadMaterialBySubjectId(String ownerId, String subjectId) {
        return daoSession.queryBuilder(DownloadMaterial.class)
                .where(DownloadMaterialDao.Properties.OwnerId.eq(ownerId),
                        DownloadMaterialDao.Properties.SubjectId.eq(subjectId))
                .build().list();
    }

    /**
     * The class-info and doc variants differ only in passing type 0 or type 1 to the
     * three-argument overload.
     */
    public List<DownloadMaterial> queryDownloadMaterialClassInfoBySubjectId(String ownerId, String subjectId) {
        return queryDownloadMaterialBySubjectId(ownerId, subjectId, 0);
    }

    public List<DownloadMaterial> queryDownloadMaterialDocBySubjectId(String ownerId, String subjectId) {
        return queryDownloadMaterialBySubjectId(ownerId, subjectId, 1);
    }

    public List<DownloadMaterial> queryDownloadMaterialBySubjectId(String ownerId, String subjectId, int type) {
        return daoSession.queryBuilder(DownloadMaterial.class)
                .where(DownloadMaterialDao.Properties.OwnerId.eq(ownerId),
                        DownloadMaterialDao.Properties.SubjectId.eq(subjectId),
                        DownloadMaterialDao.Properties.Type.eq(type))
                .build().list();
    }

    /**
     * Adds a materialType filter on top of the type filter.
     */
    public List<DownloadMaterial> queryDownloadMaterialBySubjectId(
            @NonNull String ownerId, @NonNull String subjectId, int type, int materialType) {
        return daoSession.queryBuilder(DownloadMaterial.class)
                .where(DownloadMaterialDao.Properties.OwnerId.eq(ownerId),
                        DownloadMaterialDao.Properties.SubjectId.eq(subjectId),
                        DownloadMaterialDao.Properties.Type.eq(type),
                        DownloadMaterialDao.Properties.MaterialType.eq(materialType))
                .build().list();
    }

    /**
     * Fills the id so a material rebuilt from its fields maps to the id it was stored with. It
     * then tries to remove the material's course, found by the material's subject id.
     */
    public void deleteDownloadMaterial(DownloadMaterial downloadMaterial) {
        updateDownloadMaterialUid(downloadMaterial);
        daoSession.delete(downloadMaterial);
        tryDeleteEmptyDownloadCourse(downloadMaterial.getOwnerId(), downloadMaterial.getSubjectId());
    }

    /**
     * Each delete and its course check run inside one transaction; a failure rolls the transaction
     * back and is only printed.
     */
    public void deleteDownloadMaterialList(final List<DownloadMaterial> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        try {
            daoSession.callInTx(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    for (DownloadMaterial item : list) {
                        deleteDownloadMaterial(item);
                    }
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes a course only when nothing refers to it, looking the course up with courseId as its
     * subject id. If the course type equals the ordinal of CourseTypeEnum.直播课, it counts playbacks
     * by class plan id; for any other type it counts records by course id. In either case it then
     * checks materials by subject id. Example: deleting the last material of a non-live subject
     * that has no records deletes the course; if one record remains, the course stays.
     */
    private void tryDeleteEmptyDownloadCourse(String ownerId, String courseId) {
        DownloadCourse downloadCourse = queryDownloadCourse(courseId, ownerId);
        if (downloadCourse == null) {
            return;
        }
        if (downloadCourse.getCourseType() == CourseTypeEnum.直播课.ordinal()) {
            List<DownloadPlayback> playbacks = queryDownloadPlaybackByClassPlanId(courseId, ownerId);
            if (playbacks != null && !playbacks.isEmpty()) {
                return;
            }
        } else {
            List<DownloadRecord> records = queryDownloadRecordByCourseId(courseId, ownerId);
            if (records != null && !records.isEmpty()) {
                return;
            }
        }

        List<DownloadMaterial> materials = queryDownloadMaterialBySubjectId(ownerId, courseId);
        if (materials != null && !materials.isEmpty()) {
            return;
        }
        deleteDownloadCourse(downloadCourse);
    }

    /**
     * Returns one course per commodity and course type, or null when the owner has none. Sorting
     * with DownloadCourseComparator puts each commodity and type run together with the oldest
     * createTime first, and the loop keeps the first entry of each run.
     */
    public List<DownloadCourse> queryCommodityList(String ownerId) {
        List<DownloadCourse> downloadCourses = queryAllDownloadCourse(ownerId);
        Collections.sort(downloadCourses, new DownloadCourseComparator());
        List<DownloadCourse> courses = new ArrayList<>();
        if (!downloadCourses.isEmpty()) {
            courses.add(downloadCourses.get(0));
            DownloadCourse last = downloadCourses.get(0);
            // The loop starts at index 0 again, but that course equals last and is not added
            // twice. Example: (c1,0,t5), (c1,0,t2), (c2,1,t1) sorts to (c1,0,t2), (c1,0,t5),
            // (c2,1,t1) and yields (c1,0,t2), (c2,1,t1).
            for (DownloadCourse course : downloadCourses) {
                if (course.getCourseType() != last.getCourseType()
                        || !course.getCommodityId().equals(last.getCommodityId())) {
                    courses.add(course);
                    last = course;
                }
            }
            return courses;
        }
        return null;
    }
}
