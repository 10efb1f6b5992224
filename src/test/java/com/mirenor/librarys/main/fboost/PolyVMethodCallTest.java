/*
 * Tests the Polyv channel by calling native methods through DartExecutor and reading both the
 * replies and the events sent back to Dart. setUp resets recorded invocations, starts the admin
 * activity and registers video vid-9 with PolyvSDKClient, using the values 120000 and 2 that later
 * return as its duration and bit-rate count. Calls succeed only once the platform view exists;
 * before that they answer error "-1".
 */
package com.mirenor.librarys.main.fboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.vo.PolyvVideoVO;
import com.idlefish.flutterboost.FlutterBoost;
import com.mirenor.librarys.base.ui.admin.AdminActivity;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.dart.DartExecutor.Reply;
import io.flutter.plugin.common.MethodCall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;

/** The Dart side's calls on hq.flutter.io/polyV, played on the Polyv platform view. */
@RunWith(RobolectricTestRunner.class)
public class PolyVMethodCallTest {

    private static final String POLYV = "hq.flutter.io/polyV";
    private Activity activity;

    @Before
    public void setUp() {
        DartExecutor.reset();
        // the first activity starts the engine, which registers the channel and the view factory
        activity = Robolectric.buildActivity(AdminActivity.class).setup().get();
        PolyvSDKClient.getInstance().putVideo(new PolyvVideoVO("vid-9", "第九讲", 120000, 2));
    }

    /**
     * Delegates to FBMethodCallTest.args, which takes alternating keys and values.
     */
    private static Map<String, Object> args(Object... kv) {
        return FBMethodCallTest.args(kv);
    }

    /**
     * Fails the test with the reply's error code unless the call succeeded, and returns the reply
     * value for comparison.
     */
    private static Object call(String method, Map<String, Object> arguments) {
        Reply reply = DartExecutor.callNative(POLYV, method, arguments);
        assertTrue(method + " failed: " + reply.errorCode, reply.succeeded);
        return reply.value;
    }

    @Test
    public void playPauseSeekSpeedOnThePlatformView() {
        // Creates the platform view with id 1 through the engine's registry under the Polyv view
        // type; the channel calls below act on this view.
        FlutterBoost.instance().engineProvider().getPlatformViewsController().getRegistry()
                .createView("hq.flutter.plugins.polyV/video", activity, 1, null);

        call("_POLY_V_PLAY_VIDEO", args("_POLY_V_KEY_VID", "vid-9"));
        // Lets the prepared callback posted to the main looper run, so onVideoPrepared is recorded
        // before it is looked up.
        ShadowLooper.idleMainLooper();
        assertEquals(120000, call("_POLY_V_GET_DURATION", null));
        assertEquals(2, call("_POLY_V_GET_BIT_RATE_NUM", null));
        List<MethodCall> events = DartExecutor.getInvocations(POLYV);
        // findFirst().get() throws if no onVideoPrepared event was sent.
        MethodCall prepared = events.stream().filter(c -> c.method.equals("onVideoPrepared")).findFirst().get();
        assertEquals("vid-9", prepared.argument("_POLY_V_KEY_VID"));
        assertEquals(120000, (int) prepared.argument("_POLY_V_KEY_DURATION"));

        call("_POLY_V_PAUSE_VIDEO", null);
        call("_POLY_V_SEEK_VIDEO_TO", args("_POLY_V_KEY_SEEK_POS", 30000));
        // The seek is applied only after the looper runs, which is why the position is read after
        // idling.
        ShadowLooper.idleMainLooper();
        assertEquals(30000, call("_POLY_V_GET_CURRENT_POSITION", null));
        call("_POLY_V_SET_SPEED", args("_POLY_V_KEY_SPEED", 1.5));
        assertEquals(false, call("_POLY_V_CHANGE_BIT_RATE", null));
        // An unknown method is answered as not implemented, not as an error.
        assertTrue(DartExecutor.callNative(POLYV, "_POLY_V_NO_SUCH", null).notImplemented);
    }

    @Test
    public void callsBeforeTheViewExistsReplyErrorMinusOne() {
        // No view was created in this test, so every call fails with code "-1", whether it plays a
        // video or only reads a value.
        Reply reply = DartExecutor.callNative(POLYV, "_POLY_V_PLAY_VIDEO", args("_POLY_V_KEY_VID", "vid-9"));
        assertTrue(reply.failed);
        assertEquals("-1", reply.errorCode);
        assertEquals("-1", DartExecutor.callNative(POLYV, "_POLY_V_GET_DURATION", null).errorCode);
    }
}
