/*
 * Checks how native code opens Flutter pages, both through FlutterBoost's platform openContainer
 * and through PageRouter.openPageByUrl. Started activities are not run: each test reads the intent
 * Robolectric recorded on the shadow of an AdminActivity built through its full lifecycle. The
 * second test covers the time window in which a repeated "SINGLE" URL is refused.
 */
package com.mirenor.librarys.main.fboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.mirenor.librarys.base.ui.admin.AdminActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PageRouterTest {

    private Activity activity;

    @Before
    public void setUp() {
        // The host activity is what the router starts from, so its shadow records every intent it
        // starts.
        activity = Robolectric.buildActivity(AdminActivity.class).setup().get();
    }

    @Test
    public void flutterUrlFromDartOpensBoostPageWithParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("goods_id", "5");
        // soft_input is copied out of the params into the SOFT_INPUT int extra, while the params
        // map is also passed along whole.
        params.put("soft_input", 32);
        // the Dart side opens a page through FlutterBoost's router, set up by FBInitializer
        FlutterBoost.instance().platform().openContainer(activity, "flutter://course_detail", params, 0, null);

        // getNextStartedActivity removes the intent it returns, so each later call sees only newer
        // starts.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BoostFlutterActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("flutter://course_detail", intent.getStringExtra("url"));
        assertEquals(params, intent.getSerializableExtra("params"));
        assertEquals(32, intent.getIntExtra("SOFT_INPUT", -1));
    }

    @Test
    public void singleUrlIsDroppedFor1500ms() throws InterruptedException {
        // The soft_input=16 query ends up as the SOFT_INPUT extra, and the url extra carries the
        // address without the query.
        String url = "flutter://SINGLE_order_pay?soft_input=16";
        assertTrue(PageRouter.openPageByUrl(activity, url));
        assertEquals(16, shadowOf(activity).getNextStartedActivity().getIntExtra("SOFT_INPUT", -1));

        // A second open within the window returns false, and the null that follows shows no intent
        // was queued either.
        assertFalse(PageRouter.openPageByUrl(activity, url));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // 1700 ms is beyond the 1500 ms window; idling the main looper then runs any task that was
        // posted to end it.
        Thread.sleep(1700);
        ShadowLooper.idleMainLooper();
        assertTrue(PageRouter.openPageByUrl(activity, url));
        assertEquals("flutter://SINGLE_order_pay", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }
}
