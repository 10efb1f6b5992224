/*
 * Wraps one greenDAO session over the SQLite file "hengqizaixian.db" and offers insert, query and
 * delete helpers for the question bank, recorded playback, offline downloads, video start times
 * and AppBaseDB tables. The constructor opens a writable database through DbUpdateHelper, which
 * runs any schema migration, then builds a DaoMaster and stores its session in a static field.
 * Because the context and session are static, every instance shares the session from the latest
 * construction, and each constructor call opens and replaces it. Each helper forwards to the
 * matching DAO from that session.
 */
package com.mirenor.librarys.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.mirenor.librarys.base.bean.db.AppBaseDB;
import com.mirenor.librarys.base.bean.db.AppBaseDBDao;
import com.mirenor.librarys.base.bean.db.DaoMaster;
import com.mirenor.librarys.base.bean.db.DaoSession;
import com.mirenor.librarys.base.bean.db.OffLineVodDetailDB;
import com.mirenor.librarys.base.bean.db.OffLineVodDetailDBDao;
import com.mirenor.librarys.base.bean.db.PlayBackVodDB;
import com.mirenor.librarys.base.bean.db.PlayBackVodDBDao;
import com.mirenor.librarys.base.bean.db.QuestionDB;
import com.mirenor.librarys.base.bean.db.QuestionDBDao;
import com.mirenor.librarys.base.bean.db.VodStartTimeDB;
import com.mirenor.librarys.base.bean.db.VodStartTimeDBDao;

import java.util.List;

/**
 * 类描述:greendao 封装成帮助类
 */
public class DbMethods {

    private static Context mContext;
    /**
     * Null until the first DbMethods is constructed, so calling any helper before then throws a
     * NullPointerException.
     */
    private static DaoSession daoSession;

    public DbMethods(Context context) {
        mContext = context;
        init();
    }

    private void init() {
        DbUpdateHelper helper = new DbUpdateHelper(mContext.getApplicationContext(), "hengqizaixian.db");
        // Opening the writable database triggers DbUpdateHelper's onCreate or onUpgrade, so
        // migrations finish before any DAO is used.
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    /**
     * Clears only the question and AppBaseDB tables; playback, offline download and start-time
     * rows survive.
     */
    public void clean() {
        daoSession.getQuestionDBDao().deleteAll();
        daoSession.getAppBaseDBDao().deleteAll();
    }

    //===========================================   题库   ========================================
    /**
     * 题库模块 新增 单条数据
     */
    public void insertTopic(QuestionDB questionDB) {
        // insertOrReplace overwrites a row with the same primary key instead of failing on the
        // duplicate.
        daoSession.getQuestionDBDao().insertOrReplace(questionDB);
    }

    /**
     * 题库模块 新增 多条数据
     */
    public void insertTopic(List<QuestionDB> questionDBList) {
        // The whole list is written in one transaction, so a failure part way leaves none of it
        // stored.
        daoSession.getQuestionDBDao().insertOrReplaceInTx(questionDBList);
    }

    /**
     * 删除单条记录
     *
     * @param id 主键
     */
    public void deleteTopic(String id) {
        //按照id删除
        daoSession.getQuestionDBDao().deleteByKey(id);
    }

    /**
     * 删除单条记录
     */
    public void deleteTopic(QuestionDB questionDB) {
        daoSession.getQuestionDBDao().delete(questionDB);
    }

    /**
     * 修改一条数据
     */
    public void updateTopic(QuestionDB questionDB) {
        daoSession.getQuestionDBDao().update(questionDB);
    }

    /**
     * 查询一条数据
     */
    public QuestionDB queryForId(String id) {
        // unique() returns null when no row matches and throws if more than one does.
        return daoSession.getQuestionDBDao().queryBuilder().where(QuestionDBDao.Properties.Id.eq(id)).unique();
    }

    /**
     * 查询所有的题库数据
     */
    public List<QuestionDB> queryTopicAll() {
        return daoSession.getQuestionDBDao().queryBuilder().list();
    }

    //===========================================   录播播放   ========================================
    /**
     * 录播模块 新增单条数据
     */
    public void insertPlayBackVod(PlayBackVodDB playBackVodDB) {
        daoSession.getPlayBackVodDBDao().insertOrReplace(playBackVodDB);
    }

    /**
     * 录播模块 根据 vodId 获取单条数据
     */
    public PlayBackVodDB queryPlayBackVodForVodId(String vodId) {
        // VodId is matched with unique(), so two rows sharing a vodId make this throw rather than
        // pick one.
        return daoSession.getPlayBackVodDBDao().queryBuilder().where(PlayBackVodDBDao.Properties.VodId.eq(vodId)).unique();
    }

    /**
     * 删除单条记录
     *
     * @param id 主键
     */
    public void deletePlayBackVod(String id) {
        //按照id删除
        daoSession.getPlayBackVodDBDao().deleteByKey(id);
    }

    /**
     * 删除PlayBackVodDB 所有的数据
     */
    public void cleanPlayBackVodAll() {
        daoSession.getPlayBackVodDBDao().deleteAll();
    }

    //===========================================   下载录播   ========================================
    /**
     * 下载录播 新增单条数据
     */
    public void insertOffLineVodDetail(OffLineVodDetailDB offLineVodDetailDB) {
        daoSession.getOffLineVodDetailDBDao().insertOrReplace(offLineVodDetailDB);
    }

    /**
     * 下载录播 根据 userId 获取数据列表
     */
    public List<OffLineVodDetailDB> queryOffLineVodDetailForVodId(int userId) {
        // Filters on the UserId column, not a vod id, and returns an empty list when the user has
        // no rows.
        return daoSession.getOffLineVodDetailDBDao().queryBuilder().where(OffLineVodDetailDBDao
                .Properties.UserId.eq(userId)).build().list();
    }

    /**
     * 删除已提交的 OffLineVodDetailDB 数据
     */
    public void deleteOffLineVodDetail(List<OffLineVodDetailDB> offLineVodDetailDBList) {
        // Deletes all the given entities in one transaction.
        daoSession.getOffLineVodDetailDBDao().deleteInTx(offLineVodDetailDBList);
    }

    /**
     * 删除OffLineVodDetailDB 所有的数据
     */
    public void cleanOffLineVodDetailAll() {
        daoSession.getOffLineVodDetailDBDao().deleteAll();
    }

    //===========================================   视频开始时间记录  ================================================
    /**
     * 新增单条数据
     */
    public void insertVodStartTime(VodStartTimeDB vodStartTimeDB) {
        daoSession.getVodStartTimeDBDao().insertOrReplace(vodStartTimeDB);
    }

    /**
     * 根据 recordId 获取单条数据
     */
    public VodStartTimeDB queryVodStartTimeDBForVodId(String vodId) {
        // The argument is compared against the RecordId column; if several rows can share a
        // recordId, use the list variant below, since unique() throws on more than one match.
        return daoSession.getVodStartTimeDBDao().queryBuilder().where(VodStartTimeDBDao.Properties.RecordId.eq(vodId)).unique();
    }

    /**
     * 根据 recordId 获取数据列表
     */
    public List<VodStartTimeDB> queryVodStartTimeDBListForVodId(String vodId) {
        return daoSession.getVodStartTimeDBDao().queryBuilder().where(VodStartTimeDBDao.Properties.RecordId.eq(vodId)).build().list();
    }

    /**
     * 删除VodStartTimeDB 所有的数据
     */
    public void cleanVodStartTimeDBAll() {
        daoSession.getVodStartTimeDBDao().deleteAll();
    }

    //===========================================  AppBaseDB  ================================================
    /**
     * 新增单条数据
     */
    public void insertAppBase(AppBaseDB appBaseDB) {
        daoSession.getAppBaseDBDao().insertOrReplace(appBaseDB);
    }

    /**
     * 根据 id 获取单条数据
     */
    public AppBaseDB queryAppBaseFor(String id) {
        return daoSession.getAppBaseDBDao().queryBuilder().where(AppBaseDBDao.Properties.Id.eq(id)).unique();
    }

    /**
     * Exposes the shared session for queries these helpers do not cover; it is null until a
     * DbMethods has been constructed.
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }
}
