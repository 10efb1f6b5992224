/*
 * Drives the course detail screen end to end against a local test server loaded with canned JSON
 * for each endpoint. The screen is reached the way the app reaches it, through ARouter's
 * CourseService or through PageRouter's native URL. Each test then acts on the header, the
 * catalog, introduce and related tabs, the video player or the note panel. Shared helpers reset
 * ARouter's global state, fake a Wi-Fi connection, log a user in, build catalog JSON, poll the
 * main looper until a text appears, and flatten the catalog adapter into row labels. opened keeps
 * the activity built by open() so @After can tear it down.
 */
package com.mirenor.librarys.course.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.arouter.provider.CourseService;
import com.mirenor.librarys.base.bean.em.VedioTypeEnum;
import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.mirenor.librarys.base.bean.em.MaintabEnum;
import com.mirenor.librarys.base.bean.http.SaveBaseUserInfo;
import com.mirenor.librarys.base.rxbus.RxBus;
import com.mirenor.librarys.base.ui.view.dialog.CouponsDialog;
import com.mirenor.librarys.base.ui.view.dialog.SampleDialog;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.SharepreferenceUtils;
import com.mirenor.librarys.course.bean.CourseCatalogBean;
import com.mirenor.librarys.course.ui.detail.catalog.CatalogListMultiAdapter;
import com.mirenor.librarys.live.ui.liveplay.LivePlayActivity;
import com.mirenor.librarys.main.fboost.PageRouter;
import com.mirenor.librarys.playback.ui.playback.PlayBackActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;
import com.mirenor.stubs.LocalServer;
import com.mirenor.stubs.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {

    @Test
    public void opensThroughServiceShowsTabsPlaysSectionAndNotes() throws Exception {
        // Every endpoint this walk-through touches is answered. The goods is unbought and not
        // free, priced 199 against 299, with two sections, of which only the first is a trial.
        LocalServer server = TestServer.fresh();
        server.put("/onlineschool/app/goodsInfo", "{\"code\":200,\"data\":{\"id\":\"101\",\"name\":\"会计基础精讲\",\"goodsType\":0,\"categoryId\":3,"
                + "\"hasBoughtGoods\":false,\"freeLearning\":false,\"presentPrice\":199.0,\"originalPrice\":299.0,\"courseCountInfo\":\"共2节\","
                + "\"courseStudyInfo\":\"随到随学\",\"isCollected\":false,\"vid\":\"intro-vid\",\"courseIsListen\":true,"
                + "\"goodsServiceList\":[{\"name\":\"答疑\"},{\"name\":\"资料\"}],\"xiaoNengUrl\":\"http://127.0.0.1/consult\"}}");
        server.put("/onlineschool/app/singleGoodsSectionList", "{\"code\":200,\"data\":[{\"courseType\":1,\"chapterName\":\"第一章 总论\",\"sectionList\":["
                + "{\"courseType\":1,\"recordId\":\"r1\",\"recordName\":\"第1节 会计概念\",\"vid\":\"v1\",\"isValidLive\":true,\"canLearning\":true,\"sectionIsListen\":true},"
                + "{\"courseType\":1,\"recordId\":\"r2\",\"recordName\":\"第2节 会计要素\",\"vid\":\"v2\",\"isValidLive\":true,\"canLearning\":true,\"sectionIsListen\":false}]}]}");
        server.put("/onlineschool/app/goodsDetail", "{\"code\":200,\"data\":[{\"type\":\"text\",\"content\":\"这是一门好课\"}]}");
        server.put("/onlineschool/app/relateGoodsList", "{\"code\":200,\"data\":{\"relateGoodsList\":[{\"id\":\"102\",\"name\":\"相关课A\",\"price\":\"99\",\"originPrice\":\"199\"}]}}");
        server.put("/learningCenter/app/teachnote/queryNotesByTopic", "{\"code\":200,\"data\":[{\"id\":5,\"title\":\"t\",\"content\":\"笔记一\",\"topic\":\"r1\",\"topicType\":1,\"createTime\":1484388954868,\"chapterSectionName\":\"第1节\"}]}");
        server.put("/learningCenter/app/teachnote/delete", "{\"code\":200,\"data\":\"ok\"}");
        server.put("/onlineschool/app/collection", "{\"code\":200,\"data\":\"ok\"}");

        Application app = RuntimeEnvironment.getApplication();
        // Must run before any ARouter lookup, so the service is built with this test's
        // Application.
        onWifiWithRouter(app);

        // Looked up by path. The service then starts the detail screen, with goods id, origin and
        // order id as extras.
        CourseService service = (CourseService) ARouter.getInstance().build("/course/CourseService").navigation();
        assertNotNull(service);
        System.out.println("BY TYPE: " + ARouter.getInstance().navigation(CourseService.class));
        service.jump2CourseDetailByGoodsId("101", 1, "o1", "n1");
        ShadowLooper.idleMainLooper();
        // The service starts the screen from the application, so its intent is read from the
        // application's shadow.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(CourseDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("101", intent.getStringExtra("goods_id"));
        assertEquals(1, intent.getIntExtra("goods_origin", 0));
        assertEquals("o1", intent.getStringExtra("order_id"));

        ActivityController<CourseDetailActivity> controller = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup();
        CourseDetailActivity activity = controller.get();
        // Waits until the goods name is on screen, then checks that the buy button, the introduce
        // text and the coupon label are visible too.
        List<String> shown = waitFor(activity, "会计基础精讲");
        System.out.println("DETAIL: " + shown);
        assertTrue(shown.toString(), shown.contains("立即购买"));
        assertTrue(shown.toString(), shown.contains("这是一门好课"));
        assertTrue(shown.toString(), shown.contains("满200减20"));

        // catalog tab; play a section through the catalog's click path
        RecyclerView catalog = catalog(activity, "第1节 会计概念");
        // Rows come from the flat adapter list. Only section rows have the content view, so the
        // null check skips chapter rows.
        int pos = -1;
        for (int i = 0; i < catalog.getChildCount(); i++) {
            View row = catalog.getChildAt(i);
            View content = row.findViewById(R.id.rlt_item_catalog_course_content);
            if (content != null) {
                TextView name = row.findViewById(R.id.tv_item_catalog_course_name);
                if ("第1节 会计概念".equals(name.getText().toString())) {
                    content.performClick();
                    pos = i;
                    break;
                }
            }
        }
        assertTrue(pos >= 0);
        ShadowLooper.idleMainLooper();
        // Drains the looper for a fixed 3 seconds, because the section click may go through
        // network calls and a dialog before playing.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("DIALOG: " + dialog + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // If the click raised a SampleDialog, its left button is pressed and the looper is drained
        // again before the video id is read.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("DIALOG TEXTS: " + texts(dialog.getWindow().getDecorView()));
            ((com.mirenor.librarys.base.ui.view.dialog.SampleDialog) dialog).sampleDialogTvLeft.performClick();
            for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(20)) {
                ShadowLooper.idleMainLooper();
            }
        }
        PolyvVideoView video = activity.findViewById(R.id.pvv_course_detail_video);
        System.out.println("VID: " + video.getCurrentVideoId());
        assertEquals("v1", video.getCurrentVideoId());

        // auto-advance at the end
        video.complete();
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }
        System.out.println("NEXT VID: " + video.getCurrentVideoId());
        assertEquals("v2", video.getCurrentVideoId());

        // a player panel through the bus
        com.mirenor.librarys.base.rxbus.RxBus.getInstance().post("showCourseDetailFragment", "definition");
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("definitionFragment").isVisible());
        com.mirenor.librarys.base.rxbus.RxBus.getInstance().post("hideCourseDetailFragment", "");
        ShadowLooper.idleMainLooper();
        assertTrue(!activity.getSupportFragmentManager().findFragmentByTag("definitionFragment").isVisible());

        // notes over the tabs
        activity.showNoteList("r1", VedioTypeEnum.POLYV.ordinal());
        shown = waitFor(activity, "笔记一");
        System.out.println("NOTES: " + shown);
        Fragment note = activity.getSupportFragmentManager().findFragmentByTag("VedioNoteFragment");
        RecyclerView notes = note.getView().findViewById(R.id.rv_vedionote);
        layout(notes);
        notes.getChildAt(0).findViewById(R.id.tv_item_vedionote_delete).performClick();
        ShadowLooper.idleMainLooper();
        ((com.mirenor.librarys.base.ui.view.dialog.SampleDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).sampleDialogTvRight.performClick();
        // After the delete the list is empty and shows its empty-state text.
        shown = waitFor(activity, "还没有笔记");
        System.out.println("NOTES AFTER DELETE: " + shown + " params=" + server.lastParams("/learningCenter/app/teachnote/delete"));
        note.getView().findViewById(R.id.tv_vedionote_back).performClick();
        ShadowLooper.idleMainLooper();
        // The back button removes the note fragment outright, so a lookup by tag finds nothing.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("VedioNoteFragment") == null);

        // related tab
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.vp_course_detail)).setCurrentItem(2);
        shown = waitFor(activity, "相关课A");
        System.out.println("RELATED: " + shown);

        RecyclerView related = activity.findViewById(R.id.rv_correlation_course);
        layout(related);
        related.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("goods_id"));
        // Torn down by hand: this test does not use open(), so @After never sees this controller.
        controller.pause().stop().destroy();
    }

    // ---- shared set-up: the detail screen opened from the app's start path (PageRouter) ----

    private static final String GOODS = "{\"code\":200,\"data\":{\"id\":\"101\",\"name\":\"会计基础精讲\",\"goodsType\":0,\"categoryId\":3,"
            + "\"hasBoughtGoods\":false,\"freeLearning\":false,\"presentPrice\":199.0,\"originalPrice\":299.0,\"courseCountInfo\":\"共2节\","
            + "\"isCollected\":false,\"courseIsListen\":false%s}}";

    /**
     * Points ARouter's static context fields at the current Application and empties its cached
     * providers. Robolectric gives each test a new Application, but these statics live for the
     * whole JVM, so a service built with an earlier context would otherwise be reused. The method
     * then marks the active network as Wi-Fi with internet access, so connection checks in the
     * screen see Wi-Fi.
     */
    static void onWifiWithRouter(Application app) throws Exception {
        // ARouter keeps its context and its services (made with that context) JVM-wide: renew them for this App
        for (String holder : new String[]{"com.alibaba.android.arouter.launcher._ARouter", "com.alibaba.android.arouter.core.LogisticsCenter"}) {
            java.lang.reflect.Field context = Class.forName(holder).getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, app);
        }
        // Warehouse.providers caches service instances; clearing it makes the next lookup build
        // the service again with the new context.
        java.lang.reflect.Field providers = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providers");
        providers.setAccessible(true);
        ((Map<?, ?>) providers.get(null)).clear();
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The capabilities are attached to whatever network getActiveNetwork() returns.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Local server with goods 101 (goodsInfo fields added by goodsMore) and the given catalog. */
    private static LocalServer server;

    /**
     * Starts a new server and answers the endpoints every detail screen calls. Goods info comes
     * from GOODS with goodsMore inserted before its closing braces; for example,
     * ,"freeLearning":true makes the course free. The catalog is the given JSON array. Introduce
     * has a fixed text, related goods are empty, and the scan log gets a null reply. Tests add or
     * replace endpoints on server afterwards.
     */
    private static void serve(String goodsMore, String catalog) throws Exception {
        server = TestServer.fresh();
        server.put("/onlineschool/app/goodsInfo", String.format(GOODS, goodsMore));
        server.put("/onlineschool/app/singleGoodsSectionList", "{\"code\":200,\"data\":" + catalog + "}");
        server.put("/onlineschool/app/goodsDetail", "{\"code\":200,\"data\":[{\"type\":\"text\",\"content\":\"这是一门好课\"}]}");
        server.put("/onlineschool/app/relateGoodsList", "{\"code\":200,\"data\":{\"relateGoodsList\":[]}}");
        server.put("/onlineschool/app/saveScannedLog", "{\"code\":200,\"data\":null}");
    }

    /** Opens goods 101 the way the Flutter side does: native://course_service through PageRouter. */
    private static CourseDetailActivity open() throws Exception {
        // Applies the same reset as the walk-through, then opens goods 101 from origin 1 through
        // PageRouter. A true return means the URL was handled.
        Application app = RuntimeEnvironment.getApplication();
        onWifiWithRouter(app);
        assertTrue(PageRouter.openPageByUrl(app, "native://course_service?goods_id=101&goods_origin=1"));
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Kept in opened so that closeOpened destroys the activity after the test, even when an
        // assertion fails.
        opened = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup();
        return opened.get();
    }

    private static ActivityController<CourseDetailActivity> opened;

    @After
    public void closeOpened() {
        if (opened != null) {
            opened.pause().stop().destroy();
            opened = null;
        }
    }

    /**
     * Logs in a fixed user through the app component's user helper. This user's name and mobile
     * are what the booking test expects in its request.
     */
    private static void login() {
        Application app = RuntimeEnvironment.getApplication();
        SaveBaseUserInfo user = new SaveBaseUserInfo();
        user.setAccess_token("tok-1");
        user.setUid(7);
        user.setNickName("学员7");
        user.setMobileNo("13800000007");
        AppUtils.getAppComponent(app).getUserInfoHelper().login(user);
    }

    /**
     * Builds recorded section n: id rn, name 节n, video vn, valid and learnable, not a trial. The
     * more text is appended inside the object, so it must start with a comma. Tests use it to
     * repeat a key such as canLearning with a new value, or to add fields.
     */
    private static String sec(String n, String more) {
        return "{\"courseType\":1,\"recordId\":\"r" + n + "\",\"recordName\":\"节" + n + "\",\"vid\":\"v" + n
                + "\",\"isValidLive\":true,\"canLearning\":true,\"sectionIsListen\":false" + more + "}";
    }

    /**
     * A chapter of course type 1 holding the given sections joined by commas; an empty chapter
     * list is written directly as "[]".
     */
    private static String chapter(String name, String... sections) {
        return "{\"courseType\":1,\"chapterName\":\"" + name + "\",\"sectionList\":[" + String.join(",", sections) + "]}";
    }

    private static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Polls every 20 ms for up to 20 seconds, draining the main looper each pass. done keeps the
     * last result, so the final assertion does not call the condition again.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        boolean done = false;
        for (long end = System.currentTimeMillis() + 20000; !(done = condition.getAsBoolean()) && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", done);
    }

    /**
     * Waits until a start is recorded and returns it. Reading it removes it from the queue, so the
     * next call sees only later starts.
     */
    private static Intent nextStarted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        // ARouter starts from the App, PageRouter (Flutter pages) from the detail screen
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The catalog tab, shown and laid out; rows are the adapter's flat list. */
    private static RecyclerView catalog(CourseDetailActivity activity, String firstRow) throws Exception {
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.vp_course_detail);
        await(() -> pager.getAdapter() != null); // the tabs come with the goods info
        pager.setCurrentItem(1);
        waitFor(activity, firstRow);
        RecyclerView rv = activity.findViewById(R.id.rv_course_catalog);
        layout(rv);
        return rv;
    }

    /**
     * Lays the list out first, because findViewHolderForAdapterPosition returns null for a
     * position with no bound view.
     */
    private static View row(RecyclerView rv, int position, int id) {
        layout(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Labels of the catalog's rows: chapter and section names, "more" for a shown fold row. */
    private static List<String> rows(RecyclerView rv) {
        layout(rv);
        List<String> out = new ArrayList<>();
        List<?> data = ((CatalogListMultiAdapter) rv.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            Object item = data.get(i);
            if (item instanceof CourseCatalogBean) {
                out.add(((CourseCatalogBean) item).getChapterName());
            } else if (((CourseCatalogBean.SectionListBean) item).getItemType() == CatalogListMultiAdapter.COURSECATALOG_TYPE_MORE) {
                if (row(rv, i, R.id.ll_item_catalog_course_more).getVisibility() == View.VISIBLE) {
                    out.add("more");
                }
            } else {
                CourseCatalogBean.SectionListBean section = (CourseCatalogBean.SectionListBean) item;
                out.add(section.getCourseType() == 0 ? section.getLiveName() : section.getRecordName());
            }
        }
        return out;
    }

    // ---- course detail ----

    @Test
    public void unknownGoodsIdShowsTheServersMessageAndNoTabs() throws Exception {
        // Only goodsInfo is answered, with code 400. The toast carries the server's message, and
        // the pager never gets an adapter, so no tabs appear.
        TestServer.fresh().put("/onlineschool/app/goodsInfo", "{\"code\":400,\"message\":\"商品不存在\"}");
        CourseDetailActivity activity = open();
        await(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.vp_course_detail)).getAdapter());
    }

    @Test
    public void couponRowOfTheHeaderOpensTheCouponsAndClaimsOne() throws Exception {
        serve("", "[]");
        CourseDetailActivity activity = open();
        // The coupon row shows its count once the coupons arrive. The claim then goes through the
        // same dialog and coupon id, 11, as the dialog test.
        waitFor(activity, "1张可用");
        tap(activity.findViewById(R.id.llt_course_coupon));
        CouponsDialog dialog = (CouponsDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rv_dialogCoupons);
        await(() -> {
            layout(list);
            return list.getChildCount() == 1;
        });
        tap(list.getChildAt(0).findViewById(R.id.couponsDialog_item_tv_go));
        await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("11", server.lastParams("/onlineschool/app/receiveCouponFree").get("couponId"));
    }

    @Test
    public void favouriteAsksForLoginThenTurnsOnAndOff() throws Exception {
        serve("", "[]");
        server.put("/onlineschool/app/collection", "{\"code\":200,\"data\":\"ok\"}");
        CourseDetailActivity activity = open();
        waitFor(activity, "会计基础精讲"); // the goods info is in
        TextView collect = activity.findViewById(R.id.tv_course_detail_collect);
        tap(collect);
        // While logged out, the favourite tap opens the Flutter login page instead of calling
        // collection.
        assertEquals("flutter://SINGLE_login", nextStarted().getStringExtra(BoostFlutterActivity.EXTRA_URL));

        login();
        tap(collect);
        await(() -> "已收藏".equals(collect.getText().toString()));
        // status is 1 to favourite and 0 to undo, and collectionId carries the goods id.
        assertEquals("1", server.lastParams("/onlineschool/app/collection").get("status"));
        assertEquals("101", server.lastParams("/onlineschool/app/collection").get("collectionId"));
        tap(collect);
        await(() -> "收藏".equals(collect.getText().toString()));
        assertEquals("0", server.lastParams("/onlineschool/app/collection").get("status"));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void freeCourseEnrolsAndReloadsAsBought() throws Exception {
        login();
        // Logging in before open means the screen sees a user from the start, which is what makes
        // it log the scan checked below.
        serve(",\"freeLearning\":true", "[]");
        server.put("/onlineschool/app/appApi/payZero", "{\"code\":200,\"data\":\"ok\"}");
        CourseDetailActivity activity = open();
        TextView action = activity.findViewById(R.id.tv_course_detail_action);
        waitFor(activity, "立即报名");
        // logged in, the open was logged as a scan of goods 101
        assertEquals("101", server.lastParams("/onlineschool/app/saveScannedLog").get("scannedId"));
        // Goods info is replaced before the tap, so the reload after enrolment reads the course as
        // bought and the button turns to 去学习.
        server.put("/onlineschool/app/goodsInfo", String.format(GOODS, ",\"freeLearning\":true,\"hasBoughtGoods\":true"));
        tap(action);
        await(() -> "去学习".equals(action.getText().toString()));
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        // The enrol request names goods 101 in commodityIdListStr.
        assertEquals("101", server.lastParams("/onlineschool/app/appApi/payZero").get("commodityIdListStr"));
    }

    @Test
    public void zeroPriceCourseSubscribesWithTheUsersNameAndMobile() throws Exception {
        login();
        // A present price of 0.0 without freeLearning turns the action into a booking, sent with
        // the logged-in user's name and mobile.
        serve(",\"presentPrice\":0.0", "[]");
        server.put("/onlineschool/app/subscribeGoods", "{\"code\":200,\"data\":\"ok\"}");
        CourseDetailActivity activity = open();
        waitFor(activity, "立即预约");
        tap(activity.findViewById(R.id.tv_course_detail_action));
        await(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> params = server.lastParams("/onlineschool/app/subscribeGoods");
        assertEquals("学员7", params.get("name"));
        assertEquals("13800000007", params.get("tel"));
        assertEquals("课程详情页预约", params.get("remark"));
    }

    @Test
    public void boughtCourseOpensOnTheCatalogAndGoStudySwitchesToTheStudyTab() throws Exception {
        login();
        serve(",\"hasBoughtGoods\":true", "[" + chapter("第一章", sec("1", "")) + "]");
        CourseDetailActivity activity = open();
        waitFor(activity, "节1");
        // A bought course opens on tab 1, the catalog, rather than the first tab.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.vp_course_detail)).getCurrentItem());
        List<Object> tabs = new ArrayList<>();
        // Listens on the Maintab key to catch the tab the screen asks for. The action must post
        // the 学习 ordinal and finish the screen.
        RxBus.getInstance().register("Maintab").subscribe(tabs::add);
        tap(activity.findViewById(R.id.tv_course_detail_action));
        assertEquals(Collections.<Object>singletonList(MaintabEnum.学习.ordinal()), tabs);
        assertTrue(activity.isFinishing());
        RxBus.getInstance().unregister("Maintab");
    }

    @Test
    public void hintDialogOfALockedSectionGoesToTheOrder() throws Exception {
        login();
        serve("", "[" + chapter("第一章", sec("1", ",\"canLearning\":false")) + "]");
        CourseDetailActivity activity = open();
        RecyclerView rv = catalog(activity, "节1");
        // Position 0 is the chapter row, so position 1 is the first section.
        tap(row(rv, 1, R.id.rlt_item_catalog_course_content));
        SampleDialog hint = (SampleDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(hint.getWindow().getDecorView()).contains("报名后才能学习这节课，去报名吧"));
        tap(hint.sampleDialogTvRight);
        Intent order = nextStarted();
        assertEquals("flutter://order_confirmOrder", order.getStringExtra(BoostFlutterActivity.EXTRA_URL));
        // The order page receives the goods id in a map passed as the params extra.
        assertEquals("101", ((Map<?, ?>) order.getSerializableExtra("params")).get("goods_id"));
    }

    // ---- catalog ----

    @Test
    public void chapterOverFourSectionsFoldsTheRestUnderMoreAndCollapses() throws Exception {
        // Chapter one has six sections and chapter two has one. The first four show, and the rest
        // fold under a more row at position 5.
        serve("", "[" + chapter("第一章", sec("1", ""), sec("2", ""), sec("3", ""), sec("4", ""), sec("5", ""), sec("6", ""))
                + "," + chapter("第二章", sec("7", "")) + "]");
        RecyclerView rv = catalog(open(), "节1");
        assertEquals(Arrays.asList("第一章", "节1", "节2", "节3", "节4", "more", "第二章"), rows(rv));
        // Tapping more unfolds sections 5 and 6 in place of the more row.
        tap(row(rv, 5, R.id.ll_item_catalog_course_more));
        assertEquals(Arrays.asList("第一章", "节1", "节2", "节3", "节4", "节5", "节6", "第二章"), rows(rv));
        // Tapping the chapter row hides all of its sections.
        tap(row(rv, 0, R.id.rl_item_catalog_level_0));
        assertEquals(Arrays.asList("第一章", "第二章"), rows(rv));
        // Tapping it again restores the folded form, with more, not the unfolded one.
        tap(row(rv, 0, R.id.rl_item_catalog_level_0));
        assertEquals(Arrays.asList("第一章", "节1", "节2", "节3", "节4", "more", "第二章"), rows(rv));
        // In the folded list chapter two sits at position 6. It starts collapsed and opens to show
        // 节7.
        tap(row(rv, 6, R.id.rl_item_catalog_level_0));
        assertEquals(Arrays.asList("第一章", "节1", "节2", "节3", "节4", "more", "第二章", "节7"), rows(rv));
    }

    @Test
    public void liveSectionsOpenTheLiveRoomOrTheReplayPerStatus() throws Exception {
        login();
        // Live sections with liveStatus 1, 3 and 2, in that row order. Row 1 joins the live room,
        // row 2 opens the replay and row 3 only toasts.
        serve("", "[{\"courseType\":0,\"courseName\":\"直播课\",\"sectionList\":["
                + "{\"courseType\":0,\"liveName\":\"直播中课\",\"classplanLiveId\":\"L1\",\"liveStatus\":1,\"isValidLive\":true,\"canLearning\":true},"
                + "{\"courseType\":0,\"liveName\":\"回放课\",\"classplanLiveId\":\"L3\",\"liveStatus\":3,\"isValidLive\":true,\"canLearning\":true},"
                + "{\"courseType\":0,\"liveName\":\"未开始课\",\"classplanLiveId\":\"L2\",\"liveStatus\":2,\"isValidLive\":true,\"canLearning\":true}]}]");
        server.put("/learningCenter/app/getLiveInfo", "{\"code\":200,\"data\":{\"genseeDomainName\":\"live.example\",\"livenum\":\"123\"}}");
        server.put("/learningCenter/app/getReplayInfo", "{\"code\":200,\"data\":{\"type\":1,\"genseeDomainName\":\"vod.example\"}}");
        RecyclerView rv = catalog(open(), "直播中课");

        tap(row(rv, 1, R.id.rlt_item_catalog_course_content));
        Intent live = nextStarted();
        assertEquals(LivePlayActivity.class.getName(), live.getComponent().getClassName());
        assertTrue(live.getStringExtra("LiveInfoJSON").contains("\"classplanLiveId\":\"L1\""));
        // getLiveInfo is asked with the goods id, while getReplayInfo is asked with the section's
        // classplanLiveId.
        assertEquals("101", server.lastParams("/learningCenter/app/getLiveInfo").get("id"));

        tap(row(rv, 2, R.id.rlt_item_catalog_course_content));
        Intent replay = nextStarted();
        assertEquals(PlayBackActivity.class.getName(), replay.getComponent().getClassName());
        assertTrue(replay.getStringExtra("PlayBackJSON").contains("vod.example"));
        assertEquals("L3", server.lastParams("/learningCenter/app/getReplayInfo").get("classplanLiveId"));

        tap(row(rv, 3, R.id.rlt_item_catalog_course_content));
        assertEquals("直播还没开始，敬请留意", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void liveSectionsAskForEnrolThenLoginAndToastInvalidOrUploading() throws Exception {
        // Logged out, with one locked section, one whose isValidLive is false, and one with
        // liveStatus 4.
        serve("", "[{\"courseType\":0,\"courseName\":\"直播课\",\"sectionList\":["
                + "{\"courseType\":0,\"liveName\":\"锁定课\",\"classplanLiveId\":\"L0\",\"liveStatus\":1,\"isValidLive\":true,\"canLearning\":false},"
                + "{\"courseType\":0,\"liveName\":\"排课中\",\"classplanLiveId\":\"L5\",\"liveStatus\":1,\"isValidLive\":false,\"canLearning\":true},"
                + "{\"courseType\":0,\"liveName\":\"上传中课\",\"classplanLiveId\":\"L4\",\"liveStatus\":4,\"isValidLive\":true,\"canLearning\":true}]}]");
        RecyclerView rv = catalog(open(), "锁定课");

        // logged out: a locked section shows the enrol hint before any login prompt
        tap(row(rv, 1, R.id.rlt_item_catalog_course_content));
        SampleDialog hint = (SampleDialog) ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        assertTrue(texts(hint.getWindow().getDecorView()).contains("报名后才能学习这节课，去报名吧"));
        tap(hint.sampleDialogTvLeft);
        assertTrue(!hint.isShowing());
        // Cancelling the hint starts nothing, not even the login page.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // logged out: an open section sends the user to login
        tap(row(rv, 2, R.id.rlt_item_catalog_course_content));
        assertEquals("flutter://SINGLE_login", nextStarted().getStringExtra(BoostFlutterActivity.EXTRA_URL));

        login();
        tap(row(rv, 2, R.id.rlt_item_catalog_course_content));
        assertEquals("努力排课中，敬请留意", ShadowToast.getTextOfLatestToast());
        tap(row(rv, 3, R.id.rlt_item_catalog_course_content));
        assertEquals("直播回放上传中，敬请留意", ShadowToast.getTextOfLatestToast());
        // None of these taps reached the live-info endpoint.
        assertEquals(null, server.lastParams("/learningCenter/app/getLiveInfo"));
    }

    @Test
    public void noteAndDocumentIconsOpenTheSectionsNotesAndMaterials() throws Exception {
        login();
        serve("", "[" + chapter("第一章", sec("1", "")) + "]");
        server.put("/learningCenter/app/teachnote/queryNotesByTopic", "{\"code\":200,\"data\":[]}");
        CourseDetailActivity activity = open();
        RecyclerView rv = catalog(activity, "节1");
        // The document icon opens the Flutter materials page with the section's record id and file
        // type 5.
        tap(row(rv, 1, R.id.iv_item_catalog_course_doc));
        Intent doc = nextStarted();
        assertEquals("flutter://study_center_data_sample", doc.getStringExtra(BoostFlutterActivity.EXTRA_URL));
        Map<?, ?> params = (Map<?, ?>) doc.getSerializableExtra("params");
        assertEquals("r1", params.get("classplanLiveId"));
        assertEquals(5, params.get("fileType"));

        // The note icon opens the note panel for r1, which is empty here because the server
        // returns no notes.
        tap(row(rv, 1, R.id.iv_item_catalog_course_note));
        waitFor(activity, "还没有笔记");
        assertEquals("r1", server.lastParams("/learningCenter/app/teachnote/queryNotesByTopic").get("topic"));
    }

    @Test
    public void sectionWithoutCanLearningShowsAndPlaysWithoutTheNoteButton() throws Exception {
        // With canLearning null, the section still plays, but its note icon is INVISIBLE, so it
        // keeps its space in the row.
        serve("", "[" + chapter("第一章", sec("1", ",\"canLearning\":null")) + "]");
        CourseDetailActivity activity = open();
        RecyclerView rv = catalog(activity, "节1");
        tap(row(rv, 1, R.id.rlt_item_catalog_course_content));
        assertEquals("v1", ((PolyvVideoView) activity.findViewById(R.id.pvv_course_detail_video)).getCurrentVideoId());
        assertEquals(View.INVISIBLE, row(rv, 1, R.id.iv_item_catalog_course_note).getVisibility());
    }

    @Test
    public void finishedSectionAdvancesToTheNextPlayableOneOnlyWithAutoPlay() throws Exception {
        serve("", "[" + chapter("第一章", sec("1", ""), sec("2", ",\"canLearning\":false"), sec("3", ",\"vid\":\"\"")) + ","
                + chapter("第二章", sec("4", ",\"canLearning\":false,\"sectionIsListen\":true")) + "]");
        CourseDetailActivity activity = open();
        RecyclerView rv = catalog(activity, "节1");
        PolyvVideoView video = activity.findViewById(R.id.pvv_course_detail_video);
        SharepreferenceUtils autoplay = new SharepreferenceUtils(activity, "autoplay", 32768);
        // Written to the autoplay preferences with auto-play off, before any video is played.
        autoplay.put("autoplayKey", false);
        tap(row(rv, 1, R.id.rlt_item_catalog_course_content));
        assertEquals("v1", video.getCurrentVideoId());
        video.complete();
        ShadowLooper.idleMainLooper();
        // With auto-play off, a finished video stays on v1.
        assertEquals("v1", video.getCurrentVideoId());

        // sections 2 (locked) and 3 (no video) are skipped; the trial section 4 of the next chapter plays
        autoplay.put("autoplayKey", true);
        video.complete();
        ShadowLooper.idleMainLooper();
        // v4 is reached because it is a trial section, even though its canLearning is false.
        assertEquals("v4", video.getCurrentVideoId());
        video.complete();
        ShadowLooper.idleMainLooper();
        // v4 is the last playable section, so completing it leaves v4 in place.
        assertEquals("v4", video.getCurrentVideoId());
    }

    // ---- introduce ----

    @Test
    public void introduceShowsTextAndImageBlocksUnderAFreeCoursesHeader() throws Exception {
        // Free, with an original price of 0: the header shows 免费 and hides the old price.
        serve(",\"freeLearning\":true,\"originalPrice\":0.0", "[]");
        // Three blocks are served; the video block is not shown, so the list holds header, text
        // and image.
        server.put("/onlineschool/app/goodsDetail", "{\"code\":200,\"data\":[{\"type\":\"text\",\"content\":\"课程特色\"},"
                + "{\"type\":\"video\",\"content\":\"不显示\"},{\"type\":\"img\",\"content\":\"http://127.0.0.1/a.png\"}]}");
        CourseDetailActivity activity = open();
        List<String> shown = waitFor(activity, "课程特色");
        assertTrue(shown.toString(), shown.contains("免费"));
        assertTrue(shown.toString(), !shown.contains("不显示"));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_course_oldprice).getVisibility());
        RecyclerView blocks = activity.findViewById(R.id.rcv_course_introduce);
        layout(blocks);
        // header, text, image
        assertEquals(3, blocks.getAdapter().getItemCount());
        assertNotNull(blocks.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_item_course_introduce));
    }

    /**
     * A forced layout pass at a fixed 1080×1920, so RecyclerViews create and bind their rows
     * before they are read.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /**
     * Polls for up to 20 seconds. Each pass drains the looper, lays out the whole window and
     * collects its visible texts. It returns that list as soon as it holds text exactly, and
     * otherwise fails showing what was on screen.
     */
    private static List<String> waitFor(CourseDetailActivity activity, String text) throws InterruptedException {
        List<String> shown = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            layout(activity.getWindow().getDecorView());
            shown = texts(activity.getWindow().getDecorView());
            if (shown.contains(text)) {
                return shown;
            }
        }
        throw new AssertionError(text + " not shown: " + shown);
    }

    /**
     * Depth-first collection that skips any view not VISIBLE together with all its children. A
     * TextView inside a hidden parent is left out even when it is visible itself.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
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
