/*
 * Checks that PushHelper initialises JPush and that the init_jpush and clean_jpush calls on the
 * hq.flutter.io/kj channel reach JPushInterface. The calls run in order in one test, because the
 * clean step is only meaningful after the alias and tags have been set. The AdminActivity is set
 * up before init and before any channel call.
 */
package com.mirenor.librarys.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mirenor.librarys.base.ui.admin.AdminActivity;

import cn.jpush.android.api.JPushInterface;
import io.flutter.embedding.engine.dart.DartExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashSet;
import java.util.Arrays;

/** PushHelper as the splash (init) and the Flutter side (init_jpush, clean_jpush) use it. */
@RunWith(RobolectricTestRunner.class)
public class PushHelperTest {

    @Test
    public void initSetDataAndCleanReachJPush() {
        DartExecutor.reset();
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(AdminActivity.class).setup();
        PushHelper.getInstance().init(app);
        assertTrue(JPushInterface.isInitDone());
        assertFalse(JPushInterface.getRegistrationID(app).isEmpty());

        // The tags arrive as a JSON array but are compared as a set, so their order does not
        // matter; the mobile number is passed as a string.
        String json = "{\"alias\":\"u9\",\"tags\":[\"vip\",\"c1\"],\"mobile\":\"13800000000\"}";
        DartExecutor.callNative("hq.flutter.io/kj", "init_jpush", Collections.singletonMap("jpushJson", json));
        assertEquals("u9", JPushInterface.getAlias());
        assertEquals(new HashSet<>(Arrays.asList("vip", "c1")), JPushInterface.getTags());
        assertEquals("13800000000", JPushInterface.getMobileNumber());

        // The call carries no arguments; afterwards alias and tags must be cleared, while the
        // mobile number is not checked.
        DartExecutor.callNative("hq.flutter.io/kj", "clean_jpush", null);
        assertNull(JPushInterface.getAlias());
        assertTrue(JPushInterface.getTags().isEmpty());
    }
}
