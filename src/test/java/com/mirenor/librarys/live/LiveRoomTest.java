/*
 * Robolectric tests that open the live room through the app's own page router and then drive it
 * against a local HTTP server and the Gensee `Player` class, whose static methods let a test join,
 * chat, censor, mute and switch lines. Each test starts in `setUp`, which resets the server and
 * `Player`, fakes a connected network and primes ARouter's static state. Then `openRoomByUrl`
 * fetches the live info and yields the start intent, and `enterRoom` builds `LivePlayActivity`
 * from it and waits for the join. The `click`, `tap`, `openLines`, `showTab` and `rotate` helpers
 * idle the main looper after each action, so assertions see the room's posted UI work. `await`
 * polls for results that arrive from background threads.
 */
package com.mirenor.librarys.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.PingEntity;
import com.gensee.entity.SendText;
import com.gensee.player.Player;
import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.mirenor.librarys.base.arouter.provider.LivePlayService;
import com.mirenor.librarys.base.arouter.provider.MainKjService;
import com.mirenor.librarys.base.bean.db.VodStartTimeDB;
import com.mirenor.librarys.base.db.DbMethods;
import com.mirenor.librarys.base.http.impl.IBaseResponse;
import com.mirenor.librarys.base.ui.admin.AdminActivity;
import com.mirenor.librarys.base.ui.view.dialog.SampleDialog;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.DensityUtils;
import com.mirenor.librarys.live.bean.LiveChatMsg;
import com.mirenor.librarys.live.bean.QaBean;
import com.mirenor.librarys.live.ui.liveplay.LivePlayActivity;
import com.mirenor.librarys.main.fboost.PageRouter;
import com.mirenor.mjchuji.student.R;
import com.mirenor.stubs.LocalServer;
import com.mirenor.stubs.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/** The live room on the Gensee stand-in, opened the way the Flutter side opens it. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    /**
     * Default `getLiveInfo` reply served in `setUp`. Tests derive variants with `String.replace`
     * on exact substrings such as `"banSpeaking":0`, `"L100"` or `"liveTaskUrl":""`, so a change
     * to this text's spacing or field order breaks those replacements silently.
     */
    private static final String INFO = "{\"code\":200,\"msg\":\"\",\"data\":{\"banAsking\":0,\"banSpeaking\":0,"
            + "\"hideAsking\":0,\"hideSpeaking\":0,\"genseeDomainName\":\"hq.gensee.com\",\"k\":\"K1\","
            + "\"livenum\":\"L100\",\"nickname\":\"小明\",\"serviceType\":\"training\",\"uid\":123,\"liveTaskUrl\":\"\"}}";
    /**
     * User id the join is expected to carry when `INFO` gives uid 123. It is also the id passed to
     * `censorUser` to show that the user's own messages survive a censor.
     */
    private static final long SELF = 1000000123L;
    /**
     * Route path registered in `setUp` with a plain `Fragment`, so building the room's notes tab
     * resolves through ARouter's route table.
     */
    private static final String NOTES = "/base/VedioNoteFragment";

    /**
     * Fresh per test from `TestServer.fresh()`. Replies set with `put` and requests read back with
     * `lastParams` are keyed by path.
     */
    private LocalServer server;
    /**
     * A running `AdminActivity`, used as the context for `PageRouter` and the `LivePlayService`
     * calls.
     */
    private Activity host;
    /**
     * Set only by `enterRoom`, so a test that calls `controller.pause()` or `rotate` must enter
     * the room that way first.
     */
    private ActivityController<LivePlayActivity> controller;

    /**
     * Order matters: server and `Player` are reset before anything can join, the network is faked
     * before the room checks it, and ARouter gets its context before any `navigation()` resolves a
     * provider.
     */
    @Before
    public void setUp() throws Exception {
        // Each test gets a server with no replies or recorded requests from an earlier test.
        server = TestServer.fresh();
        // Clears the joined room and any lines, mutes, errors or results an earlier test set on
        // `Player`.
        Player.reset();
        // Reports an active Wi-Fi network with internet capability, so code that asks
        // `ConnectivityManager` about the network sees a connected device.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // Started and resumed via `setup()`, so it can act as a live context for opening pages.
        host = Robolectric.buildActivity(AdminActivity.class).setup().get();
        // Writes this test's application into ARouter's static `mContext`. ARouter state lives as
        // long as the JVM, so without this, navigation in a later test could start activities on
        // an earlier test's application.
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        ((LivePlayService) ARouter.getInstance().build("/liveplay/LivePlayService").navigation())
                .init(RuntimeEnvironment.getApplication());
        // a provider outlives its test (ARouter is JVM-wide): give the page opener this test's app
        ((MainKjService) ARouter.getInstance().build("/maintab/MainKjService").navigation())
                .init(RuntimeEnvironment.getApplication());
        // Any test that needs other live info must overwrite this reply before calling
        // `openRoomByUrl` or `enterRoom`.
        server.put("/learningCenter/app/getLiveInfo", INFO);
        // the notes tab comes from the notes module, not in this build: a bare fragment stands in
        routes().put(NOTES, RouteMeta.build(RouteType.FRAGMENT, Fragment.class, NOTES, "base", null, -1, Integer.MIN_VALUE));
    }

    /**
     * Returns ARouter's static route table by reflection. Entries put into it are found by
     * `build(path)` just like generated routes.
     */
    @SuppressWarnings("unchecked")
    private static java.util.Map<String, RouteMeta> routes() throws ReflectiveOperationException {
        // `Warehouse.routes` is a static field, so `get(null)` reads it without an instance.
        java.lang.reflect.Field routes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
        routes.setAccessible(true);
        return (java.util.Map<String, RouteMeta>) routes.get(null);
    }

    /**
     * Evaluates `done` before each wait and keeps the last result in `ok`, so a condition that is
     * already true returns at once without idling. Otherwise it idles the main looper and sleeps
     * 20 ms per pass, letting replies from background threads reach the UI. It gives up after 10 s
     * and fails with `what`.
     */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        boolean ok = false;
        // The assignment inside the condition means `ok` holds the final check even when the loop
        // ends on the deadline.
        for (long end = System.currentTimeMillis() + 10000; !(ok = done.getAsBoolean()) && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(what, ok);
    }

    private Intent openRoomByUrl() throws InterruptedException {
        assertTrue(PageRouter.openPageByUrl(host, "native://goto_live_room?goods_id=G7&classplanLiveId=CL1", null));
        Intent[] next = new Intent[1];
        await("no activity started", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Builds and resumes the room from the router's intent, keeps its controller for lifecycle
     * tests, and waits until `Player` reports a joined room. The extra idle then runs callbacks
     * the room posted on joining, such as list and mute updates.
     */
    private LivePlayActivity enterRoom() throws InterruptedException {
        controller = Robolectric.buildActivity(LivePlayActivity.class, openRoomByUrl()).setup();
        LivePlayActivity room = controller.get();
        room.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // the manifest's, not applied here
        await("not joined", () -> Player.getJoined() != null);
        ShadowLooper.idleMainLooper();
        return room;
    }

    /**
     * Returns the data list of the `BaseQuickAdapter` behind a `RecyclerView`. The unchecked cast
     * fails at use if the list has another adapter type.
     */
    @SuppressWarnings("unchecked")
    private static <T> List<T> items(Activity room, int listId) {
        RecyclerView list = room.findViewById(listId);
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    /**
     * The URL's `goods_id` and `classplanLiveId` become the `id` and `classplanLiveId` request
     * parameters. The start intent carries the live info as JSON in `LiveInfoJSON`.
     */
    @Test
    public void gotoLiveRoomFetchesTheInfoAndJoinsTheRoom() throws Exception {
        Intent intent = openRoomByUrl();
        assertEquals(LivePlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("G7", server.lastParams("/learningCenter/app/getLiveInfo").get("id"));
        assertEquals("CL1", server.lastParams("/learningCenter/app/getLiveInfo").get("classplanLiveId"));
        // the reply has no classplanLiveId: the service writes the requested one in
        assertTrue(intent.getStringExtra("LiveInfoJSON").contains("\"classplanLiveId\":\"CL1\""));

        // Joining takes domain, number and nickname straight from `INFO`. The user id is expected
        // to be `SELF` for uid 123.
        Robolectric.buildActivity(LivePlayActivity.class, intent).setup();
        await("not joined", () -> Player.getJoined() != null);
        InitParam param = Player.getJoined().getInitParam();
        assertEquals("hq.gensee.com", param.getDomain());
        assertEquals("L100", param.getNumber());
        assertEquals("小明", param.getNickName());
        assertEquals(SELF, param.getUserId());
    }

    /**
     * With `livenum` emptied, the router is expected to show an error toast and start no activity.
     * The extra idle gives any late start a chance to appear before the null check.
     */
    @Test
    public void liveInfoWithoutLiveNumberOpensNothing() throws Exception {
        server.put("/learningCenter/app/getLiveInfo", INFO.replace("\"L100\"", "\"\""));
        PageRouter.openPageByUrl(host, "native://goto_live_room?goods_id=G7&classplanLiveId=CL1", null);
        await("no error toast", () -> ShadowToast.getLatestToast() != null);
        ShadowLooper.idleMainLooper();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Own text sent from the keyboard appears in the chat list and clears the input. A message
     * from someone else appears as received, and censoring its id `m2` removes it again.
     */
    @Test
    public void chatFromTheKeyboardReachesTheRoomAndOthersShowInTheList() throws Exception {
        LivePlayActivity room = enterRoom();
        EditText input = room.findViewById(R.id.ed_keyboard_input);
        input.setText("老师好");
        room.findViewById(R.id.tv_keyboard_send).performClick();
        List<LiveChatMsg> chat = items(room, R.id.rv_livechat_msg);
        await("own message not shown", () -> chat.stream().anyMatch(m -> "老师好".equals(m.getContent())));
        assertEquals("", input.getText().toString());

        // `Player.receiveChat` delivers the message as if it came from the room. `items` is read
        // after the send, and the same list is then polled for later changes.
        Player.receiveChat(new ChatMsg("m2", "张老师", 42, 1, "大家好", "大家好", System.currentTimeMillis()));
        await("other's message not shown", () -> chat.stream().anyMatch(m -> "大家好".equals(m.getContent())));
        LiveChatMsg teacher = chat.get(chat.size() - 1);
        assertEquals("张老师", teacher.getSender());
        // the room does not send the user's own chat back: it is shown once, as the app adds it
        assertEquals(1, chat.stream().filter(m -> "老师好".equals(m.getContent())).count());

        Player.censorMessage("m2");
        await("censored message still shown", () -> chat.stream().noneMatch(m -> "大家好".equals(m.getContent())));
    }

    /**
     * 141 characters (140 of "字" plus one more) are refused with a toast and left in the input.
     * Exactly 140 are sent.
     */
    @Test
    public void overlongChatIsRefusedAndTheCensorTakesBackOthersMessagesOnly() throws Exception {
        LivePlayActivity room = enterRoom();
        EditText input = room.findViewById(R.id.ed_keyboard_input);
        String limit = String.join("", java.util.Collections.nCopies(140, "字"));
        input.setText(limit + "字");
        click(room, R.id.tv_keyboard_send);
        assertEquals("字数请限制在 140字 内", ShadowToast.getTextOfLatestToast());
        assertEquals(limit + "字", input.getText().toString());

        input.setText(limit);
        click(room, R.id.tv_keyboard_send);
        List<LiveChatMsg> chat = items(room, R.id.rv_livechat_msg);
        // Only the 140-character message is expected, so `chat.get(0)` below is the user's own.
        await("140 characters not sent", () -> chat.size() == 1);
        assertEquals(limit, chat.get(0).getContent());
        long now = System.currentTimeMillis();
        Player.receiveChat(new ChatMsg("s1", "小红", 1000000456L, 8, "一", "一", now));
        Player.receiveChat(new ChatMsg("s2", "小红", 1000000456L, 8, "二", "二", now));
        Player.receiveChat(new ChatMsg("s3", "小刚", 1000000789L, 8, "三", "三", now));
        await("others' messages not shown", () -> chat.size() == 4);

        // a user's censor takes all of that user's messages; the user's own stay, by id or by user
        Player.censorMessage(chat.get(0).getId());
        // Censoring the user's own message by id, or the user by `SELF`, must leave it. Censoring
        // user 1000000456 removes both of that user's messages, "一" and "二", leaving 4 − 2 = 2.
        Player.censorUser(SELF);
        Player.censorUser(1000000456L);
        // Waits for at most 2, then idles once more and asserts exactly 2, so removing too many
        // would also fail.
        await("censored user's messages still shown", () -> chat.size() <= 2);
        ShadowLooper.idleMainLooper();
        assertEquals(2, chat.size());
        assertEquals(limit, chat.get(0).getContent());
        assertEquals("三", chat.get(1).getContent());
    }

    /**
     * A question from another user appears in the `rv_liveqa_foot` list. The answer is merged into
     * that same item, turning its type to 1, instead of being added as a second item.
     */
    @Test
    public void teachersAnswerShowsUnderTheQuestion() throws Exception {
        LivePlayActivity room = enterRoom();
        Player.receiveQuestion("q1", "存货怎么计价?", "小红", 1000000456L);
        Player.answer("q1", "a1", "先进先出", "张老师");
        List<QaBean> others = items(room, R.id.rv_liveqa_foot);
        await("answer not shown", () -> !others.isEmpty() && others.get(0).getItemType() == 1);
        assertEquals(1, others.size());
        QaBean question = others.get(0);
        assertEquals("存货怎么计价?", question.getQuestion());
        assertEquals("先进先出", question.getAnswerList().get(0).getAnswer());
    }

    /**
     * Muting the user disables the chat input with a hint, and unmuting enables it again; each
     * change is applied after a looper idle.
     */
    @Test
    public void mutedUserCannotChat() throws Exception {
        LivePlayActivity room = enterRoom();
        Player.setMute(true);
        ShadowLooper.idleMainLooper();
        EditText input = room.findViewById(R.id.ed_keyboard_input);
        assertFalse(input.isEnabled());
        assertEquals("当前禁止聊天", input.getHint().toString());

        Player.setMute(false);
        ShadowLooper.idleMainLooper();
        assertTrue(input.isEnabled());
    }

    /**
     * `banSpeaking` 1 in the live info blocks `sendMsg` with a room-level toast, and nothing
     * reaches the chat list.
     */
    @Test
    public void roomMutedAtEntryBlocksSending() throws Exception {
        server.put("/learningCenter/app/getLiveInfo", INFO.replace("\"banSpeaking\":0", "\"banSpeaking\":1"));
        LivePlayActivity room = enterRoom();
        room.sendMsg(new SendText("有人吗", "有人吗"));
        ShadowLooper.idleMainLooper();
        assertEquals("该房间禁止聊天", ShadowToast.getTextOfLatestToast());
        List<LiveChatMsg> chat = items(room, R.id.rv_livechat_msg);
        assertTrue(chat.isEmpty());
    }

    /**
     * Lines are set before entering so the room reads them on joining. The first line `c1` is
     * current, and the shown name drops the bracketed part: "电信（上海）" is expected as "电信".
     */
    @Test
    public void lineListGoesToThePickerAndSwitches() throws Exception {
        Player.setLiveLines(Arrays.asList(new PingEntity("c1", "电信（上海）"), new PingEntity("c2", "联通")));
        LivePlayActivity room = enterRoom();
        RecyclerView lines = openLines(room);
        assertEquals(2, lines.getAdapter().getItemCount());
        assertEquals("c1", Player.getJoined().getCurIdc());
        assertEquals("电信", lineText(lines, 0).getText().toString());

        // Picking row 1 switches `Player` to `c2`, closes the loading dialog and hides the line
        // fragment. Reopening the picker then shows the chosen row in the theme colour and the
        // other row not in it.
        tap(lines, 1);
        assertEquals("c2", Player.getJoined().getCurIdc());
        assertFalse(room.loadingDialog.isShowing());
        assertTrue(room.getSupportFragmentManager().findFragmentByTag(LivePlayActivity.TAG_LIVE_LINE).isHidden());
        openLines(room);
        int theme = ContextCompat.getColor(room, R.color.base_theme);
        assertEquals(theme, lineText(lines, 1).getCurrentTextColor());
        assertFalse(theme == lineText(lines, 0).getCurrentTextColor());
    }

    /**
     * The line list shrinks to `c1` after the picker was laid out with two rows. Tapping the stale
     * second row gives a "switch failed" toast and `c1` stays current.
     */
    @Test
    public void aLineTheRoomNoLongerHasIsRefused() throws Exception {
        Player.setLiveLines(Arrays.asList(new PingEntity("c1", "电信"), new PingEntity("c2", "联通")));
        LivePlayActivity room = enterRoom();
        RecyclerView lines = openLines(room);
        Player.setLiveLines(Arrays.asList(new PingEntity("c1", "电信")));
        ShadowLooper.idleMainLooper();
        tap(lines, 1);
        assertEquals("切换线路失败", ShadowToast.getTextOfLatestToast());
        assertEquals("c1", Player.getJoined().getCurIdc());
    }

    /**
     * Opens the picker through the more panel. The list is measured and laid out by hand at
     * 1000×500 so its rows get view holders; without this, `findViewHolderForAdapterPosition`
     * returns null and `lineText` or `tap` would throw.
     */
    private static RecyclerView openLines(LivePlayActivity room) {
        click(room, R.id.rl_liveplay_more);
        click(room, R.id.ll_livemore_network);
        RecyclerView lines = room.findViewById(R.id.rv_liveline_line);
        lines.measure(0, 0);
        lines.layout(0, 0, 1000, 500);
        return lines;
    }

    /**
     * Needs the list laid out by `openLines`, since an unbound position has no view holder.
     */
    private static TextView lineText(RecyclerView lines, int position) {
        return lines.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_liveline_item);
    }

    /**
     * Dispatches a real down/up touch pair at the row's centre, 50 ms apart, so the click goes
     * through `RecyclerView`'s touch handling and the adapter's item-click listener. Example: a
     * row at left 0, width 1000, top 100, height 80 gives x 500 and y 140.
     */
    private static void tap(RecyclerView list, int position) {
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * The idle after `performClick` runs whatever the click posted, such as fragment transactions,
     * before the caller asserts.
     */
    private static void click(Activity room, int id) {
        room.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Waits for the next started activity and checks it opens the given Flutter page URL through
     * `BoostFlutterActivity.EXTRA_URL`.
     */
    private Intent awaitFlutter(String url) throws InterruptedException {
        Intent[] next = new Intent[1];
        await("no page opened", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(url, next[0].getStringExtra(BoostFlutterActivity.EXTRA_URL));
        return next[0];
    }

    /**
     * Publishing is switched on before entry so the evaluate button is visible. A check reply of
     * "true" gives the already-rated toast and sends `topicId` CL1 with `topicType` 10. A reply of
     * "false" on a fresh room instead gives the too-early toast and opens no page.
     */
    @Test
    public void evaluateIsRefusedWhenRatedOrBeforeTenMinutes() throws Exception {
        Player.setPublish(true);
        LivePlayActivity room = enterRoom();
        assertEquals(View.VISIBLE, room.findViewById(R.id.dv_liveplay_evaluate).getVisibility());
        server.put("/learningCenter/teachEvaluate/check", "{\"code\":200,\"data\":\"true\"}");
        click(room, R.id.dv_liveplay_evaluate);
        await("no rated toast", () -> "您已评价".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("CL1", server.lastParams("/learningCenter/teachEvaluate/check").get("topicId"));
        assertEquals("10", server.lastParams("/learningCenter/teachEvaluate/check").get("topicType"));

        server.put("/learningCenter/teachEvaluate/check", "{\"code\":200,\"data\":\"false\"}");
        click(room, R.id.dv_liveplay_evaluate);
        await("no too-early toast", () -> "观看时长少于10分钟，晚点再评吧".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * A stored watch time of 599000 ms for `CL1` is one second short of ten minutes. The 1.1 s
     * sleep after entry pushes the saved duration to at least 600000 ms. The evaluate click then
     * opens the feedback page with the plan id, type 10 and the subject as title.
     */
    @Test
    public void evaluateAfterTenMinutesOpensFeedbackAndKeepsTheSound() throws Exception {
        DbMethods db = AppUtils.getAppComponent(RuntimeEnvironment.getApplication()).dbMethods();
        db.insertVodStartTime(new VodStartTimeDB(null, "CL1", 599000L));
        server.put("/learningCenter/teachEvaluate/check", "{\"code\":200,\"data\":\"false\"}");
        Player.setPublish(true);
        Player.setSubject("会计基础");
        LivePlayActivity room = enterRoom();
        // Real time, because the watched duration checked at the click is expected to include the
        // time spent in the room since entry.
        Thread.sleep(1100);
        click(room, R.id.dv_liveplay_evaluate);
        Map<?, ?> params = (Map<?, ?>) awaitFlutter("flutter://study_center_class_feedback")
                .getSerializableExtra(BoostFlutterActivity.EXTRA_PARAMS);
        assertEquals("CL1", params.get("ClassFeedback_Id"));
        assertEquals(10, params.get("ClassFeedback_type"));
        assertEquals("会计基础", params.get("ClassFeedback_title"));
        assertTrue(db.queryVodStartTimeDBForVodId("CL1").getLookDuration() >= 600000L);

        // the feedback page on top does not mute the room; back in the room, the next pause does
        controller.pause();
        assertFalse(Player.getJoined().isAudioClosed());
        controller.resume().pause();
        assertTrue(Player.getJoined().isAudioClosed());
    }

    /**
     * By default, pausing closes the audio and resuming reopens it. After the background-play
     * switch is turned on, pausing leaves the audio open, and the more panel shows the setting as
     * selected.
     */
    @Test
    public void backgroundPlaySettingKeepsTheSoundWhenLeft() throws Exception {
        LivePlayActivity room = enterRoom();
        controller.pause();
        assertTrue(Player.getJoined().isAudioClosed());
        controller.resume();
        assertFalse(Player.getJoined().isAudioClosed());

        click(room, R.id.rl_liveplay_more);
        click(room, R.id.ll_livemore_bgplay);
        assertTrue(room.getSupportFragmentManager().findFragmentByTag(LivePlayActivity.TAG_LIVE_BGPLAY).isVisible());
        click(room, R.id.tv_live_bgplay_control);
        assertTrue(room.findViewById(R.id.tv_live_bgplay_control).isSelected());
        controller.pause();
        assertFalse(Player.getJoined().isAudioClosed());
        controller.resume();
        click(room, R.id.rl_liveplay_more);
        assertTrue(room.findViewById(R.id.tv_livemore_bgplay).isSelected());
    }

    /**
     * Each press in the more panel flips the camera: closed video hides the video view and
     * relabels the entry, and a second press restores both.
     */
    @Test
    public void cameraOffAndOnFromTheMorePanel() throws Exception {
        LivePlayActivity room = enterRoom();
        click(room, R.id.rl_liveplay_more);
        click(room, R.id.ll_livemore_cancelcamera);
        assertTrue(Player.getJoined().isVideoClosed());
        assertEquals(View.GONE, room.findViewById(R.id.dragview_liveplay_video).getVisibility());
        assertEquals("显示摄像头", ((TextView) room.findViewById(R.id.tv_livemore_cancelcamera)).getText().toString());

        click(room, R.id.rl_liveplay_more);
        click(room, R.id.ll_livemore_cancelcamera);
        assertFalse(Player.getJoined().isVideoClosed());
        assertEquals(View.VISIBLE, room.findViewById(R.id.dragview_liveplay_video).getVisibility());
    }

    @Test
    public void logUploadOpensItsPage() throws Exception {
        LivePlayActivity room = enterRoom();
        click(room, R.id.rl_liveplay_more);
        click(room, R.id.ll_livemore_log);
        awaitFlutter("flutter://livelogupload");
    }

    /**
     * The `TestScheduler` replaces the computation scheduler, so the overlay's hide timer only
     * advances by hand. The trampoline makes io work run inline. Both handlers are reset in
     * `finally` so later tests, and the rest of this one, use normal schedulers.
     */
    @Test
    public void swapPutsTheVideoOnTheStageAndTheOverlayHidesAfterSixSeconds() throws Exception {
        LivePlayActivity room = enterRoom();
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            // a tap on the stage hides the overlay shown at entry, the next shows it for six seconds
            View buttons = room.findViewById(R.id.fl_liveplay_more_btns);
            // The overlay is visible on entry, so the first tap hides it and the second shows it
            // again and starts the timer. At 5 s it is still shown; at 6 s it is gone.
            click(room, R.id.fl_liveplay_more);
            assertEquals(View.GONE, buttons.getVisibility());
            click(room, R.id.fl_liveplay_more);
            assertEquals(View.VISIBLE, buttons.getVisibility());
            clock.advanceTimeBy(5, TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper();
            assertEquals(View.VISIBLE, buttons.getVisibility());
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper();
            assertEquals(View.GONE, buttons.getVisibility());
        } finally {
            RxJavaPlugins.reset();
        }

        click(room, R.id.iv_liveplay_video_swicth);
        // The stage is 210/360 of the screen width: a 1080 px wide screen gives 1080 * 210 / 360 =
        // 630 px. Swapping moves the video there and shrinks the document view to 144 dp wide,
        // with its own swap button shown.
        int stage = DensityUtils.getWidthPx(room) * 210 / 360;
        assertEquals(stage, room.findViewById(R.id.dragview_liveplay_video).getLayoutParams().height);
        assertEquals(DensityUtils.dp2px(room, 144),
                room.findViewById(R.id.dragview_liveplay_doc).getLayoutParams().width);
        assertEquals(View.VISIBLE, room.findViewById(R.id.iv_liveplay_doc_swicth).getVisibility());

        // Swapping back puts the document on the stage and shows the video's swap button again.
        click(room, R.id.iv_liveplay_doc_swicth);
        assertEquals(stage, room.findViewById(R.id.dragview_liveplay_doc).getLayoutParams().height);
        assertEquals(View.VISIBLE, room.findViewById(R.id.iv_liveplay_video_swicth).getVisibility());
    }

    /**
     * Requesting an orientation does not deliver a new configuration here, so tests push one with
     * the wanted orientation through the controller and idle the looper.
     */
    private void rotate(int orientation) {
        Configuration config = new Configuration(controller.get().getResources().getConfiguration());
        config.orientation = orientation;
        controller.configurationChange(config);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Full screen requests landscape, and after the rotation it hides the indicator and the video
     * and stretches the document. The first back press only requests portrait again; the second
     * finishes the room. Destroying it leaves no joined room in `Player`.
     */
    @Test
    public void fullScreenTurnsTheRoomAndBackReturnsThenLeaves() throws Exception {
        LivePlayActivity room = enterRoom();
        click(room, R.id.iv_liveplay_full);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, room.getRequestedOrientation());
        rotate(Configuration.ORIENTATION_LANDSCAPE);
        assertEquals(View.GONE, room.findViewById(R.id.rl_liveplay_indicator_root).getVisibility());
        assertEquals(View.GONE, room.findViewById(R.id.dragview_liveplay_video).getVisibility());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, room.findViewById(R.id.dragview_liveplay_doc).getLayoutParams().height);

        room.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, room.getRequestedOrientation());
        rotate(Configuration.ORIENTATION_PORTRAIT);
        assertEquals(View.VISIBLE, room.findViewById(R.id.rl_liveplay_indicator_root).getVisibility());
        assertEquals(View.VISIBLE, room.findViewById(R.id.dragview_liveplay_video).getVisibility());
        assertFalse(room.isFinishing());

        room.onBackPressed();
        assertTrue(room.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(null, Player.getJoined());
    }

    /**
     * A join error of -103 is expected to give the site-unavailable toast, and a join result of 12
     * the room-full string.
     */
    @Test
    public void joinRefusalsAndBeingSentAwayShowWhy() throws Exception {
        Player.setJoinError(-103);
        Robolectric.buildActivity(LivePlayActivity.class, openRoomByUrl()).setup();
        await("no join error", () -> "直播间站点不可用".equals(ShadowToast.getTextOfLatestToast()));

        // Clearing the error lets the next join reach its result. With result 6 the room is
        // entered, and `leaveRoom(2)` is expected to show a `SampleDialog` with the kicked-out
        // text.
        Player.setJoinError(null);
        Player.setJoinResult(12);
        Robolectric.buildActivity(LivePlayActivity.class, openRoomByUrl()).setup();
        String full = RuntimeEnvironment.getApplication().getString(R.string.liveplay_people_full);
        await("no join result", () -> full.equals(ShadowToast.getTextOfLatestToast()));

        Player.setJoinResult(6);
        enterRoom();
        Player.leaveRoom(2);
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("被踢出", ((SampleDialog) dialog).sampleDialogTvContent.getText().toString());
    }

    /**
     * In teacher-only mode, a student message is dropped and a teacher message kept, leaving one
     * item. Switching back lets a later student message appear.
     */
    @Test
    public void teacherOnlyModeDropsLaterStudentChat() throws Exception {
        LivePlayActivity room = enterRoom();
        click(room, R.id.iv_keyboard_lookmsg);
        assertEquals(room.getString(R.string.liveplay_look_teachermsg), ShadowToast.getTextOfLatestToast());
        Player.receiveChat(new ChatMsg("s1", "小红", 1000000456L, 8, "同学好", "同学好", System.currentTimeMillis()));
        Player.receiveChat(new ChatMsg("t1", "张老师", 42, 2, "上课了", "上课了", System.currentTimeMillis()));
        List<LiveChatMsg> chat = items(room, R.id.rv_livechat_msg);
        await("teacher's message not shown", () -> chat.stream().anyMatch(m -> "上课了".equals(m.getContent())));
        assertEquals(1, chat.size());

        click(room, R.id.iv_keyboard_lookmsg);
        assertEquals(room.getString(R.string.liveplay_look_allmsg), ShadowToast.getTextOfLatestToast());
        Player.receiveChat(new ChatMsg("s2", "小红", 1000000456L, 16, "再见", "再见", System.currentTimeMillis()));
        await("student's message not shown", () -> chat.stream().anyMatch(m -> "再见".equals(m.getContent())));
    }

    /**
     * The sensitive word is set before entry. Tapping the first emoji cell puts its name in
     * brackets into the input, read from the cell's second child. Sending then shows the filtered
     * word as "**": "[name]你是笨蛋" becomes "[name]你是**".
     */
    @Test
    public void emojiGoesIntoTheInputAndFilteredWordsAreHidden() throws Exception {
        Player.setSensitiveWords("笨蛋");
        LivePlayActivity room = enterRoom();
        click(room, R.id.iv_keyboard_emoji);
        View panel = room.findViewById(R.id.ev_keyboard_face_container);
        await("emoji panel not shown", () -> panel.getVisibility() == View.VISIBLE);
        GridView grid = (GridView)
                ((ViewPager) room.findViewById(R.id.liveplay_viewpager_face)).getChildAt(0);
        View cell = grid.getAdapter().getView(0, null, grid);
        String name = ((TextView) ((ViewGroup) cell).getChildAt(1)).getText().toString();
        grid.performItemClick(cell, 0, 0);
        EditText input = room.findViewById(R.id.ed_keyboard_input);
        assertEquals("[" + name + "]", input.getText().toString());

        input.append("你是笨蛋");
        click(room, R.id.tv_keyboard_send);
        List<LiveChatMsg> chat = items(room, R.id.rv_livechat_msg);
        await("message not shown", () -> !chat.isEmpty());
        assertEquals("[" + name + "]你是**", chat.get(0).getContent());
    }

    /**
     * Switches the room's `ViewPager` page and idles, so the fragment shown for that page is
     * attached before the caller looks it up.
     */
    private static void showTab(LivePlayActivity room, int position) {
        ((ViewPager) room.findViewById(R.id.vp_liveplay)).setCurrentItem(position);
        ShadowLooper.idleMainLooper();
    }

    /**
     * On the Q&A tab, a sent question appears in the `rv_liveqa` list, and the room asks
     * `querySysUserInfo` for plan `CL1`. An answer sent with that question's id merges into the
     * same item instead of adding one.
     */
    @Test
    public void askedQuestionIsMineAndTakesTheAnswer() throws Exception {
        server.put("/learningCenter/app/live/querySysUserInfo", "{\"code\":200,\"data\":{\"teacherKey\":\"t1\",\"assists\":[]}}");
        LivePlayActivity room = enterRoom();
        showTab(room, 1);
        click(room, R.id.btn_keyboard_qa_go);
        ((EditText) room.findViewById(R.id.ed_keyboard_input)).setText("折旧怎么算?");
        click(room, R.id.tv_keyboard_send);
        List<QaBean> mine = items(room, R.id.rv_liveqa);
        await("question not shown", () -> !mine.isEmpty());
        await("teachers not asked", () -> server.lastParams("/learningCenter/app/live/querySysUserInfo") != null);
        assertEquals("CL1", server.lastParams("/learningCenter/app/live/querySysUserInfo").get("classplanLiveId"));

        Player.answer(mine.get(0).getQuestionId(), "a1", "直线法", "张老师");
        await("answer not merged", () -> mine.get(0).getItemType() == 1);
        assertEquals(1, mine.size());
        assertEquals("直线法", mine.get(0).getAnswerList().get(0).getAnswer());
    }

    /**
     * A Q&A mute relabels and disables the ask button. `sendMsg` shows the muted toast, and the
     * question list stays empty.
     */
    @Test
    public void mutedQuestionsAreRefused() throws Exception {
        LivePlayActivity room = enterRoom();
        showTab(room, 1);
        Player.setQaMute(true);
        ShadowLooper.idleMainLooper();
        Button go = room.findViewById(R.id.btn_keyboard_qa_go);
        assertEquals("禁止提问", go.getText().toString());
        assertFalse(go.isEnabled());
        room.sendMsg(new SendText("有问题", "有问题"));
        assertEquals("当前你已被禁言，信息发送失败", ShadowToast.getTextOfLatestToast());
        assertTrue(items(room, R.id.rv_liveqa).isEmpty());
    }

    /**
     * `hideAsking` 1 together with a task URL gives three pages. The keyboard fragment is hidden
     * on page 2 and visible again on page 0.
     */
    @Test
    public void homeworkTabComesWithATaskUrl() throws Exception {
        server.put("/learningCenter/app/getLiveInfo", INFO.replace("\"hideAsking\":0", "\"hideAsking\":1")
                .replace("\"liveTaskUrl\":\"\"", "\"liveTaskUrl\":\"http://127.0.0.1/task\""));
        LivePlayActivity room = enterRoom();
        ViewPager pager = room.findViewById(R.id.vp_liveplay);
        assertEquals(3, pager.getAdapter().getCount());
        showTab(room, 2);
        assertTrue(room.getSupportFragmentManager().findFragmentById(R.id.fl_liveplay_keyboard).isHidden());
        showTab(room, 0);
        assertTrue(room.getSupportFragmentManager().findFragmentById(R.id.fl_liveplay_keyboard).isVisible());
    }

    /**
     * The service hands `liveStatus` 2 back as the string "2" and the job check as `true`, sending
     * `topic` and `mmJobId` as parameters. An empty id for the evaluate check gives the error
     * toast at once, without a request.
     */
    @Test
    public void serviceGivesTheLiveStatusAndTheJobCheck() throws Exception {
        LivePlayService service = (LivePlayService) ARouter.getInstance().build("/liveplay/LivePlayService").navigation();
        server.put("/learningCenter/app/live/queryLiveStatus", "{\"code\":200,\"data\":{\"liveStatus\":2}}");
        server.put("/learningCenter/teachExercises/checkUserJobIsExist", "{\"code\":200,\"data\":true}");
        Object[] got = new Object[2];
        service.getLiveType(host, "tok", "CL1", answer(got, 0));
        service.getCheckUserJobIsExist(host, "tok", "J9", answer(got, 1));
        await("no answers", () -> got[0] != null && got[1] != null);
        assertEquals("2", got[0]);
        assertEquals(true, got[1]);
        assertEquals("CL1", server.lastParams("/learningCenter/app/live/queryLiveStatus").get("topic"));
        assertEquals("J9", server.lastParams("/learningCenter/teachExercises/checkUserJobIsExist").get("mmJobId"));

        service.getHasEvaluate(host, "tok", "", 10, answer(got, 0));
        assertEquals(host.getString(R.string.liveplay_evaluate_Error_cannot), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Callback that stores a success value, or the error text prefixed with "error: ", in slot
     * `i`. Either way the slot becomes non-null, so `await` stops, and a failing `assertEquals`
     * shows the error text.
     */
    private static IBaseResponse<Object> answer(Object[] got, int i) {
        return new IBaseResponse<Object>() {
            @Override
            public void onSuccess(Object value) {
                got[i] = value;
            }

            @Override
            public void onError(String error) {
                got[i] = "error: " + error;
            }
        };
    }
}
