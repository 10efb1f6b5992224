/*
 * Robolectric tests that drive the download service, looked up through ARouter, against a local
 * HTTP server and then check three things: the rows written by DBHelper (materials, records,
 * playbacks, courses), the downloader library's own records in DownloadDBHelper, and the files on
 * disk. setUp gives each test a fresh server and an initialised service. The test bodies build
 * beans with the static factories and call download or the DownloaderManager controls. They then
 * poll with await, because OkGo delivers its results on the Robolectric main looper, which only
 * runs when idled.
 */
package com.mirenor.librarys.download.arouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mirenor.librarys.base.arouter.provider.DownloadService;
import com.mirenor.librarys.base.bean.db.DownloadCourse;
import com.mirenor.librarys.base.bean.db.DownloadMaterial;
import com.mirenor.librarys.base.bean.db.DownloadPlayback;
import com.mirenor.librarys.base.bean.db.DownloadRecord;
import com.mirenor.librarys.base.bean.em.CourseTypeEnum;
import com.mirenor.librarys.base.utils.FileUtils;
import com.mirenor.librarys.download.db.DBHelper;
import com.mirenor.librarys.download.downloader.OkGoDownloader;
import com.mirenor.librarys.download.trans.MaterialTransRequest;
import com.mirenor.librarys.downloader.DownloadRequest;
import com.mirenor.librarys.downloader.DownloadStatus;
import com.mirenor.librarys.downloader.DownloaderManager;
import com.mirenor.librarys.downloader.db.DownloadDBHelper;
import com.mirenor.stubs.LocalServer;
import com.mirenor.stubs.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceImplTest {

    public static final String OWNER = "0"; // the SSO id while nobody is signed in

    private LocalServer server;
    private Application app;
    private DownloadService service;

    @Before
    public void setUp() throws Exception {
        // Every test starts from TestServer.fresh(). Later URLs are built from server.url() plus a
        // path, and extra bodies are served with put.
        server = TestServer.fresh();
        app = RuntimeEnvironment.getApplication();
        // The service is resolved by its route path and cast. init(app) must run before any
        // download, query or manager call in the tests.
        service = (DownloadService) ARouter.getInstance().build("/base/DownloadService").navigation();
        service.init(app);
    }

    /**
     * Checks done first, so an already-true condition returns at once without idling. Otherwise
     * each round asserts the 10 s deadline, idles the main looper so posted callbacks run, then
     * sleeps 20 ms. A timeout fails with "timed out: " plus what.
     */
    static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * The course type is stored as the enum's ordinal, and the ids are derived from subjectId. For
     * example, course("doc-s1", 录播课) gives commodity "goods-doc-s1" owned by OWNER.
     */
    public static DownloadCourse course(String subjectId, CourseTypeEnum type) {
        DownloadCourse course = new DownloadCourse();
        course.setOwnerId(OWNER);
        course.setCommodityId("goods-" + subjectId);
        course.setSubjectId(subjectId);
        course.setSubjectName("科目 " + subjectId);
        course.setCourseTitle("课程 " + subjectId);
        course.setCourseType(type.ordinal());
        return course;
    }

    /**
     * Every material built here has relative id "chapter-1" and type 1, so materials differ only
     * in url and subject.
     */
    static DownloadMaterial material(String url, String subjectId) {
        DownloadMaterial m = new DownloadMaterial();
        m.setOwnerId(OWNER);
        m.setSubjectId(subjectId);
        m.setRelativeId("chapter-1");
        m.setUrl(url);
        m.setMaterialName("第一章 笔记");
        m.setType(1);
        return m;
    }

    /**
     * The record id is "rec-" plus vid.hashCode(), so the same vid always yields the same record
     * id. The parent id is set to the course id.
     */
    public static DownloadRecord record(String vid, String ownerId, String courseId) {
        DownloadRecord r = new DownloadRecord();
        r.setOwnerId(ownerId);
        r.setCourseId(courseId);
        r.setParentId(courseId);
        r.setRecordId("rec-" + vid.hashCode());
        r.setVid(vid);
        r.setName("第1讲");
        return r;
    }

    /**
     * Returns -1 when no material row exists for the url, which matches no status the tests
     * compare against. With several rows, only the first is read.
     */
    private int materialStatus(String url) {
        List<DownloadMaterial> rows = DBHelper.getInstance(app).queryDownloadMaterialByUrl(url);
        return rows.isEmpty() ? -1 : rows.get(0).getDownloadStatus();
    }

    /**
     * Looks up the downloader library's own row by building a request key from just the url and
     * the downloader class.
     */
    private DownloadRequest stored(String url, Class<? extends com.mirenor.librarys.downloader.Downloader> downloader) {
        return DownloadDBHelper.getInstance(app).findDownloadRecord(
                new DownloadRequest.Builder().url(url).downloaderClass(downloader).build());
    }

    @Test
    public void materialIsDownloadedToStudyMaterialsAndAnswered() throws Exception {
        // No put is made for this path before the download.
        String url = server.url() + "files/course-notes.txt";
        DownloadMaterial m = material(url, "doc-s1");

        service.download(m, course("doc-s1", CourseTypeEnum.录播课));
        await("material SUCCESS", () -> materialStatus(url) == DownloadStatus.SUCCESS.getStatus());

        DownloadMaterial row = DBHelper.getInstance(app).queryDownloadMaterialByUrl(url).get(0);
        File file = new File(row.getLocalPath());
        // The file must land directly in the study-materials folder. The course row must also be
        // written alongside the material.
        assertEquals(new File(FileUtils.getStudyMaterialsPath()), file.getParentFile());
        assertEquals("第一章 笔记", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertEquals(DownloadStatus.SUCCESS, stored(url, OkGoDownloader.class).getRecord().getDownloadStatus());
        assertNotNull(DBHelper.getInstance(app).queryDownloadCourse("doc-s1", OWNER));
    }

    @Test
    public void recordAndPlaybackVideosDownloadAndAreFound() throws Exception {
        server.put("/polyv/lesson-1_1.mp4", "\"record video\""); // the video services' stand-in
        server.put("/gensee/replay-1.mp4", "\"replay video\"");
        String vid = "lesson-1";
        String vodId = "replay-1";
        DownloadRecord record = record(vid, OWNER, "rec-course");
        DownloadPlayback playback = new DownloadPlayback();
        playback.setOwnerId(OWNER);
        playback.setVodId(vodId);
        playback.setClassPlanId("plan-1");
        playback.setClassPlanLiveId("live-1");
        playback.setTitle("回放 1");

        service.download(record, course("rec-course", CourseTypeEnum.录播课));
        // A record uses a 录播课 course and a playback a 直播课 course. The later hasDownloaded calls
        // pass the same types with the vid or vodId.
        service.download(playback, course("plan-1", CourseTypeEnum.直播课));
        // Polls the query itself rather than a status, so the test waits until the row is visible
        // through the service.
        await("record found", () -> service.queryDownloadRecord(vid, OWNER) != null);
        await("playback found", () -> service.queryDownloadPlayback(vodId, OWNER) != null);

        assertEquals("\"record video\"", new String(Files.readAllBytes(
                new File(service.queryDownloadRecord(vid, OWNER).getLocalPath()).toPath()), StandardCharsets.UTF_8));
        assertEquals("\"replay video\"", new String(Files.readAllBytes(
                new File(service.queryDownloadPlayback(vodId, OWNER).getLocalPath()).toPath()), StandardCharsets.UTF_8));
        assertTrue(service.hasDownloaded(CourseTypeEnum.录播课, vid, OWNER));
        assertTrue(service.hasDownloaded(CourseTypeEnum.直播课, vodId, OWNER));
        assertTrue(service.inDownloadList(record));
        assertTrue(service.inDownloadList(playback));
    }

    @Test
    public void stopThenStartResumesAndDeleteRemovesFileAndRows() throws Exception {
        server.put("/files/handout-2.pdf", "\"handout\"");
        String url = server.url() + "files/handout-2.pdf";
        DownloadMaterial m = material(url, "doc-s2");
        MaterialTransRequest trans = new MaterialTransRequest(app);

        service.download(m, course("doc-s2", CourseTypeEnum.录播课));
        DownloaderManager.getInstance().stop(trans, m); // before OkGo could deliver on the main looper
        // The sleep and one idle let any queued OkGo callbacks run. The status must still read
        // STOP afterwards.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(DownloadStatus.STOP.getStatus(), materialStatus(url));

        // Restarts with the row re-read from the database, so the bean carries whatever the stop
        // wrote.
        DownloaderManager.getInstance().start(trans, DBHelper.getInstance(app).queryDownloadMaterialByUrl(url).get(0));
        await("material SUCCESS after restart", () -> materialStatus(url) == DownloadStatus.SUCCESS.getStatus());
        File file = new File(DBHelper.getInstance(app).queryDownloadMaterialByUrl(url).get(0).getLocalPath());
        assertTrue(file.exists());

        // Delete takes the freshly read row again. It must remove the file, every material row for
        // the url and the "doc-s2" course row.
        DownloaderManager.getInstance().delete(trans, DBHelper.getInstance(app).queryDownloadMaterialByUrl(url).get(0));
        assertFalse(file.exists());
        assertTrue(DBHelper.getInstance(app).queryDownloadMaterialByUrl(url).isEmpty());
        // Only asserts that the library's stored record is no longer SUCCESS, so the record may
        // remain with another status.
        assertNotEquals(DownloadStatus.SUCCESS, stored(url, OkGoDownloader.class).getRecord().getDownloadStatus());
        assertNull(DBHelper.getInstance(app).queryDownloadCourse("doc-s2", OWNER));
    }

    /** Beyond the downloader's three at a time a download waits, and starts when one before it finishes. */
    @Test
    public void aWaitingDownloadStartsWhenAnEarlierOneFinishes() throws Exception {
        // Four materials are queued against a limit of three. Indexes 0 to 2 start, and index 3
        // waits.
        String[] urls = new String[4];
        for (int i = 0; i < urls.length; i++) {
            server.put("/files/queued-" + i + ".txt", "\"queued " + i + "\"");
            urls[i] = server.url() + "files/queued-" + i + ".txt";
            service.download(material(urls[i], "queue-s"), course("queue-s", CourseTypeEnum.录播课));
        }
        // OkGo answers on the main looper, so nothing has finished yet
        assertEquals(DownloadStatus.ING.getStatus(), materialStatus(urls[2]));
        assertEquals(DownloadStatus.WAITING.getStatus(), materialStatus(urls[3]));

        // Waiting on the fourth proves that an earlier finish freed a slot and the waiting
        // download then ran to completion.
        await("the waiting one finished", () -> materialStatus(urls[3]) == DownloadStatus.SUCCESS.getStatus());
        assertTrue(new File(DBHelper.getInstance(app).queryDownloadMaterialByUrl(urls[3]).get(0).getLocalPath()).exists());
    }

    @Test
    public void secondDownloaderOfARegisteredClassIsRefused() {
        // setUp's init already registered OkGoDownloader's class, so registering another instance
        // of that class must throw.
        assertThrows(RuntimeException.class,
                () -> DownloaderManager.getInstance().registerDownloader(OkGoDownloader.getInstance(app)));
    }
}
