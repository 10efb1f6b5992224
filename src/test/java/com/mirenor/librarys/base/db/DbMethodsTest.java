/*
 * Checks DbMethods on the database that the app component provides. setUp writes rows into every
 * store, then clears the DAO session so each query reads SQLite instead of returning cached
 * objects. One test reads every store back, including the read, change and insert-again update of
 * a start time. The other checks that clean() empties only the topic and app-base stores.
 */
package com.mirenor.librarys.base.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mirenor.librarys.base.bean.db.AppBaseDB;
import com.mirenor.librarys.base.bean.db.OffLineVodDetailDB;
import com.mirenor.librarys.base.bean.db.PlayBackVodDB;
import com.mirenor.librarys.base.bean.db.QuestionDB;
import com.mirenor.librarys.base.bean.db.VodStartTimeDB;
import com.mirenor.librarys.base.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DbMethodsTest {

    private DbMethods db;

    @Before
    public void setUp() {
        db = AppUtils.getAppComponent(RuntimeEnvironment.getApplication()).dbMethods();
        db.insertTopic(Arrays.asList(new QuestionDB("q1", "题1"), new QuestionDB("q2", "题2")));
        db.insertPlayBackVod(new PlayBackVodDB("v1", 123L));
        db.insertOffLineVodDetail(detail(7, "a"));
        // Two rows for user 7 and one for user 8, so queryOffLineVodDetailForVodId(7) must return
        // 2 rows and (8) only the 'c' row.
        db.insertOffLineVodDetail(detail(7, "b"));
        db.insertOffLineVodDetail(detail(8, "c"));
        db.insertVodStartTime(new VodStartTimeDB(null, "r1", 1000L));
        db.insertAppBase(new AppBaseDB("USERINFO", "info"));
        db.getDaoSession().clear(); // read back from the database, not the identity cache
    }

    /**
     * Builds a minimal offline detail row; the record id 'rec-' plus the video id lets a row read
     * back be matched to its insert.
     */
    private static OffLineVodDetailDB detail(int userId, String videoId) {
        OffLineVodDetailDB detail = new OffLineVodDetailDB();
        detail.setUserId(userId);
        detail.setVideoId(videoId);
        detail.setIsRecordCourse(1);
        detail.setRecordId("rec-" + videoId);
        return detail;
    }

    @Test
    public void eachStoreReadsBackWhatWasWritten() {
        assertEquals("题2", db.queryForId("q2").getInfo());
        assertEquals(2, db.queryTopicAll().size());
        assertEquals(123L, db.queryPlayBackVodForVodId("v1").getVodTimeStamp());
        assertEquals(2, db.queryOffLineVodDetailForVodId(7).size());
        assertEquals("rec-c", db.queryOffLineVodDetailForVodId(8).get(0).getRecordId());
        assertEquals("info", db.queryAppBaseFor("USERINFO").getInfo());

        // The app adds to a stored start time by reading it, changing it and inserting it again.
        VodStartTimeDB vod = db.queryVodStartTimeDBForVodId("r1");
        vod.setLookDuration(vod.getLookDuration() + 500);
        // Inserting the read object again must update its row rather than add one, so the list
        // query for 'r1' still has size 1 and the duration is 1000 + 500 = 1500.
        db.insertVodStartTime(vod);
        // Cleared again so the 1500 is read from the stored row, not from the vod object just
        // changed in memory.
        db.getDaoSession().clear();
        assertEquals(1, db.queryVodStartTimeDBListForVodId("r1").size());
        assertEquals(1500L, db.queryVodStartTimeDBForVodId("r1").getLookDuration());
    }

    @Test
    public void cleanDropsTopicsAndAppBaseOnly() {
        // After clean(), playback, offline detail and start-time rows must keep their values,
        // while topics and the 'USERINFO' entry are gone.
        db.clean();

        assertEquals(0, db.queryTopicAll().size());
        assertNull(db.queryAppBaseFor("USERINFO"));
        assertEquals(123L, db.queryPlayBackVodForVodId("v1").getVodTimeStamp());
        assertEquals(2, db.queryOffLineVodDetailForVodId(7).size());
        assertEquals(1000L, db.queryVodStartTimeDBForVodId("r1").getLookDuration());
    }
}
