/*
 * Declares three void playback operations reached as an IProvider. The offline detail call reports
 * through IBaseResponse, while the webview entry and replay query report through IPlayingResponse.
 */
package com.mirenor.librarys.base.arouter.provider;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.mirenor.librarys.base.http.impl.IBaseResponse;
import com.mirenor.librarys.base.http.impl.IPlayingResponse;

/**
 * description：回放模块对外提供的服务，path: /playback/PlayBackService
 */
public interface PlayBackService extends IProvider {

    void postOffLineVodDedail(Activity activity, String videoId, String vodToken, IBaseResponse resultCallback);

    void goPlayBackFromWebview(Activity activity, String encodedStr, IPlayingResponse resultCallback);

    void getReplayInfo(Context context, String userplanId, String classplanId, String courseId, IPlayingResponse resultCallback);
}
