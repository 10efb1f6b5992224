/*
 * Runs the IM client end to end under Robolectric against an ImServer that is started once for the
 * whole class. Each test logs in a user id not used before in the run and waits for the websocket
 * connection. It then drives pushes, replies, recalls, attachments, reconnects or the message
 * database. setUp binds a freshly created ImService to the application before ImHelper.init, and
 * tearDown logs out, drops every listener kind and destroys that service, because the ImHelper
 * singleton outlives each test. All waiting goes through await, which pumps the main looper and
 * hands queued startService intents to the service by hand. Listener callbacks append to the
 * shared events list, which tests read while they wait.
 */
package com.mirenor.librarys.imwebsocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirenor.librarys.base.bean.http.SaveBaseUserInfo;
import com.mirenor.librarys.base.http.ip.IPHelper;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.imwebsocket.bean.ChatAllBean;
import com.mirenor.librarys.imwebsocket.bean.ChatBean;
import com.mirenor.librarys.imwebsocket.bean.ImUser;
import com.mirenor.librarys.imwebsocket.bean.MessageBase;
import com.mirenor.librarys.imwebsocket.db.MsgDbHelper;
import com.mirenor.librarys.oss.OSSHelper;
import com.mirenor.stubs.ImServer;
import com.mirenor.stubs.LocalServer;
import com.mirenor.stubs.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The IM (ImHelper with ImService bound by the host) against the IM server stand-in: login through
 * synUser, socket.io handshake and websocket, a teacher's message pushed and fetched with GetMsg,
 * a text reply sent through topicReply, PostMsg and the socket, logout.
 */
@RunWith(RobolectricTestRunner.class)
public class ImHelperTest {

    /**
     * Users added to the server stay for the whole class, so every login takes ++nextUser: the
     * first test's user is 101, the next 102, and no two tests share an id, topic name or socket.
     */
    private static ImServer server;
    private static int nextUser = 100;

    private Application app;
    private ImService service;
    /**
     * Counts the start intents forwarded in await, so each onStartCommand call gets a new,
     * increasing id.
     */
    private int startId;
    private final List<String> events = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // the app's chat and kuaida hosts point at the IM server through mirenor.imhost
        String host = System.getProperty(ImServer.HOST_PROPERTY);
        // Reuses the port of a host already named in the property, so hosts the app configured
        // from it still match; otherwise 0 is passed to start.
        server = ImServer.start(host == null ? 0 : URI.create(host).getPort());
        // Written after start, so the property holds the server's real URL, port included, before
        // any test logs in.
        System.setProperty(ImServer.HOST_PROPERTY, server.url());
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the host binds the IM service as Android would (see StartApp)
        ComponentName im = new ComponentName(app, ImService.class);
        // The service is created first and its binder registered for the component, so the
        // bindService done inside ImHelper.init connects to this very instance; init must
        // therefore come after these lines.
        service = Robolectric.buildService(ImService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(im, service.onBind(new Intent().setComponent(im)));
        // granted at install as the manifest asks: the IM follows network changes with it
        shadowOf(app).grantPermissions("android.permission.CHANGE_NETWORK_STATE");
        // init runs in every test against the singleton, after the binding and the network
        // permission are in place.
        ImHelper.getInstance().init(app);
    }

    @After
    public void tearDown() {
        // Logout comes first so the socket closes before the listeners go; the unregisterAll calls
        // stop callbacks that capture one test's lists from firing in a later test. Recall
        // listeners are not among them, so the recall test removes its own.
        ImHelper.getInstance().logout();
        ImHelper.getInstance().unregisterAllOnNewMsgListener();
        ImHelper.getInstance().unregisterAllOnNewChatMsgListener();
        ImHelper.getInstance().unregisterAllOnSendChatMsgListener();
        ImHelper.getInstance().unregisterAllOnConnectListener();
        ImHelper.getInstance().unregisterAllOnAttachmentProgressListener();
        // Destroys the per-test service instance that setUp created, after logout.
        service.onDestroy();
    }

    @Test
    public void loginStoresTheSyncedUserAndConnects() throws Exception {
        int id = loginAndConnect();
        ImUser user = ImHelper.getInstance().getUser();
        assertEquals(id, user.get_id());
        // The nickname comes from the server's record ("学员" followed by the id), not the plain
        // "学员" passed to loginIm, so this shows that the synced user replaced the local one.
        assertEquals("学员" + id, user.getNick_name());
        assertEquals(1, user.getInitKuaida());
        String stored = app.getSharedPreferences(ImHelper.SP_IM_USER, 0).getString(ImHelper.SP_IM_USER_KEY, "");
        // The stored user is JSON in shared preferences; finding "_id":id shows the synced user
        // was persisted, not only kept in memory.
        assertTrue(stored, stored.contains("\"_id\":" + id));
        assertTrue(server.isConnected(id));
        // the foreground notice the service shows again and again comes without sound or pop-up
        NotificationManager notices = app.getSystemService(NotificationManager.class);
        // The notification channel was created with low importance.
        assertEquals(NotificationManager.IMPORTANCE_LOW, notices.getNotificationChannel(ImService.CHANNEL_ID).getImportance());
    }

    @Test
    public void aRefusedUserFailsTheLogin() throws Exception {
        // The token is never added to the server, so the login is refused and the server's message
        // reaches onLoginFailed unchanged.
        ImHelper.getInstance().loginIm(new ImUser("unknown-token", 1, "", "nobody", ""), loginListener());
        await(() -> !events.isEmpty());
        assertEquals("failed 用户未开通快答", events.get(0));
        // After a failed login nothing is stored: no user, and isLogin is false.
        assertNull(ImHelper.getInstance().getUser());
        assertFalse(ImHelper.getInstance().isLogin());
    }

    @Test
    public void aPushedMessageIsFetchedInFullAndDelivered() throws Exception {
        int id = loginAndConnect();
        // The topic belongs to the student id, with teacher 900, so the teacher's post is
        // addressed to this user.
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

        // post returns the id the server gave the message; the client receives only a notice over
        // the socket and then fetches the full reply with GetMsg.
        String msgId = server.post(900, "topic-" + id, "先看第三章");

        // Only the chat is awaited; the notice is asserted right after, so it must already be
        // delivered by the time the full reply arrives.
        await(() -> !chats.isEmpty());
        assertEquals(msgId, notices.get(0).getMsg_id());
        ChatBean chat = chats.get(0);
        assertEquals("先看第三章", chat.getReply_content());
        assertEquals("topic-" + id, chat.getTopic_id());
        assertEquals(900, chat.getFromId());
        assertEquals(id, chat.getToId());
    }

    @Test
    public void aTextReplyGoesThroughReplyPostAndSocketInAnyLanguage() throws Exception {
        int id = loginAndConnect();
        String topicId = "topic-" + id;
        server.addTopic(topicId, id, 900, "王老师");
        List<Integer> statuses = new ArrayList<>();
        ImHelper.getInstance().registerOnSendChatMsgListener(new OnSendChatMsgListener() {
            // Successes are recorded as the bean's status and failures as its negation, so one
            // list shows both the outcome and the order of the two HTTP steps.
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

        // Arabic writes the frame's code and ack with its own digits unless told otherwise
        inLanguage(new Locale("ar"), () -> {
            ImHelper.getInstance().sendChatMsg(bean);
            // Waits for both HTTP callbacks and for a frame on this topic; either alone could pass
            // before the other step ends.
            await(() -> statuses.size() == 2 && sentFrame(topicId) != null);
            return null;
        });
        assertEquals("[4, 6]", statuses.toString()); // replied (topicReply), then posted (PostMsg)
        assertTrue(server.topic(topicId), server.topic(topicId).contains("谢谢老师"));
        String sent = sentFrame(topicId);
        // The frame must carry the topic id and a msg_id beginning with "m".
        assertTrue(sent, sent.contains("\"topic_id\":\"" + topicId + "\"") && sent.contains("\"msg_id\":\"m"));
    }

    @Test
    public void logoutClosesTheSocketAndForgetsTheUser() throws Exception {
        int id = loginAndConnect();

        ImHelper.getInstance().logout();

        // The server sees the close asynchronously, so the test waits for it before checking the
        // local state.
        await(() -> !server.isConnected(id));
        assertNull(ImHelper.getInstance().getUser());
        assertFalse(ImHelper.getInstance().isLogin());
        assertFalse(ImHelper.getInstance().isConnected());
    }

    @Test
    public void aDroppedSocketIsConnectedAgain() throws Exception {
        int id = loginAndConnect();
        recordConnectEvents();

        server.drop(id);

        await(() -> events.contains("connected"));
        // The full list proves exactly one disconnect and one reconnect after the login success,
        // with no duplicate events.
        assertEquals("[success " + id + ", disconnected, connected]", events.toString());
        assertTrue(server.isConnected(id));
        assertTrue(ImHelper.getInstance().isConnected());
    }

    @Test
    public void theSocketConnectsAgainWhenTheNetworkComesBack() throws Exception {
        int id = loginAndLoseTheNetwork();
        // Half a second, then one await pass that runs pending main-looper tasks and start
        // intents, gives any retry the chance to run before checking that none happened.
        Thread.sleep(500);
        await(() -> true);
        assertFalse(server.isConnected(id)); // no attempt while the network is lost

        // Calls the IM's own registered callback as the system would when a network returns; the
        // Network argument is null.
        networkCallback().onAvailable(null);

        await(() -> ImHelper.getInstance().isConnected() && server.isConnected(id));
        assertEquals("[success " + id + ", disconnected, connected]", events.toString());
    }

    @Test
    public void aReplySentOfflineIsSentOnReconnectOnce() throws Exception {
        int id = loginAndLoseTheNetwork();
        String topicId = "topic-" + id;
        server.addTopic(topicId, id, 900, "王老师");
        ChatBean reply = textReply(id, 900, topicId, "断网时写的");

        // Sent while offline: the HTTP steps still end with status 6, but no socket frame may be
        // sent yet.
        ImHelper.getInstance().sendChatMsg(reply);
        await(() -> reply.getStatus() == 6);
        assertNull(sentFrame(topicId));
        // Only the network coming back releases the pending frame.
        networkCallback().onAvailable(null);

        await(() -> sentFrame(topicId) != null);
        assertTrue(sentFrame(topicId), sentFrame(topicId).contains("断网时写的"));
        // a later drop and reconnect does not send it again
        events.clear();
        server.drop(id);
        await(() -> events.contains("connected") && server.isConnected(id));
        // Counts across every frame the server received, so a second send on the later reconnect
        // would give 2.
        assertEquals(1, server.received().stream().filter(f -> f.contains("断网时写的")).count());
    }

    @Test
    public void theTopicDetailMergesTheFailedRepliesInOrder() throws Exception {
        int id = loginAndConnect();
        String topicId = "topic-" + id;
        ChatBean failed = textReply(id, 900, topicId, "没发出去");
        // The topic is only added afterwards, so this reply fails and keeps status 5 locally.
        ImHelper.getInstance().sendChatMsg(failed); // the server does not know the topic yet
        await(() -> failed.getStatus() == 5);
        // A few milliseconds between the local failed reply and the teacher's post give them
        // distinct times, so the merged order checked below is fixed.
        Thread.sleep(5);
        server.addTopic(topicId, id, 900, "王老师");
        server.post(900, topicId, "先看第三章");
        List<ChatAllBean> topics = new ArrayList<>();

        ImHelper.getInstance().getTopic(topicId, new ImListener<ChatAllBean>() {
            @Override public void onSuccess(ChatAllBean topic) { topics.add(topic); }
            @Override public void onFailed(String msg) { events.add("failed " + msg); }
        });

        await(() -> !topics.isEmpty());
        List<ChatBean> replies = topics.get(0).getTopic_replay();
        // The detail holds the server's reply plus the locally failed one, the older first.
        assertEquals(2, replies.size());
        assertEquals("没发出去", replies.get(0).getReply_content());
        assertEquals(5, replies.get(0).getStatus());
        // The merged entry is the same local reply, matched by its msgId.
        assertEquals(failed.getMsgId(), replies.get(0).getMsgId());
        assertEquals("先看第三章", replies.get(1).getReply_content());
    }

    @Test
    public void aRecallTakesTheReplyBackAndTellsTheTeacher() throws Exception {
        int id = loginAndConnect();
        // Teacher ids are 1000 above the student's, so each test gets its own teacher, distinct
        // from the shared 900.
        Teacher teacher = new Teacher(1000 + id);
        String topicId = "topic-" + id;
        server.addTopic(topicId, id, teacher.id, "王老师");
        OnRecallMsgListener recalls = new OnRecallMsgListener() {
            @Override public void onHttpRecallSuccess(ChatBean bean) { events.add("recalled " + bean.get_id()); }
            @Override public void onHttpRecallFailed(ChatBean bean) { events.add("refused " + bean.get_id()); }
            @Override public void onRecallMsg(ChatBean bean) { events.add("taken back " + bean.get_id()); }
        };
        ImHelper.getInstance().registerOnRecallMsgListener(recalls);
        ChatBean reply = textReply(id, teacher.id, topicId, "谢谢老师");
        ImHelper.getInstance().sendChatMsg(reply);
        await(() -> reply.getStatus() == 6);

        ImHelper.getInstance().recallMsg(reply);

        // Waits for both the HTTP recall callback and the teacher's socket receiving the
        // topic_sys_recall message.
        await(() -> events.contains("recalled " + reply.get_id()) && teacher.heard("topic_sys_recall"));
        assertFalse(server.topic(topicId), server.topic(topicId).contains("谢谢老师"));
        // the teacher takes a reply back: the recall comes over the socket with the reply in it
        JsonObject chat = new JsonObject();
        chat.addProperty("_id", "r-teacher");
        teacher.sendFrame(message(teacher.id, id, topicId, "topic_sys_recall", chat));
        await(() -> events.contains("taken back r-teacher"));
        // a reply the server does not know
        ChatBean unknown = textReply(id, teacher.id, topicId, "?");
        // An _id the server has never stored, so the recall is refused and onHttpRecallFailed
        // fires.
        unknown.set_id("r-unknown");
        ImHelper.getInstance().recallMsg(unknown);
        await(() -> events.contains("refused r-unknown"));
        // tearDown has no unregister-all for recall listeners, so this test removes its own.
        ImHelper.getInstance().unregisterOnRecallMsgListener(recalls);
    }

    @Test
    public void anImageReplyIsUploadedToOssBeforeItIsSent() throws Exception {
        // TestServer.fresh gives a LocalServer serving the signing and upload routes, read back by
        // upload below.
        LocalServer local = TestServer.fresh();
        // loginAppUser logs in through the app, which also sets up OSSHelper; loginAndConnect
        // alone does not.
        int id = loginAppUser();
        String topicId = "topic-" + id;
        server.addTopic(topicId, id, 900, "王老师");
        ChatBean image = attachmentReply(id, topicId, 1, "image bytes");

        ImHelper.getInstance().sendChatMsg(image);

        await(() -> image.getStatus() == 6 && sentFrame(topicId) != null);
        // File status 2 after a finished upload; file_json then holds the remote path under the
        // OSS host and the user id.
        assertEquals(2, image.getFile_info().getStatus());
        String remote = image.getFile_json();
        String oss = System.getProperty("mirenor.oss");
        assertTrue(remote, remote.startsWith(oss + "/" + id + "/"));
        // Stripping the OSS prefix from the remote path gives the key the LocalServer stored the
        // bytes under.
        assertEquals("image bytes", new String(local.upload(remote.substring(oss.length())), StandardCharsets.UTF_8));
        assertTrue(server.topic(topicId), server.topic(topicId).contains(remote));
    }

    @Test
    public void aFailedUploadMarksTheVoiceReplyFailedAndSendsNothing() throws Exception {
        LocalServer local = TestServer.fresh();
        int id = loginAppUser();
        String topicId = "topic-" + id;
        server.addTopic(topicId, id, 900, "王老师");
        // The signing route answers 401, so the upload cannot start.
        local.put("/api/stsSign", "{\"code\": 401, \"message\": \"not logged in\"}");
        ImHelper.getInstance().registerOnAttachmentProgressListener(attachmentListener());
        ChatBean voice = attachmentReply(id, topicId, 2, "voice bytes");

        ImHelper.getInstance().sendChatMsg(voice);

        await(() -> events.contains("failed " + voice.getMsgId()));
        // File status 3 and reply status 5 mark the failure; the topic stays empty and no frame
        // goes out.
        assertEquals(3, voice.getFile_info().getStatus());
        assertEquals(5, voice.getStatus());
        assertTrue(server.topic(topicId), server.topic(topicId).contains("\"topic_replay\":[]"));
        assertNull(sentFrame(topicId));
    }

    @Test
    public void aPushedVoiceReplyIsDownloaded() throws Exception {
        int id = loginAndConnect();
        Teacher teacher = new Teacher(1000 + id);
        String topicId = "topic-" + id;
        server.addTopic(topicId, id, teacher.id, "王老师");
        List<ChatBean> chats = new ArrayList<>();
        ImHelper.getInstance().registerOnNewChatMsgListener(new OnNewChatMsgListener() {
            @Override public void onNewChatMsg(ChatBean message) { chats.add(message); }
            @Override public void onNewChatMsg(List<ChatBean> messages) { chats.addAll(messages); }
        });
        ImHelper.getInstance().registerOnAttachmentProgressListener(attachmentListener());
        // 4096 bytes of the same value make a non-empty body that a byte comparison of the
        // download can check.
        byte[] sound = new byte[4096];
        Arrays.fill(sound, (byte) 7);
        JsonObject chat = new JsonObject();
        chat.addProperty("_id", "r-voice");
        chat.addProperty("user_id", teacher.id);
        chat.addProperty("reply_type", 2);
        // putVoice stores the bytes on the server and returns the address that becomes the reply's
        // content.
        chat.addProperty("reply_content", server.putVoice("v" + id + ".amr", sound));

        teacher.send(message(teacher.id, id, topicId, "chat", chat));

        // The done event is keyed by the msgId of the received chat, so it can only be checked
        // once that chat has arrived.
        await(() -> !chats.isEmpty() && events.contains("done " + chats.get(0).getMsgId()));
        ChatBean.FileInfo file = chats.get(0).getFile_info();
        assertEquals(2, file.getStatus());
        // The downloaded file at the recorded local path must equal the bytes the server held.
        assertTrue(Arrays.equals(sound, Files.readAllBytes(new File(file.getLocalPath()).toPath())));
    }

    @Test
    public void aVersion1DatabaseIsUpgradedKeepingItsTopicsAfterALanguageChange() throws Exception {
        // Adding 1000 gives a four-digit id; the old database file is named with the test's
        // default locale, and the helper opened under German must find this same file for the old
        // topic to survive.
        int id = 1000 + ++nextUser;
        File path = app.getDatabasePath(MessageFormat.format(MsgDbHelper.DB_NAME_FORMATTER, id));
        path.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        // The version-1 table has no column for the tiku map, which the upgrade must add.
        old.execSQL("CREATE TABLE tb_topics (_id TEXT NOT NULL PRIMARY KEY, teach_id INTEGER, author_id INTEGER,"
                + " evaluation_type INTEGER, buns_states INTEGER, teacher_show_type INTEGER, end_type INTEGER, type INTEGER,"
                + " update_at INTEGER, collection_id TEXT, teach_pic TEXT, author_name TEXT, teach_name TEXT,"
                + " evaluation TEXT, unread_num TEXT)");
        // unread_num is stored as text "3" here and must read back as the number 3.
        old.execSQL("INSERT INTO tb_topics (_id, teach_name, unread_num) VALUES ('old', '李老师', '3')");
        // Version 1 makes MsgDbHelper run its upgrade when it opens the file.
        old.setVersion(1);
        old.close();
        ChatAllBean topic = new ChatAllBean();
        topic.set_id("new");
        ChatAllBean.TiKuMapInfo tiku = new ChatAllBean.TiKuMapInfo();
        tiku.setTk_id("tk-7");
        topic.setTiku_map(tiku);

        // German groups the four digits of the id with a dot
        MsgDbHelper db = inLanguage(Locale.GERMANY, () -> new MsgDbHelper(app, id));
        db.insertTopic(topic);

        // Reading the tiku id back shows the upgraded table stores the new field.
        assertEquals("tk-7", db.queryTopicById("new").getTiku_map().getTk_id());
        ChatAllBean kept = db.queryTopicById("old");
        assertEquals("李老师", kept.getTeach_name());
        assertEquals(3, kept.getUnread_num());
        db.close();
    }

    /** The first "3" frame the server got for the topic; null when none. */
    private static String sentFrame(String topicId) {
        // Topic ids embed the user id, so frames left from other tests cannot match.
        return server.received().stream().filter(f -> f.contains("\"topic_id\":\"" + topicId + "\"")).findFirst().orElse(null);
    }

    private static ChatBean textReply(int id, int teacherId, String topicId, String text) {
        ChatBean bean = new ChatBean();
        bean.setTopic_id(topicId);
        bean.setReply_type(0);
        bean.setReply_content(text);
        bean.setUser_id(id);
        bean.setFromId(id);
        bean.setToId(teacherId);
        return bean;
    }

    private ChatBean attachmentReply(int id, String topicId, int type, String content) throws Exception {
        // The file name carries the user id and an extension chosen by type: ".jpg" for 1, ".amr"
        // otherwise.
        File file = new File(app.getCacheDir(), "reply" + id + (type == 1 ? ".jpg" : ".amr"));
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        // Starts from an empty text reply to teacher 900; the type and file info turn it into an
        // attachment.
        ChatBean bean = textReply(id, 900, topicId, "");
        bean.setReply_type(type);
        bean.setFile_info(new ChatBean.FileInfo());
        bean.getFile_info().setLocalPath(file.getAbsolutePath());
        return bean;
    }

    private OnAttachmentProgressListener attachmentListener() {
        return new OnAttachmentProgressListener() {
            @Override public void onProgress(String msgId, long current, long max) { }
            @Override public void onSuccess(String msgId) { events.add("done " + msgId); }
            @Override public void onFailed(String msgId, String errorMsg) { events.add("failed " + msgId); }
        };
    }

    /** A topics message of the teacher to the student, as the apps send them. */
    private static JsonObject message(int from, int to, String topicId, String action, JsonObject chat) {
        // from_user is a string id and to_user an array of string ids; create_time is the current
        // clock.
        JsonObject message = new JsonObject();
        message.addProperty("module", "topics");
        message.addProperty("action", action);
        message.addProperty("from_user", String.valueOf(from));
        JsonArray toUser = new JsonArray();
        toUser.add(String.valueOf(to));
        message.add("to_user", toUser);
        message.addProperty("create_time", System.currentTimeMillis());
        message.addProperty("is_confirm", false);
        message.addProperty("topic_id", topicId);
        message.add("chat", chat);
        return message;
    }

    /** The teacher's client on the IM server: its own socket, and PostMsg before a chat's notice. */
    private class Teacher extends WebSocketListener {
        final int id;
        private final OkHttpClient client = new OkHttpClient();
        private final List<String> frames = new CopyOnWriteArrayList<>();
        private final WebSocket socket;

        Teacher(int id) throws Exception {
            this.id = id;
            server.addUser("teacher-" + id, id, "王老师");
            // The socket.io handshake answer is colon-separated; its first field is the session id
            // used in the websocket path.
            String handshake = get("socket.io/1/?access_token=teacher-" + id);
            socket = client.newWebSocket(new Request.Builder()
                    .url(server.url() + "socket.io/1/websocket/" + handshake.split(":")[0]).build(), this);
            // The constructor returns only once the server counts the teacher as connected.
            await(() -> server.isConnected(id));
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // Called on OkHttp's websocket thread, so frames is a copy-on-write list read from the
            // test thread.
            frames.add(text);
        }

        boolean heard(String action) {
            // Only "3:" message frames count, and the action must match exactly inside the JSON.
            return frames.stream().anyMatch(f -> f.startsWith("3:") && f.contains("\"action\":\"" + action + "\""));
        }

        void sendFrame(JsonObject message) {
            // Wraps the JSON in the same "3:" message prefix that heard looks for.
            socket.send("3:1+::" + message);
        }

        void send(JsonObject message) throws Exception {
            // PostMsg stores the message first; its data field is the msg_id, added before framing
            // so the student can fetch it with GetMsg.
            String kept = get("msg/PostMsg?json=" + URLEncoder.encode(message.toString(), "UTF-8"));
            message.addProperty("msg_id", JsonParser.parseString(kept).getAsJsonObject().get("data").getAsString());
            sendFrame(message);
        }

        private String get(String path) throws Exception {
            // A blocking call on the test thread.
            return client.newCall(new Request.Builder().url(server.url() + path).build()).execute().body().string();
        }
    }

    /** Logs a new user into the app (the auth listener logs the IM in) and waits until connected. */
    private int loginAppUser() throws Exception {
        int id = ++nextUser;
        server.addUser("token-" + id, id, "学员" + id);
        // as the splash's initThird does
        OSSHelper.getInstance().init(app, IPHelper.getInstance().getFTPHost());
        SaveBaseUserInfo user = new SaveBaseUserInfo();
        user.setAccess_token("token-" + id);
        user.setUid(id);
        // Logging in through the user helper makes the app log the IM in; the wait below covers
        // both.
        AppUtils.getAppComponent(app).getUserInfoHelper().login(user);
        await(() -> ImHelper.getInstance().isConnected() && server.isConnected(id));
        return id;
    }

    /** Adds "connected" and "disconnected" to events as the IM reports them. */
    private void recordConnectEvents() {
        ImHelper.getInstance().registerOnConnectListener(new OnConnectListener() {
            @Override public void onConnected() { events.add("connected"); }
            @Override public void onDisConnected() { events.add("disconnected"); }
            @Override public void onReConnected() { }
            @Override public void onNetBreaked() { }
            @Override public void onNetConnected() { }
            @Override public void onKickOut() { }
            @Override public void onInvalidate() { }
        });
    }

    /**
     * Logs in, waits out the service's first retry check, then the network is lost and the socket
     * dropped; returns when the IM saw the disconnect.
     */
    private int loginAndLoseTheNetwork() throws Exception {
        int id = loginAndConnect();
        recordConnectEvents();
        // onLost is reported before the drop, so the IM already believes the network gone when the
        // socket breaks and makes no retry.
        Thread.sleep(ImService.TIME_DELAY + 500);
        networkCallback().onLost(null);
        server.drop(id);
        await(() -> events.contains("disconnected") && !server.isConnected(id));
        return id;
    }

    /** The callback the IM registered with the system for network changes. */
    private ConnectivityManager.NetworkCallback networkCallback() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Takes the first registered callback, so it relies on the IM registering exactly this
        // one.
        return shadowOf(manager).getNetworkCallbacks().iterator().next();
    }

    /** Logs a new user of the server in and waits until the IM is connected; returns its id. */
    private int loginAndConnect() throws Exception {
        int id = ++nextUser;
        server.addUser("token-" + id, id, "学员" + id);
        // The local nickname is plain "学员"; the server's synced one carries the id.
        ImHelper.getInstance().loginIm(new ImUser("token-" + id, 1, "", "学员", ""), loginListener());
        await(() -> !events.isEmpty());
        // The first event must be this login's success, carrying the id from the server.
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

    private static <T> T inLanguage(Locale language, Callable<T> run) throws Exception {
        // The previous default is restored in finally, so a failing call cannot leave later tests
        // in another locale.
        Locale before = Locale.getDefault();
        Locale.setDefault(language);
        try {
            return run.call();
        } finally {
            Locale.setDefault(before);
        }
    }

    /** Runs the main looper, hands the started service intents to ImService (the host's part) until done. */
    private void await(Callable<Boolean> done) throws Exception {
        // At most 200 rounds about 50 ms apart, so roughly ten seconds before the test fails.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent start;
            // The intents the IM started stay queued on the application, so each is handed to the
            // bound service with a new start id.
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
