/*
 * Wraps the chat server calls as static methods. Most build an OkGo request to an HttpUrls
 * endpoint and tag it with the caller's context or another object, so it can be cancelled by that
 * tag. They unwrap the server's BaseResponse envelope and pass its data field to an IBaseResponse
 * callback. Failures become a message through ThrowableUtils.overallThrowable using the same
 * context. Every callback is checked for null before use, so callers may pass none. Voice
 * downloads keep files on disk through OkGo's cache keyed by URL, while attachment uploads go to
 * OSS through OSSHelper and report progress per message id.
 */
package com.mirenor.librarys.imwebsocket.http;

import android.app.Activity;
import android.content.Context;

import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.http.BaseResponse;
import com.mirenor.librarys.base.http.callback.JsonCacheCallback;
import com.mirenor.librarys.base.http.callback.JsonCallback;
import com.mirenor.librarys.base.http.impl.IBaseResponse;
import com.mirenor.librarys.base.http.impl.IProgressResponse;
import com.mirenor.librarys.base.utils.FileUtils;
import com.mirenor.librarys.base.utils.JsonUtils;
import com.mirenor.librarys.base.utils.ThrowableUtils;
import com.mirenor.librarys.imwebsocket.ImHelper;
import com.mirenor.librarys.imwebsocket.OnAttachmentProgressListener;
import com.mirenor.librarys.imwebsocket.bean.ChatAllBean;
import com.mirenor.librarys.imwebsocket.bean.ChatBean;
import com.mirenor.librarys.imwebsocket.bean.ImUser;
import com.mirenor.librarys.oss.BucketPair;
import com.mirenor.librarys.oss.OSSHelper;
import com.mirenor.librarys.oss.UploadListener;
import com.mirenor.librarys.oss.bean.UploadFile;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class HttpUtils {
    /**
     * Key for the user's access token, shared by the requests that need one; getChatMsg sends its
     * token under "token" instead.
     */
    public static final String PARAMS_ACCESS_TOKEN = "access_token";

    /**
     * Initializes the user's chat account by sending profile fields as GET query parameters,
     * renamed to the server's keys avatar, nickName, gender and mail, and returns the ImUser from
     * the envelope's data field.
     */
    public static void getInitKuaiDa(final Context mContext, String access_token, String avather, String nickname, int gender, String email, final IBaseResponse<ImUser> myResponse) {
        OkGo.<BaseResponse<ImUser>>get(HttpUrls.INITKUAIDA_GET)
                .params(PARAMS_ACCESS_TOKEN, access_token)
                .params("avatar", avather)
                .params("nickName", nickname)
                .params("gender", gender)
                .params("mail", email)
                .tag(mContext)
                .execute(new JsonCallback<BaseResponse<ImUser>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ImUser>> response) {
                        if (myResponse != null) myResponse.onSuccess(response.body().data);
                    }

                    @Override
                    public void onError(Response<BaseResponse<ImUser>> response) {
                        // ThrowableUtils turns the failed response into the message string given
                        // to onError, using the context; the raw Response never reaches the
                        // caller.
                        if (myResponse != null) myResponse.onError(ThrowableUtils.overallThrowable(response, mContext));
                    }

                    // Nothing runs on finish, so a caller learns of completion only through
                    // onSuccess or onError.
                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 获取缓存中的消息
     */
    public static void getChatMsg(final Context service, String token, final IBaseResponse<String> myResponse) {
        OkGo.<BaseResponse<String>>get(HttpUrls.CHAT_GETMSG_GET)
                .params("token", token)
                .tag(service)
                .execute(new JsonCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        if (myResponse != null) {
                            // The stored messages come back as the raw string in data; any parsing
                            // is left to the caller.
                            myResponse.onSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<String>> response) {
                        if (myResponse != null) {
                            myResponse.onError(ThrowableUtils.overallThrowable(response, service));
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * 发送存储消息
     */
    public static void postChatMsg(final Context context, String token, final IBaseResponse<String> myResponse) {
        // The payload goes as the "json" query parameter of a GET request and, unlike
        // postAddChatMsg, is not URL-encoded first.
        Map<String, String> ms = new HashMap<>();
        ms.put("json", token);
        OkGo.<BaseResponse<String>>get(HttpUrls.CHAT_POSTMSG_POST)
                .params(ms)
                .tag(context)
                .execute(new JsonCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        if (myResponse != null) myResponse.onSuccess(response.body().data);
                    }

                    @Override
                    public void onError(Response<BaseResponse<String>> response) {
                        if (myResponse != null) myResponse.onError(ThrowableUtils.overallThrowable(response, context));
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 消息撤回
     */
    public static void recallMsg(final Context context, String access_token, String msgId, final IBaseResponse<String> myResponse) {
        // Asks the server to withdraw the message whose id is msgId; the reply's data string is
        // forwarded as is.
        OkGo.<BaseResponse<String>>get(HttpUrls.CHAT_MSG_RECALL)
                .params(PARAMS_ACCESS_TOKEN, access_token)
                .params("msgId", msgId)
                .tag(context)
                .execute(new JsonCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        if (myResponse != null) myResponse.onSuccess(response.body().data);
                    }

                    @Override
                    public void onError(Response<BaseResponse<String>> response) {
                        if (myResponse != null) myResponse.onError(ThrowableUtils.overallThrowable(response, context));
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 获取所有聊天消息
     */
    public static void getChatAllData(final Context activity, String access_token, String topic_id, final IBaseResponse<ChatAllBean> myResponse) {
        // Fetches the whole conversation for topic_id. Whenever OkGo delivers a cached copy
        // through onCacheSuccess, it goes to the same onSuccess as the network reply, so the
        // caller cannot tell them apart and may receive both.
        OkGo.<BaseResponse<ChatAllBean>>get(HttpUrls.CHAT_ALL_GET)
                .params(PARAMS_ACCESS_TOKEN, access_token)
                .params("topic_id", topic_id)
                .tag(activity)
                .execute(new JsonCacheCallback<BaseResponse<ChatAllBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ChatAllBean>> response) {
                        if (myResponse != null) myResponse.onSuccess(response.body().data);
                    }

                    @Override
                    public void onCacheSuccess(Response<BaseResponse<ChatAllBean>> response) {
                        if (myResponse != null) myResponse.onSuccess(response.body().data);
                    }

                    @Override
                    public void onError(Response<BaseResponse<ChatAllBean>> response) {
                        if (myResponse != null) myResponse.onError(ThrowableUtils.overallThrowable(response, activity));
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 下载语音
     */
    public static void downloadVoice(final Context activity, final String filePath, final IProgressResponse<File> myResponse) {
        // The voice URL serves three roles: request address, cache key, and, through
        // getAutoFileName, the name of the file saved under the voice folder. With
        // IF_NONE_CACHE_REQUEST and a cache time of -1, a URL fetched once is answered from the
        // cache on every later call and the network is not used again.
        OkGo.<File>get(filePath)
                .tag(activity)
                .cacheKey(filePath)//用于删除缓存
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)//没有缓存就请求网络下载语音文件
                .cacheTime(-1L)//缓存永不过期
                .execute(new FileCallback(FileUtils.getKuaiDaVoicePath(), FileUtils.getAutoFileName(filePath)) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        if (myResponse != null) myResponse.onSuccess(response.body());
                    }

                    @Override
                    public void onCacheSuccess(Response<File> response) {
                        // The cache only records the downloaded File, which may since have been
                        // deleted from disk, so its existence is checked before it is returned.
                        if (FileUtils.isFileExists(response.body())) {
                            if (myResponse != null) myResponse.onSuccess(response.body());
                        } else {
                            // Dropping the stale entry by its URL key makes the next call download
                            // again; this call does not retry and reports the voice-missing string
                            // instead.
                            CacheManager.getInstance().remove(filePath);
                            if (myResponse != null) myResponse.onError(activity.getString(R.string.kuaida_im_chat_voice_null));

                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        if (myResponse != null) myResponse.onError(ThrowableUtils.overallThrowable(response, activity));
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        // Forwards OkGo's byte progress of the download to the caller's
                        // IProgressResponse.
                        if (myResponse != null) myResponse.onProgress(progress);
                    }
                });
    }

    /**
     * 发送聊天文本信息到服务器
     */
    public static void postAddChatMsg(final Activity activity, String access_token, String json, final IBaseResponse<ChatBean> myResponse) {
        // The JSON is URL-encoded as UTF-8 before going into the form. Every Java platform
        // supports UTF-8, so the catch branch should not run; if it did, the unencoded text would
        // be sent.
        try {
            json = URLEncoder.encode(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Map<String, String> ms = new HashMap<>();
        ms.put("json", json);
        // The access token and the encoded JSON travel as parameters of a POST; the reply's
        // ChatBean is passed on unchanged.
        OkGo.<BaseResponse<ChatBean>>post(HttpUrls.CHAT_ADDMSG_POST)
                .params(PARAMS_ACCESS_TOKEN, access_token)
                .params(ms)
                .tag(activity)
                .execute(new JsonCallback<BaseResponse<ChatBean>>() {

                    @Override
                    public void onSuccess(Response<BaseResponse<ChatBean>> response) {
                        if (myResponse != null) myResponse.onSuccess(response.body().data);
                    }

                    @Override
                    public void onError(Response<BaseResponse<ChatBean>> response) {
                        if (myResponse != null) myResponse.onError(ThrowableUtils.overallThrowable(response, activity));
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Here json serves only as the request tag, so cancelling by that string stops the send. The
     * payload is the bean, serialized by JsonUtils and URL-encoded as UTF-8 like the overload
     * above.
     */
    public static void postAddChatMsg(final Context context, final String json, String access_token, final ChatBean bean, final IBaseResponse<ChatBean> myResponse) {
        Map<String, String> ms = new HashMap<>();
        String jsonStr = JsonUtils.BeanTojson(bean, ChatBean.class);
        try {
            jsonStr = URLEncoder.encode(jsonStr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        ms.put("json", jsonStr);
        OkGo.<BaseResponse<ChatBean>>post(HttpUrls.CHAT_ADDMSG_POST)
                .params(PARAMS_ACCESS_TOKEN, access_token)
                .params(ms)
                .tag(json)
                .execute(new JsonCallback<BaseResponse<ChatBean>>() {

                    @Override
                    public void onSuccess(Response<BaseResponse<ChatBean>> response) {
                        // The reply's ChatBean takes the sent bean's msgId, fromId and toId and
                        // the nickname and avatar of ImHelper's current user, so the caller gets
                        // back the local message id it sent. ImHelper must already hold a user
                        // when the reply arrives.
                        ChatBean data = response.body().data;
                        data.setMsgId(bean.getMsgId());
                        data.setFromId(bean.getFromId());
                        data.setToId(bean.getToId());
                        data.setUser_name(ImHelper.getInstance().getUser().getNick_name());
                        data.setUser_pic(ImHelper.getInstance().getUser().getAvatar());
                        if (myResponse != null) myResponse.onSuccess(data);
                    }

                    @Override
                    public void onError(Response<BaseResponse<ChatBean>> response) {
                        if (myResponse != null) myResponse.onError(ThrowableUtils.overallThrowable(response, context));

                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * 上传附件，图片，语音
     */
    public static void uploadFile(final String msgId, String filepath, final IBaseResponse<String> myResponse, final OnAttachmentProgressListener listener) {
        // Bypasses OkGo: the file at filepath goes to the OSS bucket named by
        // BucketPair.MULTI_MODE. msgId is not sent; it is only echoed to the listener, so progress
        // and results can be tied to one message.
        OSSHelper.getInstance().asyncUploadFile(BucketPair.MULTI_MODE.getName(), filepath, new UploadListener() {
            @Override
            public void onProgress(UploadFile uploadFile, long currentSize, long totalSize) {
                if (listener != null) listener.onProgress(msgId, currentSize, totalSize);
            }

            @Override
            public void onSuccess(UploadFile uploadFile) {
                // The listener hears of success before myResponse receives the remote path of the
                // stored file.
                if (listener != null) listener.onSuccess(msgId);
                if (myResponse != null) myResponse.onSuccess(uploadFile.getRemotePath());
            }

            @Override
            public void onError(UploadFile uploadFile, String error) {
                // The OSS error string is forwarded as is to both callbacks, without
                // ThrowableUtils.
                if (listener != null) listener.onFailed(msgId, error);
                if (myResponse != null) myResponse.onError(error);
            }
        });
    }
}
