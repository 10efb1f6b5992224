/*
 * Checks that one RxBus post goes two ways: to local subscribers of its key, and to Flutter as an
 * event named by that key. The Flutter side is read back as the last event the FlutterBoost
 * channel recorded as sent. A plain value arrives as a one-entry map from the key to the value. A
 * bean arrives as a map of its fields.
 */
package com.mirenor.librarys.base.rxbus;

import static org.junit.Assert.assertEquals;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostPlugin;
import com.mirenor.librarys.push.JPushBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** RxBus posts also go to Flutter, through MainKjService.sendFlutterEventBus and FBEventBus. */
@RunWith(RobolectricTestRunner.class)
public class RxBusTest {

    /**
     * Returns the newest event in the channel's sent list. It throws if nothing was sent, so each
     * test must post before calling it.
     */
    private static FlutterBoostPlugin.Event lastSent() {
        List<FlutterBoostPlugin.Event> sent = FlutterBoost.instance().channel().getSentEvents();
        return sent.get(sent.size() - 1);
    }

    @Test
    public void postReachesSubscribersAndFlutter() {
        List<Object> local = new ArrayList<>();
        RxBus.getInstance().register("LoginState").subscribe(local::add);
        RxBus.getInstance().post("LoginState", 2);
        // Unregistering the key after the post means later posts to "LoginState" no longer reach
        // this test's list.
        RxBus.getInstance().unregister("LoginState");

        // The subscriber got exactly one item, the posted 2, so the post was delivered once.
        assertEquals(Collections.<Object>singletonList(2), local);
        FlutterBoostPlugin.Event event = lastSent();
        assertEquals("LoginState", event.name);
        assertEquals(Collections.singletonMap("LoginState", 2), event.args);
    }

    @Test
    public void beanGoesToFlutterAsItsFields() {
        JPushBean bean = new JPushBean();
        bean.setAlias("u9");
        bean.setMobile("13800000000");
        // No subscriber is registered here, yet the post still reaches Flutter.
        RxBus.getInstance().post("jpush", bean);

        FlutterBoostPlugin.Event event = lastSent();
        assertEquals("jpush", event.name);
        assertEquals("u9", event.args.get("alias"));
        assertEquals("13800000000", event.args.get("mobile"));
    }
}
