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
import com.mirenor.stubs.LocalServer;
import com.mirenor.stubs.TestServer;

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
        java.lang.reflect.Field field = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        field.setAccessible(true);
        field.set(null, app);

        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        System.out.println("NET " + cm.getActiveNetwork());
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);

        CourseService service = (CourseService) ARouter.getInstance().build("/course/CourseService").navigation();
        assertNotNull(service);
        System.out.println("BY TYPE: " + ARouter.getInstance().navigation(CourseService.class));
        service.jump2CourseDetailByGoodsId("101", 1, "o1", "n1");
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(CourseDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("101", intent.getStringExtra("goods_id"));
        assertEquals(1, intent.getIntExtra("goods_origin", 0));
        assertEquals("o1", intent.getStringExtra("order_id"));

        ActivityController<CourseDetailActivity> controller = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup();
        CourseDetailActivity activity = controller.get();
        List<String> shown = waitFor(activity, "会计基础精讲");
        System.out.println("DETAIL: " + shown);
        assertTrue(shown.toString(), shown.contains("立即购买"));
        assertTrue(shown.toString(), shown.contains("这是一门好课"));
        assertTrue(shown.toString(), shown.contains("满200减20"));

        // catalog tab
        activity.findViewById(R.id.vp_course_detail);
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.vp_course_detail)).setCurrentItem(1);
        shown = waitFor(activity, "第1节 会计概念");
        System.out.println("CATALOG: " + shown);

        // play a section through the catalog's click path
        RecyclerView catalog = activity.findViewById(R.id.rv_course_catalog);
        layout(catalog);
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
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("DIALOG: " + dialog + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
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
        shown = waitFor(activity, "还没有笔记");
        System.out.println("NOTES AFTER DELETE: " + shown + " params=" + server.lastParams("/learningCenter/app/teachnote/delete"));
        note.getView().findViewById(R.id.tv_vedionote_back).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("VedioNoteFragment") == null);

        // related tab
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.vp_course_detail)).setCurrentItem(2);
        shown = waitFor(activity, "相关课A");
        System.out.println("RELATED: " + shown);

        RecyclerView related = activity.findViewById(R.id.rv_correlation_course);
        layout(related);
        try {
            related.getChildAt(0).performClick();
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(app).getNextStartedActivity();
            System.out.println("RELATED CLICK -> " + (next == null ? null : next.getStringExtra("goods_id")));
        } catch (Throwable t) {
            System.out.println("RELATED CLICK FAILED " + t);
        }
        controller.pause().stop().destroy();
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    private static List<String> waitFor(CourseDetailActivity activity, String text) throws InterruptedException {
        List<String> shown = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 8000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            layout(activity.getWindow().getDecorView());
            shown = texts(activity.getWindow().getDecorView());
            if (shown.contains(text)) {
                return shown;
            }
        }
        throw new AssertionError(text + " not shown: " + shown);
    }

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
