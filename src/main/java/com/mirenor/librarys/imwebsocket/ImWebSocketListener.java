/*
 * Runs a colon-separated text protocol, "code:ack:channel:data", over an OkHttp WebSocket, and
 * holds outgoing data in a queue while the socket is down. onOpen sends a request built from the
 * socket URL, records the socket, starts a 30-second heartbeat, sends the queued payloads and then
 * calls the subclass's onConnected hook. Incoming text is split, kept only for the blank or
 * "kuaiji" channel, and dispatched by its numeric code; code-3 payloads go to onNewMsg. onClosed
 * and onFailure clear the connected flag and call onDisConnected only if the flag was set.
 */
package com.mirenor.librarys.imwebsocket;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.mirenor.librarys.base.utils.JsonUtils;
import com.mirenor.librarys.base.utils.LogUtils;
import com.mirenor.librarys.imwebsocket.bean.ChatBean;
import com.mirenor.librarys.imwebsocket.bean.MessageBase;
import com.mirenor.librarys.imwebsocket.bean.TopicChatMsgBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ImWebSocketListener extends WebSocketListener {
    private static final String TAG = "ImWebSocketListener";

    //消息格式化符
    public static final String MSG_FORMATTER = "%d:%s:%s:%s";
    //消息接收标志符
    private String ackFormatter = "%d+";
    //心跳间隔(秒)
    public static final int HEARTBEAT_PERIOD = 30;

    /**
     * Payloads passed to sendMessage while there is no socket or no connection; onOpen drains it
     * and onLogout discards it.
     */
    private ConcurrentLinkedQueue<String> messageQueue = new ConcurrentLinkedQueue<>();

    // 消息序列化,用于确保消息达到
    private int ack;
    /**
     * Only one heartbeat subscription is kept; a new subscription disposes the previous one, so
     * repeated opens don't stack timers.
     */
    private Disposable heartbeatDisposable;

    /**
     * onMessage throws if this is set to null.
     */
    private MsgParse msgParse = new MsgParseImpl();

    /**
     * Set in onOpen and cleared in onLogout, onClosed and onFailure; it makes sure onDisConnected
     * runs only while the connection was marked live.
     */
    private boolean isConnected;
    /**
     * Set in onOpen and nulled in onClosed; while it is null, sendMessage queues instead of
     * sending.
     */
    private WebSocket webSocket;


    public void setMsgParse(MsgParse msgParse) {
        this.msgParse = msgParse;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public WebSocket getWebSocket() {
        return webSocket;
    }

    /**
     * 发送ping
     */
    private void startHeartbeat() {
        // interval emits one tick every 30 seconds, and each tick sends a code-2 frame,
        // "2::kuaiji:".
        Observable.interval(HEARTBEAT_PERIOD, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.from(Looper.getMainLooper()))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        if (heartbeatDisposable != null) {
                            heartbeatDisposable.dispose();
                        }
                        heartbeatDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        LogUtils.e(TAG, "heartbeat: ");
                        sendClientType(2);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void endHeartbeat() {
        if (heartbeatDisposable != null) {
            heartbeatDisposable.dispose();
        }
    }

    /**
     * The flag is cleared before close, so the later onClosed sees it false and does not call
     * onDisConnected; 1000 is the normal-closure code, and any exception from close is printed and
     * swallowed.
     */
    public void onLogout() {
        isConnected = false;
        messageQueue.clear();
        try {
            if (webSocket != null) {
                webSocket.close(1000, "logout");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        try {
            String secret = createSecret();
            URI uri = URI.create(webSocket.request().url().toString());
            String scheme = uri.getScheme().equals("wss") ? "https" : "http";

            final URI origin = new URI(scheme, "//" + uri.getHost(), null);

            //path为空时使用根路径
            String path = TextUtils.isEmpty(uri.getPath()) ? "/" : uri.getPath();

            webSocket.send(new StringBuffer().append("GET " + path + " HTTP/1.1\r\n")
                    .append("Upgrade: websocket\r\n")
                    .append("Connection: Upgrade\r\n")
                    .append("Host: " + uri.getHost() + "\r\n")
                    .append("Origin: " + origin.toString() + "\r\n")
                    .append("Sec-WebSocket-Key: " + secret + "\r\n")
                    .append("Sec-WebSocket-Version: 13\r\n")
                    .toString());
            // If the URI cannot be built, the request and the heartbeat are skipped, but the
            // connection is still marked open below.
            startHeartbeat();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // The flag and socket must be set before draining; otherwise each polled payload would go
        // straight back into the queue through sendMessage and the loop would never end.
        isConnected = true;
        this.webSocket = webSocket;
        // Queued messages go out as "3" data frames, each once.
        String queued;
        while ((queued = messageQueue.poll()) != null) {
            sendMessage(3, queued);
        }
        // Runs after the queue is drained, so the hook sees the backlog already sent.
        onConnected();
        LogUtils.e(TAG, "onOpen: ");
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        LogUtils.e(TAG, "onMessage: " + text + this.toString());
        // TODO: 处理心跳，服务器报错流程
        if (msgParse == null) {
            throw new NullPointerException("MsgParse 不能为空。");
        }
        // The limit of 4 keeps colons inside the data, e.g. "3:5+::{"a":1}" splits into "3", "5+",
        // "" and {"a":1}.
        String[] msgs = text.split(":", 4);
        if (msgs.length < 3) {
            LogUtils.e(TAG, "onMessage: malformed message");
            return;
        }
        // 过滤发送给其他频道的消息
        // 单一频道模式
        if (!"".equals(msgs[2]) && !"kuaiji".equals(msgs[2])) {
            return;
        }
        int code;
        try {
            code = Integer.parseInt(msgs[0]);
        } catch (NumberFormatException e) {
            LogUtils.e(TAG, "onMessage: invalid code");
            return;
        }
        // Blank when the frame has only three fields.
        String data = msgs.length > 3 ? msgs[3] : "";
        switch (code) {
            case 0:
                // TODO: 处理服务器错误
                webSocket.cancel();
                break;
            // Codes 1 and 2 are answered by sending the same code back on the "kuaiji" channel.
            case 1:
                sendClientType(1);
                break;
            case 2:
                sendClientType(2);
                break;
            case 3:
                // "3:1+:" has no data field, so nothing reaches onNewMsg.
                if (msgs.length > 3) {
                    onNewMsg(msgs[3]);
                }
                break;
            case 4:
                // TODO: 处理 文件上传、下载 的回执
                try {
                    String payload = data;
                    JSONObject jsonObject = new JSONObject(payload);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                // TODO: 处理事件
                String payload = data;
                try {
                    JSONObject jsonObject = new JSONObject(payload);
                    String event = jsonObject.getString("name");
                    JSONArray args = jsonObject.optJSONArray("args");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                // TODO: 处理 ack 的回执
                String[] acks = data.split("\\+", 2);
                try {
                    if (acks.length == 2) {
                        JSONArray ackPayload = new JSONArray(acks[1]);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Codes 7 and 8 are ignored; any other code throws from inside the listener callback.
            case 7:
            case 8:
                break;
            default:
                throw new RuntimeException("unknown code");
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        if (isConnected) {
            isConnected = false;
            onDisConnected();
        }
        // Dropping the reference makes later sendMessage calls queue until the next onOpen.
        this.webSocket = null;
        LogUtils.e(TAG, "onClosed: ");
        endHeartbeat();
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
        // Only the flag and hook change here; because the flag is now false, sendMessage queues
        // even though the socket reference remains.
        if (isConnected) {
            isConnected = false;
            onDisConnected();
        }
        LogUtils.e(TAG, "onFailure: " + t.getMessage());
    }

    private void sendClientType(int code) {
        // Control frames carry no ack and a fixed channel, e.g. code 1 gives "1::kuaiji:".
        webSocket.send(String.format(Locale.ROOT, MSG_FORMATTER, code, "", "kuaiji", ""));
    }

    /**
     * Sixteen random bytes encode to 24 Base64 characters; trim removes the line break that
     * Base64.DEFAULT appends.
     */
    private String createSecret() {
        final byte[] nonce = new byte[16];
        for (int i = 0; i < 16; i++) {
            nonce[i] = (byte) (Math.random() * 256);
        }
        return Base64.encodeToString(nonce, Base64.DEFAULT).trim();
    }

    // action : 3 数据
    public void sendMessage(int action, String message) {
        // A queued payload loses its action and is always sent as code 3 when onOpen drains the
        // queue.
        if (webSocket == null || !isConnected) {
            messageQueue.add(message);
        } else {
            // TODO: 处理消息过期
            LogUtils.e(TAG, "sendMessage: " + message);
            ack += 1;
            webSocket.send(String.format(Locale.ROOT, MSG_FORMATTER, action, String.format(Locale.ROOT, ackFormatter, ack), "", message));
        }
    }

    /**
     * Wraps the chat in a topic message with one recipient, module "topics", action "chat" and the
     * current time as create_time, then sends it as a code-3 data frame.
     */
    void sendMessage(ChatBean bean) {
        TopicChatMsgBean topicChatMsgBean = new TopicChatMsgBean();
        topicChatMsgBean.setCreate_time(System.currentTimeMillis());
        topicChatMsgBean.setFrom_user(Integer.toString(bean.getFromId()));
        topicChatMsgBean.setIs_confirm(false);
        List<String> toUser = new ArrayList<>();
        toUser.add(String.valueOf(bean.getToId()));
        topicChatMsgBean.setTo_user(toUser);
        topicChatMsgBean.initMA(MsgModule.TOPICS, MsgAction.SOCKET_CHAT);
        topicChatMsgBean.setChat(bean);
        topicChatMsgBean.setTopic_id(bean.getTopic_id());
        topicChatMsgBean.setTimestamp(bean.getTimestamp());
        sendMessage(topicChatMsgBean);
    }

    <T extends MessageBase> void sendMessage(T t) {
        // A null message is ignored; otherwise it is serialised with its runtime class.
        if (t == null) {
            return;
        }
        sendMessage(3, JsonUtils.BeanTojson(t, t.getClass()));
    }

    /**
     * Receives the raw data field of each code-3 frame on the accepted channel.
     */
    abstract void onNewMsg(String message);

    abstract void onConnected();

    /**
     * Called from onClosed or onFailure when the connection was marked live, never after onLogout.
     */
    abstract void onDisConnected();
}
