/*
 * Drives the download flow end to end under Robolectric. A video is downloaded through the
 * DownloadService from the local test server, and the my_download page is opened through
 * PageRouter. The test then follows the started intents from the commodity list to the course
 * list, checking the texts each screen shows. Robolectric only records started activities, so each
 * hop reads the next started intent with nextStarted and builds that activity itself. ARouter
 * keeps its Context across tests in one JVM, so pointARouterAt runs before any page is started.
 */
package com.mirenor.librarys.download.ui.commoditylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.arouter.provider.DownloadService;
import com.mirenor.librarys.base.bean.db.DownloadRecord;
import com.mirenor.librarys.base.bean.em.CourseTypeEnum;
import com.mirenor.librarys.base.ui.admin.AdminActivity;
import com.mirenor.librarys.download.arouter.DownloadServiceImplTest;
import com.mirenor.librarys.download.ui.courselist.CourseListActivity;
import com.mirenor.librarys.main.fboost.PageRouter;
import com.mirenor.stubs.LocalServer;
import com.mirenor.stubs.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommodityListActivityTest {

    @Test
    public void myDownloadsListsTheCourseAndItsCourseListShowsTheVideo() throws Exception {
        LocalServer server = TestServer.fresh();
        Application app = RuntimeEnvironment.getApplication();
        // The service is reached by its ARouter path, and init hands it the application before any
        // download is queued.
        DownloadService service = (DownloadService) ARouter.getInstance().build("/base/DownloadService").navigation();
        service.init(app);
        pointARouterAt(app);
        // The download for vid screen-lesson fetches this path, the vid followed by _1.mp4; the
        // body is a short JSON string.
        server.put("/polyv/screen-lesson_1.mp4", "\"video\"");
        String vid = "screen-lesson";
        // The owner "0" given here is the one the loop below queries with; under any other owner
        // the loop would never find the record.
        DownloadRecord record = DownloadServiceImplTest.record(vid, "0", "screen-course");
        service.download(record, DownloadServiceImplTest.course("screen-course", CourseTypeEnum.录播课));
        // The download runs off the test thread, so this polls every 20 ms and fails once 10
        // seconds pass without the service reporting the record.
        for (long end = System.currentTimeMillis() + 10000; service.queryDownloadRecord(vid, "0") == null; Thread.sleep(20)) {
            assertTrue("video not downloaded", System.currentTimeMillis() < end);
        }

        // The admin activity only serves as the host the page router starts from; its own content
        // is not checked.
        Activity host = Robolectric.buildActivity(AdminActivity.class).setup().get();
        assertTrue(PageRouter.openPageByUrl(host, "native://my_download"));
        Intent toCommodities = nextStarted(app);
        assertEquals(CommodityListActivity.class.getName(), toCommodities.getComponent().getClassName());
        // The activity is built from the recorded intent so it gets the extras the router put in
        // it.
        CommodityListActivity commodities = Robolectric.buildActivity(CommodityListActivity.class, toCommodities).setup().get();
        RecyclerView list = idleUntilFilled(commodities, R.id.rv_download);
        assertTrue(texts(list).toString(), texts(list).contains("课程 screen-course"));

        // Tapping the first row, the course just downloaded, must start the course list; idling
        // lets a posted start reach the recorded queue.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        Intent toCourses = nextStarted(app);
        assertEquals(CourseListActivity.class.getName(), toCourses.getComponent().getClassName());
        CourseListActivity courses = Robolectric.buildActivity(CourseListActivity.class, toCourses).setup().get();
        ShadowLooper.idleMainLooper();
        List<String> shown = texts(courses.getWindow().getDecorView());
        // Unlike the other waits, this loop ends quietly after 5 seconds; the asserts below then
        // fail and print the texts that were shown.
        for (long end = System.currentTimeMillis() + 5000; !shown.contains("第1讲") && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            shown = texts(courses.getWindow().getDecorView());
        }
        // Both texts must be present: the subject line of the course and the first lecture row.
        assertTrue(shown.toString(), shown.contains("科目 screen-course"));
        assertTrue(shown.toString(), shown.contains("第1讲"));
    }

    /** ARouter (JVM-wide) starts pages from the App it was first initialised with: give it this test's App. */
    private static void pointARouterAt(Application app) throws Exception {
        // The field is static, so null stands for the instance in get and set; if the field is not
        // there, this throws NoSuchFieldException.
        java.lang.reflect.Field field = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        field.setAccessible(true);
        field.set(null, app);
    }

    private static Intent nextStarted(Application app) {
        // Idles first because a start may still be posted to the main looper; reading an intent
        // consumes it, so each call returns the next one.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no page started", intent);
        return intent;
    }

    private static RecyclerView idleUntilFilled(Activity activity, int id) throws InterruptedException {
        RecyclerView list = activity.findViewById(id);
        // Rows are attached only by a layout pass, so each round runs the main looper, measures
        // the list with zero specs and lays it out at 1080 by 1920, failing after 5 seconds with
        // the list still empty.
        for (long end = System.currentTimeMillis() + 5000; list.getChildCount() == 0; Thread.sleep(20)) {
            assertTrue("list stayed empty", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
        }
        // A child alone is not enough: position 0 must have a bound holder, which the caller taps.
        assertNotNull(list.findViewHolderForAdapterPosition(0));
        return list;
    }

    /**
     * Collects text depth first, a view before its children, so the order follows the view tree;
     * any TextView subclass such as a Button is included, and a tree with no text views gives an
     * empty list.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
