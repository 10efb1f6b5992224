/*
 * Drives the replay screen end to end under Robolectric. Each test opens PlayBackActivity through
 * PageRouter with a replay JSON, waits until the total duration reads 00:10:00, then advances the
 * main looper's clock to make playback time pass and reads back the shown position. setUp must run
 * in its order: a fresh local server, Wi-Fi as the active network before any activity is built,
 * ARouter's static context set by reflection, and a 600000 ms vod registered in VodSite, which
 * tearDown clears. Network changes are injected by swapping the active network's capabilities and
 * broadcasting CONNECTIVITY_ACTION. The evaluate test also writes to the app's database and reads
 * the requests the local server recorded.
 */
package com.mirenor.librarys.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gensee.entity.VodObject;
import com.gensee.vod.VodSite;
import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.arouter.provider.MainKjService;
import com.mirenor.librarys.base.bean.db.VodStartTimeDB;
import com.mirenor.librarys.base.db.DbMethods;
import com.mirenor.librarys.base.ui.admin.AdminActivity;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.DensityUtils;
import com.mirenor.librarys.main.fboost.PageRouter;
import com.mirenor.librarys.playback.networkservice.NetBroadcastReceiver;
import com.mirenor.librarys.playback.ui.playback.PlayBackActivity;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/** The replay screen's network handling, saved position, SDK errors, swap and overlay, background play and evaluate. */
@RunWith(RobolectricTestRunner.class)
public class PlayBackScreenTest {

    /**
     * Path the local server answers for the evaluate check; tests put canned JSON under it and
     * read back the parameters the screen sent.
     */
    private static final String CHECK = "/learningCenter/teachEvaluate/check";

    private LocalServer server;
    private Application app;
    private AdminActivity host;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test, so canned answers and recorded params from an earlier test
        // don't carry over.
        server = TestServer.fresh();
        app = RuntimeEnvironment.getApplication();
        // Wi-Fi is in place before the host and replay screens are built, so playback starts
        // without the mobile-network bar; no broadcast is sent here, so nothing reacts yet.
        network(NetworkCapabilities.TRANSPORT_WIFI);
        host = Robolectric.buildActivity(AdminActivity.class).setup().get();
        // ARouter's static context field outlives a single test while Robolectric gives each test
        // a new Application, so it is pointed at the current one before any navigation.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        // The 600000 ms duration is what open() waits for as 00:10:00; only "vod-1" is registered,
        // so any other vod id is unknown to VodSite.
        VodSite.putVod(new VodObject("vod-1", 600000, 1 << 20, 1700000000000L), null, null, null);
    }

    @After
    public void tearDown() {
        // Clears the registered vods so the next test's putVod starts from empty.
        VodSite.reset();
    }

    /** The active network becomes one of transport; no broadcast is sent. */
    private void network(int transport) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(transport);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Capabilities are attached to the current active network rather than a new one, so only
        // its transport changes.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /**
     * Unlike network(), this broadcasts CONNECTIVITY_ACTION and drains the main looper, so a
     * registered NetBroadcastReceiver has handled the change before the next assertion.
     */
    private void networkChanges(int transport) {
        network(transport);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Only domain and vodId vary: an empty domain or an unknown vodId drives the SDK error paths.
     * classplanLiveId L1 is the id the evaluate check sends and the key of the watched-time record
     * read in the evaluate test.
     */
    private static String info(String domain, String vodId) {
        return "{\"serviceType\":\"webcast\",\"uid\":12,\"vodId\":\"" + vodId + "\",\"genseeDomainName\":\"" + domain
                + "\",\"nickname\":\"学员\",\"k\":\"kk\",\"type\":1,\"title\":\"第一讲\",\"replayUrl\":\"\",\"vodLocalPath\":\"\","
                + "\"downloadPojo\":{\"classplanId\":\"P1\",\"classplanLiveId\":\"L1\",\"classplanLiveName\":\"第一讲\",\"courseId\":\"C1\"}}";
    }

    /** Opens the replay as a web page does (no note tab), without waiting for the vod. */
    private ActivityController<PlayBackActivity> start(String json) throws Exception {
        // Uri.encode keeps the JSON's quotes, braces and non-ASCII text from breaking the URL's
        // query; a true result means a route matched.
        assertTrue(PageRouter.openPageByUrl(host, "native://goto_vod_live_room_no_classid?PlayBackJSON=" + Uri.encode(json), null));
        // A one-element array lets the lambda hand back the intent it found, since a lambda can't
        // assign a local.
        Intent[] next = new Intent[1];
        // Polls because the start can follow asynchronous work; Robolectric doesn't launch started
        // activities itself, so the intent is fed into a new controller.
        PlayBackTest.await("no activity started", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        // visible() attaches the window so views are laid out and visibility checks hold.
        return Robolectric.buildActivity(PlayBackActivity.class, next[0]).setup().visible();
    }

    private ActivityController<PlayBackActivity> open() throws Exception {
        ActivityController<PlayBackActivity> screen = start(info("demo.gensee.com", "vod-1"));
        TextView total = screen.get().findViewById(R.id.tv_playback_total_duration);
        // The total appears only once the vod is initialised; 600000 ms formats as 00:10:00.
        PlayBackTest.await("not initialised", () -> "00:10:00".equals(total.getText().toString()));
        return screen;
    }

    private static String shown(PlayBackActivity a) {
        // Drains due main-looper tasks first so the text reflects any tick already posted.
        ShadowLooper.idleMainLooper();
        return ((TextView) a.findViewById(R.id.tv_playback_play_duration)).getText().toString();
    }

    private static void play(Duration d) {
        // Advances the looper's clock and runs every task due in that span; e.g. 10 s on an
        // unpaused player moves the text from 00:00:00 to 00:00:10.
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    private static void click(PlayBackActivity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Checks only the view's own visibility flag, not its parents'.
     */
    private static boolean shows(PlayBackActivity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void mobileNetworkPausesWithTheContinueBarAndWifiResumes() throws Exception {
        ActivityController<PlayBackActivity> screen = open();
        PlayBackActivity a = screen.get();
        // The connectivity receiver must be registered while the screen is up, or the later
        // broadcasts would reach nothing.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().anyMatch(r ->
                r.broadcastReceiver instanceof NetBroadcastReceiver && r.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION)));
        play(Duration.ofSeconds(10));

        // Cellular shows the bar with the no-Wi-Fi message and a continue button, and halts
        // playback: 10 s more still reads 00:00:10.
        networkChanges(NetworkCapabilities.TRANSPORT_CELLULAR);
        assertTrue(shows(a, R.id.rl_playback_play_network));
        assertEquals(a.getString(R.string.playback_no_wifi), ((TextView) a.findViewById(R.id.tv_playback_phonenet_play)).getText().toString());
        assertTrue(shows(a, R.id.tv_playback_net_go));
        play(Duration.ofSeconds(10));
        assertEquals("00:00:10", shown(a));

        // Back on Wi-Fi, playback resumes from 10 s, so 5 s later it reads 00:00:15.
        networkChanges(NetworkCapabilities.TRANSPORT_WIFI);
        play(Duration.ofSeconds(5));
        assertEquals("00:00:15", shown(a));

        networkChanges(NetworkCapabilities.TRANSPORT_CELLULAR); // Wi-Fi took back the consent: paused again
        play(Duration.ofSeconds(5));
        assertEquals("00:00:15", shown(a));
        // Continue hides the bar and resumes; after that a cellular broadcast no longer pauses, so
        // 15 + 5 + 5 reaches 00:00:25.
        click(a, R.id.tv_playback_net_go);
        assertFalse(shows(a, R.id.rl_playback_play_network));
        play(Duration.ofSeconds(5));
        assertEquals("00:00:20", shown(a));
        networkChanges(NetworkCapabilities.TRANSPORT_CELLULAR); // consented: it plays on
        play(Duration.ofSeconds(5));
        assertEquals("00:00:25", shown(a));

        // Once destroyed, no NetBroadcastReceiver is left registered with the Application.
        screen.pause().stop().destroy();
        assertFalse(shadowOf(app).getRegisteredReceivers().stream().anyMatch(r ->
                r.broadcastReceiver instanceof NetBroadcastReceiver));
    }

    @Test
    public void positionIsRestoredOnReopeningAndAReplayWatchedToTheEndStartsOver() throws Exception {
        // 30 s played is kept when the first screen is destroyed, so the second opens at 00:00:30;
        // 575 s more makes 605 s, which shows as the 600 s end, and the third open then starts
        // from zero.
        ActivityController<PlayBackActivity> first = open();
        play(Duration.ofSeconds(30));
        first.pause().stop().destroy();

        ActivityController<PlayBackActivity> second = open();
        assertEquals("00:00:30", shown(second.get()));
        play(Duration.ofSeconds(575));
        assertEquals("00:10:00", shown(second.get())); // played to the end
        second.pause().stop().destroy();

        ActivityController<PlayBackActivity> third = open();
        play(Duration.ofSeconds(5));
        assertEquals("00:00:05", shown(third.get()));
    }

    @Test
    public void vodErrorsAreShownAsTheirMessages() throws Exception {
        // Each start waits for its own toast, compared verbatim with the SDK's message for that
        // error.
        start(info("", "vod-1"));
        PlayBackTest.await("no toast", () -> "domain 不正确".equals(ShadowToast.getTextOfLatestToast()));
        start(info("demo.gensee.com", "vod-x"));
        PlayBackTest.await("no toast", () -> "点播编号不存在或点播不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static RelativeLayout.LayoutParams params(PlayBackActivity a, int id) {
        return (RelativeLayout.LayoutParams) a.findViewById(id).getLayoutParams();
    }

    @Test
    public void swapPutsTheDocumentInTheSmallWindowAndATapTogglesTheOverlay() throws Exception {
        PlayBackActivity a = open().get();
        // small is 144 dp in pixels, the small window's width; big is width × 210/360, e.g. 630 px
        // on a 1080 px wide screen, the full-width window's height.
        int small = DensityUtils.dp2px(a, 144), big = DensityUtils.getWidthPx(a) * 210 / 360;
        assertEquals(small, params(a, R.id.dragView_playback_video).width);

        // Taps on the video window toggle the overlay, both the more buttons and the swap icon.
        click(a, R.id.dragView_playback_video); // tap: the overlay hides
        assertFalse(shows(a, R.id.fl_liveplay_more_buttons));
        assertFalse(shows(a, R.id.iv_playback_video_swicth));
        click(a, R.id.dragView_playback_video); // tap again: it shows, then hides on its own
        assertTrue(shows(a, R.id.fl_liveplay_more_buttons));
        assertTrue(shows(a, R.id.iv_playback_video_swicth));
        // The shown overlay hides itself after a delay, so this polls the looper instead of
        // asserting at once.
        PlayBackTest.await("overlay not hidden", () -> !shows(a, R.id.fl_liveplay_more_buttons));
        assertFalse(shows(a, R.id.iv_playback_video_swicth));

        // The overlay must be showing for the swap icon to be tapped; after the swap the document
        // is the small, right-aligned window and the video is full width at height big.
        click(a, R.id.dragView_playback_video);
        click(a, R.id.iv_playback_video_swicth);
        assertEquals(small, params(a, R.id.dragview_playback_doc).width);
        assertEquals(RelativeLayout.TRUE, params(a, R.id.dragview_playback_doc).getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.LayoutParams.MATCH_PARENT, params(a, R.id.dragView_playback_video).width);
        assertEquals(big, params(a, R.id.dragView_playback_video).height);
        assertTrue(shows(a, R.id.iv_playbac_doc_swicth));
        assertFalse(shows(a, R.id.iv_playback_video_swicth));

        // With the more panel open, a tap on the small document closes the panel instead of
        // showing the overlay, so the doc swap icon stays hidden until the next tap.
        click(a, R.id.rl_playback_more);
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("moreFragment").isVisible());
        click(a, R.id.dragview_playback_doc); // a tap on the now small document closes the panel
        assertFalse(a.getSupportFragmentManager().findFragmentByTag("moreFragment").isVisible());
        assertFalse(shows(a, R.id.iv_playbac_doc_swicth));
        click(a, R.id.dragview_playback_doc);
        click(a, R.id.iv_playbac_doc_swicth); // back
        assertEquals(small, params(a, R.id.dragView_playback_video).width);
        assertEquals(RelativeLayout.LayoutParams.MATCH_PARENT, params(a, R.id.dragview_playback_doc).width);
        assertEquals(big, params(a, R.id.dragview_playback_doc).height);
        assertTrue(shows(a, R.id.iv_playback_video_swicth));
    }

    @Test
    public void backgroundPlayKeepsPlayingWhenTheScreenPauses() throws Exception {
        ActivityController<PlayBackActivity> screen = open();
        PlayBackActivity a = screen.get();
        play(Duration.ofSeconds(10));
        // Without background play, pausing the screen stops playback: 10 s paused leaves 00:00:10.
        screen.pause(); // not chosen: paused with the screen
        play(Duration.ofSeconds(10));
        assertEquals("00:00:10", shown(a));
        screen.resume();

        click(a, R.id.rl_playback_more);
        click(a, R.id.ll_more_bgplay);
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("PbBgPlayFragment").isVisible());
        // The control's selected state is the choice; tapping the outer flt_pb_bgplay closes the
        // fragment.
        click(a, R.id.tv_pb_bgplay_control);
        assertTrue(a.findViewById(R.id.tv_pb_bgplay_control).isSelected());
        click(a, R.id.flt_pb_bgplay);
        assertFalse(a.getSupportFragmentManager().findFragmentByTag("PbBgPlayFragment").isVisible());

        // With background play chosen, playback goes on while paused: 10 + 10 gives 00:00:20.
        screen.pause();
        play(Duration.ofSeconds(10));
        assertEquals("00:00:20", shown(a));
    }

    @Test
    public void evaluateOpensTheFeedbackPageOnlyWhenNotRatedAndWatchedTenMinutes() throws Exception {
        // ARouter inits once per JVM and keeps its providers, so give this test's App again
        ((MainKjService) ARouter.getInstance().build("/maintab/MainKjService").navigation()).init(app);
        ActivityController<PlayBackActivity> screen = open();
        PlayBackActivity a = screen.get();
        assertTrue(shows(a, R.id.dv_playback_evaluate));

        // The check's data "true" (a string) means already rated; the request carries topicId L1
        // and topicType 10.
        server.put(CHECK, "{\"code\":200,\"msg\":\"\",\"data\":\"true\"}");
        click(a, R.id.dv_playback_evaluate);
        PlayBackTest.await("no answer", () -> "您已评价".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("L1", server.lastParams(CHECK).get("topicId"));
        assertEquals("10", server.lastParams(CHECK).get("topicType"));

        // Not rated but watched under ten minutes: only a toast, and no activity is started.
        server.put(CHECK, "{\"code\":200,\"msg\":\"\",\"data\":\"false\"}");
        click(a, R.id.dv_playback_evaluate);
        PlayBackTest.await("no answer", () -> "观看时长少于10分钟，晚点再评吧".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // Setting the stored look duration for L1 to 10 × 60 × 1000 = 600000 ms, exactly ten
        // minutes, is enough for the next tap to open the feedback page.
        DbMethods db = AppUtils.getAppComponent(app).dbMethods();
        VodStartTimeDB watched = db.queryVodStartTimeDBForVodId("L1"); // the time watched so far is kept
        watched.setLookDuration(10 * 60 * 1000);
        db.insertVodStartTime(watched);
        click(a, R.id.dv_playback_evaluate);
        Intent[] page = new Intent[1];
        PlayBackTest.await("no feedback page", () -> (page[0] = shadowOf(app).getNextStartedActivity()) != null);
        // The feedback page is a Flutter page started through BoostFlutterActivity, with the live
        // id, title and type 10 (an Integer) passed as its params.
        assertEquals(BoostFlutterActivity.class.getName(), page[0].getComponent().getClassName());
        assertTrue(page[0].getStringExtra(BoostFlutterActivity.EXTRA_URL).contains("study_center_class_feedback"));
        Map<?, ?> params = (Map<?, ?>) page[0].getSerializableExtra(BoostFlutterActivity.EXTRA_PARAMS);
        assertEquals("L1", params.get("ClassFeedback_Id"));
        assertEquals("第一讲", params.get("ClassFeedback_title"));
        assertEquals(10, params.get("ClassFeedback_type"));

        // as in the live room, the replay plays on under the feedback page, and pauses with the screen afterwards
        int before = Integer.parseInt(shown(a).substring(6));
        // substring(6) keeps only the seconds of hh:mm:ss, so the +5 check relies on the position
        // staying within its minute. With the feedback page open, a screen pause keeps playing.
        screen.pause();
        play(Duration.ofSeconds(5));
        assertEquals(before + 5, Integer.parseInt(shown(a).substring(6)));
        // Resuming and pausing again restores the normal rule: the second pause stops playback, so
        // the text stays the same.
        screen.resume();
        screen.pause();
        String paused = shown(a);
        play(Duration.ofSeconds(5));
        assertEquals(paused, shown(a));
    }
}
