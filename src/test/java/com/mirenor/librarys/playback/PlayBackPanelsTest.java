/*
 * Drives the replay screen as the app opens it, through routed URLs. setUp gives a fresh
 * LocalServer, marks the active network as Wi-Fi with internet, starts an AdminActivity host,
 * points ARouter's internal context at the application and registers the default VOD with VodSite.
 * open routes a native URL from the host, builds the PlayBackActivity from the started intent and
 * waits until its total duration shows. Tests then click and tap real views to check sections,
 * Q&A, landscape speed, downloads and webview routing. Another test checks the offline watch log
 * upload, and two more run RedEnvelopes against server routes through a proxy that queues each
 * callback. tearDown resets VodSite and deletes the vod-1 download rows, because that database
 * persists between tests.
 */
package com.mirenor.librarys.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gensee.callback.IHongbaoCallBack;
import com.gensee.entity.DocInfo;
import com.gensee.entity.LoginResEntity;
import com.gensee.entity.PageInfo;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.media.PlaySpeed;
import com.gensee.service.RedEnvelopes;
import com.gensee.vod.VodSite;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.arouter.provider.DownloadService;
import com.mirenor.librarys.base.bean.em.CourseTypeEnum;
import com.mirenor.librarys.base.arouter.provider.PlayBackService;
import com.mirenor.librarys.base.bean.db.DownloadPlayback;
import com.mirenor.librarys.base.bean.db.OffLineVodDetailDB;
import com.mirenor.librarys.base.db.DbMethods;
import com.mirenor.librarys.base.http.impl.IPlayingResponse;
import com.mirenor.librarys.base.ui.admin.AdminActivity;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.download.db.DBHelper;
import com.mirenor.librarys.download.ui.courselist.CourseListActivity;
import com.mirenor.librarys.downloader.DownloadStatus;
import com.mirenor.librarys.main.fboost.PageRouter;
import com.mirenor.librarys.playback.bean.http.QaBean;
import com.mirenor.librarys.playback.ui.playback.PlayBackActivity;
import com.mirenor.librarys.playback.ui.playback.qafragment.PlayBackQaAdapter;
import com.mirenor.stubs.LocalServer;
import com.mirenor.stubs.TestServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The replay screen's panels (sections, Q&A, landscape speed, downloads), its offline watch log, and RedEnvelopes. */
@RunWith(RobolectricTestRunner.class)
public class PlayBackPanelsTest {

    private static final String ROUTE = "/learningCenter/app/getReplayInfo";
    private static final String LOG = "/learningCenter/app/saveOffLiveLog";
    /**
     * 600000 ms is the ten minutes that open waits to see as "00:10:00".
     */
    private static final VodObject VOD = new VodObject("vod-1", 600000, 1 << 20, 1700000000000L);
    /**
     * classplanId P1 comes back later as the course list's subjectId; the route test strips
     * classplanLiveId from it.
     */
    private static final String POJO = "{\"classplanId\":\"P1\",\"classplanLiveId\":\"L1\",\"classplanLiveName\":\"第一讲\",\"courseId\":\"C1\"}";

    private LocalServer server;
    private Application app;
    private AdminActivity host;

    @Before
    public void setUp() throws Exception {
        server = TestServer.fresh();
        app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The capabilities are attached to the active network before the host activity starts.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        host = Robolectric.buildActivity(AdminActivity.class).setup().get();
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        // Sets the static context of ARouter's internal class to the application, so the
        // navigation calls in tests have a context.
        context.set(null, app);
        // The default VOD has no documents, chats or questions; tests that need them register it
        // again.
        VodSite.putVod(VOD, null, null, null);
    }

    @After
    public void tearDown() {
        VodSite.reset();
        for (DownloadPlayback p : DBHelper.getInstance(app).queryDownloadPlaybackByVid("vod-1", null)) {
            DBHelper.getInstance(app).deleteDownloadPlayback(p); // the download database outlives the test
        }
    }

    private static String info(int type, String url, String pojo) {
        // type chooses how a web replay is routed (0, 2, 3 and 1 are traced in the webview test),
        // and downloadPojo is left out when pojo is null.
        return "{\"serviceType\":\"webcast\",\"uid\":12,\"vodId\":\"vod-1\",\"genseeDomainName\":\"demo.gensee.com\","
                + "\"nickname\":\"学员\",\"k\":\"kk\",\"type\":" + type + ",\"title\":\"第一讲\",\"replayUrl\":\"" + url
                + "\",\"vodLocalPath\":\"\"" + (pojo == null ? "" : ",\"downloadPojo\":" + pojo) + "}";
    }

    private PlayBackActivity open(String url) throws Exception {
        assertTrue(PageRouter.openPageByUrl(host, url, null));
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand the started intent back out.
        PlayBackTest.await("no activity started", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        PlayBackActivity play = Robolectric.buildActivity(PlayBackActivity.class, next[0]).setup().visible().get();
        TextView total = play.findViewById(R.id.tv_playback_total_duration);
        // The total duration is shown only after the player is initialised, so this marks the
        // screen as ready.
        PlayBackTest.await("not initialised", () -> "00:10:00".equals(total.getText().toString()));
        return play;
    }

    /** As a web page opens a Gensee replay (enter type WebView: no note tab). */
    private PlayBackActivity openFromWeb(String json) throws Exception {
        return open("native://goto_vod_live_room_no_classid?PlayBackJSON=" + Uri.encode(json));
    }

    private static String shown(PlayBackActivity a) {
        return ((TextView) a.findViewById(R.id.tv_playback_play_duration)).getText().toString();
    }

    private static void click(PlayBackActivity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View row(RecyclerView rv, int position) {
        // Measuring and laying out at 1080 by 1200 creates the view holders; a position outside
        // that space has no holder and fails.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1200);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(RecyclerView rv, int position) {
        View child = row(rv, position);
        // A down and an up at the row's centre, 50 ms apart, form a tap the item click handling
        // sees.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    private static DocInfo doc(String title, int ms) {
        return new DocInfo(Collections.singletonList(new PageInfo(title, ms)));
    }

    @Test
    public void sectionsFromDocPagesJumpToTheirTimeAndFollowThePosition() throws Exception {
        // Three documents with one page each, at 0, 60000 and 120000 ms, become three sections.
        VodSite.putVod(VOD, Arrays.asList(doc("开场", 0), doc("案例", 60000), doc("总结", 120000)), null, null);
        PlayBackActivity play = openFromWeb(info(1, "", POJO));
        RecyclerView sections = play.findViewById(R.id.rv_playbacksection);
        assertEquals(3, sections.getAdapter().getItemCount());
        assertEquals("案例", ((TextView) row(sections, 1).findViewById(R.id.tv_section_item_title)).getText().toString());
        // The page time of 60000 ms is shown as 01:00 in the row.
        assertEquals("01:00", ((TextView) row(sections, 1).findViewById(R.id.tv_section_item_time)).getText().toString());
        assertTrue(row(sections, 0).isSelected());

        // Tapping the third section seeks to its start, 120 s, shown as 00:02:00.
        tap(sections, 2);
        assertEquals("00:02:00", shown(play));
        assertTrue(row(sections, 2).isSelected());

        // Going back from 2:00 to 1:45 is a 15 s step; 105 s falls between 60 and 120, so the
        // selection moves to the second row.
        click(play, R.id.rl_playback_backward); // 1:45 lies in the second section
        assertEquals("00:01:45", shown(play));
        assertTrue(row(sections, 1).isSelected());
        assertFalse(row(sections, 2).isSelected());
    }

    @Test
    public void qaHistorySplitsMineFromOthersMergesAnswersAndDropsCancelled() throws Exception {
        // info's uid is 12; q1 carries this user id and is sorted into the user's own list.
        long me = 12 + 1000000000L;
        // q1 appears twice, the second time with answer a1, which is merged into one item; q3's
        // second entry has the last flag true, and q3 is left out entirely.
        VodSite.putVod(VOD, null, null, Arrays.asList(
                new QAMsg("q1", "我的问题", "学员", me, 1700000000, "", "", "", 0, false),
                new QAMsg("q2", "别人的问题", "小李", 1000000099L, 1700000100, "", "", "", 0, false),
                new QAMsg("q1", "我的问题", "学员", me, 1700000000, "a1", "老师的回答", "王老师", 1700000200, false),
                new QAMsg("q3", "撤回的问题", "小张", 1000000077L, 1700000300, "", "", "", 0, false),
                new QAMsg("q3", "撤回的问题", "小张", 1000000077L, 1700000300, "", "", "", 0, true)));
        PlayBackActivity play = openFromWeb(info(1, "", POJO));
        BaseQuickAdapter<?, ?> mine = (BaseQuickAdapter<?, ?>) ((RecyclerView) play.findViewById(R.id.rv_playbackqa)).getAdapter();
        BaseQuickAdapter<?, ?> others = (BaseQuickAdapter<?, ?>) ((RecyclerView) play.findViewById(R.id.rv_playbackqa_foot)).getAdapter();
        // Q&A loads after the screen opens, so the test waits for the other users' list to hold
        // only q2.
        PlayBackTest.await("no Q&A", () -> others.getData().size() == 1);

        assertEquals(1, mine.getData().size());
        QaBean asked = (QaBean) mine.getData().get(0);
        // An answered question gets the answer item type, with the answer text attached.
        assertEquals(PlayBackQaAdapter.ITEM_PLAYBACK_ANSWER, asked.getItemType());
        assertEquals("老师的回答", asked.getAnswerList().get(0).getAnswer());
        assertEquals("别人的问题", ((QaBean) others.getData().get(0)).getQuestion());
        assertEquals(View.GONE, play.findViewById(R.id.emptyView_playbackqa).getVisibility());
    }

    @Test
    public void landscapeSpeedPanelSetsAndHighlightsTheSpeed() throws Exception {
        PlayBackActivity play = openFromWeb(info(1, "", POJO));
        // a device starts the activity in its manifest orientation, which Robolectric leaves out
        play.setRequestedOrientation(app.getPackageManager().getActivityInfo(play.getComponentName(), 0).screenOrientation);
        // Full screen switches to landscape.
        click(play, R.id.ll_playback_full);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, play.getRequestedOrientation());

        click(play, R.id.rl_playback_more);
        RecyclerView speeds = play.findViewById(R.id.rv_more_speed_land);
        tap(speeds, 2); // 1.5倍
        assertEquals(PlaySpeed.SPEED_150, play.getCurrentPs());
        // Choosing a speed hides the landscape panel.
        assertFalse(play.getSupportFragmentManager().findFragmentByTag("moreLandFragment").isVisible());

        click(play, R.id.rl_playback_more);
        int theme = ContextCompat.getColor(play, R.color.base_theme);
        // The chosen speed row is drawn in the theme colour and the others in white.
        assertEquals(theme, ((TextView) row(speeds, 2).findViewById(R.id.tv_speed_item_land)).getCurrentTextColor());
        assertEquals(0xFFFFFFFF, ((TextView) row(speeds, 0).findViewById(R.id.tv_speed_item_land)).getCurrentTextColor());

        play.onBackPressed(); // back from landscape: portrait first
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, play.getRequestedOrientation());
        assertFalse(play.isFinishing());
    }

    @Test
    public void addToDownloadsQueuesThenShowsTheRepeatDialogWhoseLinkOpensTheCourseList() throws Exception {
        // Storage permissions are granted so the download can start.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PlayBackActivity play = openFromWeb(info(1, "", POJO));
        DownloadPlayback key = new DownloadPlayback();
        key.setVodId("vod-1");
        // Owner "0" is the key the download is stored under in this test.
        key.setOwnerId("0");
        DownloadService downloads = (DownloadService) ARouter.getInstance().build("/base/DownloadService").navigation();
        assertFalse(downloads.inDownloadList(key));

        // The video file is served by the LocalServer at this path.
        server.put("/gensee/vod-1.mp4", "\"replay\""); // the video service's stand-in
        click(play, R.id.rl_playback_more);
        click(play, R.id.ll_more_download);
        // The download is listed right after the click, before any bytes arrive.
        assertTrue(downloads.inDownloadList(key));
        // Waits until the download has finished as a live course.
        PlayBackTest.await("not downloaded", () -> downloads.hasDownloaded(CourseTypeEnum.直播课, "vod-1", "0"));
        Dialog added = ShadowDialog.getLatestDialog();
        assertTrue(added.isShowing());
        // The first add shows the description and hides the repeat notice.
        assertEquals(View.VISIBLE, added.findViewById(R.id.ll_adddownload_dialog_des).getVisibility());
        assertEquals(View.GONE, added.findViewById(R.id.tv_adddownload_dialog_repeat).getVisibility());

        click(play, R.id.rl_playback_more);
        click(play, R.id.ll_more_download);
        Dialog repeat = ShadowDialog.getLatestDialog();
        // Adding the same replay again shows the repeat notice in the latest dialog.
        assertEquals(View.VISIBLE, repeat.findViewById(R.id.tv_adddownload_dialog_repeat).getVisibility());
        repeat.findViewById(R.id.tv_adddownload_dialog_context).performClick();
        Intent list = shadowOf(app).getNextStartedActivity();
        // The dialog's link opens the course list with P1 as subjectId, both as an extra and
        // inside the downloadCourse JSON, and the replay screen finishes.
        assertEquals(CourseListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("P1", list.getStringExtra("subjectId"));
        assertEquals("P1", new JSONObject(list.getStringExtra("downloadCourse")).getString("subjectId"));
        assertTrue(play.isFinishing());
    }

    @Test
    public void webReplayWithoutCourseIsRoutedOnItsTypeAndRefusesDownload() throws Exception {
        PlayBackService service = (PlayBackService) ARouter.getInstance().build("/playback/PlayBackService").navigation();
        String[] got = new String[1];
        IPlayingResponse<String> answer = new IPlayingResponse<String>() {
            public void onSuccess(String s) { got[0] = "ok:" + s; }
            public void onError(String m) { got[0] = "err:" + m; }
            public void onWebview(String s) { got[0] = "web:" + s; }
        };
        String uploading = "err:" + host.getString(R.string.playback_video_uploading);
        // Type 0 with a URL and type 3 without one both give the "video uploading" error.
        service.goPlayBackFromWebview(host, info(0, "http://h5/replay", null), answer);
        assertEquals(uploading, got[0]);
        service.goPlayBackFromWebview(host, info(3, "", null), answer);
        assertEquals(uploading, got[0]);
        // Type 2 with a URL hands that URL to onWebview.
        service.goPlayBackFromWebview(host, info(2, "http://h5/replay", null), answer);
        assertEquals("web:http://h5/replay", got[0]);
        // Type 1 succeeds with JSON whose downloadPojo holds the playback_enter_webview marker in
        // place of a classplanLiveId.
        service.goPlayBackFromWebview(host, info(1, "", null), answer);
        String marker = host.getString(R.string.playback_enter_webview);
        assertEquals(marker, new JSONObject(got[0].substring(3)).getJSONObject("downloadPojo").getString("classplanLiveId"));

        // substring(3) strips the "ok:" prefix; a replay opened with that JSON refuses downloads
        // with a toast and shows no dialog.
        PlayBackActivity play = openFromWeb(got[0].substring(3));
        click(play, R.id.rl_playback_more);
        click(play, R.id.ll_more_download);
        assertEquals(host.getString(R.string.playback_downXload_notSupported), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void downloadedCopyPlaysOfflineAndItsWatchLogIsUploadedThenCleared() throws Exception {
        // A three-byte local file stands for the downloaded copy, stored below with SUCCESS status
        // for owner 0.
        File copy = new File(app.getFilesDir(), "vod-1.mp4");
        Files.write(copy.toPath(), new byte[]{1, 2, 3});
        DownloadPlayback stored = new DownloadPlayback();
        stored.setOwnerId("0");
        stored.setVodId("vod-1");
        stored.setClassPlanId("P1");
        stored.setLocalPath(copy.getPath());
        stored.setDownloadStatus(DownloadStatus.SUCCESS.getStatus());
        DBHelper.getInstance(app).insertDownloadPlayback(stored);
        // The log route first answers code 500, so the first row must stay stored.
        server.put(LOG, "{\"code\":500,\"msg\":\"忙\",\"data\":null}");
        // The route returns the replay info with no classplanLiveId in its pojo.
        server.put(ROUTE, "{\"code\":200,\"msg\":\"\",\"data\":" + info(1, "", POJO.replace("\"classplanLiveId\":\"L1\",", "")) + "}");
        PlayBackActivity play = open("native://goto_vod_live_room?goods_id=G7&classplanLiveId=L1");
        DbMethods db = AppUtils.getAppComponent(app).dbMethods();

        // Ten seconds of clock move playback from 0 to 10000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        click(play, R.id.ll_playback_play); // pause: the row is stored and sent, and kept on failure
        PlayBackTest.await("log not sent", () -> server.lastParams(LOG) != null);
        // contextJson is a JSON array with one row per watched span: 0 to 10000 ms of the 600000
        // ms video.
        JSONArray rows = new JSONArray(server.lastParams(LOG).get("contextJson"));
        assertEquals(1, rows.length());
        assertEquals("vod-1", rows.getJSONObject(0).getString("videoId"));
        assertEquals(0, rows.getJSONObject(0).getInt("videoStartTime"));
        assertEquals(10000, rows.getJSONObject(0).getInt("videoEndTime"));
        assertEquals(600000, rows.getJSONObject(0).getInt("videoTotalTime"));
        ShadowLooper.idleMainLooper();
        // After the failed upload the row is still stored for user 0.
        assertEquals(1, db.queryOffLineVodDetailForVodId(0).size());
        OffLineVodDetailDB other = new OffLineVodDetailDB();
        other.setUserId(9); // another user's log is not sent, so it is kept
        db.insertOffLineVodDetail(other);

        server.put(LOG, "{\"code\":200,\"msg\":\"\",\"data\":\"ok\"}");
        // Resuming from 10 s, playing 5 s and pausing adds a second span from 10000 to about 15000
        // ms.
        click(play, R.id.ll_playback_play); // resume from 0:10
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        click(play, R.id.ll_playback_play);
        // On success both rows are sent together and user 0's rows are deleted, while user 9's row
        // stays.
        PlayBackTest.await("log not cleared", () -> db.queryOffLineVodDetailForVodId(0).isEmpty());
        assertEquals(1, db.queryOffLineVodDetailForVodId(9).size());
        rows = new JSONArray(server.lastParams(LOG).get("contextJson"));
        assertEquals(2, rows.length());
        assertEquals(10000, rows.getJSONObject(1).getInt("videoStartTime"));
        assertEquals(15, rows.getJSONObject(1).getInt("videoEndTime") / 1000);
    }

    /** The hongbao service's answers, as "method" followed by its arguments. */
    private static IHongbaoCallBack recorder(LinkedBlockingQueue<Object[]> calls) {
        // Each callback method call is queued as an array of its name followed by its arguments;
        // the proxy returns null.
        return (IHongbaoCallBack) Proxy.newProxyInstance(IHongbaoCallBack.class.getClassLoader(),
                new Class<?>[]{IHongbaoCallBack.class}, (proxy, method, args) -> {
                    Object[] call = new Object[args.length + 1];
                    call[0] = method.getName();
                    System.arraycopy(args, 0, call, 1, args.length);
                    calls.add(call);
                    return null;
                });
    }

    private static Object[] next(LinkedBlockingQueue<Object[]> calls, String method) throws InterruptedException {
        // Waits up to ten seconds; with no call the assertion fails, naming the expected method.
        Object[] call = calls.poll(10, TimeUnit.SECONDS);
        assertEquals(method, call == null ? null : call[0]);
        return call;
    }

    private static Object field(Object o, String name) throws Exception {
        // Reads a declared field by reflection, since the checked fields are read without getters.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static LoginResEntity entity(LocalServer server, boolean masterRoom) {
        // The hongbao routes are served under the server's "hongbao" path; masterRoom decides
        // which conference id is sent, M1 for a master room and W1 otherwise.
        return new LoginResEntity(server.url() + "hongbao", 9, "webcast", "alb.gensee.com:80",
                1000000012L, "学员", masterRoom, "M1", "W1");
    }

    @Test
    public void redEnvelopeListGrabAndGrabListReachTheServerAndTheCallback() throws Exception {
        server.put("/hongbao/getHongbaoList", "{\"rc\":0,\"response\":[{\"id\":\"hb1\",\"count\":5,\"countleft\":3,"
                + "\"sum\":1000,\"balance\":600,\"username\":\"王老师\",\"userid\":7,\"comment\":\"加油\"}]}");
        server.put("/hongbao/grabHongbao", "{\"rc\":0,\"response\":{\"amount\":200}}");
        server.put("/hongbao/getHongbaoGrabLog", "{\"rc\":0,\"response\":[{\"userid\":1000000012,\"username\":\"学员\","
                + "\"amount\":200,\"time\":1700000000,\"best\":true}]}");
        LinkedBlockingQueue<Object[]> calls = new LinkedBlockingQueue<>();
        RedEnvelopes red = new RedEnvelopes(recorder(calls));
        red.init(entity(server, false));

        red.queryHongbaoList();
        // The first argument is the array of parsed envelopes: countleft becomes leftCount and
        // balance leftMoney.
        Object[] hongbaos = (Object[]) next(calls, "onHongbaoQueryHongbaoList")[1];
        assertEquals("hb1", field(hongbaos[0], "hongbaoId"));
        assertEquals(3, field(hongbaos[0], "leftCount"));
        assertEquals(600, field(hongbaos[0], "leftMoney"));
        assertEquals("加油", field(hongbaos[0], "comment"));
        assertEquals("W1", server.lastParams("/hongbao/getHongbaoList").get("confid"));
        assertEquals("alb.gensee.com:80", server.lastParams("/hongbao/getHongbaoList").get("alb"));

        red.grabHongbao("hb1");
        // The grab result arrives as rc 0, the envelope id and the amount 200.
        assertEquals(Arrays.asList("onHongbaoGrabHongbao", 0, "hb1", 200), Arrays.asList(next(calls, "onHongbaoGrabHongbao")));
        // The user id and name from the login entity are sent with the grab.
        assertEquals("1000000012", server.lastParams("/hongbao/grabHongbao").get("userid"));
        assertEquals("学员", server.lastParams("/hongbao/grabHongbao").get("username"));

        red.queryHongbaoGrabList("hb1");
        Object[] grab = next(calls, "onHongbaoQueryHongbaoGrabList");
        assertEquals("hb1", grab[1]);
        // The grab list arrives with the envelope id first, then the array of grabs.
        Object[] grabs = (Object[]) grab[2];
        assertEquals("学员", field(grabs[0], "userName"));
        assertEquals(200, field(grabs[0], "money"));
        assertEquals(true, field(grabs[0], "best"));
    }

    @Test
    public void redEnvelopeRules() throws Exception {
        LinkedBlockingQueue<Object[]> calls = new LinkedBlockingQueue<>();
        RedEnvelopes red = new RedEnvelopes(recorder(calls));
        // Before init nothing reaches the server or the callback, and create returns an empty
        // string.
        red.grabHongbao("hb1"); // before init: nothing is sent
        assertEquals("", red.createRandomHongbao(100, 1, 60, false, "x"));
        assertTrue(calls.isEmpty());
        assertNull(server.lastParams("/hongbao/grabHongbao"));

        red.init(entity(server, true));
        red.grabHongbao("hb1"); // no such route: the HTTP status comes back as rc, with no money
        // With no route the HTTP status 404 is reported as rc, with an amount of 0.
        assertEquals(Arrays.asList("onHongbaoGrabHongbao", 404, "hb1", 0), Arrays.asList(next(calls, "onHongbaoGrabHongbao")));

        server.put("/hongbao/createHongbao", "{\"rc\":0,\"response\":{\"id\":\"srv-1\"}}");
        // create returns a locally made id that is sent as the id parameter, while the callback
        // reports the server's id srv-1.
        String id = red.createRandomHongbao(1000, 5, 60, true, "");
        assertEquals(Arrays.asList("onHongbaoCreate", 0, "srv-1"), Arrays.asList(next(calls, "onHongbaoCreate")));
        assertEquals(id, server.lastParams("/hongbao/createHongbao").get("id"));
        assertEquals("M1", server.lastParams("/hongbao/createHongbao").get("confid")); // master room
        // This call sends type "1", and the empty comment is left out of the request.
        assertEquals("1", server.lastParams("/hongbao/createHongbao").get("type"));
        assertFalse(server.lastParams("/hongbao/createHongbao").containsKey("comment"));

        server.put("/hongbao/getHongbaoList", "{\"rc\":3}");
        red.queryHongbaoList(); // no list in the answer
        // An answer with rc 3 and no response field gives a null list to the callback.
        assertNull(next(calls, "onHongbaoQueryHongbaoList")[1]);
    }
}
