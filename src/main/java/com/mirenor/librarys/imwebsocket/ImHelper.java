/*
 * Connects the app to a bound IM service through AIDL and runs the whole chat flow around it as
 * one process-wide instance. init restores a saved user and re-runs token sync. Login goes through
 * syncToken, which persists the user, opens a per-user message database and restarts the service
 * with the access token. Outgoing chat messages take three steps: an HTTP reply post (after any
 * attachment upload), an HTTP message post, then the socket. Batches are queued and advanced one
 * at a time by the default listeners. Incoming socket JSON is parsed, moved to the main thread,
 * expanded over HTTP, fanned out to listeners and broadcast to MsgReceiver.
 */
package com.mirenor.librarys.imwebsocket;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mirenor.librarys.base.bean.http.SaveBaseUserInfo;
import com.mirenor.librarys.base.http.impl.IBaseResponse;
import com.mirenor.librarys.base.http.impl.IProgressResponse;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.FileUtils;
import com.mirenor.librarys.base.utils.JsonUtils;
import com.mirenor.librarys.base.utils.LogUtils;
import com.mirenor.librarys.base.utils.SharepreferenceUtils;
import com.mirenor.librarys.base.utils.ToastUtils;
import com.mirenor.librarys.imwebsocket.bean.ChatAllBean;
import com.mirenor.librarys.imwebsocket.bean.ChatBean;
import com.mirenor.librarys.imwebsocket.bean.ImUser;
import com.mirenor.librarys.imwebsocket.bean.MessageBase;
import com.mirenor.librarys.imwebsocket.bean.TopicChatMsgBean;
import com.mirenor.librarys.imwebsocket.callback.ConnectListener;
import com.mirenor.librarys.imwebsocket.callback.SendMsgListener;
import com.mirenor.librarys.imwebsocket.db.MsgDbHelper;
import com.mirenor.librarys.imwebsocket.em.ChatItemTypeEnum;
import com.mirenor.librarys.imwebsocket.em.UpLoadTypeEnum;
import com.mirenor.librarys.imwebsocket.http.HttpUtils;
import com.mirenor.librarys.imwebsocket.receiver.MsgReceiver;
import com.mirenor.librarys.imwebsocket.receiver.NetWorkReceiver;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.Progress;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Semaphore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most methods dereference app, mainHandler or sharepreferenceUtils, which only init assigns, so
 * init must run before anything else touches the instance obtained from getInstance.
 */
public class ImHelper {

    private static final String TAG = "ImHelper";

    /**
     * 消息
     */
    public static final String KEY_PARSE_MESSAGE = "parseMessage";
    /**
     * Key read from the JSON that getChatMsg returns to pick how an incoming message is handled.
     */
    public static final String KEY_ACTION = "action";
    public static final String KEY_MSG = "msg";
    /**
     * json数据
     */
    public static final String KEY_RESULT_STRING = "result";
    /**
     * ImUser保存的SharepreferenceUtils
     */
    public static final String SP_IM_USER = "im_user_sp";
    public static final String SP_IM_USER_KEY = "im_user";


    /**
     * Set by init and used as the context for every HTTP call, service bind, broadcast and system
     * service lookup.
     */
    private Application app;
    private static ImHelper ourInstance = null;
    /**
     * Handler on the main looper; parsed socket messages and the logout triggered by a null sync
     * are posted through it.
     */
    private Handler mainHandler;

    /**
     * 判断是否已经初始化
     */
    private boolean isInit = false;

    /**
     * im连接成功
     */
    private boolean isConnected;
    /**
     * 正在重新连接im
     */
    private boolean isReconnecting;

    /**
     * Starts true, so a service disconnect before any network callback still triggers reconnectIm.
     */
    private boolean networkAvailable = true;

    /**
     * 个人信息
     */
    private ImUser user;

    /**
     * SP save
     */
    private SharepreferenceUtils sharepreferenceUtils;

    /**
     * 数据库帮助类
     */
    private MsgDbHelper dbHelper;

    /**
     * im服务连接监听器
     */
    private List<OnConnectListener> onConnectListeners = new ArrayList<>();
    /**
     * im登录监听器
     */
    private List<OnImLoginListener> onImLoginListeners = new ArrayList<>();
    /**
     * 消息监听器
     */
    private List<OnNewMsgListener> onNewMsgListeners = new ArrayList<>();
    /**
     * 消息监听器
     */
    private List<OnNewChatMsgListener> onNewChatMsgListeners = new ArrayList<>();
    /**
     * 文件下载回调器
     */
    private List<OnAttachmentProgressListener> onAttachmentProgressListeners = new ArrayList<>();
    /**
     * 通知构造器
     */
    private NotifyProvider.Notify notify;

    /**
     * Single progress sink for attachment uploads and downloads. Each event goes first to every
     * global listener and then to the per-message listeners stored under the msgId. Success and
     * failure drop that per-message entry, so a later download of the same msgId starts a new
     * list. Progress leaves the entry in place.
     */
    private OnAttachmentProgressListener defaultAttachmentListener = new OnAttachmentProgressListener() {
        @Override
        public void onSuccess(String msgId) {
            for (OnAttachmentProgressListener listener : onAttachmentProgressListeners) {
                if (listener != null)
                    listener.onSuccess(msgId);
            }
            // Per-message listeners are the ones passed to downloadAttachment, including any null
            // added by its internal retry; nulls are skipped.
            List<OnAttachmentProgressListener> listeners = downloadListenerMap.get(msgId);
            if (listeners != null && !listeners.isEmpty()) {
                for (OnAttachmentProgressListener listener : listeners) {
                    if (listener != null)
                        listener.onSuccess(msgId);
                }
            }
            downloadListenerMap.remove(msgId);
        }

        @Override
        public void onProgress(String msgId, long currentSize, long totalSize) {
            for (OnAttachmentProgressListener listener : onAttachmentProgressListeners) {
                if (listener != null)
                    listener.onProgress(msgId, currentSize, totalSize);
            }
            List<OnAttachmentProgressListener> listeners = downloadListenerMap.get(msgId);
            if (listeners != null && !listeners.isEmpty()) {
                for (OnAttachmentProgressListener listener : listeners) {
                    if (listener != null)
                        listener.onProgress(msgId, currentSize, totalSize);
                }
            }
        }

        @Override
        public void onFailed(String msgId, String msg) {
            for (OnAttachmentProgressListener listener : onAttachmentProgressListeners) {
                if (listener != null)
                    listener.onFailed(msgId, msg);
            }
            List<OnAttachmentProgressListener> listeners = downloadListenerMap.get(msgId);
            if (listeners != null && !listeners.isEmpty()) {
                for (OnAttachmentProgressListener listener : listeners) {
                    if (listener != null)
                        listener.onFailed(msgId, msg);
                }
            }
            downloadListenerMap.remove(msgId);
            // A failed attachment whose msgId heads the send queue is dropped from the queue here,
            // so the next queued message can start.
            sendListNext(msgId);
        }
    };


    private List<OnSendChatMsgListener> onSendChatMsgListeners = new ArrayList<>();

    /**
     * Receives results from both HTTP stages of sending. The reply stage persists the bean's new
     * status and advances the batch queue. The post stage only fans out. initMsgDatabase runs
     * first because dbHelper can still be null when these fire.
     */
    private OnSendChatMsgListener defaultSendChatMsgListener = new OnSendChatMsgListener() {
        @Override
        public void onHttpReplyMsgSuccess(ChatBean bean) {
            initMsgDatabase();
            dbHelper.updateChatBean(bean);
            for (OnSendChatMsgListener listener : onSendChatMsgListeners) {
                listener.onHttpReplyMsgSuccess(bean);
            }
            // sendListNext only acts when this msgId heads the queue, so single messages sent
            // outside a batch leave the queue untouched.
            sendListNext(bean.getMsgId());
        }

        @Override
        public void onHttpReplyMsgFailed(ChatBean bean, String msg) {
            initMsgDatabase();
            dbHelper.updateChatBean(bean);
            for (OnSendChatMsgListener listener : onSendChatMsgListeners) {
                listener.onHttpReplyMsgFailed(bean, msg);
            }
            sendListNext(bean.getMsgId());
        }

        @Override
        public void onHttpPostMsgSuccess(ChatBean bean) {
            for (OnSendChatMsgListener listener : onSendChatMsgListeners) {
                listener.onHttpPostMsgSuccess(bean);
            }
        }

        @Override
        public void onHttpPostMsgFailed(ChatBean bean, String msg) {
            for (OnSendChatMsgListener listener : onSendChatMsgListeners) {
                listener.onHttpPostMsgFailed(bean, msg);
            }
        }
    };

    private List<OnRecallMsgListener> onRecallMsgListeners = new ArrayList<>();

    /**
     * Forwards recall results from recallMsg and recall notices from incoming socket messages to
     * every registered recall listener.
     */
    private OnRecallMsgListener defaultRecallMsgListener = new OnRecallMsgListener() {

        @Override
        public void onHttpRecallSuccess(ChatBean bean) {
            for (OnRecallMsgListener listener : onRecallMsgListeners) {
                listener.onHttpRecallSuccess(bean);
            }
        }

        @Override
        public void onHttpRecallFailed(ChatBean bean) {
            for (OnRecallMsgListener listener : onRecallMsgListeners) {
                listener.onHttpRecallFailed(bean);
            }
        }

        @Override
        public void onRecallMsg(ChatBean bean) {
            for (OnRecallMsgListener listener : onRecallMsgListeners) {
                listener.onRecallMsg(bean);
            }
        }
    };

    private OnSendMsgListener defaultSendMsgListener = new OnSendMsgListener() {
        @Override
        public void onSendSuccess(MessageBase bean) {

        }

        @Override
        public void onFailed(MessageBase error) {

        }
    };

    /**
     * One permit, so token syncs run one at a time. The permit is released inside the HTTP
     * callback, not when the worker thread ends, so a second sync blocks until the first request
     * has returned.
     */
    private Semaphore syncTokenSemaphore = new Semaphore(1);

    /**
     * msgId to the listeners waiting on that message's attachment download.
     */
    private Map<String, List<OnAttachmentProgressListener>> downloadListenerMap = new HashMap<>();

    /**
     * FIFO batch send queue. The head is the message being sent; the others wait with status 1,
     * which sendChatMsg treats as "store only". The head is switched to status 0 right before it
     * is sent.
     */
    private List<ChatBean> multiChatBeanList = new ArrayList<>();

    /**
     * Converts raw socket JSON into a MessageBase on the binder thread; a replacement set through
     * setMsgParse applies from the next incoming message.
     */
    private MsgParse msgParse = new MsgParseImpl();

    /**
     * 设置解析器
     * 不设置的话，使用默认的
     *
     * @param msgParse
     */
    public void setMsgParse(MsgParse msgParse) {
        this.msgParse = msgParse;
    }

    /**
     * 单一实例
     */
    public static ImHelper getInstance() {
        // Double-checked creation under the class lock, so concurrent first calls still produce
        // one instance.
        if (ourInstance == null) {
            synchronized (ImHelper.class) {
                if (ourInstance == null) {
                    ourInstance = new ImHelper();
                }
            }
        }
        return ourInstance;
    }

    /**
     * 构造函数私有化
     */
    private ImHelper() {
    }

    /**
     * 获取用户信息
     */
    public ImUser getUser() {
        // An id of 0 means the user has not finished token sync, so the stored copy, which holds
        // the synced id, is preferred. The result can still be null when nothing is stored.
        if (user == null || user.get_id() == 0) {
            String json = (String) sharepreferenceUtils.getObject(SP_IM_USER_KEY, null);
            if (!TextUtils.isEmpty(json)) {
                user = JsonUtils.jsonToBean(json, ImUser.class);
            }
        }
        return user;
    }

    /**
     * 是否已经登录
     */
    public boolean isLogin() {
        // Unlike getUser, a cached user with id 0 still counts as logged in here; only a null user
        // triggers the reload.
        if (user == null) {
            String json = (String) sharepreferenceUtils.getObject(SP_IM_USER_KEY, null);
            if (!TextUtils.isEmpty(json)) {
                user = JsonUtils.jsonToBean(json, ImUser.class);
            }
        }
        //如果是未登录，则将user_priv值设为0
        if (user == null) {
            SaveBaseUserInfo userInfo = AppUtils.getAppComponent(app).getUserInfoHelper().getUserInfo();
            userInfo.set_id(0);
            userInfo.setNick_name("");
            userInfo.setPriv(0);
            userInfo.setInitKuaida(0);
            userInfo.setIsOnUnAuthenticated(1); //1-未授权
            AppUtils.getAppComponent(app).getUserInfoHelper().setUserInfo(userInfo);
            return false;
        } else {
            SaveBaseUserInfo userInfo = AppUtils.getAppComponent(app).getUserInfoHelper().getUserInfo();
            userInfo.set_id(user.get_id());
            userInfo.setNick_name(user.getNick_name());
            userInfo.setPriv(user.getPriv());
            userInfo.setInitKuaida(user.getInitKuaida());
            AppUtils.getAppComponent(app).getUserInfoHelper().setUserInfo(userInfo);
            return true;
        }
    }

    /**
     * 是否已经连接
     */
    public boolean isConnected() {
        return isConnected;
    }

    /**
     * 登录im服务器
     *
     * @param user     用户信息
     * @param listener 登录结果回调
     */
    public synchronized void loginIm(ImUser user, final OnImLoginListener listener) {
        // Login with no token acts as logout: a fully synced user (initKuaida 1) is logged out,
        // the cached user is dropped either way, and the listener gets a failure.
        if (user == null || TextUtils.isEmpty(user.getAccess_token())) {
            if (this.user != null && this.user.getInitKuaida() == 1) {
                logout();
            }
            this.user = null;
            if (listener != null)
                listener.onLoginFailed("user is null");
            return;
        }

        // Same object already synced means nothing to do. Only the given listener is told; the
        // global login listeners are not called again.
        if (this.user == user && this.user.getInitKuaida() == 1) {
            if (listener != null) {
                listener.onLoginSuccess(this.user);
            }
            return;
        }

        // A matching token also succeeds at once, even while a sync for it is still in flight. For
        // example, init restores token A and starts syncing; loginIm with a new ImUser holding A
        // returns the cached, possibly unsynced, user without another request.
        if (this.user != null && TextUtils.equals(this.user.getAccess_token(), user.getAccess_token())) {
            if (listener != null) {
                listener.onLoginSuccess(this.user);
            }
            return;
        }
        // Only a changed token reaches the server, on a background thread.
        syncToken(user, listener);
    }

    /**
     * 下线用户
     */
    public void logout() {
        // Clears the in-memory user, connection flag, service session, message database and the
        // whole preferences store, so the next isLogin finds nothing to restore.
        user = null;
        // the socket closes without a disconnect callback once logged out
        isConnected = false;
        if (mService != null) {
            try {
                mService.logout();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        if (dbHelper != null)
            dbHelper.resetDataBase();
        sharepreferenceUtils.clear();
        sharepreferenceUtils.commit();
    }

    /**
     * 获取上下文,统一为Application
     */
    public Context getApp() {
        return app;
    }

    /**
     * ImHelper是否已初始化
     */
    public boolean isInit() {
        return isInit;
    }

    /**
     * 初始化，在Application中执行，或者在所有网络请求前执行.
     */
    public void init(Application app) {
        LogUtils.e(TAG, "init ImHelper.");
        // Dropping the old connection and proxy makes startService create a fresh
        // ServiceConnection and bind again. The service is started before mainHandler and
        // preferences exist, which works only because startService(false) reads neither.
        this.serviceConnection = null;
        this.mService = null;
        this.isInit = true;
        this.app = app;
        startService(false);
        mainHandler = new Handler(this.app.getMainLooper());
        sharepreferenceUtils = new SharepreferenceUtils(app, SP_IM_USER, android.content.Context.MODE_PRIVATE);
        // A user saved by an earlier sync is restored and re-synced in the background, with no
        // caller listener.
        String json = (String) sharepreferenceUtils.getObject(SP_IM_USER_KEY, null);
        if (!TextUtils.isEmpty(json)) {
            user = JsonUtils.jsonToBean(json, ImUser.class);
            syncToken(user, null);
        }
        registerNetworkReceiver();
    }

    /**
     * app在onDestroy时调用，以清理资源
     */
    public void onDestroy() {
        // Undoes the registration done at the end of init; the service binding is left in place.
        unregisterNetworkReceiver();
    }

    /**
     * 同步token
     *
     * @param info     用户信息
     * @param listener 登录监听
     */
    private void syncToken(final ImUser info, final OnImLoginListener listener) {
        // Runs on a new thread so the calling thread never waits on the semaphore.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    syncTokenSemaphore.acquire();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The server returns the canonical id, nickname and priv for this token.
                if (info != null) {
                    HttpUtils.getInitKuaiDa(app, info.getAccess_token(),
                            info.getAvatar(), info.getNickName(), info.getGender(), info.getEmail(), new IBaseResponse<ImUser>() {
                                @Override
                                public void onSuccess(ImUser user) {
                                    // An id of 0 or a null body is treated as an invalid token and
                                    // routed to onError, which also releases the permit.
                                    if (user != null && user.get_id() != 0) {
                                        info.set_id(user.get_id());
                                        info.setNick_name(user.getNick_name());
                                        info.setPriv(user.getPriv());
                                        info.setInitKuaida(1);
                                        // The enriched info, now with initKuaida 1, is persisted
                                        // before any listener runs, so getUser can reload it.
                                        sharepreferenceUtils.put(SP_IM_USER_KEY, JsonUtils.BeanTojson(info, ImUser.class));
                                        sharepreferenceUtils.commit();
                                        if (dbHelper != null)
                                            dbHelper.resetDataBase();
                                        // The old user's database is reset and a new one is opened
                                        // for the returned id.
                                        dbHelper = new MsgDbHelper(app, user.get_id());
                                        if (listener != null) {
                                            // The caller's listener runs before onLoginSucceed
                                            // replaces this.user, so inside it the cached user is
                                            // still the previous one.
                                            listener.onLoginSuccess(info);
                                        }
                                        onLoginSucceed(info);
                                        syncTokenSemaphore.release();
                                    } else
                                        onError("token is invalid.");
                                }

                                @Override
                                public void onError(String msg) {
                                    if (listener != null) {
                                        listener.onLoginFailed(msg);
                                    }
                                    onLoginFailed(msg);
                                    syncTokenSemaphore.release();
                                }
                            });
                } else {
                    // A null user means logged out. logout is posted to the main thread, and the
                    // permit is released without waiting for it.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            logout();
                        }
                    });
                    syncTokenSemaphore.release();
                }
            }
        }).start();
    }

    /**
     * AIDL proxy to the IM service; null until onServiceConnected and again after
     * onServiceDisconnected. Send paths check it or catch the resulting exception.
     */
    private ImAidlService mService;

    private Disposable timeDisposable;

    /**
     * Created once and reused for every later bind; init resets it to null.
     */
    private ServiceConnection serviceConnection;

    private NetWorkReceiver netWorkReceiver;

    /**
     * Held as Object and cast back to ConnectivityManager.NetworkCallback when registered and
     * unregistered.
     */
    private Object networkCallback;

    private ConnectivityManager connectivityManager;

    /**
     * 启动服务
     *
     * @param online 是否已在线
     */
    private void startService(boolean online) {
        // The service reads group_id, type and access_token from the intent. The token is passed
        // only when online is true and a user exists, otherwise it is an empty string.
        Intent intent = new Intent(app, ImService.class);
        intent.putExtra("group_id", "2000000");
        intent.putExtra("type", 0);
        if (online && user != null) {
            intent.putExtra("access_token", user.getAccess_token());
        } else {
            intent.putExtra("access_token", "");
        }
        if (serviceConnection == null)
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    LogUtils.e(TAG, "onServiceConnected: ");
                    // Once bound, the three stubs are registered so connection, incoming-message
                    // and send events flow back into this instance.
                    mService = ImAidlService.Stub.asInterface(service);
                    try {
                        mService.setConnectListener(connectListener);
                        mService.setOnNewMsgListener(onNewMsgListener);
                        mService.setSendListener(sendMsgListener);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    LogUtils.e(TAG, "onServiceDisconnected");
                    try {
                        // The remote side may already be gone, so any exception here is swallowed
                        // before the proxy is dropped. onDisConnected then runs, which may
                        // reconnect.
                        mService.unregisterConnectListener(connectListener);
                        mService.unregisterOnNewMsgListener(onNewMsgListener);
                        mService.unregisterSendListener(sendMsgListener);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mService = null;
                    onDisConnected();
                }
            };
        //绑定Service
        if (mService == null) {
            // Binds only while there is no proxy. Later calls just re-deliver the intent, which is
            // how a new access token reaches a running service.
            app.bindService(intent, serviceConnection, Context.BIND_IMPORTANT);
        }
        //启动Service
        try {
            // On Android O and later a started service must enter the foreground; an already bound
            // service is asked to do so before startForegroundService. Any exception from starting
            // is swallowed.
            if (AppUtils.androidO(app)) {
                if (mService != null)
                    mService.showForeground();
                app.startForegroundService(intent);
            } else {
                app.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Id of the chat currently open; in this class it is only written to a log line when a message
     * arrives.
     */
    private String chatNowId;

    /**
     * 设置正在聊天的id
     */
    public void setChatNowId(String chatNowId) {
        this.chatNowId = chatNowId;
    }

    /**
     * 获取正在聊天的Id
     */
    public String getChatNowId() {
        return chatNowId;
    }

    /**
     * 获取通知构造器
     */
    public NotifyProvider.Notify getNotify() {
        return notify;
    }

    /**
     * 设置通知构造器
     */
    public void setNotify(NotifyProvider.Notify notify) {
        this.notify = notify;
    }

    public void registerOnConnectListener(OnConnectListener listener) {
        onConnectListeners.add(listener);
    }

    public void registerOnImLoginListener(OnImLoginListener listener) {
        onImLoginListeners.add(listener);
    }

    public void registerOnNewMsgListener(OnNewMsgListener listener) {
        onNewMsgListeners.add(listener);
    }

    public void registerOnNewChatMsgListener(OnNewChatMsgListener listener) {
        onNewChatMsgListeners.add(listener);
    }

    public void registerOnAttachmentProgressListener(OnAttachmentProgressListener listener) {
        onAttachmentProgressListeners.add(listener);
    }

    public void registerOnSendChatMsgListener(OnSendChatMsgListener listener) {
        onSendChatMsgListeners.add(listener);
    }

    public void registerOnRecallMsgListener(OnRecallMsgListener listener) {
        onRecallMsgListeners.add(listener);
    }

    public void unregisterOnConnectListener(OnConnectListener listener) {
        onConnectListeners.remove(listener);
    }

    public void unregisterOnImLoginListener(OnImLoginListener listener) {
        onImLoginListeners.remove(listener);
    }

    public void unregisterOnNewMsgListener(OnNewMsgListener listener) {
        onNewMsgListeners.remove(listener);
    }

    public void unregisterOnNewChatMsgListener(OnNewChatMsgListener listener) {
        onNewChatMsgListeners.remove(listener);
    }

    public void unregisterOnAttachmentProgressListener(OnAttachmentProgressListener listener) {
        onAttachmentProgressListeners.remove(listener);
    }

    public void unregisterOnSendChatMsgListener(OnSendChatMsgListener listener) {
        onSendChatMsgListeners.remove(listener);
    }

    public void unregisterOnRecallMsgListener(OnRecallMsgListener listener) {
        onRecallMsgListeners.remove(listener);
    }

    public void unregisterAllOnConnectListener() {
        onConnectListeners.clear();
    }

    public void unregisterAllOnImLoginListener() {
        onImLoginListeners.clear();
    }

    public void unregisterAllOnNewMsgListener() {
        onNewMsgListeners.clear();
    }

    public void unregisterAllOnNewChatMsgListener() {
        onNewChatMsgListeners.clear();
    }

    public void unregisterAllOnAttachmentProgressListener() {
        onAttachmentProgressListeners.clear();
    }

    public void unregisterAllOnSendChatMsgListener() {
        onSendChatMsgListeners.clear();
    }

    /**
     * Requires a logged-in user, whose avatar and nickname are stamped onto each bean. Example:
     * with an empty queue, adding [A, B] sets A to status 0 and B to status 1, and A is sent. If C
     * is added while A is in flight, the head A now has status 1, so sendChatMsg(A) only re-saves
     * it and nothing is sent twice.
     */
    public void sendChatMsgList(List<ChatBean> sendMsgList) {
        if (sendMsgList == null || sendMsgList.isEmpty())
            return;
        for (ChatBean bean : sendMsgList) {
            bean.setStatus(1);
            bean.setTimestamp(System.currentTimeMillis());
            bean.setUser_pic(user.getAvatar());
            bean.setUser_name(user.getNick_name());
            setChatItemType(bean);
        }
        if (multiChatBeanList.isEmpty())
            sendMsgList.get(0).setStatus(0);
        multiChatBeanList.addAll(sendMsgList);
        sendChatMsg(multiChatBeanList.get(0));
    }

    /**
     * Advances only when msgId matches the head. Results for any other message return early, so a
     * stale callback cannot skip a queued message.
     */
    private void sendListNext(String msgId) {
        if (multiChatBeanList.isEmpty()) {
            return;
        }
        if (TextUtils.equals(multiChatBeanList.get(0).getMsgId(), msgId)) {
            multiChatBeanList.remove(0);
        } else {
            return;
        }
        if (!multiChatBeanList.isEmpty()) {
            multiChatBeanList.get(0).setStatus(0);
            sendChatMsg(multiChatBeanList.get(0));
        }
    }


    /**
     * 发送会答消息
     */
    public void sendChatMsg(final ChatBean chatBean) {
        // A missing msgId is replaced by a random UUID, because the queue, database updates and
        // download listeners all key on msgId.
        if (TextUtils.isEmpty(chatBean.getMsgId()))
            chatBean.setMsgId(UUID.randomUUID().toString());
        chatBean.setTimestamp(System.currentTimeMillis());
        chatBean.setUser_pic(user.getAvatar());
        chatBean.setUser_name(user.getNick_name());
        setChatItemType(chatBean);

        initMsgDatabase();
        // Status 1 marks a queued message that is not yet due; it is only saved so that it shows
        // up locally.
        if (chatBean.getStatus() == 1) {
            dbHelper.updateChatBean(chatBean);
            return;
        }
        // With no bound service the message fails at once, which also advances the batch queue.
        // The service is restarted with the token so a retry can succeed.
        if (mService == null) {
            chatBean.setStatus(SendStatus.FAILED_REPLY);
            defaultSendChatMsgListener.onHttpReplyMsgFailed(chatBean, "发送失败，请重试");
            startService(true);
            return;
        }
        chatBean.setStatus(1);
        dbHelper.updateChatBean(chatBean);
        // Dispatch uses UpLoadTypeEnum ordinals. Text is posted directly. Voice and image upload
        // the local file first, and a missing local path throws. Any other type stays saved with
        // status 1 and nothing is sent.
        int type = chatBean.getReply_type();
        if (type == UpLoadTypeEnum.文字.ordinal()) {
            sendChatMsgText(chatBean, defaultSendChatMsgListener);
        } else if (type == UpLoadTypeEnum.语音.ordinal() || type == UpLoadTypeEnum.图片.ordinal()) {
            if (chatBean.getFile_info() == null || TextUtils.isEmpty(chatBean.getFile_info().getLocalPath()))
                throw new RuntimeException("附件路径不能为空");
            // Attachment status: 1 while transferring, 2 when done, 3 on failure.
            chatBean.getFile_info().setStatus(1);
            HttpUtils.uploadFile(chatBean.getMsgId(), chatBean.getFile_info().getLocalPath(), new IBaseResponse<String>() {
                @Override
                public void onSuccess(String response) {
                    // The upload response is attached as file_json, so the reply post carries the
                    // uploaded file's data.
                    chatBean.setFile_json(response);
                    chatBean.getFile_info().setStatus(2);
                    sendChatMsgText(chatBean, defaultSendChatMsgListener);
                }

                @Override
                public void onError(String msg) {
                    // An upload error only persists the failed state; the attachment listener's
                    // onFailed is what drops it from the queue.
                    chatBean.getFile_info().setStatus(3);
                    chatBean.setStatus(SendStatus.FAILED_REPLY);
                    initMsgDatabase();
                    dbHelper.updateChatBean(chatBean);
                }
            }, defaultAttachmentListener);
        }
    }

    /**
     * 发送会答消息，文字
     */
    private void sendChatMsgText(final ChatBean chatBean, final OnSendChatMsgListener listener) {
        // Without a user there is no access token, so the send fails locally with no request.
        if (user == null) {
            chatBean.setStatus(SendStatus.FAILED_REPLY);
            if (listener != null)
                listener.onHttpReplyMsgFailed(chatBean, "发送失败，请检查登录情况");
            return;
        }

        chatBean.setStatus(1);
        HttpUtils.postAddChatMsg(app,
                chatBean.getMsgId(),
                user.getAccess_token(),
                chatBean,
                new IBaseResponse<ChatBean>() {
                    @Override
                    public void onSuccess(ChatBean response) {
                        // The server's id, reply time, timestamp and content overwrite the local
                        // values. Success then advances the queue through the listener before the
                        // second-stage post starts.
                        chatBean.set_id(response.get_id());
                        chatBean.setReply_time(response.getReply_time());
                        chatBean.setTimestamp(response.getTimestamp());
                        chatBean.setStatus(SendStatus.SUCCESS_REPLY);
                        chatBean.setReply_content(response.getReply_content());
                        if (listener != null)
                            listener.onHttpReplyMsgSuccess(chatBean);
                        sendPostMsg(chatBean);
                    }

                    @Override
                    public void onError(String msg) {
                        chatBean.setStatus(SendStatus.FAILED_REPLY);
                        if (listener != null)
                            listener.onHttpReplyMsgFailed(chatBean, msg);
                    }
                });
    }

    /**
     * reply_type 0, 1, 2 and 3 map to text, image, voice and system items. A sender whose user_id
     * equals fromId is drawn on the right, anyone else on the left. user_id is unboxed, so it must
     * be non-null for types 0 to 2. Any other type keeps its existing itemType.
     */
    private void setChatItemType(ChatBean bean) {
        int replyType = bean.getReply_type();
        if (replyType == 0) {
            if (bean.getUser_id().intValue() == bean.getFromId())
                bean.setItemType(ChatItemTypeEnum.右侧文字.ordinal());
            else
                bean.setItemType(ChatItemTypeEnum.左侧文字.ordinal());
        } else if (replyType == 1) {
            if (bean.getUser_id().intValue() == bean.getFromId())
                bean.setItemType(ChatItemTypeEnum.右侧图片.ordinal());
            else
                bean.setItemType(ChatItemTypeEnum.左侧图片.ordinal());
        } else if (replyType == 2) {
            if (bean.getUser_id().intValue() == bean.getFromId())
                bean.setItemType(ChatItemTypeEnum.右侧语音.ordinal());
            else
                bean.setItemType(ChatItemTypeEnum.左侧语音.ordinal());
        } else if (replyType == 3) {
            bean.setItemType(ChatItemTypeEnum.系统消息.ordinal());
        }
    }

    /**
     * 通知消息
     */
    private void recallMsgLast(final ChatBean chatBean) {
        // Requires a logged-in user. The recall notice reuses the chat's server _id as msg_id and
        // targets only the chat's toId.
        final int user_id = user.get_id();

        TopicChatMsgBean postMsg = new TopicChatMsgBean();
        postMsg.setMsg_id(chatBean.get_id());
        postMsg.setChat(chatBean);
        postMsg.setCreate_time(System.currentTimeMillis());
        postMsg.setFrom_user(Integer.toString(user_id));
        postMsg.setIs_confirm(false);
        List<String> to_user_list = new ArrayList<>();
        to_user_list.add(String.valueOf(chatBean.getToId()));
        postMsg.setTo_user(to_user_list);
        postMsg.initMA(MsgModule.TOPICS, MsgAction.SOCKET_SYS_RECALL);

        postMsg.setChat(chatBean);
        postMsg.setTopic_id(chatBean.getTopic_id());
        postMsg.setTimestamp(chatBean.getTimestamp());
        try {
            // Unlike normal chat messages, the recall goes straight to the socket with no HTTP
            // post. Every exception here, including the one thrown when no service is bound, is
            // swallowed.
            mService.sendTopicChatMsg(postMsg);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
    }

    /**
     * 发送会答消息，文字
     */
    private void sendPostMsg(final ChatBean chatBean) {
        // Builds the socket notice for an already replied message. msg_id is left unset here and
        // filled from the HTTP response in the next step.
        final int user_id = user.get_id();
        TopicChatMsgBean postMsg = new TopicChatMsgBean();

        postMsg.setChat(chatBean);
        postMsg.setCreate_time(System.currentTimeMillis());
        postMsg.setFrom_user(Integer.toString(user_id));
        postMsg.setIs_confirm(false);
        List<String> to_user_list = new ArrayList<>();
        to_user_list.add(String.valueOf(chatBean.getToId()));
        postMsg.setTo_user(to_user_list);
        postMsg.initMA(MsgModule.TOPICS, MsgAction.SOCKET_CHAT);

        postMsg.setChat(chatBean);
        postMsg.setTopic_id(chatBean.getTopic_id());
        postMsg.setTimestamp(chatBean.getTimestamp());
        sendPostMsg(chatBean, postMsg);
    }

    /**
     * 发送消息
     */
    private void sendPostMsg(final ChatBean chatBean, final MessageBase bean) {
        // Serialized using the bean's runtime class, so subclass fields such as topic_id and chat
        // are included.
        String jsonStr = JsonUtils.BeanTojson(bean, bean.getClass());
        HttpUtils.postChatMsg(app, jsonStr, new IBaseResponse<String>() {
            @Override
            public void onSuccess(String response) {
                // SUCCESS_POST is set on the bean but not written to the database here.
                chatBean.setStatus(SendStatus.SUCCESS_POST);

                // The server-assigned id replaces the body, and text is cleared before the socket
                // send. The receiving side's onNewMsg fetches the full message by that id over
                // HTTP.
                bean.setMsg_id(response);
                bean.setText("");

                defaultSendChatMsgListener.onHttpPostMsgSuccess(chatBean);
                try {
                    mService.sendMsg(bean);
                } catch (RemoteException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                chatBean.setStatus(SendStatus.FAILED_POST);
                defaultSendChatMsgListener.onHttpPostMsgFailed(chatBean, msg);
            }
        });
    }

    /**
     * 撤销会答消息
     */
    public void recallMsg(final ChatBean chatBean) {
        // Recall is addressed by the server _id, not the local msgId, and requires getUser to
        // return a user with a token.
        String msgId = chatBean.get_id();
        HttpUtils.recallMsg(app, getUser().getAccess_token(), msgId, new IBaseResponse<String>() {
            @Override
            public void onSuccess(String response) {
                defaultRecallMsgListener.onHttpRecallSuccess(chatBean);
                // The socket notice goes out only after the server accepted the recall.
                recallMsgLast(chatBean);
            }

            @Override
            public void onError(String msg) {
                defaultRecallMsgListener.onHttpRecallFailed(chatBean);
            }
        });
    }

    /**
     * 获取问答详情数据
     */
    public void getTopic(final String topicId, final ImListener<ChatAllBean> listener) {
        // When not logged in but the app-wide user info has a token, a background IM login is
        // started from it. The caller still gets an immediate failure and must retry. With a null
        // listener neither the login nor the failure happens.
        if (!isLogin()) {
            if (listener != null) {
                SaveBaseUserInfo userInfo = AppUtils.getAppComponent(app).getUserInfoHelper().getUserInfo();
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getAccess_token())) {
                    ImUser user = new ImUser(userInfo.getAccess_token(), userInfo.getGender(), userInfo.getAvatar(), userInfo.getNickName(), userInfo.getEmail());
                    ImHelper.getInstance().loginIm(user, null);
                }
                listener.onFailed("会答暂未初始化，请重试");
            }
            return;
        }
        if (TextUtils.isEmpty(topicId)) {
            if (listener != null) {
                listener.onFailed("问题ID为空");
            }
            return;
        }
        HttpUtils.getChatAllData(app, getUser().getAccess_token(), topicId, new IBaseResponse<ChatAllBean>() {
            @Override
            public void onSuccess(ChatAllBean response) {
                initMsgDatabase();
                // Server data is stored first. Locally failed messages for this topic are then
                // merged back in and the list is re-sorted, so unsent messages stay visible in
                // order.
                dbHelper.insertTopic(response);

                List<ChatBean> failedChatBeanList = dbHelper.queryFailedChatBean(topicId);
                if (failedChatBeanList != null) {
                    response.getTopic_replay().addAll(failedChatBeanList);
                    Collections.sort(response.getTopic_replay(), new ChatBeanComparator());
                }
                // Server messages lack a msgId; random ones are added so downloads and sends can
                // be keyed by them.
                for (ChatBean bean : response.getTopic_replay()) {
                    if (bean.getMsgId() == null || bean.getMsgId().isEmpty())
                        bean.setMsgId(UUID.randomUUID().toString());
                }

                if (listener != null)
                    listener.onSuccess(response);
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(TAG, "getTopic:" + msg);
                if (listener != null)
                    listener.onFailed(msg);
            }
        });
    }

    /**
     * Requires a non-null user, whose id selects the database.
     */
    private void initMsgDatabase() {
        if (dbHelper == null)
            dbHelper = new MsgDbHelper(app, user.get_id());
    }

    /**
     * Listeners pile up per msgId until success or failure removes the entry in
     * defaultAttachmentListener.
     */
    private void addDownloadListener(String msgId, OnAttachmentProgressListener listener) {
        if (downloadListenerMap.containsKey(msgId)) {
            downloadListenerMap.get(msgId).add(listener);
        } else {
            List<OnAttachmentProgressListener> listeners = new ArrayList<>();
            listeners.add(listener);
            downloadListenerMap.put(msgId, listeners);
        }
    }

    /**
     * 下载附件,目前只支持语音下载
     */
    public void downloadAttachment(final Context context, final ChatBean chatBean, OnAttachmentProgressListener listener) {
        // The caller's listener is queued first so every path can reach it. Status 1 means a
        // download is already running and its result will reach this listener. Status 2 reports
        // success at once, which also fires the global listeners. Status 0 or 3 starts a new
        // download.
        final ChatBean.FileInfo fileInfo = chatBean.getFile_info();
        if (fileInfo == null || TextUtils.isEmpty(fileInfo.getUrl()))
            throw new RuntimeException("file's url is null.");

        addDownloadListener(chatBean.getMsgId(), listener);
        if (fileInfo.getStatus() == 1) {
            return;
        } else if (fileInfo.getStatus() == 2) {
            defaultAttachmentListener.onSuccess(chatBean.getMsgId());
            return;
        }

        fileInfo.setStatus(1);
        HttpUtils.downloadVoice(context, fileInfo.getUrl(), new IProgressResponse<File>() {
            @Override
            public void onSuccess(File file) {
                // A success with no file on disk evicts the cached response for the URL, resets
                // status to 0 and downloads again. The retry passes a null listener, so the
                // listeners already queued under the msgId still get the final result.
                if (!FileUtils.isFileExists(file)) {
                    CacheManager.getInstance().remove(fileInfo.getUrl());
                    fileInfo.setStatus(0);
                    downloadAttachment(context, chatBean, null);
                    return;
                }
                // The local path is stored only after the file is confirmed, so playback can read
                // it from the bean.
                fileInfo.setStatus(2);
                fileInfo.setLocalPath(file.getPath());
                defaultAttachmentListener.onSuccess(chatBean.getMsgId());
            }

            @Override
            public void onError(String msg) {
                fileInfo.setStatus(3);
                defaultAttachmentListener.onFailed(chatBean.getMsgId(), msg);
            }

            @Override
            public void onProgress(Progress progress) {
                defaultAttachmentListener.onProgress(chatBean.getMsgId(), progress.currentSize, progress.totalSize);
            }
        });
    }

    /**
     * 消息通知
     */
    private void notifyMsg(MessageBase bean) {
        // All three notify helpers do nothing when no notification builder is set.
        if (notify != null)
            notify.onNewMsgEvent(bean);
    }

    /**
     * 消息通知
     */
    private void notifyChatMsg(ChatBean bean, String type) {
        if (notify != null)
            notify.onNewChatMsgEvent(bean, type);
    }

    /**
     * 消息通知
     */
    private void notifyString(String jsonStr, String type) {
        if (notify != null)
            notify.onNewString(jsonStr, type);
    }

    /**
     * Restarting the service with online true hands it the access token, then the global login
     * listeners are told.
     */
    void onLoginSucceed(ImUser user) {
        this.user = user;
        startService(true);
        for (OnImLoginListener listener : onImLoginListeners) {
            if (listener != null) listener.onLoginSuccess(this.user);
        }
    }

    void onLoginFailed(String msg) {
        for (OnImLoginListener listener : onImLoginListeners) {
            if (listener != null) {
                listener.onLoginFailed(msg);
            }
        }
    }

    /**
     * Listeners run before the flags change, so isConnected() called inside onConnected still
     * returns the previous value.
     */
    void onConnected() {
        for (OnConnectListener listener : onConnectListeners) {
            if (listener != null) listener.onConnected();
        }
        isConnected = true;
        isReconnecting = false;
    }

    /**
     * Reconnects only while the network is believed available; otherwise onNetworkAvailable starts
     * the reconnect later.
     */
    void onDisConnected() {
        for (OnConnectListener listener : onConnectListeners) {
            if (listener != null) listener.onDisConnected();
        }
        isConnected = false;
        isReconnecting = false;
        if (networkAvailable) {
            reconnectIm();
        }
    }

    public void onNetworkAvailable() {
        networkAvailable = true;
        AppUtils.getAppComponent(app).getLogger().info("{}\t{}\t{}", TAG, "Network onAvailable", "");
        // The guard is cleared first so the reconnect below is not blocked by an earlier pending
        // attempt.
        isReconnecting = false;
        reconnectIm();
    }

    /**
     * Marks the connection down without calling connect listeners, and tells the user with a
     * toast.
     */
    public void onNetworkUnavailable() {
        networkAvailable = false;
        isConnected = false;
        isReconnecting = false;
        AppUtils.getAppComponent(app).getLogger().info("{}\t{}\t{}", TAG, "Network onLost", "");
        ToastUtils.showToast(app, "网络异常,请检查网络连接");
    }

    public void reconnectIm() {
        // isLogin also refreshes the app-wide user info as a side effect. The flag is set even
        // when no restart happens. For example, after logout, calls keep doing nothing until a
        // connect, disconnect or network event clears it.
        if (isLogin() && !isConnected && !isReconnecting) {
            startService(true);
            LogUtils.e(TAG, "尝试重新连接服务器...");
        }
        isReconnecting = true;
    }

    final void onNewMsg(final MessageBase bean) {
        // Messages that arrive while logged out are dropped before any listener sees them.
        if (!isLogin())
            return;

        // Generic listeners and the notification builder see every message before it is routed by
        // action.
        for (OnNewMsgListener listener : onNewMsgListeners) {
            if (listener != null) listener.onNewMsg(bean);
        }

        notifyMsg(bean);

        // Recall notices carry the whole chat bean and are passed to the recall listeners without
        // an HTTP fetch.
        if ("topic_sys_recall".equals(bean.getAction())) {
            if (TopicChatMsgBean.class.isInstance(bean)) {
                TopicChatMsgBean topicChatMsgBean = (TopicChatMsgBean) bean;
                defaultRecallMsgListener.onRecallMsg(topicChatMsgBean.getChat());
            }
            return;
        } else if ("chat_timeout_resubmit".equals(bean.getAction())) {
            try {
                // Resubmit messages are broadcast with a small local JSON holding action and, for
                // topic messages, topic_id, also without a fetch.
                org.json.JSONObject jsonObject = new org.json.JSONObject();
                if (TopicChatMsgBean.class.isInstance(bean)) {
                    TopicChatMsgBean topicChatMsgBean = (TopicChatMsgBean) bean;
                    jsonObject.put("topic_id", topicChatMsgBean.getTopic_id());
                }
                jsonObject.put("action", bean.getAction());
                Intent intent = new Intent(app, MsgReceiver.class);
                //设置包名，使广播只发送到本应用内的接收器
                intent.setPackage(app.getPackageName());
                // The parsed bean is cast to Serializable, so msgParse must return Serializable
                // objects.
                intent.putExtra(KEY_PARSE_MESSAGE, (Serializable) bean);
                intent.putExtra(KEY_RESULT_STRING, jsonObject.toString());
                app.sendBroadcast(intent);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }

            return;
        }

        // Every other message is only an id, so the full body is fetched by msg_id. Fetch errors
        // are ignored.
        HttpUtils.getChatMsg(app, bean.getMsg_id(), new IBaseResponse<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    LogUtils.e(TAG, "getChatMsg onSuccess: " + response);
                    JSONObject jsonObject = new JSONObject(response);
                    // topic_id and action are required; getString throws JSONException when either
                    // is missing, which is caught, and the broadcast below is still sent.
                    String topic_id = jsonObject.getString("topic_id");
                    LogUtils.e("chatNowId=" + chatNowId + "||" + "topic_id=" + topic_id);
                    final String action = jsonObject.getString(KEY_ACTION);
                    if ("chat".equals(action) || "topic_sys_text".equals(action) || "topic_end".equals(action)) {
                        Gson gson = new Gson();
                        ChatBean chatBean = gson.fromJson(jsonObject.getString("chat"), ChatBean.class);
                        chatBean.setTopic_id(topic_id);
                        // The sender comes from user_id and the receiver is always the current
                        // user. A missing msgId gets a UUID, as elsewhere.
                        if (chatBean.getUser_id() != null)
                            chatBean.setFromId(chatBean.getUser_id());
                        chatBean.setToId(user.get_id());
                        if (TextUtils.isEmpty(chatBean.getMsgId()))
                            chatBean.setMsgId(UUID.randomUUID().toString());

                        // For voice, reply_content holds the file URL; the download starts right
                        // away with no per-message listener, so progress reaches only the global
                        // listeners.
                        if (UpLoadTypeEnum.语音.ordinal() == chatBean.getReply_type()) {
                            if (chatBean.getFile_info() == null)
                                chatBean.setFile_info(new ChatBean.FileInfo());
                            chatBean.getFile_info().setUrl(chatBean.getReply_content());
                            downloadAttachment(app, chatBean, null);
                        }

                        getInstance().onNewChatMsg(chatBean);
                        notifyChatMsg(chatBean, action);
                    } else if ("chat_waiting_success".equals(action) || "chat_waiting_timeout".equals(action)) {
                        notifyString(response, action);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The broadcast goes out for every successful fetch, whatever the action and even
                // when parsing failed.
                Intent intent = new Intent(app, MsgReceiver.class);
                //设置包名，使广播只发送到本应用内的接收器
                intent.setPackage(app.getPackageName());
                intent.putExtra(KEY_PARSE_MESSAGE, (Serializable) bean);
                intent.putExtra(KEY_RESULT_STRING, response);
                app.sendBroadcast(intent);

            }

            @Override
            public void onError(String msg) {

            }
        });
    }


    /**
     * Called for incoming chat messages after the voice download has been started.
     */
    final void onNewChatMsg(ChatBean bean) {
        for (OnNewChatMsgListener listener : onNewChatMsgListeners) {
            if (listener != null) listener.onNewChatMsg(bean);
        }
    }

    /**
     * Connection events are forwarded without posting to mainHandler, so connect listeners run on
     * the thread that delivers the binder call.
     */
    private final ConnectListener.Stub connectListener = new ConnectListener.Stub() {
        @Override
        public void onConnected() throws RemoteException {
            LogUtils.e(TAG, "onConnected: ");
            getInstance().onConnected();
        }

        @Override
        public void onDisConnected() throws RemoteException {
            LogUtils.e(TAG, "onDisConnected: ");
            getInstance().onDisConnected();
        }
    };

    private final com.mirenor.librarys.imwebsocket.callback.OnNewMsgListener.Stub onNewMsgListener = new com.mirenor.librarys.imwebsocket.callback.OnNewMsgListener.Stub() {
        @Override
        public void onNewMsg(String jsonStr) throws RemoteException {
            // Parsing happens on the binder thread; only non-null results are posted to the main
            // thread for onNewMsg.
            final MessageBase messageBase = msgParse.parseMsg(jsonStr);
            if (null != messageBase) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getInstance().onNewMsg(messageBase);
                    }
                });
            }
        }
    };

    private final SendMsgListener.Stub sendMsgListener = new SendMsgListener.Stub() {
        @Override
        public void onSendChatMsgReplaySucceed(ChatBean chatBean) throws RemoteException {

        }

        @Override
        public void onSendChatMsgReplayFailed(ChatBean chatBean) throws RemoteException {

        }

        @Override
        public void onSendChatMsgPostSucceed(ChatBean chatBean) throws RemoteException {

        }

        @Override
        public void onSendChatMsgPostFailed(ChatBean chatBean) throws RemoteException {

        }
    };

    private void registerNetworkReceiver() {
        // API 24 and later use a ConnectivityManager callback, registered only when
        // CHANGE_NETWORK_STATE is granted, which requestNetwork needs. Without it nothing is
        // registered. Older versions register a receiver for the connectivity broadcast.
        if (Build.VERSION.SDK_INT > 23) {
            int res = app.checkSelfPermission("android.permission.CHANGE_NETWORK_STATE");
            if (res == PackageManager.PERMISSION_GRANTED) {
                //绑定到Android系统服务实例
                connectivityManager =
                        (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
                networkCallback = new ConnectivityManager.NetworkCallback() {
                                                      @Override
                                                      public void onAvailable(Network network) {
                                                          super.onAvailable(network);
                                                          getInstance().onNetworkAvailable();
                                                      }

                                                      @Override
                                                      public void onLosing(Network network, int maxMsToLive) {
                                                          super.onLosing(network, maxMsToLive);
                                                      }

                                                      @Override
                                                      public void onLost(Network network) {
                                                          super.onLost(network);
                                                          getInstance().onNetworkUnavailable();
                                                      }
                };
                // A default NetworkRequest matches any network; onAvailable and onLost drive
                // reconnect and offline handling.
                connectivityManager.requestNetwork(
                        new NetworkRequest.Builder().build(),
                        (ConnectivityManager.NetworkCallback) networkCallback);
            }

        } else {
            netWorkReceiver = new NetWorkReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            app.registerReceiver(netWorkReceiver, intentFilter);
        }
    }

    private void unregisterNetworkReceiver() {
        // Mirrors registration: the callback is removed only if it was created, otherwise the
        // broadcast receiver is removed if one was registered.
        if (Build.VERSION.SDK_INT > 23 && connectivityManager != null) {
            connectivityManager.unregisterNetworkCallback((ConnectivityManager.NetworkCallback) networkCallback);
        } else if (netWorkReceiver != null) {
            app.unregisterReceiver(netWorkReceiver);
        }
    }
}
