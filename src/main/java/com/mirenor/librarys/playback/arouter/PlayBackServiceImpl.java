/*
 * Provides playback operations to other modules through an ARouter route. Two calls pass their
 * arguments straight to HttpUtils. goPlayBackFromWebview parses a JSON string into
 * PlayBackInfoBean and fills missing course info with placeholder text. It then picks a callback
 * from the bean's type: an error when there is no video or no replay URL, the bean re-serialized
 * as JSON for one type, and the replay URL for the two others.
 */
package com.mirenor.librarys.playback.arouter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.arouter.provider.PlayBackService;
import com.mirenor.librarys.base.http.impl.IBaseResponse;
import com.mirenor.librarys.base.http.impl.IPlayingResponse;
import com.mirenor.librarys.playback.bean.em.PlayBackType;
import com.mirenor.librarys.playback.bean.http.PlayBackInfoBean;
import com.mirenor.librarys.playback.http.HttpUtils;

/**
 * Describe: 直播回访的别的module的依赖服务的传递
 */
@Route(path = "/playback/PlayBackService", name = "初始化直播回放模块服务")
public class PlayBackServiceImpl implements PlayBackService {

    private Context mContext;

    /**
     * ARouter calls this once when it creates the provider, and the context is kept in mContext.
     */
    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void postOffLineVodDedail(Activity activity, String videoId, String vodToken, IBaseResponse resultCallback) {

        // Passes the arguments through unchanged; the request and callback handling are in
        // HttpUtils.
        HttpUtils.postOffLineVodDedail(activity, videoId, vodToken, resultCallback);
    }

    @Override
    public void goPlayBackFromWebview(Activity activity, String encodedStr, IPlayingResponse resultCallback) {
        // Empty or null input returns with no callback, so the caller gets no response at all.
        if (encodedStr == null || TextUtils.isEmpty(encodedStr)) {
            return;//判断是否传递了参数
        }
        // Malformed JSON makes Gson throw JsonSyntaxException, which is not caught here.
        PlayBackInfoBean playBackInfoBean = new Gson().fromJson(encodedStr, PlayBackInfoBean.class);
        if (playBackInfoBean.getDownloadPojo() == null) {
            //没有课程信息时，用默认值填充
            PlayBackInfoBean.CourseInfo courseInfo = new PlayBackInfoBean.CourseInfo();
            courseInfo.setClassplanId(activity.getString(R.string.playback_enter_webview));
            courseInfo.setClassplanLiveId(activity.getString(R.string.playback_enter_webview));
            courseInfo.setClassplanLiveName(activity.getString(R.string.playback_enter_webview));
            courseInfo.setClassplanName(activity.getString(R.string.playback_enter_webview));
            courseInfo.setCourseId(activity.getString(R.string.playback_enter_webview));
            courseInfo.setCourseName(activity.getString(R.string.playback_enter_webview));
            courseInfo.setCommodityId(activity.getString(R.string.playback_enter_webview));
            courseInfo.setCommodityName(activity.getString(R.string.playback_enter_webview));
            courseInfo.setOrderId(activity.getString(R.string.playback_enter_webview));
            courseInfo.setUserplanId(activity.getString(R.string.playback_enter_webview));
            courseInfo.setTeacherName(activity.getString(R.string.playback_enter_webview));
            courseInfo.setTeacherId(activity.getString(R.string.playback_enter_webview));
            courseInfo.setStartTime(0L);
            courseInfo.setEndTime(0L);

            playBackInfoBean.setDownloadPojo(courseInfo);
        }
        // The numeric type is compared with enum ordinals, so it must match the declaration order
        // of PlayBackType. For example, 0 selects whichever constant is declared first, and
        // reordering the enum changes the mapping. A value matching no branch produces no
        // callback.
        int playType = playBackInfoBean.getType();
        if (PlayBackType.无视频.ordinal() == playType) {
            resultCallback.onError(activity.getString(R.string.playback_video_uploading));

        } else if (PlayBackType.展视互动.ordinal() == playType) {
            // Returns the whole bean as JSON, including any placeholder course info added above.
            resultCallback.onSuccess(new Gson().toJson(playBackInfoBean));

        } else if (PlayBackType.CC录播.ordinal() == playType) {

            // An empty or missing replay URL is reported as an error instead of opening a blank
            // web view. The 保利威视 branch below repeats the same rule.
            if (!TextUtils.isEmpty(playBackInfoBean.getReplayUrl())) {
                resultCallback.onWebview(playBackInfoBean.getReplayUrl());
            } else {
                resultCallback.onError(activity.getString(R.string.playback_video_uploading));
            }
        } else if (PlayBackType.保利威视.ordinal() == playType) {

            if (!TextUtils.isEmpty(playBackInfoBean.getReplayUrl())) {
                resultCallback.onWebview(playBackInfoBean.getReplayUrl());
            } else {
                resultCallback.onError(activity.getString(R.string.playback_video_uploading));
            }
        }
    }

    @Override
    public void getReplayInfo(Context context, String userplanId, String classplanId,
                              String courseId, IPlayingResponse resultCallback) {

        // Passes the arguments through unchanged, so all results reach resultCallback from
        // HttpUtils.
        HttpUtils.getReplayInfo(context, userplanId, classplanId, courseId, resultCallback);
    }
}
