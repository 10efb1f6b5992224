/*
 * Drives the recorded-lesson screen and the full-screen player end to end under Robolectric,
 * against a local HTTP stub whose answers each test sets by path. Each test goes through the deep
 * link the Flutter side uses, then builds the started RecordActivity itself and waits until the
 * player runs. From there the tests work its panels, gestures, dialogs and lesson lists, and check
 * three kinds of result: what the player reports, what reached the stub server, and what the
 * database and preferences now hold. The ARouter context, the providers and RxBus are shared
 * across the JVM, so setUp re-initialises the providers and tearDown destroys any open screen.
 */
package com.mirenor.librarys.record;

import static com.mirenor.librarys.record.RecordPlayTest.await;
import static com.mirenor.librarys.record.RecordPlayTest.network;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.NetworkCapabilities;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.google.gson.Gson;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.vo.PolyvVideoVO;
import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.arouter.provider.DownloadService;
import com.mirenor.librarys.base.arouter.provider.MainKjService;
import com.mirenor.librarys.base.arouter.provider.RecordService;
import com.mirenor.librarys.base.bean.db.DownloadCourse;
import com.mirenor.librarys.base.bean.db.DownloadRecord;
import com.mirenor.librarys.base.bean.db.OffLineVodDetailDB;
import com.mirenor.librarys.base.bean.db.VodStartTimeDB;
import com.mirenor.librarys.base.bean.em.CourseTypeEnum;
import com.mirenor.librarys.base.db.DbMethods;
import com.mirenor.librarys.base.ui.admin.AdminActivity;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.main.fboost.PageRouter;
import com.mirenor.librarys.record.ui.record.RecordActivity;
import com.mirenor.librarys.record.ui.record.recordfullscreen.RecordFullScreenActivity;
import com.mirenor.librarys.record.ui.record.recordlistfragment.RecordListFragment;
import com.mirenor.stubs.LocalServer;
import com.mirenor.stubs.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The record screen's panels, gestures, evaluation, watch-time log, downloads and list; the full-screen player. */
@RunWith(RobolectricTestRunner.class)
public class RecordScreenTest {

    /**
     * Template for one lesson row. The plain %s take the first and second arguments, and %1$s
     * reuses the first, so the arguments are (recordId, vid, unLockStatus). For example,
     * format(LESSON, "L2", "vid-2", 1) gives recordId, name "L2", uniqueId "u-L2", vid "vid-2" and
     * unLockStatus 1.
     */
    private static final String LESSON = "{\"recordId\":\"%s\",\"parentId\":\"ch1\",\"name\":\"%1$s\",\"polyvName\":\"p\","
            + "\"vid\":\"%s\",\"uniqueId\":\"u-%1$s\",\"orderNum\":\"1\",\"duration\":\"10:00\",\"unLockStatus\":%d,\"attentPer\":0}";
    /**
     * Endpoint that receives the watch-time sessions. The download test swaps its answer between
     * failure and success to see what is kept and what is cleared.
     */
    private static final String LOG = "/learningCenter/app/saveOffLiveLog";

    /**
     * Stub server for the current test: routes are set with put and requests read back with
     * lastParams.
     */
    private LocalServer server;
    private Application app;
    /**
     * Activity that deep links are opened from; the record screen's Intent is read from its
     * shadow.
     */
    private Activity host;
    private DownloadService downloads;
    private DbMethods db;
    /**
     * Set only by open(), so tearDown skips tests that never reach the record screen.
     */
    private ActivityController<RecordActivity> controller;

    @Before
    public void setUp() throws Exception {
        // A new server per test, so a route changed by one test does not leak into the next.
        server = TestServer.fresh();
        app = RuntimeEnvironment.getApplication();
        // On Wi-Fi the record screen plays without asking; the full-screen test switches to
        // cellular to get the confirm dialog.
        network(NetworkCapabilities.TRANSPORT_WIFI);
        host = Robolectric.buildActivity(AdminActivity.class).setup().get();
        // ARouter keeps its context in a static field of an internal class, which is why set takes
        // a null target. Pointing it at this test's Application lets navigation() start activities
        // and resolve providers.
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        // the providers are JVM-wide too: the main one opens Flutter pages from the App it holds
        ((MainKjService) ARouter.getInstance().build("/maintab/MainKjService").navigation()).init(app);
        ((RecordService) ARouter.getInstance().build("/record/RecordService").navigation()).init(app);
        // Used both to queue real downloads and to query whether a record is queued or downloaded.
        downloads = (DownloadService) ARouter.getInstance().build("/base/DownloadService").navigation();
        downloads.init(app);
        // Database the screen reads and writes watch-time rows through; tests read it back to
        // check sessions.
        db = AppUtils.getAppComponent(app).dbMethods();
        // Course info for goods G7 that the record screen loads first; the title and ids come back
        // in later requests.
        server.put("/learningCenter/app/getCourseInfo", "{\"code\":200,\"msg\":\"\",\"data\":{\"course\":{\"commodityId\":\"G7\","
                + "\"orderId\":\"O9\",\"courseType\":2,\"courseTitle\":\"中级会计\",\"pic\":\"\",\"userPlanId\":\"1\"}}}");
        // Two courses, so the ViewPager has two lesson-list pages: C1 at index 0 and C2, the one
        // the deep link opens, at index 1.
        server.put("/learningCenter/app/getCourseRecord", "{\"code\":200,\"msg\":\"\",\"data\":["
                + "{\"courseId\":\"C1\",\"courseName\":\"实务\"},{\"courseId\":\"C2\",\"courseName\":\"财管\"}]}");
        // Default chapter with L2 on vid-2. The download test rebuilds it with a vid it has
        // actually downloaded.
        lessons("vid-2");
        // Registers the only playable videos, each 600000 ms long. L4 (vid-4) is locked and L1 has
        // no vid, so neither needs an entry.
        PolyvSDKClient.getInstance().putVideo(new PolyvVideoVO("vid-2", "存货", 600000, 3));
        PolyvSDKClient.getInstance().putVideo(new PolyvVideoVO("vid-3", "固定资产", 600000, 3));
    }

    @After
    public void tearDown() {
        // RxBus is JVM-wide: a record screen left open would answer the next test's events
        if (controller != null) {
            // Runs the lifecycle down in order, so the screen's own teardown runs before the next
            // test.
            controller.pause().stop().destroy();
        }
    }

    /** Chapter ch1: L1 without a video, L2 (vid2), L3 and the locked L4. */
    private void lessons(String vid2) {
        // Rendered as one chapter row followed by L1 to L4, so in the lesson list position 0 is
        // the chapter and L1 to L4 sit at positions 1 to 4.
        server.put("/learningCenter/app/getCourseRecordDetailByCourseId", "{\"code\":200,\"msg\":\"\",\"data\":["
                + "{\"recordId\":\"ch1\",\"name\":\"第一章\",\"list\":[" + String.format(LESSON, "L1", "", 1) + ","
                + String.format(LESSON, "L2", vid2, 1) + "," + String.format(LESSON, "L3", "vid-3", 1) + ","
                + String.format(LESSON, "L4", "vid-4", 0) + "]}]}");
    }

    /** Opens lesson L2 of course C2 the way the Flutter side does and waits until it plays. */
    private RecordActivity open() throws Exception {
        // Same URL the Flutter side uses. openPageByUrl returns true only when the native route
        // was recognised.
        assertTrue(PageRouter.openPageByUrl(host, "native://leaning_center_record?goods_id=G7&record_courseId=C2&record_id=L2", null));
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda keep the Intent it found, since a lambda cannot
        // assign a local variable.
        await("no activity started", () -> (next[0] = shadowOf(host).getNextStartedActivity()) != null);
        // visible() attaches the window, so views the test clicks or measures are actually shown.
        controller = Robolectric.buildActivity(RecordActivity.class, next[0]).setup().visible();
        PolyvVideoView player = player(controller.get());
        // Playback starts asynchronously after loading course and lesson data, so the test polls
        // rather than asserting at once.
        await("not playing", player::isPlaying);
        return controller.get();
    }

    private static PolyvVideoView player(Activity activity) {
        // The same view id exists on both RecordActivity and RecordFullScreenActivity, so this
        // helper serves both screens.
        return activity.findViewById(R.id.pvv_record_video_view);
    }

    private static void click(View view) {
        view.performClick();
        // Runs the work that clicks post to the main looper, so the asserts see the resulting
        // state.
        ShadowLooper.idleMainLooper();
    }

    private static Fragment panel(RecordActivity record, String tag) {
        // Panels are fragments added once under fixed tags and shown or hidden, so a reference
        // stays valid across toggles.
        return record.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void tap(RecyclerView rv, int position) {
        // Robolectric does not lay out a RecyclerView by itself, and
        // findViewHolderForAdapterPosition returns null for rows never laid out. A 1080 by 1800
        // frame fits every row tapped here, up to position 4.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1800);
        View child = rv.findViewHolderForAdapterPosition(position).itemView;
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Sends a real down and up 50 ms apart at the row's centre, so whatever touch handling the
        // adapter uses sees an ordinary tap.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void definitionAndSpeedPanelsSwitchThePlayer() throws Exception {
        RecordActivity record = open();
        PolyvVideoView player = player(record);
        // With no saved RecordBitrate preference the player starts at definition 3.
        assertEquals(3, player.getBitRate()); // nothing saved yet: 超清 online
        Fragment definition = panel(record, "definitionFragment"), speed = panel(record, "multipleFragment");

        click(record.findViewById(R.id.iv_controller_definition));
        assertTrue(definition.isVisible());
        // Row 0 of the definition panel switches the player to bitrate 1 and reloads the video,
        // hence the wait for both conditions.
        tap(definition.getView().findViewById(R.id.rv_record_definition), 0); // 标清
        await("not playing at 标清", () -> player.getBitRate() == 1 && player.isPlaying());
        assertFalse(definition.isVisible());
        // The choice is persisted under RecordBitrate; the -1 default tells a missing key apart
        // from a saved value.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("RecordBitrate", -1));

        click(record.findViewById(R.id.iv_controller_definition));
        // The definition panel is opened and left open first, to check that opening the speed
        // panel hides it.
        click(record.findViewById(R.id.iv_controller_multiple)); // the speed panel replaces the definition one
        assertFalse(definition.isVisible());
        assertTrue(speed.isVisible());
        // Row 2 sets a speed of 1.5; the third argument 0f requires an exact float match.
        tap(speed.getView().findViewById(R.id.rv_record_multiple), 2); // 1.5倍
        assertEquals(1.5f, player.getSpeed(), 0f);
        assertFalse(speed.isVisible());
    }

    @Test
    public void backgroundPlayPanelKeepsPlayingWhenTheScreenPauses() throws Exception {
        RecordActivity record = open();
        PolyvVideoView player = player(record);
        // Checks the baseline first: with background play off, pausing the screen pauses the video
        // and resuming restarts it.
        controller.pause();
        assertFalse(player.isPlaying());
        controller.resume();
        assertTrue(player.isPlaying());

        click(record.findViewById(R.id.rl_controller_bgplay_inter));
        Fragment panel = panel(record, "RecordBgPlayFragment");
        assertTrue(panel.isVisible());
        View toggle = panel.getView().findViewById(R.id.tv_record_bgplay_control);
        assertFalse(toggle.isSelected());
        click(toggle);
        assertTrue(toggle.isSelected());
        // Tapping the panel's backdrop closes it without changing the toggle.
        click(panel.getView().findViewById(R.id.flt_record_bgplay));
        assertFalse(panel.isVisible());

        controller.pause();
        // With the toggle selected, the same pause no longer stops the player.
        assertTrue(player.isPlaying());
    }

    @Test
    public void autoPlayPanelDecidesWhetherCompletionMovesToTheNextLesson() throws Exception {
        RecordActivity record = open();
        PolyvVideoView player = player(record);
        player.complete(); // auto-play is on by default: L3 follows (L1 has no video)
        // Completion skips L1, which has no vid, and loads L3's vid-3.
        await("next lesson not playing", () -> "vid-3".equals(player.getCurrentVideoId()) && player.isPlaying());

        click(record.findViewById(R.id.rl_controller_autoplay));
        Fragment panel = panel(record, "RecordAutoPlayFragment");
        assertTrue(panel.isVisible());
        View toggle = panel.getView().findViewById(R.id.tv_record_autoplay_control);
        assertTrue(toggle.isSelected());
        click(toggle);
        assertFalse(toggle.isSelected());

        // With auto-play turned off, completing L3 leaves vid-3 loaded in its completed state
        // rather than moving to L4.
        player.complete();
        ShadowLooper.idleMainLooper();
        assertEquals("vid-3", player.getCurrentVideoId());
        assertTrue(player.isCompletedState());
    }

    @Test
    public void gesturesChangeBrightnessVolumeAndPosition() throws Exception {
        RecordActivity record = open();
        PolyvVideoView player = player(record);
        int brightness = player.getBrightness(record);
        player.gestureLeftUp(true, false);
        // One upward step on the left side raises brightness by 5 and shows the brightness
        // overlay.
        assertEquals(brightness + 5, player.getBrightness(record));
        assertEquals(View.VISIBLE, record.findViewById(R.id.plv_record_light_view).getVisibility());
        // Starts at volume 5, so a single downward step on the right side already reaches the
        // lower bound.
        player.setVolume(5);
        player.gestureRightDown(true, true);
        assertEquals(0, player.getVolume()); // not below 0

        // Pausing first keeps playback from moving the position while the swipes are checked.
        player.pause();
        player.seekTo(30000);
        // The first argument marks the start of a swipe and the last its end, and only the call
        // with the end flag seeks. Starting at 30000, this sequence ends at 50000.
        player.gestureSwipeRight(true, 10, false);
        player.gestureSwipeRight(false, 20, false);
        player.gestureSwipeRight(false, 20, true);
        assertEquals(50000, player.getCurrentPosition());
        // Seven left steps of 10 from 50000 would pass the start, so the position is clamped to 0.
        for (int i = 0; i < 6; i++) {
            player.gestureSwipeLeft(i == 0, 10, false);
        }
        player.gestureSwipeLeft(false, 10, true);
        assertEquals(0, player.getCurrentPosition()); // not before the start
    }

    @Test
    public void evaluationOpensAfterTenMinutesOfWatching() throws Exception {
        RecordActivity record = open();
        View evaluate = record.findViewById(R.id.dv_record_evaluate);
        // A data value of "false" means the lesson has not been evaluated yet, so the outcome
        // depends on watch time.
        server.put("/learningCenter/teachEvaluate/check", "{\"code\":200,\"msg\":\"\",\"data\":\"false\"}");
        click(evaluate);
        await("no toast", () -> "观看时长少于10分钟，晚点再评吧".equals(ShadowToast.getTextOfLatestToast()));
        // The check request carries the lesson's recordId as topicId, and it is sent even when
        // watch time turns out too short.
        assertEquals("L2", server.lastParams("/learningCenter/teachEvaluate/check").get("topicId"));
        // The too-short case shows only a toast and starts no page.
        assertNull(shadowOf(app).getNextStartedActivity());

        // earlier sessions of this lesson add up to ten minutes
        VodStartTimeDB watched = db.queryVodStartTimeDBForVodId("L2");
        // 600000 ms is exactly ten minutes, so an equal total already passes the gate.
        watched.setLookDuration(600000);
        db.insertVodStartTime(watched);
        click(evaluate);
        Intent[] next = new Intent[1];
        await("no feedback page", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        // The feedback page is a Flutter page, so the route and its arguments travel as
        // BoostFlutterActivity extras.
        assertEquals("flutter://study_center_class_feedback", next[0].getStringExtra(BoostFlutterActivity.EXTRA_URL));
        Map<?, ?> params = (Map<?, ?>) next[0].getSerializableExtra(BoostFlutterActivity.EXTRA_PARAMS);
        assertEquals("L2", params.get("ClassFeedback_Id"));
        // The screen pauses as the feedback page opens, yet playback continues.
        controller.pause(); // leaving for the feedback page keeps the lesson playing
        assertTrue(player(record).isPlaying());

        // A data value of "true" now yields the already-evaluated toast, whatever the watch time.
        server.put("/learningCenter/teachEvaluate/check", "{\"code\":200,\"msg\":\"\",\"data\":\"true\"}");
        click(evaluate);
        await("no toast", () -> "您已评价".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Builds the record used both to start a download and to look one up. Owner "0" matches the
     * owner passed to hasDownloaded, and definition 1 is what the full-screen test expects back.
     */
    private static DownloadRecord queued(String recordId, String vid) {
        DownloadRecord r = new DownloadRecord();
        r.setRecordId(recordId);
        r.setParentId("ch1");
        r.setOwnerId("0");
        r.setVid(vid);
        r.setPolyvBitrate(1);
        return r;
    }

    @Test
    public void watchTimeOfADownloadedLessonIsStoredUploadedAndCleared() throws Exception {
        // Stub file body the download of lesson-2 is served from.
        server.put("/polyv/lesson-2_1.mp4", "\"video\"");
        String vid = "lesson-2";
        // Rebuilds the lesson list so L2 points at the downloaded vid, which makes the screen
        // treat its playback as offline.
        lessons(vid);
        PolyvSDKClient.getInstance().putVideo(new PolyvVideoVO(vid, "存货", 600000, 3));
        DownloadCourse course = new DownloadCourse();
        course.setOwnerId("0");
        course.setSubjectId("C2");
        course.setCourseType(CourseTypeEnum.录播课.ordinal());
        downloads.download(queued("D2", vid), course);
        await("not downloaded", () -> downloads.hasDownloaded(CourseTypeEnum.录播课, vid, "0"));

        // A failing upload leaves the stored session in the database.
        server.put(LOG, "{\"code\":500,\"msg\":\"忙\",\"data\":\"\"}");
        RecordActivity record = open();
        View play = record.findViewById(R.id.iv_controller_play);
        // Pausing ends the session: it is written for user 0 and an upload is attempted.
        click(play); // pause: the session is stored and its upload fails
        await("not uploaded", () -> server.lastParams(LOG) != null);
        // Lets the failure response be handled before the table is read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, db.queryOffLineVodDetailForVodId(0).size());
        // Rows are keyed by the lesson's recordId L2, not by the vid.
        assertEquals("L2", db.queryOffLineVodDetailForVodId(0).get(0).getVideoId());
        OffLineVodDetailDB other = new OffLineVodDetailDB();
        // Only sessions of the current user 0 are sent and deleted, so this row must survive the
        // successful upload below.
        other.setUserId(9); // another user's session is not sent, so it is kept
        db.insertOffLineVodDetail(other);

        server.put(LOG, "{\"code\":200,\"msg\":\"\",\"data\":\"ok\"}");
        // Play then pause: the second pause adds a new session and sends it together with the
        // stored one.
        click(play);
        click(play); // the next pause sends both sessions, and they are cleared
        await("not cleared", () -> db.queryOffLineVodDetailForVodId(0).isEmpty());
        assertEquals(1, db.queryOffLineVodDetailForVodId(9).size());
        String sent = server.lastParams(LOG).get("contextJson");
        // Splitting with limit -1 keeps trailing empty parts, so the number of parts minus one
        // counts the occurrences: 2 means both L2 sessions went out in one request.
        assertEquals(2, sent.split("\"videoId\":\"L2\"", -1).length - 1);
    }

    @Test
    public void downloadDialogQueuesTheLessonOnceAndLinksToTheDownloadList() throws Exception {
        // Storage permissions are granted up front, so the download button goes straight to the
        // definition dialog.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        RecordActivity record = open();
        click(record.findViewById(R.id.rl_controller_download));
        Dialog choose = ShadowDialog.getLatestDialog();
        assertTrue(choose.isShowing());
        // Row 1 of the dialog queues L2 at the chosen definition and replaces the dialog with a
        // tip.
        tap(choose.findViewById(R.id.rv_dialog_definition), 1); // 高清
        await("not queued", () -> downloads.inDownloadList(queued("L2", "vid-2")));
        assertFalse(choose.isShowing());
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals(View.VISIBLE, tip.findViewById(R.id.ll_record_dialog_adddownload).getVisibility());
        // On a first add the tip shows the link to the download list and hides the repeat notice.
        assertEquals(View.GONE, tip.findViewById(R.id.tv_record_dialog_adddownload_repeat).getVisibility());

        // Drains any earlier started Intent, so the next one read is the download list.
        shadowOf(app).getNextStartedActivity();
        click(tip.findViewById(R.id.tv_record_dialog_adddownload_context));
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals("com.mirenor.librarys.download.ui.courselist.CourseListActivity", list.getComponent().getClassName());
        // The list opens for the course the lesson belongs to, C2.
        assertEquals("C2", list.getStringExtra("subjectId"));

        click(record.findViewById(R.id.rl_controller_download)); // again: only the repeat tip
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_definition), 1);
        // Waits for a third dialog, since the dialogs already seen are still the latest ones until
        // the new tip appears.
        await("no repeat tip", () -> ShadowDialog.getLatestDialog() != choose && ShadowDialog.getLatestDialog() != tip);
        Dialog repeat = ShadowDialog.getLatestDialog();
        // For a lesson already queued, only the repeat notice shows.
        assertEquals(View.GONE, repeat.findViewById(R.id.ll_record_dialog_adddownload).getVisibility());
        assertEquals(View.VISIBLE, repeat.findViewById(R.id.tv_record_dialog_adddownload_repeat).getVisibility());
    }

    @Test
    public void lockedLessonsDoNotPlayUnlockedOnesDo() throws Exception {
        RecordActivity record = open();
        PolyvVideoView player = player(record);
        RecyclerView list = lessonList(record, "C2");
        // Position 4 is L4, whose unLockStatus is 0: it shows the not-started toast and the player
        // stays on vid-2.
        tap(list, 4); // L4 is locked
        assertEquals(app.getString(R.string.record_course_unstart), ShadowToast.getTextOfLatestToast());
        assertEquals("vid-2", player.getCurrentVideoId());
        tap(list, 1); // L1 has no video
        assertEquals("暂无该视频", ShadowToast.getTextOfLatestToast());
        assertEquals("vid-2", player.getCurrentVideoId());
        // Position 3 is L3, unlocked and with a vid, so it replaces the current video.
        tap(list, 3);
        await("L3 not playing", () -> "vid-3".equals(player.getCurrentVideoId()) && player.isPlaying());
    }

    @Test
    public void aLessonTappedOnAnotherCoursePageIsDownloadedUnderThatCourse() throws Exception {
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        RecordActivity record = open();
        ((ViewPager) record.findViewById(R.id.vp_record_viewpager)).setCurrentItem(0); // swipe to C1
        RecyclerView list = lessonList(record, "C1");
        await("C1 not loaded", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // On this page the chapter must be opened first before its lesson rows can be tapped.
        tap(list, 0); // opens the chapter
        tap(list, 3);
        await("L3 not playing", () -> "vid-3".equals(player(record).getCurrentVideoId()));
        click(record.findViewById(R.id.rl_controller_download));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_definition), 1);
        await("not queued", () -> downloads.inDownloadList(queued("L3", "vid-3")));
        shadowOf(app).getNextStartedActivity();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_record_dialog_adddownload_context));
        // The link carries C1, the course the lesson was chosen on, not C2, the course the screen
        // was opened with.
        assertEquals("C1", shadowOf(app).getNextStartedActivity().getStringExtra("subjectId"));
    }

    private static RecyclerView lessonList(RecordActivity record, String courseId) {
        // Each course page is a RecordListFragment that carries its course id as the
        // record_courseId argument. Failing loudly beats returning null.
        for (Fragment f : record.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecordListFragment && courseId.equals(f.getArguments().getString("record_courseId"))) {
                return f.getView().findViewById(R.id.rv_record_detaillist);
            }
        }
        throw new AssertionError("no lesson list of " + courseId);
    }

    @Test
    public void fullScreenOnMobileDataPlaysADownloadAtOnceAndAVidAfterConfirming() throws Exception {
        // On mobile data, streaming by vid must wait for the confirm dialog.
        network(NetworkCapabilities.TRANSPORT_CELLULAR);
        PageRouter.openPageByUrl(host, "native://card_to_polyv?record_vid=vid-2", null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        RecordFullScreenActivity full = Robolectric.buildActivity(RecordFullScreenActivity.class, intent).setup().get();
        PolyvVideoView player = player(full);
        ShadowLooper.idleMainLooper();
        // Nothing plays until the dialog is answered.
        assertFalse(player.isPlaying());
        // The left button continues playback; the activity must stay open afterwards.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sampleDialog_tv_left)); // 继续播放
        await("not playing", player::isPlaying);
        assertEquals("vid-2", player.getCurrentVideoId());
        assertFalse(full.isFinishing());

        // a downloaded record, as the download list opens it, plays without asking
        server.put("/polyv/lesson-9_1.mp4", "\"video\"");
        String vid = "lesson-9";
        // An empty DownloadCourse is enough here, since this test only needs the file on disk.
        downloads.download(queued("D9", vid), new DownloadCourse());
        await("not downloaded", () -> downloads.hasDownloaded(CourseTypeEnum.录播课, vid, "0"));
        // Opens the player the way the download list does, with the record passed as JSON under
        // downloadRecord.
        ARouter.getInstance().build("/base/RecordFullScreenActivity")
                .withString("downloadRecord", new Gson().toJson(queued("D9", vid))).navigation();
        RecordFullScreenActivity offline = Robolectric.buildActivity(RecordFullScreenActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        PolyvVideoView local = player(offline);
        await("download not playing", local::isPlaying);
        // A local file plays at once even on cellular, with no dialog.
        assertTrue(local.isLocalPlay());
        // The record's polyvBitrate of 1 decides the definition, not the default of 3.
        assertEquals(1, local.getBitRate()); // the record's definition
    }
}
