/*
 * Checks the homework route through PageRouter. A native tk_homework URL makes ContractService ask
 * the stub server for the homework address, then either open QsBankX5Activity with that address or
 * show the server's message as a toast. setUp points the static contexts of _ARouter and
 * LogisticsCenter at this test's Application and empties the provider cache so services are
 * rebuilt with it. An AdminActivity serves as the host to route from.
 */
package com.mirenor.librarys.studycenter.arouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.mirenor.librarys.base.ui.admin.AdminActivity;
import com.mirenor.librarys.main.fboost.PageRouter;
import com.mirenor.librarys.webview.ui.x5qsbank.QsBankX5Activity;
import com.mirenor.stubs.LocalServer;
import com.mirenor.stubs.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.function.BooleanSupplier;

/** ContractService (/studyCenter/ContractService) as PageRouter uses it: the study task's homework (its scan log: CourseDetailActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class ContractServiceImplTest {

    private Application app;
    private Activity activity;
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.fresh();
        app = RuntimeEnvironment.getApplication();
        // ARouter keeps its context and its services (made with that context) JVM-wide: renew them for this App
        for (String holder : new String[]{"com.alibaba.android.arouter.launcher._ARouter", "com.alibaba.android.arouter.core.LogisticsCenter"}) {
            java.lang.reflect.Field context = Class.forName(holder).getDeclaredField("mContext");
            context.setAccessible(true);
            // Static field, so the target is null.
            context.set(null, app);
        }
        java.lang.reflect.Field providers = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providers");
        providers.setAccessible(true);
        ((Map<?, ?>) providers.get(null)).clear();
        activity = Robolectric.buildActivity(AdminActivity.class).setup().get();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        boolean done = false;
        // The condition is checked before each idle, with a 20 ms sleep between rounds, for up to
        // 8 s. done keeps the last result, so a condition that turns true on the final check still
        // passes.
        for (long end = System.currentTimeMillis() + 8000; !(done = condition.getAsBoolean()) && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", done);
    }

    @Test
    public void homeworkOfAStudyTaskOpensTheQuestionBankOrToastsTheError() throws Exception {
        server.put("/api/todayLearing/getHomework", "{\"code\":200,\"data\":\"http://127.0.0.1/tiku/homework?id=9\"}");
        // true only says the URL matched a route; the homework request continues asynchronously.
        assertTrue(PageRouter.openPageByUrl(activity, "native://tk_homework?phaseId=3&courseFk=2&classplanLiveId=9"));
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the entry, so the poll stops on the first start
        // recorded.
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(QsBankX5Activity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("http://127.0.0.1/tiku/homework?id=9", next[0].getStringExtra("url"));
        Map<String, String> params = server.lastParams("/api/todayLearing/getHomework");
        // The three query values reach the server unchanged, as strings.
        assertEquals("9", params.get("classplanLiveId"));
        assertEquals("3", params.get("phaseId"));
        assertEquals("2", params.get("courseFk"));

        // The same URL again, now against a failing answer; its message is what the toast must
        // show.
        server.put("/api/todayLearing/getHomework", "{\"code\":500,\"message\":\"作业未布置\"}");
        assertTrue(PageRouter.openPageByUrl(activity, "native://tk_homework?phaseId=3&courseFk=2&classplanLiveId=9"));
        await(() -> "作业未布置".equals(ShadowToast.getTextOfLatestToast()));
    }
}
