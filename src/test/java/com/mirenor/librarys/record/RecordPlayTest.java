package com.mirenor.librarys.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.alibaba.android.arouter.launcher.ARouter;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.vo.PolyvVideoVO;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.arouter.provider.RecordService;
import com.mirenor.librarys.base.ui.admin.AdminActivity;
import com.mirenor.librarys.main.fboost.PageRouter;
import com.mirenor.librarys.record.ui.record.RecordActivity;
import com.mirenor.librarys.record.ui.record.recordfullscreen.RecordFullScreenActivity;
import com.mirenor.stubs.LocalServer;
import com.mirenor.stubs.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.function.BooleanSupplier;

/** Opening the recorded-course player the way the Flutter side does, through PageRouter. */
@RunWith(RobolectricTestRunner.class)
public class RecordPlayTest {

    /**
     * Plain %s takes the arguments in order (recordId, name, vid), and %1$s reuses the first one;
     * for example "L2", "1.2 存货", "vid-2" gives recordId L2, uniqueId u-L2 and vid vid-2. Every
     * lesson built here is unlocked (unLockStatus 1).
     */
    private static final String LESSON = "{\"recordId\":\"%s\",\"parentId\":\"ch1\",\"name\":\"%s\",\"polyvName\":\"p\","
            + "\"vid\":\"%s\",\"uniqueId\":\"u-%1$s\",\"orderNum\":\"1\",\"duration\":\"10:00\",\"unLockStatus\":1,\"attentPer\":0}";

    private LocalServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test, so answers put by one test do not leak into the next.
        server = TestServer.fresh();
        // on wifi the players start without asking
        network(NetworkCapabilities.TRANSPORT_WIFI);
        // The host whose started activities awaitStarted and the tests read through its shadow.
        host = Robolectric.buildActivity(AdminActivity.class).setup().get();
        // ARouter starts context-less navigations from the App it was first inited with (JVM-wide);
        // in the app there is one App, so point it at this test's App
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        // The field is written on a null target, which works only because mContext is static.
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        ((RecordService) ARouter.getInstance().build("/record/RecordService").navigation())
                .init(RuntimeEnvironment.getApplication());
        // The orderId O9 in this answer is what the started RecordActivity must carry as its
        // orderId extra.
        server.put("/learningCenter/app/getCourseInfo", "{\"code\":200,\"msg\":\"\",\"data\":{\"course\":{\"commodityId\":\"G7\","
                + "\"orderId\":\"O9\",\"courseType\":2,\"courseTitle\":\"中级会计\",\"pic\":\"\",\"userPlanId\":\"1\"}}}");
        // Two courses, so the test can check that C2, the one named in the url, is the page that
        // gets loaded.
        server.put("/learningCenter/app/getCourseRecord", "{\"code\":200,\"msg\":\"\",\"data\":["
                + "{\"courseId\":\"C1\",\"courseName\":\"实务\"},{\"courseId\":\"C2\",\"courseName\":\"财管\"}]}");
        // Chapter ch1 holds L1 with an empty vid and L2 with vid-2, the lesson the url asks for.
        server.put("/learningCenter/app/getCourseRecordDetailByCourseId", "{\"code\":200,\"msg\":\"\",\"data\":["
                + "{\"recordId\":\"ch1\",\"name\":\"第一章\",\"list\":[" + String.format(LESSON, "L1", "1.1 导论", "")
                + "," + String.format(LESSON, "L2", "1.2 存货", "vid-2") + "]}]}");
        server.put("/learningCenter/app/record/play", "{\"code\":200,\"msg\":\"\",\"data\":\"ok\"}");
        // Registers vid-2 with the player SDK; 600000 is the duration the full-screen test reads
        // back from the player.
        PolyvSDKClient.getInstance().putVideo(new PolyvVideoVO("vid-2", "存货", 600000, 3));
    }

    /**
     * Sets the active network's capabilities to the given transport plus internet; tests call it
     * again with TRANSPORT_CELLULAR to make the players ask before streaming.
     */
    static void network(int transport) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(transport);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /**
     * Polls done for up to 10000 ms, idling the main looper and sleeping 20 ms between polls so
     * posted and background work can land. The assignment inside the loop condition keeps the last
     * result, so the assertion reports the final check; if done is already true, the loop body
     * never runs and the looper is not idled.
     */
    static void await(String what, BooleanSupplier done) throws InterruptedException {
        boolean ok = false;
        for (long end = System.currentTimeMillis() + 10000; !(ok = done.getAsBoolean()) && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(what, ok);
    }

    private Intent awaitStarted() throws InterruptedException {
        // A one-element array lets the lambda hand back the intent, because getNextStartedActivity
        // removes it from the queue and a second call would not return it.
        Intent[] next = new Intent[1];
        await("no activity started", () -> (next[0] = shadowOf(host).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void leaningCenterRecordOpensRecordActivityAndPlaysTheLesson() throws Exception {
        assertTrue(PageRouter.openPageByUrl(host,
                "native://leaning_center_record?goods_id=G7&record_courseId=C2&record_id=L2", null));
        // The start waits for the getCourseInfo answer, so it is awaited rather than read at once.
        Intent intent = awaitStarted();
        assertEquals(RecordActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("O9", intent.getStringExtra("orderId"));
        assertEquals("G7", server.lastParams("/learningCenter/app/getCourseInfo").get("goodsId"));

        // Robolectric does not launch started intents by itself, so the activity is built from the
        // captured intent.
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class, intent).setup().get();
        PolyvVideoView player = record.findViewById(R.id.pvv_record_video_view);
        await("not playing", player::isPlaying);
        assertEquals("vid-2", player.getCurrentVideoId());
        assertEquals("O9", server.lastParams("/learningCenter/app/getCourseRecord").get("orderId"));
        // the page of the course named in the url is the one loaded
        assertEquals("C2", server.lastParams("/learningCenter/app/getCourseRecordDetailByCourseId").get("courseId"));
    }

    @Test
    public void cardToPolyvPlaysTheVidFullScreen() throws Exception {
        assertTrue(PageRouter.openPageByUrl(host, "native://card_to_polyv?record_vid=vid-2", null));
        // This start is read from the App rather than the host, and without waiting, because it is
        // expected to happen during openPageByUrl.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(RecordFullScreenActivity.class.getName(), intent.getComponent().getClassName());

        RecordFullScreenActivity full = Robolectric.buildActivity(RecordFullScreenActivity.class, intent).setup().get();
        PolyvVideoView player = full.findViewById(R.id.pvv_record_video_view);
        await("not playing", player::isPlaying);
        assertEquals("vid-2", player.getCurrentVideoId());
        // 600000 is the duration registered for vid-2 in setUp.
        assertEquals(600000, player.getDuration());
    }

    @Test
    public void courseWithoutDataOnlyToastsNoCourse() throws Exception {
        // A course answer with empty data replaces the one from setUp.
        server.put("/learningCenter/app/getCourseInfo", "{\"code\":200,\"msg\":\"\",\"data\":{}}");
        PageRouter.openPageByUrl(host, "native://leaning_center_record?goods_id=G7", null);
        await("no toast", () -> "暂无课程".equals(ShadowToast.getTextOfLatestToast()));
        // Only a toast appears; the host starts nothing.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void onMobileDataFullScreenWaitsForConfirmation() throws Exception {
        // Switched to cellular before the url is opened, so the full-screen player must ask before
        // playing.
        network(NetworkCapabilities.TRANSPORT_CELLULAR);
        PageRouter.openPageByUrl(host, "native://card_to_polyv?record_vid=vid-2", null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RecordFullScreenActivity full = Robolectric.buildActivity(RecordFullScreenActivity.class, intent).setup().get();
        PolyvVideoView player = full.findViewById(R.id.pvv_record_video_view);
        // After idling, the player must still be stopped, which shows it is waiting for the dialog
        // rather than still loading.
        ShadowLooper.idleMainLooper();
        assertFalse(player.isPlaying());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.cancel(); // 取消 leaves the screen
        ShadowLooper.idleMainLooper();
        assertTrue(full.isFinishing());
    }
}
