/*
 * Tests the hq.flutter.io/kuaida channel end to end. Each test logs a new user in through the kj
 * channel, waits until the IM is connected to the ImServer started once for the class, then calls
 * native methods and waits for the events native sends back to Dart. setUp binds a Robolectric
 * ImService so that bindService reaches it, starts the IM helper, and builds an AdminActivity that
 * registers the channels; tearDown logs out and destroys the service. Robolectric records
 * startService intents without running them, so await forwards them to onStartCommand each round
 * while idling the main looper. Each test takes a new user id, so server state from earlier tests
 * does not collide.
 */
package com.mirenor.librarys.main.fboost;

import static com.mirenor.librarys.main.fboost.KuaiDaMethodCall.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirenor.librarys.base.bean.http.SaveBaseUserInfo;
import com.mirenor.librarys.base.ui.admin.AdminActivity;
import com.mirenor.librarys.imwebsocket.ImHelper;
import com.mirenor.librarys.imwebsocket.ImService;
import com.mirenor.librarys.imwebsocket.bean.ImUser;
import com.mirenor.librarys.main.utils.DefaultNotify;
import com.mirenor.stubs.ImServer;
import com.mirenor.stubs.TestServer;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;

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
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** The Dart side's calls on hq.flutter.io/kuaida and the IM events sent back, against the IM server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class KuaiDaMethodCallTest {

    /**
     * Shared by all tests. Its url is written to ImServer.HOST_PROPERTY so code that reads that
     * property connects to it.
     */
    private static ImServer server;
    /**
     * Incremented before use, so the first user is 201. Being static, it keeps ids unique across
     * the tests of one run.
     */
    private static int nextUser = 200;

    private Application app;
    private ImService service;
    /**
     * Start id handed to onStartCommand, raised by one for every forwarded intent.
     */
    private int startId;

    @BeforeClass
    public static void startServer() throws Exception {
        String host = System.getProperty(ImServer.HOST_PROPERTY);
        // If the property is already set, its port is reused; otherwise port 0 lets the server
        // take a free one. Either way the property is then set to the actual url.
        server = ImServer.start(host == null ? 0 : URI.create(host).getPort());
        System.setProperty(ImServer.HOST_PROPERTY, server.url());
    }

    @Before
    public void setUp() throws Exception {
        // Runs before any channel registers. event() returns the first recorded call with a
        // matching name, so calls from an earlier test must not be found.
        DartExecutor.reset();
        TestServer.fresh();
        app = RuntimeEnvironment.getApplication();
        // the host binds the IM service as Android would, and initThird starts the IM
        ComponentName im = new ComponentName(app, ImService.class);
        // create() runs onCreate. The binder from onBind is registered for the component, so a
        // bindService for ImService gets this instance.
        service = Robolectric.buildService(ImService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(im, service.onBind(new Intent().setComponent(im)));
        ImHelper.getInstance().init(app);
        // the first activity starts the engine, which registers the channels
        Robolectric.buildActivity(AdminActivity.class).setup();
    }

    @After
    public void tearDown() {
        // Logs the IM out and destroys the service, so the next test opens its own connection.
        ImHelper.getInstance().logout();
        service.onDestroy();
    }

    @Test
    public void aLoggedInUsersStateIsReportedAndInitSetsTheNotifier() throws Exception {
        int id = initKuaida();

        // call waits for each reply and returns its answer map.
        assertEquals(true, call(KUAIDA_IS_LOGIN).get(KEY_IS_LOGIN));
        assertEquals(true, call(KUAIDA_IS_CONNECTED).get(KEY_IS_CONNECTED));
        ImUser user = new Gson().fromJson((String) call(KUAIDA_GET_USER_INFO).get(KEY_IM_USER), ImUser.class);
        assertEquals(id, user.get_id());
        assertEquals("学员" + id, user.getNick_name());
        // The connected event was sent during login, before these calls were made.
        assertNotNull(event(_KUAIDA_ON_CONNECTED));
        assertEquals(true, call(KUAIDA_CHECK_INIT).get(KEY_INIT));
        // set up already, init only sets the notifier
        assertEquals(true, call(KUAIDA_INIT).get(KEY_INIT));
        assertTrue(ImHelper.getInstance().getNotify() instanceof DefaultNotify);
    }

    @Test
    public void topicDataComesAsAnEventWithItsRepliesAndAnUnknownTopicFails() throws Exception {
        int id = initKuaida();
        // Adds a topic owned by the user with teacher 900 and one post from the teacher. The
        // detail event carries it as JSON, with the replies under topic_replay.
        server.addTopic("topic-" + id, id, 900, "王老师");
        server.post(900, "topic-" + id, "先看第三章");

        assertEquals(true, call(KUAIDA_GET_TOPIC_DATA, KEY_TOPIC_ID, "topic-" + id).get(KEY_RESULT));
        JsonObject detail = json(event(_KUAIDA_ON_LOAD_TOPIC_SUCCESS).argument(KEY_TOPIC_DETAIL));
        assertEquals("王老师", detail.get("teach_name").getAsString());
        JsonObject reply = detail.getAsJsonArray("topic_replay").get(0).getAsJsonObject();
        assertEquals("先看第三章", reply.get("reply_content").getAsString());
        assertFalse(reply.get("msgId").getAsString().isEmpty());

        // An unknown id still answers true. The failure comes as a separate event that carries the
        // error message.
        assertEquals(true, call(KUAIDA_GET_TOPIC_DATA, KEY_TOPIC_ID, "missing").get(KEY_RESULT));
        assertEquals("问题不存在", event(_KUAIDA_ON_LOAD_TOPIC_FAILED).argument(KEY_ERROR_MSG));
    }

    @Test
    public void sendMsgIsRepliedAndPostedAndRecallMessageTakesItBack() throws Exception {
        int id = initKuaida();
        String topicId = "topic-" + id;
        server.addTopic(topicId, id, 900, "王老师");
        // Hand-written bean with a local msgId. The post-success event returns it with msgId kept,
        // status 6, and to_id 900 taken from the toId given.
        String bean = "{\"topic_id\":\"" + topicId + "\",\"reply_type\":0,\"reply_content\":\"谢谢老师\",\"user_id\":" + id
                + ",\"fromId\":" + id + ",\"toId\":900,\"msgId\":\"local-1\"}";

        assertEquals(true, call(KUAIDA_SEND_MSG, KEY_CHAT_BEAN, bean).get(KEY_RESULT));
        assertNotNull(event(_KUAIDA_ON_SEND_CHAT_MSG_HTTP_REPLY_SUCCESS));
        JsonObject sent = json(event(_KUAIDA_ON_SEND_CHAT_MSG_HTTP_POST_SUCCESS).argument(KEY_CHAT_BEAN));
        assertEquals("local-1", sent.get("msgId").getAsString());
        assertEquals(6, sent.get("status").getAsInt());
        assertEquals(900, sent.get("to_id").getAsInt());
        // The topic text is the assert message, so a failure shows what the server holds.
        assertTrue(server.topic(topicId), server.topic(topicId).contains("谢谢老师"));

        // Recall takes the bean as sent back, now carrying the server's _id. The recalled event
        // must carry the same _id, and the text must be gone from the server topic.
        assertEquals(true, call(KUAIDA_RECALL_MESSAGE, KEY_CHAT_BEAN, sent.toString()).get(KEY_RESULT));
        JsonObject recalled = json(event(_KUAIDA_ON_RECALL_HTTP_SUCCESS).argument(KEY_CHAT_BEAN));
        assertEquals(sent.get("_id"), recalled.get("_id"));
        assertFalse(server.topic(topicId), server.topic(topicId).contains("谢谢老师"));
    }

    @Test
    public void theChatIdIsKeptAndAPushedMessageReachesDart() throws Exception {
        int id = initKuaida();
        server.addTopic("topic-" + id, id, 900, "王老师");
        // The chat id is set before the server posts. get returns it unchanged under KEY_TOPIC_ID.
        assertEquals(true, call(KUAIDA_SET_CHAT_ID, KEY_TOPIC_ID, "topic-" + id).get(KEY_RESULT));
        assertEquals("topic-" + id, call(KUAIDA_GET_CHAT_ID).get(KEY_TOPIC_ID));

        // post returns the server's message id, which must equal msg_id in the socket event.
        String msgId = server.post(900, "topic-" + id, "先看第三章");

        assertEquals(msgId, json(event(_KUAIDA_ON_RECEIVE_SOCKET_MSG).argument(KEY_MESSAGE_BASE)).get("msg_id").getAsString());
        JsonObject chat = json(event(_KUAIDA_ON_RECEIVE_HTTP_MSG).argument(KEY_CHAT_BEAN));
        assertEquals("先看第三章", chat.get("reply_content").getAsString());
        assertEquals(900, chat.get("from_id").getAsInt());
        // from_id is teacher 900 and to_id is the logged-in user.
        assertEquals(id, chat.get("to_id").getAsInt());
    }

    @Test
    public void downloadAttachmentReportsProgressAndTheLocalFileOrTheFailure() throws Exception {
        // 8192 bytes of 5, compared byte for byte with the saved file.
        byte[] sound = new byte[8192];
        Arrays.fill(sound, (byte) 5);
        String url = server.putVoice("answer.amr", sound);

        Map<String, Object> reply = call(KUAIDA_DOWNLOAD_ATTATCHMENT, KEY_CHAT_BEAN,
                "{\"msgId\":\"voice-1\",\"reply_type\":2,\"file_info\":{\"url\":\"" + url + "\"}}");

        assertEquals(true, reply.get(KEY_RESULT));
        MethodCall done = event(_KUAIDA_ON_ATTACH_SUCCESS);
        assertEquals("voice-1", done.argument(KEY_MSG_ID));
        assertArrayEquals(sound, Files.readAllBytes(new File((String) done.argument(KEY_LOCAL_PATH)).toPath()));
        // The progress event's total size is a Long equal to the body length, 8192.
        assertEquals(sound.length, (long) event(_KUAIDA_ON_ATTACH_PROGRESS).<Long>argument(KEY_TOTAL_SIZE));

        // The server has no voice at this url, so a failure event follows; only its msgId voice-2
        // is checked, not the reply.
        call(KUAIDA_DOWNLOAD_ATTATCHMENT, KEY_CHAT_BEAN, "{\"msgId\":\"voice-2\",\"file_info\":{\"url\":\"" + server.url() + "voice/none.amr\"}}");
        assertEquals("voice-2", event(_KUAIDA_ON_ATTACH_FAILED).argument(KEY_MSG_ID));
    }

    /** Dart logs the app's user in (hq.flutter.io/kj); waits until the IM is connected; returns the user's id. */
    private int initKuaida() throws Exception {
        // The token and nickname are registered on the server before login, so the IM login with
        // the same token finds this user.
        int id = ++nextUser;
        server.addUser("token-" + id, id, "学员" + id);
        SaveBaseUserInfo user = new SaveBaseUserInfo();
        user.setAccess_token("token-" + id);
        user.setUid(id);
        // Logs in through the kj channel's loginUserInfo, the same path FBMethodCallTest tests.
        DartExecutor.callNative("hq.flutter.io/kj", "loginUserInfo", FBMethodCallTest.args("setUserInfoKey", new Gson().toJson(user)));
        // the app's auth listener logs the IM in
        await(() -> ImHelper.getInstance().isConnected() && server.isConnected(id));
        return id;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> call(String method, Object... args) throws Exception {
        DartExecutor.Reply reply = DartExecutor.callNative(KUAIDA_CHANNEL_NAME, method, FBMethodCallTest.args(args));
        await(reply::isAnswered);
        assertTrue(method + ": " + reply.errorMessage, reply.succeeded);
        return (Map<String, Object>) reply.value;
    }

    /** The first call of the method that native made to Dart, waited for. */
    private MethodCall event(String method) throws Exception {
        // A one-element array lets the lambda pass its match out.
        MethodCall[] found = new MethodCall[1];
        await(() -> {
            List<MethodCall> calls = DartExecutor.getInvocations(KUAIDA_CHANNEL_NAME);
            // The list is iterated under its own lock, so a call added meanwhile cannot break the
            // loop.
            synchronized (calls) {
                for (MethodCall call : calls) {
                    if (call.method.equals(method)) {
                        found[0] = call;
                        return true;
                    }
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Reads a JSON object from a string argument. A non-String argument throws ClassCastException.
     */
    private static JsonObject json(Object text) {
        return JsonParser.parseString((String) text).getAsJsonObject();
    }

    /** Runs the main looper and hands the started service intents to ImService (the host's part) until done. */
    private void await(Callable<Boolean> done) throws Exception {
        // Up to 300 rounds of at least 50 ms each, about 15 seconds, before failing.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent start;
            // Hands each recorded startService intent to the bound ImService with a rising start
            // id, so the service acts on it.
            while ((start = shadowOf(app).getNextStartedService()) != null) {
                service.onStartCommand(start, 0, ++startId);
            }
            if (done.call()) {
                return;
            }
            Thread.sleep(50);
        }
        // Counts the calls Dart got on the channel, which shows whether any events arrived at all.
        throw new AssertionError("timed out; dart got " + DartExecutor.getInvocations(KUAIDA_CHANNEL_NAME).size() + " calls");
    }
}
