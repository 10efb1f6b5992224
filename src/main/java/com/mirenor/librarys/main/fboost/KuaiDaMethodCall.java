/*
 * Bridges a Flutter method channel to the ImHelper chat service so Dart screens can drive chat on
 * this side. Dart calls come in through the handler built in initKuaiDaMethodChannel, and each
 * call is answered with a small map through result.success. Chat events flow the other way:
 * listeners registered with ImHelper at construction push named events to Dart through the shared
 * methodChannel field. That field stays null until initKuaiDaMethodChannel runs, so it must be
 * called before ImHelper fires any event. ChatBean objects cross the channel as JSON strings built
 * and parsed by the helper methods at the end.
 */
package com.mirenor.librarys.main.fboost;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mirenor.librarys.base.arouter.provider.MainKjService;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.NotifyUtils;
import com.mirenor.librarys.base.utils.RxUtils;
import com.mirenor.librarys.imwebsocket.ImHelper;
import com.mirenor.librarys.imwebsocket.ImListener;
import com.mirenor.librarys.imwebsocket.OnAttachmentProgressListener;
import com.mirenor.librarys.imwebsocket.OnConnectListener;
import com.mirenor.librarys.imwebsocket.OnNewChatMsgListener;
import com.mirenor.librarys.imwebsocket.OnNewMsgListener;
import com.mirenor.librarys.imwebsocket.OnRecallMsgListener;
import com.mirenor.librarys.imwebsocket.OnSendChatMsgListener;
import com.mirenor.librarys.imwebsocket.bean.ChatAllBean;
import com.mirenor.librarys.imwebsocket.bean.ChatBean;
import com.mirenor.librarys.imwebsocket.bean.ImUser;
import com.mirenor.librarys.imwebsocket.bean.MessageBase;
import com.idlefish.flutterboost.FlutterBoost;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KuaiDaMethodCall {
    /**
     * Dart must open its channel under this exact name, and the same string is used both where the
     * event channel is built and where the call handler is attached.
     */
    static final String KUAIDA_CHANNEL_NAME = "hq.flutter.io/kuaida";

    /**
     * Names Dart sends as call.method. Each one is matched by a case in the switch inside
     * initKuaiDaMethodChannel.
     */
    static final String KUAIDA_GET_USER_INFO = "kuaida_get_user_info";  // 获取快答聊天时内部使用的用户信息
    static final String KUAIDA_IS_LOGIN = "kuaida_is_login";  // 快答是否登录
    static final String KUAIDA_IS_CONNECTED = "kuaida_is_connected";  // 快答是否连接 socket
    static final String KUAIDA_INIT = "kuaida_init";  // 快答初始化
    static final String KUAIDA_CHECK_INIT = "kuaida_check_init";  // 快答是否已经进行过初始化
    static final String KUAIDA_GET_TOPIC_DATA = "kuaida_get_topic_data";  // 获取 topic 消息数据
    static final String KUAIDA_RECALL_MESSAGE = "kuaida_recall_message";  // 撤销聊天消息
    static final String KUAIDA_SET_CHAT_ID = "kuaida_set_chat_id";  // 设置正在聊天的 chat id
    static final String KUAIDA_GET_CHAT_ID = "kuaida_get_chat_id";  // 获取正在聊天的 chat id
    static final String KUAIDA_SEND_MSG = "kuaida_send_msg";  // 发送一个消息
    static final String KUAIDA_DOWNLOAD_ATTATCHMENT = "kuaida_download_attachment";  // 下载附件

    /**
     * Map keys used in both directions: as argument names read with call.argument, and as keys in
     * the reply maps and event payloads.
     */
    static final String KEY_RESULT = "result";   // 快答调用是否成功
    static final String KEY_EVALUATE_TYPE = "evaluateType";
    static final String KEY_CHAT_ID = "chatId";
    static final String KEY_TOPIC_ID = "topicId";
    static final String KEY_QUESTION_TYPE = "questionType";
    static final String KEY_IS_LOGIN = "isLogin";
    static final String KEY_IS_CONNECTED = "isConnected";
    static final String KEY_INIT = "init";
    static final String KEY_TOPIC_DETAIL = "topicDetail";
    static final String KEY_IM_USER = "imUser";
    static final String KEY_MESSAGE_BASE = "messageBase";
    static final String KEY_MESSAGE_BASE_ARRAY = "messageBaseArray";
    static final String KEY_CHAT_BEAN_ARRAY = "chatBeanArray";
    static final String KEY_CHAT_BEAN = "chatBean";
    static final String KEY_ERROR_MSG = "errorMsg";
    static final String KEY_MSG_ID = "msgId";
    static final String KEY_CURRENT_SIZE = "currentSize";
    static final String KEY_TOTAL_SIZE = "totalSize";
    static final String KEY_LOCAL_PATH = "localPath";


    /**
     * These names are sent with invokeMethod and no result callback, so Dart's answer to an event
     * is never read here.
     */
    static final String _KUAIDA_ON_CONNECTED = "kuaida_on_connected";  // 回调给 dart 的方法名，下同
    static final String _KUAIDA_ON_DISCONNECTED = "kuaida_on_disconnected";
    static final String _KUAIDA_ON_RECONNECTED = "kuaida_on_reconnected";
    static final String _KUAIDA_ON_NET_BROKEN = "kuaida_on_net_broken";
    static final String _KUAIDA_ON_NET_CONNECTED = "kuaida_on_net_connected";
    static final String _KUAIDA_ON_KICK_OUT = "kuaida_on_kick_out";
    static final String _KUAIDA_ON_INVALIDATE = "kuaida_on_invalidate";

    static final String _KUAIDA_INIT = "kuaida_init_service";
    static final String _KUAIDA_INIT_FAILED = "kuaida_init_service_failed";

    static final String _KUAIDA_ON_LOAD_TOPIC_SUCCESS = "kuaida_on_load_topic_success";
    static final String _KUAIDA_ON_LOAD_TOPIC_FAILED = "kuaida_on_load_topic_failed";

    static final String _KUAIDA_ON_RECEIVE_SOCKET_MSG = "kuaida_on_receive_socket_msg";
    static final String _KUAIDA_ON_RECEIVE_SOCKET_MSG_LIST = "kuaida_on_receive_socket_msg_list";
    static final String _KUAIDA_ON_RECEIVE_HTTP_MSG = "kuaida_on_receive_http_msg";
    static final String _KUAIDA_ON_RECEIVE_HTTP_MSG_LIST = "kuaida_on_receive_http_msg_list";
    static final String _KUAIDA_ON_RECALL_SUCCESS = "kuaida_on_recall_success";
    static final String _KUAIDA_ON_RECALL_HTTP_SUCCESS = "kuaida_on_recall_http_success";
    static final String _KUAIDA_ON_RECALL_HTTP_FAILED = "kuaida_on_recall_http_failed";
    static final String _KUAIDA_ON_SEND_CHAT_MSG_HTTP_REPLY_SUCCESS = "kuaida_on_send_chat_msg_http_reply_success";
    static final String _KUAIDA_ON_SEND_CHAT_MSG_HTTP_REPLY_FAILED = "kuaida_on_send_chat_msg_http_reply_failed";
    static final String _KUAIDA_ON_SEND_CHAT_MSG_HTTP_POST_SUCCESS = "kuaida_on_send_chat_msg_http_post_success";
    static final String _KUAIDA_ON_SEND_CHAT_MSG_HTTP_POST_FAILED = "kuaida_on_send_chat_msg_http_post_failed";
    static final String _KUAIDA_ON_SEND_SOCKET_SUCCESS = "kuaida_on_send_socket_success";
    static final String _KUAIDA_ON_SEND_SOCKET_FAILED = "kuaida_on_send_socket_failed";
    static final String _KUAIDA_ON_ATTACH_SUCCESS = "kuaida_on_attach_success";
    static final String _KUAIDA_ON_ATTACH_FAILED = "kuaida_on_attach_failed";
    static final String _KUAIDA_ON_ATTACH_PROGRESS = "kuaida_on_attach_progress";

    /**
     * Declared volatile so the double-checked locking in getInstance cannot hand out a reference
     * to an object that is not fully built.
     */
    static volatile KuaiDaMethodCall instance = null;

    /**
     * Built by initKuaiDaMethodChannel. Every listener callback dereferences it, so an ImHelper
     * event that arrives before that method runs throws a NullPointerException.
     */
    MethodChannel methodChannel;
    MethodChannel.MethodCallHandler handler;

    /**
     * The listener objects are kept in fields so that removeImHelperListener can unregister the
     * same instances that initKuaiDaMethodChannel's sibling, initImHelperListener, registered.
     */
    OnConnectListener onConnectListener;
    OnNewChatMsgListener onHttpMsgListener;
    OnNewMsgListener onSocketMsgListener;
    OnRecallMsgListener onrecallMsgListener;
    OnSendChatMsgListener onHttpSendMsgListener;

    /**
     * Registering in the constructor means that creating the singleton also subscribes it to
     * ImHelper. No channel exists yet at this point.
     */
    private KuaiDaMethodCall() {
        initImHelperListener();
    }

    /**
     * Unregisters the listeners but leaves the singleton in place, so a later getInstance returns
     * this same object with no listeners until initImHelperListener is called again.
     */
    public void destroy() {
        removeImHelperListener();
    }

    /**
     * The first check skips the lock once the instance exists. The second check, done under the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static KuaiDaMethodCall getInstance() {
        if (instance == null) {
            synchronized (KuaiDaMethodCall.class) {
                if (instance == null) {
                    instance = new KuaiDaMethodCall();
                }
            }
        }
        return instance;
    }

    /**
     * Hands the callable to RxUtils.rxRunOnIOMain. All three observer methods are empty, so the
     * return value is dropped and any error reported to the observer is silently ignored.
     */
    private void runOnUI(Callable callable) {
        RxUtils.rxRunOnIOMain(callable, new SingleObserver<Object>() {
            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onSuccess(Object object) {
            }
        });
    }

    /**
     * Creates and registers five ImHelper listeners, one per event group. Calling this again
     * without removeImHelperListener replaces the fields, and the earlier listeners can no longer
     * be unregistered through this class.
     */
    public void initImHelperListener() {
        onConnectListener = new OnConnectListener() {
            @Override
            public void onConnected() {
                // The connection-state callbacks forward to Dart through runOnUI, while the
                // message, recall and send callbacks below call invokeMethod directly on whatever
                // thread ImHelper uses.
                runOnUI(new Callable() {
                    @Override
                    public Object call() throws Exception {
                        methodChannel.invokeMethod(_KUAIDA_ON_CONNECTED, null);
                        return true;
                    }
                });
            }

            @Override
            public void onDisConnected() {
                runOnUI(new Callable() {
                    @Override
                    public Object call() throws Exception {
                        methodChannel.invokeMethod(_KUAIDA_ON_DISCONNECTED, null);
                        return true;
                    }
                });
            }

            @Override
            public void onNetBreaked() {
                runOnUI(new Callable() {
                    @Override
                    public Object call() throws Exception {
                        methodChannel.invokeMethod(_KUAIDA_ON_NET_BROKEN, null);
                        return true;
                    }
                });
            }

            @Override
            public void onNetConnected() {
                runOnUI(new Callable() {
                    @Override
                    public Object call() throws Exception {
                        methodChannel.invokeMethod(_KUAIDA_ON_NET_CONNECTED, null);
                        return true;
                    }
                });
            }

            @Override
            public void onReConnected() {
                runOnUI(new Callable() {
                    @Override
                    public Object call() throws Exception {
                        methodChannel.invokeMethod(_KUAIDA_ON_RECONNECTED, null);
                        return true;
                    }
                });
            }

            @Override
            public void onKickOut() {
                runOnUI(new Callable() {
                    @Override
                    public Object call() throws Exception {
                        methodChannel.invokeMethod(_KUAIDA_ON_KICK_OUT, null);
                        return true;
                    }
                });
            }

            @Override
            public void onInvalidate() {
                runOnUI(new Callable() {
                    @Override
                    public Object call() throws Exception {
                        methodChannel.invokeMethod(_KUAIDA_ON_INVALIDATE, null);
                        return true;
                    }
                });
            }
        };
        ImHelper.getInstance().registerOnConnectListener(onConnectListener);

        // A single message is serialised by buildJsonFromChatBean, which adds from_id, to_id,
        // msgId and status and patches file_info. A list goes through plain Gson, so its entries
        // lack those added keys.
        onHttpMsgListener = new OnNewChatMsgListener() {
            @Override
            public void onNewChatMsg(ChatBean msg) {
                Map<String, Object> param = new HashMap<>();
                param.put(KEY_CHAT_BEAN, buildJsonFromChatBean(msg));
                methodChannel.invokeMethod(_KUAIDA_ON_RECEIVE_HTTP_MSG, param);
            }

            @Override
            public void onNewChatMsg(List<ChatBean> msgList) {
                Map<String, Object> param = new HashMap<>();
                param.put(KEY_CHAT_BEAN_ARRAY, new Gson().toJson(msgList));
                methodChannel.invokeMethod(_KUAIDA_ON_RECEIVE_HTTP_MSG_LIST, param);
            }
        };
        ImHelper.getInstance().registerOnNewChatMsgListener(onHttpMsgListener);

        // Socket messages are sent as plain Gson JSON of MessageBase, either one object or an
        // array under its own key.
        onSocketMsgListener = new OnNewMsgListener() {
            @Override
            public void onNewMsg(MessageBase msg) {
                Map<String, Object> param = new HashMap<>();
                param.put(KEY_MESSAGE_BASE, new Gson().toJson(msg));
                methodChannel.invokeMethod(_KUAIDA_ON_RECEIVE_SOCKET_MSG, param);
            }

            @Override
            public void onNewMsg(List<MessageBase> msgList) {
                Map<String, Object> param = new HashMap<>();
                param.put(KEY_MESSAGE_BASE_ARRAY, new Gson().toJson(msgList));
                methodChannel.invokeMethod(_KUAIDA_ON_RECEIVE_SOCKET_MSG_LIST, param);
            }
        };
        ImHelper.getInstance().registerOnNewMsgListener(onSocketMsgListener);

        // Every recall outcome, whether an HTTP success, an HTTP failure or a recall pushed by the
        // server, sends the affected ChatBean to Dart under KEY_CHAT_BEAN.
        onrecallMsgListener = new OnRecallMsgListener() {
            @Override
            public void onHttpRecallSuccess(ChatBean msg) {
                Map<String, Object> param = new HashMap<>();
                param.put(KEY_CHAT_BEAN, buildJsonFromChatBean(msg));
                methodChannel.invokeMethod(_KUAIDA_ON_RECALL_HTTP_SUCCESS, param);
            }

            @Override
            public void onHttpRecallFailed(ChatBean msg) {
                Map<String, Object> param = new HashMap<>();
                param.put(KEY_CHAT_BEAN, buildJsonFromChatBean(msg));
                methodChannel.invokeMethod(_KUAIDA_ON_RECALL_HTTP_FAILED, param);
            }

            @Override
            public void onRecallMsg(ChatBean msg) {
                Map<String, Object> param = new HashMap<>();
                param.put(KEY_CHAT_BEAN, buildJsonFromChatBean(msg));
                methodChannel.invokeMethod(_KUAIDA_ON_RECALL_SUCCESS, param);
            }
        };
        ImHelper.getInstance().registerOnRecallMsgListener(onrecallMsgListener);

        // Reports the asynchronous outcome of KUAIDA_SEND_MSG. The failure variants add the error
        // text under KEY_ERROR_MSG beside the message itself.
        onHttpSendMsgListener = new OnSendChatMsgListener() {
            @Override
            public void onHttpReplyMsgSuccess(ChatBean msg) {
                Map<String, Object> param = new HashMap<>();
                param.put(KEY_CHAT_BEAN, buildJsonFromChatBean(msg));
                methodChannel.invokeMethod(_KUAIDA_ON_SEND_CHAT_MSG_HTTP_REPLY_SUCCESS, param);
            }

            @Override
            public void onHttpReplyMsgFailed(ChatBean msg, String errorMsg) {
                Map<String, Object> param = new HashMap<>();
                param.put(KEY_CHAT_BEAN, buildJsonFromChatBean(msg));
                param.put(KEY_ERROR_MSG, errorMsg);
                methodChannel.invokeMethod(_KUAIDA_ON_SEND_CHAT_MSG_HTTP_REPLY_FAILED, param);
            }

            @Override
            public void onHttpPostMsgSuccess(ChatBean msg) {
                Map<String, Object> param = new HashMap<>();
                param.put(KEY_CHAT_BEAN, buildJsonFromChatBean(msg));
                methodChannel.invokeMethod(_KUAIDA_ON_SEND_CHAT_MSG_HTTP_POST_SUCCESS, param);
            }

            @Override
            public void onHttpPostMsgFailed(ChatBean msg, String errorMsg) {
                Map<String, Object> param = new HashMap<>();
                param.put(KEY_CHAT_BEAN, buildJsonFromChatBean(msg));
                param.put(KEY_ERROR_MSG, errorMsg);
                methodChannel.invokeMethod(_KUAIDA_ON_SEND_CHAT_MSG_HTTP_POST_FAILED, param);
            }
        };
        ImHelper.getInstance().registerOnSendChatMsgListener(onHttpSendMsgListener);
    }

    /**
     * Uses the stored field references. If initImHelperListener never ran, the fields are null and
     * are passed as null.
     */
    public void removeImHelperListener() {
        ImHelper.getInstance().unregisterOnConnectListener(onConnectListener);
        ImHelper.getInstance().unregisterOnNewChatMsgListener(onHttpMsgListener);
        ImHelper.getInstance().unregisterOnNewMsgListener(onSocketMsgListener);
        ImHelper.getInstance().unregisterOnRecallMsgListener(onrecallMsgListener);
        ImHelper.getInstance().unregisterOnSendChatMsgListener(onHttpSendMsgListener);
    }


    /**
     * Builds the outgoing event channel, then a handler that serves Dart calls.
     */
    public void initKuaiDaMethodChannel(Application application) {
        methodChannel = new MethodChannel(FlutterBoost.instance().engineProvider().getDartExecutor().getBinaryMessenger(), KUAIDA_CHANNEL_NAME);

        handler = new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                // Both services are looked up on every call, including the cases that use neither
                // of them.
                MainKjService mainKjService = (MainKjService) ARouter.getInstance().build("/maintab/MainKjService").navigation();
                UserInfoHelper userInfoHelper = AppUtils.getAppComponent(application).getUserInfoHelper();
                String methodName = call.method;
                Map<String, Object> map;
                // There is no default branch, so a method name not listed here never gets a reply
                // of any kind, neither success nor notImplemented.
                switch (methodName) {
                    case KUAIDA_IS_LOGIN: {
                        map = new HashMap<>();
                        map.put(KEY_IS_LOGIN, ImHelper.getInstance().isLogin());
                        result.success(map);
                        break;
                    }
                    case KUAIDA_GET_USER_INFO: {
                        map = new HashMap<>();
                        ImUser imUser = ImHelper.getInstance().getUser();
                        map.put(KEY_IM_USER, new Gson().toJson(imUser));
                        result.success(map);
                        break;
                    }
                    case KUAIDA_IS_CONNECTED: {
                        map = new HashMap<>();
                        map.put(KEY_IS_CONNECTED, ImHelper.getInstance().isConnected());
                        result.success(map);
                        break;
                    }
                    // A stored flag of 0 means the account has not been set up yet, so the full
                    // profile and token are sent to initKuaiDaInfo. Any other value only starts
                    // receiving. For example, flag 0 replies {init: false} and flag 1 replies
                    // {init: true}, so the reply reports the state before this call.
                    case KUAIDA_INIT: {
                        NotifyUtils notifyUtils = AppUtils.getAppComponent(application).notifyUtils();
                        map = new HashMap<>();
                        if (userInfoHelper.getUserInfo().getInitKuaida() == 0) {
                            mainKjService.initKuaiDaInfo(userInfoHelper.getAccess_token(), userInfoHelper.getUserInfo().getAvatar(), userInfoHelper.getUserInfo().getNickName(), userInfoHelper.getUserInfo().getGender(), userInfoHelper.getUserInfo().getEmail(), notifyUtils);
                            map.put(KEY_INIT, false);
                            result.success(map);
                        } else {
                            mainKjService.initReceive(notifyUtils);
                            map.put(KEY_INIT, true);
                            result.success(map);
                        }
                        break;
                    }
                    case KUAIDA_CHECK_INIT: {
                        map = new HashMap<>();
                        // Reads the same flag as KUAIDA_INIT without side effects: 0 gives false,
                        // and any nonzero value gives true.
                        map.put(KEY_INIT, userInfoHelper.getUserInfo().getInitKuaida() != 0);
                        result.success(map);
                        break;
                    }
                    // The reply is delayed until ImHelper answers. The topic itself goes to Dart
                    // as a separate event, either _KUAIDA_ON_LOAD_TOPIC_SUCCESS or _FAILED, and
                    // the result value is only an acknowledgement.
                    case KUAIDA_GET_TOPIC_DATA: {
                        String topicId = call.argument(KEY_TOPIC_ID);
                        ImHelper.getInstance().getTopic(topicId, new ImListener<ChatAllBean>() {
                            @Override
                            public void onSuccess(ChatAllBean chatAllBean) {
                                Map<String, Object> map = new HashMap<>();
                                try {
                                    JSONObject jsonObject = new JSONObject(new Gson().toJson(chatAllBean));
                                    // Gson's plain output for topic_replay is overwritten with an
                                    // array of buildJsonFromChatBean objects, so each reply
                                    // carries the same extra keys as a single pushed message.
                                    if (chatAllBean.getTopic_replay() != null) {
                                        JSONArray jsonArray = new JSONArray();
                                        for (int i = 0; i < chatAllBean.getTopic_replay().size(); i++) {
                                            ChatBean bean = (ChatBean) chatAllBean.getTopic_replay().get(i);
                                            JSONObject replayObj = new JSONObject(buildJsonFromChatBean(bean));
                                            jsonArray.put(replayObj);
                                        }
                                        jsonObject.put("topic_replay", jsonArray);
                                    }
                                    map.put(KEY_TOPIC_DETAIL, jsonObject.toString());
                                    methodChannel.invokeMethod(_KUAIDA_ON_LOAD_TOPIC_SUCCESS, map);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // This runs even after a JSONException. In that case Dart gets
                                // {result: true} but no success event, and the topic data is lost.
                                result.success(getDefaultMap(true));
                            }

                            @Override
                            public void onFailed(String s) {
                                Map<String, Object> map = new HashMap<>();
                                map.put(KEY_ERROR_MSG, s);
                                methodChannel.invokeMethod(_KUAIDA_ON_LOAD_TOPIC_FAILED, map);
                                result.success(getDefaultMap(true));
                            }
                        });
                        break;
                    }
                    // The reply is immediate and always true. The actual recall outcome arrives
                    // later through the onrecallMsgListener events.
                    case KUAIDA_RECALL_MESSAGE: {
                        String chatBeanJson = call.argument(KEY_CHAT_BEAN);
                        ImHelper.getInstance().recallMsg(buildChatBeanFromJson(chatBeanJson));
                        result.success(getDefaultMap(true));
                        break;
                    }
                    // The id is read from the topicId argument, not chatId, and KUAIDA_GET_CHAT_ID
                    // returns it under the same key.
                    case KUAIDA_SET_CHAT_ID: {
                        String topicId = call.argument(KEY_TOPIC_ID);
                        ImHelper.getInstance().setChatNowId(topicId);
                        result.success(getDefaultMap(true));
                        break;
                    }
                    case KUAIDA_GET_CHAT_ID: {
                        map = new HashMap<>();
                        map.put(KEY_TOPIC_ID, ImHelper.getInstance().getChatNowId());
                        result.success(map);
                        break;
                    }
                    // Acknowledged straight away. Whether the send succeeded is reported
                    // afterwards by the onHttpSendMsgListener events.
                    case KUAIDA_SEND_MSG: {
                        String chatBeanJson = call.argument(KEY_CHAT_BEAN);
                        ChatBean chatBean = buildChatBeanFromJson(chatBeanJson);
                        ImHelper.getInstance().sendChatMsg(chatBean);
                        result.success(getDefaultMap(true));
                        break;
                    }
                    // The bean is final because the progress listener reads its file_info after
                    // the download finishes. The call is acknowledged at once, and progress,
                    // success and failure come back as _KUAIDA_ON_ATTACH_ events keyed by msgId.
                    case KUAIDA_DOWNLOAD_ATTATCHMENT: {
                        String chatBeanJson = call.argument(KEY_CHAT_BEAN);
                        final ChatBean chatBean = buildChatBeanFromJson(chatBeanJson);
                        ImHelper.getInstance().downloadAttachment(application, chatBean, new OnAttachmentProgressListener() {
                            @Override
                            public void onSuccess(String msgID) {
                                Map<String, Object> map = new HashMap<>();
                                map.put(KEY_MSG_ID, msgID);
                                try {
                                    // If the bean has no file_info, the exception is caught and
                                    // the success event is still sent, just without localPath.
                                    map.put(KEY_LOCAL_PATH, chatBean.getFile_info().getLocalPath());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                methodChannel.invokeMethod(_KUAIDA_ON_ATTACH_SUCCESS, map);
                            }

                            @Override
                            public void onProgress(String msgID, long progress, long total) {
                                Map<String, Object> map = new HashMap<>();
                                map.put(KEY_MSG_ID, msgID);
                                map.put(KEY_CURRENT_SIZE, progress);
                                map.put(KEY_TOTAL_SIZE, total);
                                methodChannel.invokeMethod(_KUAIDA_ON_ATTACH_PROGRESS, map);
                            }

                            @Override
                            public void onFailed(String msgID, String errMsg) {
                                Map<String, Object> map = new HashMap<>();
                                map.put(KEY_MSG_ID, msgID);
                                map.put(KEY_ERROR_MSG, errMsg);
                                methodChannel.invokeMethod(_KUAIDA_ON_ATTACH_FAILED, map);
                            }
                        });
                        result.success(getDefaultMap(true));
                        break;
                    }
                }
            }
        };

        // The handler is attached to a channel object built from the same messenger and name as
        // the field. It is held only in this local variable.
        MethodChannel methodChannel = new MethodChannel(FlutterBoost.instance().engineProvider().getDartExecutor().getBinaryMessenger(), KUAIDA_CHANNEL_NAME);
        methodChannel.setMethodCallHandler(handler);
    }

    /**
     * Standard {result: result} reply used by calls that return no data.
     */
    private Map<String, Object> getDefaultMap(boolean result) {
        Map<String, Object> m = new HashMap<>();
        m.put(KEY_RESULT, result);
        return m;
    }

    /**
     * Gson fills the bean first. The same text is then parsed again with org.json so that
     * file_info and four top-level fields are set explicitly from their camel-case keys. A
     * JSONException is only printed, so the Gson-built bean is still returned.
     */
    private ChatBean buildChatBeanFromJson(String json) {
        ChatBean bean;
        bean = new Gson().fromJson(json, ChatBean.class);
        try {
            JSONObject jsonObject = new JSONObject(json);
            // file_info is rebuilt only when it is present as an object. Otherwise the Gson-built
            // value stays. Missing inner keys fall back to the opt defaults: an empty string for
            // text and 0 for numbers.
            JSONObject jsonFileInfo = jsonObject.optJSONObject("file_info");
            if (jsonFileInfo != null) {
                ChatBean.FileInfo tempInfo = new ChatBean.FileInfo();
                tempInfo.setLocalPath(jsonFileInfo.optString("localPath"));
                tempInfo.setOriginal_file_name(jsonFileInfo.optString("original_file_name"));
                tempInfo.set_id(jsonFileInfo.optString("_id"));
                tempInfo.setUrl(jsonFileInfo.optString("url"));
                tempInfo.setFile_size(jsonFileInfo.optLong("file_size"));
                tempInfo.setStatus(jsonFileInfo.optInt("status"));
                bean.setFile_info(tempInfo);
            }
            // These reads always overwrite the Gson values. For example, input {"from_id":5} with
            // no fromId key ends with fromId 0, because optInt returns 0 for an absent key.
            bean.setFromId(jsonObject.optInt("fromId"));
            bean.setToId(jsonObject.optInt("toId"));
            bean.setMsgId(jsonObject.optString("msgId"));
            bean.setStatus(jsonObject.optInt("status"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Returns null on any exception. For example, a null bean makes toJsonTree return JsonNull,
     * the cast to JsonObject throws, and the caller then sends null under its key.
     */
    private String buildJsonFromChatBean(ChatBean bean) {
        try {
            JsonObject jsonObject = (JsonObject) new Gson().toJsonTree(bean);
            //key :from_id  value: fromId
            //key :to_id  value :toId
            jsonObject.addProperty("msgId", bean.getMsgId());
            jsonObject.addProperty("status", bean.getStatus());
            // Writes the ids under snake-case keys, while buildChatBeanFromJson reads the
            // camel-case fromId and toId. Dart has to map between the two forms when echoing a
            // bean back.
            jsonObject.addProperty("from_id", bean.getFromId());
            jsonObject.addProperty("to_id", bean.getToId());
            if (jsonObject.has("file_info") && !jsonObject.get("file_info").isJsonNull()) {
                JsonObject obj = jsonObject.getAsJsonObject("file_info");
                if (obj != null) {
                    obj.addProperty("localPath", bean.getFile_info().getLocalPath());
                    obj.addProperty("status", bean.getFile_info().getStatus());
                    // The url entry inside file_info is replaced by the bean's file_json value,
                    // overriding whatever Gson wrote for url.
                    obj.addProperty("url", bean.getFile_json());
                }
            }
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the same parsing as the file_info branch of buildChatBeanFromJson, but returns null
     * when file_info is absent or the text is not valid JSON.
     */
    private ChatBean.FileInfo buildFileInfoFromJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject jsonFileInfo = jsonObject.optJSONObject("file_info");
            if (jsonFileInfo != null) {
                ChatBean.FileInfo tempInfo = new ChatBean.FileInfo();
                tempInfo.setLocalPath(jsonFileInfo.optString("localPath"));
                tempInfo.setOriginal_file_name(jsonFileInfo.optString("original_file_name"));
                tempInfo.set_id(jsonFileInfo.optString("_id"));
                tempInfo.setUrl(jsonFileInfo.optString("url"));
                tempInfo.setFile_size(jsonFileInfo.optLong("file_size"));
                tempInfo.setStatus(jsonFileInfo.optInt("status"));
                return tempInfo;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
