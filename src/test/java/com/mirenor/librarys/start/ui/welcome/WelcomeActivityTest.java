/*
 * Drives WelcomeActivity under Robolectric through each way a launch can go: the first run, where
 * the privacy dialog is accepted or refused; later runs, which open the Flutter main tab or the
 * advertisement depending on the cold-start answer; the hidden corner taps that open
 * AdminActivity; and a deep link that posts to the "Maintab" RxBus channel. setUp resets
 * process-wide state (ARouter's context and providers, the ImService binding, JPush's init flag)
 * so each test sees its own Application. tearDown destroys the activity and unregisters the bus
 * channel. The helpers pump the main looper while real time passes, because Rx timers and OkGo
 * requests run on other threads and post their results back.
 */
package com.mirenor.librarys.start.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.arouter.provider.MainKjService;
import com.mirenor.librarys.base.rxbus.RxBus;
import com.mirenor.librarys.base.ui.admin.AdminActivity;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.imwebsocket.ImHelper;
import com.mirenor.librarys.imwebsocket.ImService;
import com.mirenor.stubs.LocalServer;
import com.mirenor.stubs.TestServer;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The splash's jobs: privacy dialog, later runs (main tab or ad), the hidden admin taps, deep links. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private Application app;
    private LocalServer server;
    /**
     * Kept so tearDown can walk the activity down; it stays null in a test that never launches
     * one.
     */
    private ActivityController<WelcomeActivity> controller;
    private WelcomeActivity activity;

    @Before
    public void setUp() throws Exception {
        // Stub server whose answers the tests set with put and whose received parameters they read
        // back with lastParams.
        server = TestServer.fresh();
        app = RuntimeEnvironment.getApplication();
        // the host binds the IM service as Android would (see StartApp)
        ComponentName im = new ComponentName(app, ImService.class);
        ImService service = Robolectric.buildService(ImService.class).create().get();
        // Registering the binder for this component means a bindService call for ImService
        // connects to this instance instead of never connecting under Robolectric.
        shadowOf(app).setComponentNameAndServiceForBindService(im, service.onBind(new Intent().setComponent(im)));
        // ARouter inits once per JVM and keeps its context and providers, so give this test's App again
        ((MainKjService) ARouter.getInstance().build("/maintab/MainKjService").navigation()).init(app);
        // Initialising MainKjService alone leaves _ARouter's static mContext on the earlier
        // Application, so it is overwritten by reflection.
        setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app);
        // JPush keeps its state in statics that outlive a test
        setStatic(JPushInterface.class, "initDone", false);
    }

    @After
    public void tearDown() {
        // stops the splash's countdown, which would otherwise fire into the next test
        if (controller != null) {
            // The lifecycle is walked back in order from resumed; calling destroy alone would skip
            // onPause and onStop.
            controller.pause().stop().destroy();
        }
        // Drops the subscriber the deep-link test registers, so a later post does not reach that
        // test's list.
        RxBus.getInstance().unregister("Maintab");
    }

    @Test
    public void firstRunAgreeSavesFlagOpensMainTabAndInitsThirdParties() {
        // An intent with no data carries no deep link, so this is a plain launch.
        launch(new Intent());
        Dialog dialog = awaitDialog();
        // Checked before any click, to show the splash holds navigation until consent is given.
        assertNull("nothing opens before consent", nextStarted());

        // click searches the dialog's view tree for the TextView with this label; it returns false
        // when none matches, and the assert then fails.
        assertTrue(click(dialog.getWindow().getDecorView(), "同意并继续"));

        assertFalse(AppUtils.isFirstOpenApp(app));
        // The preference reads true when absent, so false proves the agree path wrote it.
        assertFalse("guide shown once", PreferenceManager.getDefaultSharedPreferences(app).getBoolean("4_0_0", true));
        // The start comes after asynchronous work, so awaitStarted polls for up to 5 s instead of
        // reading once.
        assertFlutter(awaitStarted(), "flutter://main_tab");
        assertTrue(JPushInterface.isInitDone());
        assertTrue(ImHelper.getInstance().isInit());
        // assertSame passes only if ImHelper was initialised with this test's Application, which
        // the context reset in setUp makes possible.
        assertSame(app, ImHelper.getInstance().getApp());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstRunRefuseFinishesAndOpensNothing() {
        launch(new Intent());
        Dialog dialog = awaitDialog();

        assertTrue(click(dialog.getWindow().getDecorView(), "退出"));

        assertTrue(activity.isFinishing());
        // The condition is never true, so this just lets 500 ms of real time and looper work pass;
        // any delayed start would be recorded before the next check.
        waitUntil(() -> false, 500);
        assertNull(nextStarted());
        assertTrue("the dialog comes back next launch", AppUtils.isFirstOpenApp(app));
        // setUp set initDone to false, so it stays false only if refusing skipped third-party
        // init.
        assertFalse(JPushInterface.isInitDone());
    }

    @Test
    public void laterRunSkipsDialogAndOpensMainTab() {
        // Marks the app as opened before and the guide as seen, so the splash skips the dialog.
        laterRun();
        launch(new Intent());

        Intent next = awaitStarted();
        assertFlutter(next, "flutter://main_tab");
        // Passes both when no dialog was ever created and when one exists but is not showing.
        assertFalse("no privacy dialog", ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(JPushInterface.isInitDone());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterRunWithAdShownOpensAdvertisement() {
        laterRun();
        // An answer with isShow 1 selects the ad path; the later-run test puts no answer and gets
        // the main tab.
        server.put("/api/getColdStartingLatest", "{\"code\":200,\"data\":{\"isShow\":1}}");
        launch(new Intent());

        Intent next = awaitStarted();
        assertFlutter(next, "flutter://advertisement");
        Map<?, ?> params = (Map<?, ?>) next.getSerializableExtra(BoostFlutterActivity.EXTRA_PARAMS);
        // The ad entity travels as a JSON string under adentity_data in the Flutter params map;
        // parsing it back shows the server's data object is forwarded.
        JsonObject ad = new Gson().fromJson((String) params.get("adentity_data"), JsonObject.class);
        assertEquals(1, ad.get("isShow").getAsInt());
        // A non-null result proves the splash actually sent the cold-start request.
        assertNotNull(server.lastParams("/api/getColdStartingLatest"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hiddenCornerTapsOpenAdmin() {
        launch(new Intent());
        View left = activity.findViewById(R.id.wel_v_leftBottom);
        View right = activity.findViewById(R.id.wel_v_rightBottom);
        tap(left);
        tap(right);
        for (int i = 0; i < 5; i++) {
            // With i from 0 to 4 this taps left, right, left, right, left, giving seven
            // alternating taps in all, starting on the left.
            tap(i % 2 == 0 ? left : right);
        }
        assertNull("7 taps are not enough", nextStarted());

        // The eighth alternating tap is the one after which the admin screen is expected.
        tap(left);

        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(AdminActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void deepLinkPostsMaintabAndPassesArouseType() {
        laterRun();
        List<Object> maintab = new ArrayList<>();
        // Registered before launch, because the post happens while the activity is being set up.
        RxBus.getInstance().register("Maintab").subscribe(maintab::add);

        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("mjchuji://open?h5arousetype=5")));

        // No wait comes before this check, so the post must happen synchronously inside setup;
        // link type 5 yields the single value "35".
        assertEquals(Collections.<Object>singletonList("35"), maintab);
        Intent next = awaitStarted();
        assertFlutter(next, "flutter://main_tab");
        Map<?, ?> params = (Map<?, ?>) next.getSerializableExtra(BoostFlutterActivity.EXTRA_PARAMS);
        // The same link value reaches the main tab's params as the string "5".
        assertEquals("5", params.get("arousetype"));
    }

    // ---- helpers

    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        // getDeclaredField finds only fields declared on cls itself and throws if the name is
        // absent, which fails setUp.
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        // The target is null because the field is static.
        field.set(null, value);
    }

    private void laterRun() {
        AppUtils.setIsFirstOpenApp(false, app);
        // commit writes synchronously, so the value is in place before the activity reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("4_0_0", false).commit();
    }

    private void launch(Intent intent) {
        // An explicit component lets Robolectric resolve the activity even when the intent also
        // carries a VIEW action and data.
        intent.setComponent(new ComponentName(app, WelcomeActivity.class));
        // setup runs create, start, postCreate, resume and makes the activity visible.
        controller = Robolectric.buildActivity(WelcomeActivity.class, intent).setup();
        activity = controller.get();
    }

    /** Lets real time pass (Rx timers, OkGo) while the main looper runs what they post. */
    private static boolean waitUntil(BooleanSupplier done, long millis) {
        // Each round idles the looper for 100 ms of virtual time, then sleeps 100 ms of real time.
        // Background threads get real time to finish and post, and delayed main-looper tasks
        // become due. With 5000 ms there are about 25 rounds.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // BooleanSupplier callers declare no checked exceptions, so the interruption is
                // rethrown unchecked.
                throw new RuntimeException(e);
            }
        }
        // A timeout returns false instead of failing; callers decide whether to assert.
        return false;
    }

    private Dialog awaitDialog() {
        assertTrue("no privacy dialog", waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), 5000));
        return ShadowDialog.getLatestDialog();
    }

    private Intent nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Starts made through the application context are recorded on the app shadow, and the
        // activity's own startActivity on the activity shadow. Each getNextStartedActivity call
        // consumes the entry it returns.
        return next != null ? next : shadowOf(activity).getNextStartedActivity();
    }

    private Intent awaitStarted() {
        Intent[] found = new Intent[1];
        // A one-element array because the lambda can capture only effectively final locals; it
        // holds the first non-null intent found.
        waitUntil(() -> (found[0] = nextStarted()) != null, 5000);
        assertNotNull("no activity started", found[0]);
        return found[0];
    }

    private static void assertFlutter(Intent intent, String url) {
        // Flutter pages open in the BoostFlutterActivity container, with the page URL in
        // EXTRA_URL.
        assertEquals(BoostFlutterActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra(BoostFlutterActivity.EXTRA_URL));
    }

    /** Clicks the view showing text, then idles (click debounce). */
    private static boolean click(View view, String text) {
        // Depth-first, so the first match in child order wins; contentEquals compares the
        // characters, so spans in the label do not matter.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            tap(view);
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void tap(View view) {
        // performClick runs the listener synchronously; idle then runs whatever it posted, such as
        // a debounced action.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

}
