package com.mirenor.librarys.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.PingEntity;
import com.gensee.player.Player;
import com.mirenor.librarys.base.arouter.provider.LivePlayService;
import com.mirenor.librarys.base.ui.admin.AdminActivity;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The live room on the Gensee stand-in, opened the way the Flutter side opens it. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    private static final String INFO = "{\"code\":200,\"msg\":\"\",\"data\":{\"banAsking\":0,\"banSpeaking\":0,"
            + "\"hideAsking\":0,\"hideSpeaking\":0,\"genseeDomainName\":\"hq.gensee.com\",\"k\":\"K1\","
            + "\"livenum\":\"L100\",\"nickname\":\"小明\",\"serviceType\":\"training\",\"uid\":123,\"liveTaskUrl\":\"\"}}";
    private static final long SELF = 1000000123L;
    private static final String NOTES = "/base/VedioNoteFragment";

    private LocalServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = TestServer.fresh();
        Player.reset();
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        host = Robolectric.buildActivity(AdminActivity.class).setup().get();
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        ((LivePlayService) ARouter.getInstance().build("/liveplay/LivePlayService").navigation())
                .init(RuntimeEnvironment.getApplication());
        server.put("/learningCenter/app/getLiveInfo", INFO);
        // the notes tab comes from the notes module, not in this build: a bare fragment stands in
        routes().put(NOTES, RouteMeta.build(RouteType.FRAGMENT, Fragment.class, NOTES, "base", null, -1, Integer.MIN_VALUE));
    }

    @SuppressWarnings("unchecked")
    private static java.util.Map<String, RouteMeta> routes() throws ReflectiveOperationException {
        java.lang.reflect.Field routes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
        routes.setAccessible(true);
        return (java.util.Map<String, RouteMeta>) routes.get(null);
    }

    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        boolean ok = false;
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

    private LivePlayActivity enterRoom() throws InterruptedException {
        LivePlayActivity room = Robolectric.buildActivity(LivePlayActivity.class, openRoomByUrl()).setup().get();
        await("not joined", () -> Player.getJoined() != null);
        ShadowLooper.idleMainLooper();
        return room;
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> items(Activity room, int listId) {
        RecyclerView list = room.findViewById(listId);
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    @Test
    public void gotoLiveRoomFetchesTheInfoAndJoinsTheRoom() throws Exception {
        Intent intent = openRoomByUrl();
        assertEquals(LivePlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("G7", server.lastParams("/learningCenter/app/getLiveInfo").get("id"));
        assertEquals("CL1", server.lastParams("/learningCenter/app/getLiveInfo").get("classplanLiveId"));
        // the reply has no classplanLiveId: the service writes the requested one in
        assertTrue(intent.getStringExtra("LiveInfoJSON").contains("\"classplanLiveId\":\"CL1\""));

        Robolectric.buildActivity(LivePlayActivity.class, intent).setup();
        await("not joined", () -> Player.getJoined() != null);
        InitParam param = Player.getJoined().getInitParam();
        assertEquals("hq.gensee.com", param.getDomain());
        assertEquals("L100", param.getNumber());
        assertEquals("小明", param.getNickName());
        assertEquals(SELF, param.getUserId());
    }

    @Test
    public void liveInfoWithoutLiveNumberOpensNothing() throws Exception {
        server.put("/learningCenter/app/getLiveInfo", INFO.replace("\"L100\"", "\"\""));
        PageRouter.openPageByUrl(host, "native://goto_live_room?goods_id=G7&classplanLiveId=CL1", null);
        await("no error toast", () -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        ShadowLooper.idleMainLooper();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void chatFromTheKeyboardReachesTheRoomAndOthersShowInTheList() throws Exception {
        LivePlayActivity room = enterRoom();
        EditText input = room.findViewById(R.id.ed_keyboard_input);
        input.setText("老师好");
        room.findViewById(R.id.tv_keyboard_send).performClick();
        List<LiveChatMsg> chat = items(room, R.id.rv_livechat_msg);
        await("own message not shown", () -> chat.stream().anyMatch(m -> "老师好".equals(m.getContent())));
        assertEquals("", input.getText().toString());

        Player.receiveChat(new ChatMsg("m2", "张老师", 42, 1, "大家好", "大家好", System.currentTimeMillis()));
        await("other's message not shown", () -> chat.stream().anyMatch(m -> "大家好".equals(m.getContent())));
        LiveChatMsg teacher = chat.get(chat.size() - 1);
        assertEquals("张老师", teacher.getSender());
        assertTrue(chat.stream().anyMatch(m -> "老师好".equals(m.getContent())));

        Player.censorMessage("m2");
        await("censored message still shown", () -> chat.stream().noneMatch(m -> "大家好".equals(m.getContent())));
    }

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

    @Test
    public void roomMutedAtEntryBlocksSending() throws Exception {
        server.put("/learningCenter/app/getLiveInfo", INFO.replace("\"banSpeaking\":0", "\"banSpeaking\":1"));
        LivePlayActivity room = enterRoom();
        room.sendMsg(new com.gensee.entity.SendText("有人吗", "有人吗"));
        ShadowLooper.idleMainLooper();
        assertEquals("该房间禁止聊天", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        List<LiveChatMsg> chat = items(room, R.id.rv_livechat_msg);
        assertTrue(chat.isEmpty());
    }

    @Test
    public void lineListGoesToThePickerAndSwitches() throws Exception {
        Player.setLiveLines(Arrays.asList(new PingEntity("c1", "电信（上海）"), new PingEntity("c2", "联通")));
        LivePlayActivity room = enterRoom();
        room.findViewById(R.id.rl_liveplay_more).performClick();
        ShadowLooper.idleMainLooper();
        room.findViewById(R.id.ll_livemore_network).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView lines = room.findViewById(R.id.rv_liveline_line);
        lines.measure(0, 0);
        lines.layout(0, 0, 1000, 500);
        assertEquals(2, lines.getAdapter().getItemCount());
        assertEquals("c1", Player.getJoined().getCurIdc());
        RecyclerView.ViewHolder first = lines.findViewHolderForAdapterPosition(0);
        assertNotNull(first);
        assertEquals("电信", ((TextView) first.itemView.findViewById(R.id.tv_liveline_item)).getText().toString());
    }
}
