/*
 * Runs a background chat connection. onStartCommand takes an access token from the start intent
 * and performs an HTTP handshake at the Socket.IO "/socket.io/1/" path, then opens an OkHttp
 * WebSocket to the session URL that the handshake returns. A repeating RxJava timer retries the
 * handshake until the listener reports a connection, and isConnecting keeps attempts from
 * overlapping. Bound clients use the AIDL binder to register callbacks, send messages and log out,
 * and socket events flow back to them through webSocketListener. When AppUtils.androidO returns
 * true, a foreground notification is shown briefly and repeatedly on a timer.
 */
package com.mirenor.librarys.imwebsocket;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.imwebsocket.bean.ChatBean;
import com.mirenor.librarys.imwebsocket.bean.MessageBase;
import com.mirenor.librarys.imwebsocket.bean.TopicChatMsgBean;
import com.mirenor.librarys.imwebsocket.callback.ConnectListener;
import com.mirenor.librarys.imwebsocket.callback.OnNewMsgListener;
import com.mirenor.librarys.imwebsocket.callback.SendMsgListener;
import com.mirenor.librarys.imwebsocket.http.HttpUrls;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;

import org.slf4j.Logger;

public class ImService extends Service {

    /**
     * Delay in ms before the first reconnect check after a start command.
     */
    public static final Long TIME_DELAY = 3000l;

    /**
     * Gap in ms between later reconnect checks; together with TIME_DELAY, the ticks fall at 3 s,
     * 18 s, 33 s and so on.
     */
    public static final Long TIME_PERIOD = 15000l;

    public static final String CHANNEL_ID = "com.mirenor.apps.kuaida";

    /**
     * Set when a handshake starts and cleared when it fails or finishes, or when the socket opens,
     * fails or closes. The start command and the retry timer skip a new handshake while it is set.
     */
    private boolean isConnecting = false;

    /**
     * Shared by the handshake call and the WebSocket; onDestroy shuts down its dispatcher
     * executor.
     */
    private OkHttpClient client = new OkHttpClient();

    /**
     * The single live socket; connectWebSocket cancels it before replacing it.
     */
    private WebSocket mWebSocket;

    /**
     * Remote callbacks are set and cleared through imBinder, so each may be null, and the socket
     * listener checks before calling.
     */
    private ConnectListener connectListener;
    //聊天
    private OnNewMsgListener onNewMsgListener;

    private SendMsgListener sendMsgListener;

    /**
     * Id passed to every startForeground call, so each call replaces the same notification.
     */
    private static final int NOTIFY_ID = 10010;

    /**
     * Hidden gap in ms between showings in the periodic foreground cycle.
     */
    private static final long FOREGROUND_SHOW_DIVIDER = 50000l;

    /**
     * Time in ms the notification stays in the foreground before stopForeground removes it.
     */
    private static final long FOREGROUND_STOP_DIVIDER = 100l;

    /**
     * Built once by initNotification. It stays null until adapterAndroidO runs on a device where
     * AppUtils.androidO returns true, and the binder's showForeground checks for that.
     */
    private Notification notification;

    /**
     * Kept so the retry timer can redo the handshake with the last token received.
     */
    private String token;

    /**
     * Half of the handshake's second field, converted to milliseconds.
     */
    private int heartbeat;

    private static final String TAG = "ImHelper:ImService";
    /**
     * Filled by intitDagger in onCreate; onStartCommand uses it on its first line, so injection
     * must come first.
     */
    @Inject
    Logger logger;

    private NotificationManager notificationManager;

    /**
     * Marks that the notification and channel exist and that the periodic cycle has started.
     */
    private boolean initNotification;

    /**
     * Handles of the retry timer and of the newest foreground cycle, kept so each can be replaced
     * without running twice and disposed in onDestroy.
     */
    private Disposable timeDisposable, stopForegroundDisposable;

    /**
     * Called at the end of every start command. The first call builds the notification and starts
     * the repeating cycle; later calls only show it once for FOREGROUND_STOP_DIVIDER ms and leave
     * the running cycle in place.
     */
    public void adapterAndroidO() {
        if (AppUtils.androidO(this)) {
            logger.warn("{}\t{}\t{}", "ImService", "adapterAndroidO", "");
            if (!initNotification) {
                initNotification();
                showForegroundTimer(FOREGROUND_SHOW_DIVIDER, FOREGROUND_STOP_DIVIDER);
                initNotification = true;
            } else {
                showForeground(FOREGROUND_STOP_DIVIDER);
            }
        }
    }

    /**
     * Shows the notification, then removes it once after stopDivider milliseconds.
     */
    private void showForeground(long stopDivider) {
        // The removal passes true, so the notification is dismissed rather than left behind; a
        // failing stopForeground is printed and ignored.
        startForeground(NOTIFY_ID, notification);
        Observable.timer(stopDivider, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        try {
                            stopForeground(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //周期显示notification
    private void showForegroundTimer(long showDivider, long stopDivider) {
        // One cycle shows the notification now, removes it after stopDivider ms on the main
        // thread, waits showDivider ms while blocking an io thread, then recurses on the main
        // thread to start the next cycle. With the constants, the notification is up for 100 ms
        // out of about every 50.1 s.
        startForeground(NOTIFY_ID, notification);
        Observable.timer(stopDivider, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        stopForeground(true);
                        return aLong;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return Observable.timer(showDivider, TimeUnit.MILLISECONDS)
                                .firstElement()
                                .blockingGet();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each new chain disposes the previous one, so calling this again (as the
                        // binder's showForeground does) restarts the cycle instead of running two.
                        if (stopForegroundDisposable != null) {
                            stopForegroundDisposable.dispose();
                        }
                        stopForegroundDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        showForegroundTimer(showDivider, stopDivider);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void createNotificationManager() {
        // The Class overload of getSystemService exists only from API 23; older devices look the
        // service up by name.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            notificationManager = getSystemService(NotificationManager.class);
        } else {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }

    }

    /**
     * 创建NotificationChannel
     */
    private void createNotificationChannel() {
        // Channels exist only from API 26; on earlier versions NotificationCompat ignores the
        // channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            String description = getString(R.string.app_name);
            // Low importance with vibration and lights off keeps the recurring foreground
            // notification silent.
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            mChannel.setDescription(description);
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            mChannel.enableVibration(false);
            mChannel.setVibrationPattern(new long[]{0});
            mChannel.enableLights(false);
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    private void initNotification() {
        // The manager must exist before the channel is registered, so these two calls must stay in
        // this order.
        createNotificationManager();
        createNotificationChannel();
        // Ongoing and soundless, with its time taken at build; the same object is reused for every
        // startForeground.
        notification = new NotificationCompat.Builder(this.getBaseContext(), CHANNEL_ID)
                .setSound(null)
                .setSmallIcon(R.mipmap.logo_s)
                .setWhen(System.currentTimeMillis())
                .setOngoing(true)
                .build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injects the logger before any start command can run.
        intitDagger();
    }

    private void intitDagger() {
        DaggerImServiceComponent.builder().imServiceModule(new ImServiceModule()).build().injectImService(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        logger.warn("{}\t{}\t{}", "ImService", "onStartCommand", "");
        // A restarted sticky service can receive a null intent; in that case no token is read and
        // only the notification step runs.
        if (intent != null) {
           token = intent.getStringExtra("access_token");
            // A start command during a handshake, or one with no token, starts neither a
            // connection nor a timer. Otherwise each start command begins a fresh handshake, which
            // on success replaces any existing socket.
            if (!isConnecting && !TextUtils.isEmpty(token)) {
                initWebSocket(token);

                // Retries until connected. Each tick starts a handshake if the socket is neither
                // connected nor connecting, and the timer disposes itself once the listener
                // reports a connection.
                Observable.interval(TIME_DELAY, TIME_PERIOD, TimeUnit.MILLISECONDS)
                        .observeOn(Schedulers.io())
                        .subscribeOn(AndroidSchedulers.from(getMainLooper()))
                        .subscribe(new Observer<Long>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Stops a retry timer left from an earlier start command so that
                                // only one runs.
                                if (timeDisposable != null) {
                                    timeDisposable.dispose();
                                }
                                timeDisposable = d;
                            }

                            @Override
                            public void onNext(Long value) {
                                if (!webSocketListener.isConnected() && !isConnecting) {
                                    initWebSocket(token);
                                } else if (webSocketListener.isConnected()) {
                                    timeDisposable.dispose();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                timeDisposable.dispose();
                            }

                            @Override
                            public void onComplete() {
                                timeDisposable.dispose();
                            }
                        });
            }
        }
        // Logs only whether a token is present, masking its value.
        logger.warn("{}\t{}\t{}", "ImService", "onStartCommand", "token=" + (TextUtils.isEmpty(token) ? "" : "***"));
        adapterAndroidO();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Synchronized, so calls from the timer and from start commands enter one at a time. The flag
     * is raised before the asynchronous call, so checks made while the call is pending see a
     * connection in progress.
     */
    public synchronized void initWebSocket(String accessToken) {
        if (TextUtils.isEmpty(accessToken)) {
            logger.error("{}\t{}\t{}", "ImService", "initWebSocket", " token is null");
            return;
        }
        isConnecting = true;
        // Keeps the host and the query from getChatUrl, including group_id=1 and the token, but
        // replaces the path with /socket.io/1/.
        String tempUri = Uri.parse(getChatUrl("1", accessToken)).buildUpon()
                .encodedPath("/socket.io/1/")
                .build()
                .toString();

        Request request = new Request.Builder()
                .url(tempUri)
                .removeHeader("User-Agent")
                .addHeader("User-Agent", "android-websockets-2.0")
                .addHeader("s", "s200")
                .build();
        // Runs on an OkHttp thread; every outcome clears isConnecting, either in onFailure or in
        // the finally block.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                logger.error("{}\t{}\t{}", "ImService", "onFailure", "" + e.getMessage());
                isConnecting = false;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String responseText = response.body().string();
                    logger.warn("{}\t{}\t{}", "ImService", "onResponse", "" + responseText);
                    // Expects colon-separated fields: session id, heartbeat seconds, a third field
                    // that is not read, and a comma list of transports. For
                    // "abc:25:60:websocket,xhr-polling", sessionId is "abc", heartbeat is 25 / 2 *
                    // 1000 = 12000 because integer division drops the half, and the transports
                    // include websocket.
                    String[] res = responseText.split(":");
                    String sessionId = res[0];
                    // An empty second field gives a heartbeat of 0; fewer than four fields throws
                    // an index error, which the generic catch below handles.
                    if (!"".equals(res[1])) {
                        heartbeat = Integer.parseInt(res[1]) / 2 * 1000;
                    } else {
                        heartbeat = 0;
                    }

                    String[] protocolList = res[3].split(",");
                    Set<String> protocols = new HashSet<>(Arrays.asList(protocolList));
                    // A server without the websocket transport ends the attempt here, and a later
                    // timer tick can try again.
                    if (!protocols.contains("websocket")) {
                        throw new Exception("websocket not supported");
                    }
                    // Appends the transport and session id to the handshake path, so the example
                    // becomes /socket.io/1/websocket/abc with the same query.
                    String websocketUrl = Uri.parse(tempUri)
                            .buildUpon()
                            .appendPath("websocket")
                            .appendPath(sessionId)
                            .build().toString();
                    connectWebSocket(websocketUrl);

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The flag is cleared as soon as the socket request is issued, before the
                    // socket opens; the socket callbacks clear it again.
                    isConnecting = false;
                }
            }
        });

    }

    private synchronized void connectWebSocket(String url) {
        // Cancelling the old socket first keeps at most one socket open.
        if (mWebSocket != null) {
            mWebSocket.cancel();
        }
        Request websocketRequest = new Request.Builder()
                .url(url)
                .build();
        // Events for the new socket arrive at webSocketListener, which is shared by every
        // connection.
        mWebSocket = client.newWebSocket(websocketRequest, webSocketListener);
    }

    /**
     * The first three overrides call super and then clear isConnecting, so a failed or closed
     * socket does not block a later handshake. The rest relay connection state and incoming text
     * to the registered remote callbacks, catching any exception so that a dead client cannot
     * break the socket callbacks.
     */
    private ImWebSocketListener webSocketListener = new ImWebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            isConnecting = false;
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t,
                              @Nullable Response response) {
            super.onFailure(webSocket, t, response);
            isConnecting = false;
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            isConnecting = false;
        }

        @Override
        void onConnected() {
            if (connectListener != null) {
                try {
                    connectListener.onConnected();
                } catch (RemoteException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        void onDisConnected() {
            if (connectListener != null) {
                try {
                    connectListener.onDisConnected();
                } catch (RemoteException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        void onNewMsg(String msg) {
            if (onNewMsgListener != null) {
                try {
                    onNewMsgListener.onNewMsg(msg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Interface handed to bound clients. The setters keep only one listener of each kind, and the
     * unregister methods clear that slot whatever listener is passed. Sends and logout go straight
     * to webSocketListener.
     */
    private final ImAidlService.Stub imBinder = new ImAidlService.Stub() {
        @Override
        public void showForeground() throws RemoteException {
            // Does nothing until adapterAndroidO has built the notification; otherwise it restarts
            // the periodic cycle.
            if (notification != null) {
                logger.warn("{}\t{}\t{}", "ImService", "showForeground", "");
                showForegroundTimer(FOREGROUND_SHOW_DIVIDER, FOREGROUND_STOP_DIVIDER);
            }
        }

        @Override
        public void logout() throws RemoteException {
            webSocketListener.onLogout();
        }

        @Override
        public void setConnectListener(ConnectListener listener) throws RemoteException {
            ImService.this.connectListener = listener;
        }

        @Override
        public void setSendListener(SendMsgListener listener) throws RemoteException {
            ImService.this.sendMsgListener = listener;
        }

        @Override
        public void setOnNewMsgListener(OnNewMsgListener listener) throws RemoteException {
            ImService.this.onNewMsgListener = listener;
        }

        @Override
        public void unregisterConnectListener(ConnectListener listener) throws RemoteException {
            ImService.this.connectListener = null;
        }

        @Override
        public void unregisterSendListener(SendMsgListener listener) throws RemoteException {
            ImService.this.sendMsgListener = null;
        }

        @Override
        public void unregisterOnNewMsgListener(OnNewMsgListener listener) throws RemoteException {
            ImService.this.onNewMsgListener = null;
        }

        @Override
        public void sendChatMsg(ChatBean bean) throws RemoteException {
            webSocketListener.sendMessage(bean);
        }

        @Override
        public void sendMsg(MessageBase base) throws RemoteException {
            webSocketListener.sendMessage(base);
        }

        @Override
        public void sendTopicChatMsg(TopicChatMsgBean bean) throws RemoteException {
            webSocketListener.sendMessage(bean);
        }
    };


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets the same binder instance.
        return imBinder;
    }


    /**
     * Joins the parts without encoding: groupId "1" and token "T" give CHAT_HOST +
     * "group_id=1&access_token=T", and a null token leaves the parameter out.
     */
    public String getChatUrl(String groupId, String accessToken) {
        StringBuffer strBuf = new StringBuffer(HttpUrls.CHAT_HOST + "group_id=" + groupId);
        if (accessToken != null) {
            strBuf.append("&access_token=" + accessToken);
        }
        return strBuf.toString();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing both timers keeps reconnects and the foreground cycle from running after the
        // service is gone.
        if (timeDisposable != null) {
            timeDisposable.dispose();
        }
        if (stopForegroundDisposable != null) {
            stopForegroundDisposable.dispose();
        }
        if (mWebSocket != null) {
            mWebSocket.cancel();
        }
        // Shutting down the dispatcher's executor stops OkHttp from running queued calls; the
        // client is not used again after this.
        try {
            client.dispatcher().executorService()
                    .shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
