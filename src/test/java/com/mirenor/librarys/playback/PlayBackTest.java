/*
 * Tests the replay flow in two steps: PlayBackService.getReplayInfo, which fetches replay info
 * from the local server and answers through one of three callbacks, and PlayBackActivity opened
 * through the native goto_vod_live_room route, which fetches the same info and plays the vod
 * registered in VodSite. setUp makes Wi-Fi the active network, builds a host activity, points
 * ARouter's static context at the Application and registers a 600000 ms vod with two chat
 * messages; tearDown clears it. await is the polling helper PlayBackScreenTest also uses; playback
 * time passes by advancing the main looper's clock.
 */
package com.mirenor.librarys.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.VodObject;
import com.gensee.media.PlaySpeed;
import com.gensee.vod.VodSite;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.arouter.provider.PlayBackService;
import com.mirenor.librarys.base.http.impl.IPlayingResponse;
import com.mirenor.librarys.base.ui.admin.AdminActivity;
import com.mirenor.librarys.main.fboost.PageRouter;
import com.mirenor.librarys.playback.ui.playback.PlayBackActivity;
import com.mirenor.librarys.webview.ui.h5container.WebContainerActivity;
import com.mirenor.stubs.LocalServer;
import com.mirenor.stubs.TestServer;

import org.json.JSONObject;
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

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** Class replays: the replay info routed on its type, and the Gensee vod played in PlayBackActivity. */
@RunWith(RobolectricTestRunner.class)
public class PlayBackTest {

    /**
     * Route the local server answers with canned replay info and records request params for.
     */
    private static final String ROUTE = "/learningCenter/app/getReplayInfo";

    private LocalServer server;
    private Activity host;
    /**
     * Kept in a field so the full-screen test can change the configuration of the activity
     * openReplay built.
     */
    private ActivityController<PlayBackActivity> screen;

    @Before
    public void setUp() throws Exception {
        server = TestServer.fresh();
        // Wi-Fi without a broadcast, so the replay opens without the mobile-network bar.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        host = Robolectric.buildActivity(AdminActivity.class).setup().get();
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // The two chat messages feed the chat log, whose adapter must hold exactly two rows with
        // the first sender on top.
        VodSite.putVod(new VodObject("vod-1", 600000, 1 << 20, 1700000000000L), null, Arrays.asList(
                new ChatMsg("c1", "王老师", 7, 1, "大家好", "大家好", 1000),
                new ChatMsg("c2", "小李", 8, 8, "老师好", "老师好", 3000)), null);
    }

    @After
    public void tearDown() {
        VodSite.reset();
    }

    /**
     * Wraps replay info in a code-200 envelope; type, domain and replayUrl vary to select the
     * routing branch.
     */
    private static String replay(int type, String domain, String url) {
        return "{\"code\":200,\"msg\":\"\",\"data\":{\"serviceType\":\"webcast\",\"uid\":12,\"vodId\":\"vod-1\","
                + "\"genseeDomainName\":\"" + domain + "\",\"nickname\":\"学员\",\"k\":\"kk\",\"type\":" + type
                + ",\"title\":\"第一讲\",\"replayUrl\":\"" + url + "\",\"vodLocalPath\":\"\",\"downloadPojo\":"
                + "{\"classplanId\":\"P1\",\"classplanLiveId\":\"L1\",\"classplanLiveName\":\"第一讲\",\"courseId\":\"C1\"}}}";
    }

    /**
     * Polls for up to 10 s of wall-clock time, draining the main looper and sleeping 20 ms between
     * checks so server and SDK threads can post results. done runs before the first drain, so an
     * already-true condition returns at once; on timeout ok holds the last check and the assertion
     * fails with what.
     */
    static void await(String what, BooleanSupplier done) throws InterruptedException {
        boolean ok = false;
        for (long end = System.currentTimeMillis() + 10000; !(ok = done.getAsBoolean()) && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(what, ok);
    }

    /** What getReplayInfo answered: "ok:json", "web:url" or "err:message". */
    private String replayInfo(String json) throws InterruptedException {
        server.put(ROUTE, json);
        // One slot for whichever callback fires; a later answer would overwrite an earlier one.
        String[] got = new String[1];
        PlayBackService service = (PlayBackService) ARouter.getInstance().build("/playback/PlayBackService").navigation();
        // L1 is sent as classplanLiveId, as the route's recorded params show.
        service.getReplayInfo(host, "T", "G7", "L1", new IPlayingResponse<String>() {
            public void onSuccess(String s) { got[0] = "ok:" + s; }
            public void onError(String m) { got[0] = "err:" + m; }
            public void onWebview(String s) { got[0] = "web:" + s; }
        });
        await("no answer", () -> got[0] != null);
        return got[0];
    }

    @Test
    public void replayInfoIsRoutedOnItsType() throws Exception {
        // Type 1 with a domain answers ok with the data JSON; types 2 and 3 with a URL answer web;
        // type 3 without a URL, type 0, and type 1 without a domain all answer the uploading
        // error.
        String uploading = "err:" + host.getString(R.string.playback_video_uploading);
        String gensee = replayInfo(replay(1, "demo.gensee.com", ""));
        // substring(3) strips the "ok:" prefix before parsing.
        assertEquals("vod-1", new JSONObject(gensee.substring(3)).getString("vodId"));
        assertEquals("L1", server.lastParams(ROUTE).get("classplanLiveId"));
        assertEquals("web:http://h5/replay", replayInfo(replay(2, "", "http://h5/replay")));
        assertEquals("web:http://h5/polyv", replayInfo(replay(3, "", "http://h5/polyv")));
        assertEquals(uploading, replayInfo(replay(3, "", "")));
        assertEquals(uploading, replayInfo(replay(0, "demo.gensee.com", "http://h5/replay")));
        assertEquals(uploading, replayInfo(replay(1, "", "")));

        // the app's own caller opens the web page for a web type
        server.put(ROUTE, replay(2, "", "http://h5/replay"));
        // With a type-2 answer the route starts WebContainerActivity with the replay URL as its
        // "url" extra.
        PageRouter.openPageByUrl(host, "native://goto_vod_live_room?goods_id=G7&classplanLiveId=L1", null);
        Intent[] web = new Intent[1];
        await("no web page", () -> (web[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(WebContainerActivity.class.getName(), web[0].getComponent().getClassName());
        assertEquals("http://h5/replay", web[0].getStringExtra("url"));
    }

    private PlayBackActivity openReplay() throws Exception {
        // no classplanLiveId: the note tab (/base/VedioNoteFragment, a module not in this build) is left out
        server.put(ROUTE, replay(1, "demo.gensee.com", "").replace("\"classplanLiveId\":\"L1\",", ""));
        assertTrue(PageRouter.openPageByUrl(host, "native://goto_vod_live_room?goods_id=G7&classplanLiveId=L1", null));
        Intent[] next = new Intent[1];
        await("no activity started", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(PlayBackActivity.class.getName(), next[0].getComponent().getClassName());
        // The started intent is fed into a controller, since Robolectric doesn't launch it itself.
        screen = Robolectric.buildActivity(PlayBackActivity.class, next[0]).setup().visible();
        PlayBackActivity play = screen.get();
        TextView total = play.findViewById(R.id.tv_playback_total_duration);
        await("not initialised", () -> "00:10:00".equals(total.getText().toString()));
        return play;
    }

    private static String shown(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_playback_play_duration)).getText().toString();
    }

    @Test
    public void vodLiveRoomOpensPlayBackActivityAndPlays() throws Exception {
        PlayBackActivity play = openReplay();
        assertEquals("第一讲", ((TextView) play.findViewById(R.id.tv_playback_title)).getText().toString());
        // 65 s of looper time shows as 00:01:05.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        assertEquals("00:01:05", shown(play));
    }

    /**
     * A window clipped by the screen has a smaller visible rect than its size, and one wholly off
     * screen returns false.
     */
    private static void assertWhollyOnScreen(PlayBackActivity play, int id) {
        ShadowLooper.idleMainLooper();
        View window = play.findViewById(id);
        Rect seen = new Rect();
        assertTrue(window.getGlobalVisibleRect(seen));
        assertEquals(window.getWidth() + "x" + window.getHeight(), seen.width() + "x" + seen.height());
    }

    @Test
    public void smallWindowIsOnScreenBeforeAndAfterTheSwapAndFullScreenFillsTheScreen() throws Exception {
        PlayBackActivity play = openReplay();
        assertWhollyOnScreen(play, R.id.dragView_playback_video);
        play.findViewById(R.id.iv_playback_video_swicth).performClick();
        assertWhollyOnScreen(play, R.id.dragview_playback_doc);

        // After swapping back, the +land qualifier and configurationChange rotate the same
        // activity; the document then fills the window's height and the overlay matches it.
        play.findViewById(R.id.iv_playbac_doc_swicth).performClick();
        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange();
        ShadowLooper.idleMainLooper();
        assertEquals(play.getWindow().getDecorView().getHeight(), play.findViewById(R.id.dragview_playback_doc).getHeight());
        assertEquals(play.findViewById(R.id.dragview_playback_doc).getHeight(), play.findViewById(R.id.fl_liveplay_more_buttons).getHeight());
    }

    /**
     * Measured and laid out at 1080 × 600 so view holders exist; a down and an up 50 ms apart at
     * an item's centre then register as a tap.
     */
    private static void tap(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 600);
        View child = rv.findViewHolderForAdapterPosition(position).itemView;
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void seekSpeedAndChatLog() throws Exception {
        PlayBackActivity play = openReplay();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // 10 s played plus the 15 s jump gives 00:00:25.
        play.findViewById(R.id.rl_playback_forward).performClick(); // +15 s
        ShadowLooper.idleMainLooper();
        assertEquals("00:00:25", shown(play));

        play.findViewById(R.id.rl_playback_more).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(play.findViewById(R.id.ll_more_speed).isShown());
        play.findViewById(R.id.ll_more_speed).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(play.findViewById(R.id.rv_playbackspeed).isShown());
        // Position 3 in the speed list selects SPEED_200, so 10 s of clock adds 20 s: 25 + 20 =
        // 45.
        tap(play.findViewById(R.id.rv_playbackspeed), 3); // 2倍
        assertEquals(PlaySpeed.SPEED_200, play.getCurrentPs());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("00:00:45", shown(play)); // 10 s at double speed

        RecyclerView chat = play.findViewById(R.id.rv_chatlog);
        assertNotNull(chat);
        assertEquals(2, chat.getAdapter().getItemCount());
        // Laid out 1200 px tall so the first row is bound and its sender name can be read.
        chat.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        chat.layout(0, 0, 1080, 1200);
        View first = chat.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("王老师", ((TextView) first.findViewById(R.id.tv_chatlog_item_name)).getText().toString());
    }
}
