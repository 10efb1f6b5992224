/*
 * Drives the one-tap login plugin as Dart would, through its method channel and event channel,
 * using the project's DartExecutor helper. setUp clears the helper, then sets up AdminActivity so
 * that the engine starts and registers the plugin anew for each test. The tests show that calls
 * are answered at once with true, while the outcome arrives later as events posted to the main
 * looper. Those events are dropped once the Dart side cancels its stream.
 */
package com.weldero.quick.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mirenor.librarys.base.ui.admin.AdminActivity;
import com.mobile.auth.gatewayauth.model.TokenRet;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.dart.DartExecutor.Reply;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The one-tap login plugin, registered by GeneratedPluginRegistrant when the engine starts. */
@RunWith(RobolectricTestRunner.class)
public class AliQuickLoginImplTest {

    private static final String METHODS = "io.flutter.plugins/ali_quick_login";
    private static final String EVENTS = "io.flutter.plugins/event/ali_quick_login";

    @Before
    public void setUp() {
        DartExecutor.reset();
        Robolectric.buildActivity(AdminActivity.class).setup();
    }

    /**
     * Builds the full set of arguments checkAuthEnvEnable takes. Colours are "#RRGGBB"-style
     * strings, flags are false, sizes are int 16, and the config map sits nested under "config"
     * next to "token" and "isDebug".
     */
    private static Map<String, Object> checkArgs() {
        Map<String, Object> config = new HashMap<>();
        for (String key : new String[]{"statusBarColor", "bottomNavBarColor", "logBtnTextColor", "navColor",
                "navTextColor", "sloganTextColor", "accTextColor", "numberColor", "appPrivacyMainColor",
                "appPrivacyTipsColor"}) {
            config.put(key, "#FF3366");
        }
        for (String key : new String[]{"isLightColor", "isStatusBarHidden", "logoHidden", "navHidden",
                "sloganHidden", "accHidden"}) {
            config.put(key, false);
        }
        for (String key : new String[]{"logBtnTextSize", "logBtnHeight", "logoWidth", "logoHeight",
                "navReturnImgWidth", "navReturnImgHeight", "sloganTextOffsetY", "sloganTextOffsetYB",
                "sloganTextSize", "accTextSize", "numberFieldOffsetY", "numberSize", "appPrivacyTextSize"}) {
            config.put(key, 16);
        }
        config.put("logBtnText", "本机号码一键登录");
        config.put("logBtnBgImgPath", "login_btn_bg");
        config.put("logoPath", "logo_s");
        config.put("navReturnPath", "ic_back");
        config.put("navText", "登录");
        config.put("sloganText", "认证服务由运营商提供");
        config.put("accText", "其他手机号登录");
        config.put("appPrivacyOne", "用户协议");
        config.put("appPrivacyOneUrl", "https://policy.example/user.html");
        // The second privacy link is given as empty strings rather than left out, so the plugin
        // meets the keys with no content.
        config.put("appPrivacyTwo", "");
        config.put("appPrivacyTwoUrl", "");
        Map<String, Object> args = new HashMap<>();
        args.put("token", "sdk-secret");
        args.put("isDebug", true);
        args.put("config", config);
        return args;
    }

    /**
     * A failure event is a map whose "event" is the callback name and whose "data" is a TokenRet
     * JSON string. The code is compared as the exact string given.
     */
    private static void assertFailureEvent(Object event, String name) {
        Map<?, ?> map = (Map<?, ?>) event;
        assertEquals(name, map.get("event"));
        assertEquals("600099", TokenRet.fromJson((String) map.get("data")).getCode());
    }

    @Test
    public void envCheckAndTokenRequestReportTheRefusalAsEvents() {
        DartExecutor.Events events = DartExecutor.listen(EVENTS, null);

        Reply check = DartExecutor.callNative(METHODS, "checkAuthEnvEnable", checkArgs());
        // A null thrown means the native side raised nothing. The true value shows the call
        // succeeded even though the check itself is then reported as failing by event.
        assertNull(check.thrown);
        assertEquals(true, check.value);
        Map<String, Object> timeout = new HashMap<>();
        timeout.put("timeout", 5);
        assertEquals(true, DartExecutor.callNative(METHODS, "getLoginToken", timeout).value);
        // The callbacks post their events on the main looper, so none are seen until it is idled.
        shadowOf(Looper.getMainLooper()).idle();

        List<Object> received = events.getEvents();
        // One event per call, in call order.
        assertEquals(2, received.size());
        assertFailureEvent(received.get(0), "checkAuthEnvCallback");
        assertFailureEvent(received.get(1), "getLoginTokenCallback");
    }

    @Test
    public void resultPendingWhenDartCancelsIsDropped() {
        DartExecutor.Events events = DartExecutor.listen(EVENTS, null);
        DartExecutor.callNative(METHODS, "checkAuthEnvEnable", checkArgs());
        // The stream is cancelled while the check's result is still queued on the main looper.
        events.cancel(null);

        shadowOf(Looper.getMainLooper()).idle();
        // Idling delivers the queued result after the cancel, and it is dropped instead of being
        // sent.
        assertTrue(events.getEvents().isEmpty());
    }
}
