package com.mirenor.librarys.imwebsocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.mirenor.librarys.imwebsocket.bean.ChatBean;
import com.mirenor.librarys.imwebsocket.bean.ImUser;
import com.mirenor.librarys.imwebsocket.bean.MessageBase;
import com.mirenor.stubs.ImServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The IM (ImHelper with ImService bound by the host) against the IM server stand-in: login through
 * synUser, socket.io handshake and websocket, a teacher's message pushed and fetched with GetMsg,
 * a text reply sent through topicReply, PostMsg and the socket, logout.
 */
@RunWith(RobolectricTestRunner.class)
public class ImHelperTest {

    private static ImServer server;
    private static int nextUser = 100;

    private Application app;
    private ImService service;
    private int startId;
    private final List<String> events = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // the app's chat and kuaida hosts point at the IM server through mirenor.imhost
        String host = System.getProperty(ImServer.HOST_PROPERTY);
        server = ImServer.start(host == null ? 0 : URI.create(host).getPort());
        System.setProperty(ImServer.HOST_PROPERTY, server.url());
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the host binds the IM service as Android would (see StartApp)
        ComponentName im = new ComponentName(app, ImService.class);
        service = Robolectric.buildService(ImService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(im, service.onBind(new Intent().setComponent(im)));
        ImHelper.getInstance().init(app);
    }

    @After
    public void tearDown() {
        ImHelper.getInstance().logout();
        ImHelper.getInstance().unregisterAllOnNewMsgListener();
        ImHelper.getInstance().unregisterAllOnNewChatMsgListener();
        ImHelper.getInstance().unregisterAllOnSendChatMsgListener();
        service.onDestroy();
    }

    @Test
    public void loginStoresTheSyncedUserAndConnects() throws Exception {
        int id = loginAndConnect();
        ImUser user = ImHelper.getInstance().getUser();
        assertEquals(id, user.get_id());
        assertEquals("学员" + id, user.getNick_name());
        assertEquals(1, user.getInitKuaida());
        String stored = app.getSharedPreferences(ImHelper.SP_IM_USER, 0).getString(ImHelper.SP_IM_USER_KEY, "");
        assertTrue(stored, stored.contains("\"_id\":" + id));
        assertTrue(server.isConnected(id));
    }

    @Test
    public void aRefusedUserFailsTheLogin() throws Exception {
        ImHelper.getInstance().loginIm(new ImUser("unknown-token", 1, "", "nobody", ""), loginListener());
        await(() -> !events.isEmpty());
        assertEquals("failed 用户未开通快答", events.get(0));
        assertNull(ImHelper.getInstance().getUser());
        assertFalse(ImHelper.getInstance().isLogin());
    }

    @Test
    public void aPushedMessageIsFetchedInFullAndDelivered() throws Exception {
        int id = loginAndConnect();
        server.addTopic("topic-" + id, id, 900, "王老师");
        List<MessageBase> notices = new ArrayList<>();
        List<ChatBean> chats = new ArrayList<>();
        ImHelper.getInstance().registerOnNewMsgListener(new OnNewMsgListener() {
            @Override public void onNewMsg(MessageBase message) { notices.add(message); }
            @Override public void onNewMsg(List<MessageBase> messages) { notices.addAll(messages); }
        });
        ImHelper.getInstance().registerOnNewChatMsgListener(new OnNewChatMsgListener() {
            @Override public void onNewChatMsg(ChatBean message) { chats.add(message); }
            @Override public void onNewChatMsg(List<ChatBean> messages) { chats.addAll(messages); }
        });

        String msgId = server.post(900, "topic-" + id, "先看第三章");

        await(() -> !chats.isEmpty());
        assertEquals(msgId, notices.get(0).getMsg_id());
        ChatBean chat = chats.get(0);
        assertEquals("先看第三章", chat.getReply_content());
        assertEquals("topic-" + id, chat.getTopic_id());
        assertEquals(900, chat.getFromId());
        assertEquals(id, chat.getToId());
    }

    @Test
    public void aTextReplyGoesThroughReplyPostAndSocket() throws Exception {
        int id = loginAndConnect();
        String topicId = "topic-" + id;
        server.addTopic(topicId, id, 900, "王老师");
        List<Integer> statuses = new ArrayList<>();
        ImHelper.getInstance().registerOnSendChatMsgListener(new OnSendChatMsgListener() {
            @Override public void onHttpPostMsgSuccess(ChatBean bean) { statuses.add(bean.getStatus()); }
            @Override public void onHttpPostMsgFailed(ChatBean bean, String message) { statuses.add(-bean.getStatus()); }
            @Override public void onHttpReplyMsgFailed(ChatBean bean, String message) { statuses.add(-bean.getStatus()); }
            @Override public void onHttpReplyMsgSuccess(ChatBean bean) { statuses.add(bean.getStatus()); }
        });
        ChatBean bean = new ChatBean();
        bean.setTopic_id(topicId);
        bean.setReply_type(0);
        bean.setReply_content("谢谢老师");
        bean.setUser_id(id);
        bean.setFromId(id);
        bean.setToId(900);

        ImHelper.getInstance().sendChatMsg(bean);

        await(() -> statuses.size() == 2 && !server.received().isEmpty());
        assertEquals("[4, 6]", statuses.toString()); // replied (topicReply), then posted (PostMsg)
        assertTrue(server.topic(topicId), server.topic(topicId).contains("谢谢老师"));
        String sent = server.received().get(0);
        assertTrue(sent, sent.contains("\"topic_id\":\"" + topicId + "\"") && sent.contains("\"msg_id\":\"m"));
    }

    @Test
    public void logoutClosesTheSocketAndForgetsTheUser() throws Exception {
        int id = loginAndConnect();

        ImHelper.getInstance().logout();

        await(() -> !server.isConnected(id));
        assertNull(ImHelper.getInstance().getUser());
        assertFalse(ImHelper.getInstance().isLogin());
        assertFalse(ImHelper.getInstance().isConnected());
    }

    /** Logs a new user of the server in and waits until the IM is connected; returns its id. */
    private int loginAndConnect() throws Exception {
        int id = ++nextUser;
        server.addUser("token-" + id, id, "学员" + id);
        ImHelper.getInstance().loginIm(new ImUser("token-" + id, 1, "", "学员", ""), loginListener());
        await(() -> !events.isEmpty());
        assertEquals("success " + id, events.get(0));
        await(() -> ImHelper.getInstance().isConnected() && server.isConnected(id));
        return id;
    }

    private OnImLoginListener loginListener() {
        return new OnImLoginListener() {
            @Override public void onLoginSuccess(ImUser user) { events.add("success " + user.get_id()); }
            @Override public void onLoginFailed(String msg) { events.add("failed " + msg); }
        };
    }

    /** Runs the main looper, hands the started service intents to ImService (the host's part) until done. */
    private void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent start;
            while ((start = shadowOf(app).getNextStartedService()) != null) {
                service.onStartCommand(start, 0, ++startId);
            }
            if (done.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
