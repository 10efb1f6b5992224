/*
 * Bridges a native video view and Dart code over one method channel. initPolyV registers a
 * platform-view factory with the FlutterBoost engine and installs a handler that routes incoming
 * Dart calls, by method name, to the factory's current view. The on* methods carry events the
 * other way, sending each one to Dart as a map keyed by the _POLY_V_KEY_* strings. One lazily
 * created instance holds the factory and the channel, and initPolyV must run before any event
 * method, because the channel they use is only created there.
 */
package com.mirenor.librarys.main.fboost;

import com.idlefish.flutterboost.FlutterBoost;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;

public final class PolyVMethodCall {


    /**
     * Volatile makes the double-checked locking in getInstance work, because another thread cannot
     * see the reference before the object is fully built.
     */
    private static volatile PolyVMethodCall instance;

    /**
     * A method channel only connects when the Dart side opens a channel with this exact name.
     */
    private static final String _CHANNEL_NAME = "hq.flutter.io/polyV";
    /**
     * The view-type id Dart uses to embed the video view, and the key the factory is registered
     * under.
     */
    private static final String VIDEO_VIEW_ID = "hq.flutter.plugins.polyV/video";

    /**
     * Stays null until initPolyV assigns it, so every on* event method depends on initPolyV having
     * run.
     */
    private MethodChannel methodChannel;
    private PolyVPlatformViewFactory platformViewFactory;

    /**
     * Incoming method names; because these are final fields set from literals, they are
     * compile-time constants that the switch in initPolyV can use as case labels.
     */
    private final String _POLY_V_PLAY_VIDEO = "_POLY_V_PLAY_VIDEO";
    private final String _POLY_V_DESTROY_VIDEO = "_POLY_V_DESTROY_VIDEO";
    private final String _POLY_V_PAUSE_VIDEO = "_POLY_V_PAUSE_VIDEO";
    private final String _POLY_V_RESUME_VIDEO = "_POLY_V_RESUME_VIDEO";
    private final String _POLY_V_SEEK_VIDEO_TO = "_POLY_V_SEEK_VIDEO_TO";
    private final String _POLY_V_GET_CURRENT_POSITION = "_POLY_V_GET_CURRENT_POSITION";
    private final String _POLY_V_GET_DURATION = "_POLY_V_GET_DURATION";
    private final String _POLY_V_SET_SPEED = "_POLY_V_SET_SPEED";
    private final String _POLY_V_CHANGE_BIT_RATE = "_POLY_V_CHANGE_BIT_RATE";
    private final String _POLY_V_GET_BIT_RATE_NUM = "_POLY_V_GET_BIT_RATE_NUM";
    private final String _POLY_V_SET_VOLUME = "_POLY_V_SET_VOLUME";
    private final String _POLY_V_SET_BRIGHTNESS = "_POLY_V_SET_BRIGHTNESS";


    /**
     * Argument keys read only from incoming setter calls.
     */
    private final String _POLY_V_KEY_SEEK_POS = "_POLY_V_KEY_SEEK_POS";
    private final String _POLY_V_KEY_SPEED = "_POLY_V_KEY_SPEED";
    private final String _POLY_V_KEY_BIT_RATE = "_POLY_V_KEY_BIT_RATE";


    /**
     * Keys for event payloads sent to Dart; the vid, volume, brightness and bit-rate keys are also
     * read from incoming calls.
     */
    private final String _POLY_V_KEY_VID = "_POLY_V_KEY_VID";
    private final String _POLY_V_KEY_CURRENT_POS = "_POLY_V_KEY_CURRENT_POS";
    private final String _POLY_V_KEY_BIT_RATE_NUM = "_POLY_V_KEY_BIT_RATE_NUM";
    private final String _POLY_V_KEY_DURATION = "_POLY_V_KEY_DURATION";
    private final String _POLY_V_KEY_VOLUME = "_POLY_V_KEY_VOLUME";
    private final String _POLY_V_KEY_BRIGHTNESS = "_POLY_V_KEY_BRIGHTNESS";
    private final String _POLY_V_KEY_ERR_CODE = "_POLY_V_KEY_ERR_CODE";

    private PolyVMethodCall() {
    }

    /**
     * 获取PolyVMethodCall实例
     */
    public static PolyVMethodCall getInstance() {

        // The first check skips the lock once the instance exists, and the second check under the
        // lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (PolyVMethodCall.class) {
                if (instance == null) {
                    instance = new PolyVMethodCall();
                }
            }
        }
        return instance;
    }

    /**
     * 设置PlatformView与MethodChannel
     */
    void initPolyV() {
        // The standard codec decodes any creation parameters Dart passes when it creates the view.
        platformViewFactory = new PolyVPlatformViewFactory(StandardMessageCodec.INSTANCE);
        // The factory must be registered before Dart first asks for a view with VIDEO_VIEW_ID.
        FlutterBoost.instance().engineProvider().getPlatformViewsController().getRegistry()
                .registerViewFactory(VIDEO_VIEW_ID, platformViewFactory);

        MethodChannel.MethodCallHandler methodCallHandler = (call, result) -> {
            // Checked on every call because the factory's view can be absent; the caller then gets
            // error code "-1" and no player method runs.
            if (platformViewFactory.polyVPlatformView == null) {
                result.error("-1", "platform_view is null", null);
                return;
            }
            //处理方法通道调用
            final String method = call.method;
            // Read for every call but used only by play; it is null when Dart omits the key.
            final String vid = call.argument(_POLY_V_KEY_VID);
            switch (method) {
                case _POLY_V_PLAY_VIDEO:
                    platformViewFactory.polyVPlatformView.playVideo(vid);
                    result.success(null);
                    break;
                case _POLY_V_DESTROY_VIDEO:
                    platformViewFactory.polyVPlatformView.destroyVideo();
                    result.success(null);
                    break;
                case _POLY_V_PAUSE_VIDEO:
                    platformViewFactory.polyVPlatformView.pauseVideo();
                    result.success(null);
                    break;
                case _POLY_V_RESUME_VIDEO:
                    platformViewFactory.polyVPlatformView.resumeVideo();
                    result.success(null);
                    break;
                case _POLY_V_SEEK_VIDEO_TO:
                    // If the position is missing, no seek happens but success is still returned,
                    // so Dart cannot tell the two cases apart.
                    Integer pos = call.argument(_POLY_V_KEY_SEEK_POS);
                    if (pos != null) {
                        platformViewFactory.polyVPlatformView.seekVideoTo(pos);
                    }
                    result.success(null);
                    break;
                case _POLY_V_GET_CURRENT_POSITION:
                    result.success(platformViewFactory.polyVPlatformView.getCurrentPosition());
                    break;
                case _POLY_V_GET_DURATION:
                    result.success(platformViewFactory.polyVPlatformView.getDuration());
                    break;
                case _POLY_V_SET_SPEED:
                    // Dart doubles arrive as Double and are narrowed to float, so 1.5 passes
                    // through as 1.5f.
                    Double speed = call.argument(_POLY_V_KEY_SPEED);
                    if (speed != null) {
                        platformViewFactory.polyVPlatformView.setSpeed(speed.floatValue());
                    }
                    result.success(null);
                    break;
                case _POLY_V_CHANGE_BIT_RATE:
                    Integer bitRate = call.argument(_POLY_V_KEY_BIT_RATE);
                    // Stays false when no bit rate was sent, so Dart receives false rather than an
                    // error.
                    boolean isSuccess = false;
                    if (bitRate != null) {
                        isSuccess = platformViewFactory.polyVPlatformView.changeBitRate(bitRate);
                    }
                    result.success(isSuccess);
                    break;
                case _POLY_V_GET_BIT_RATE_NUM:
                    result.success(platformViewFactory.polyVPlatformView.getBitRateNum());
                    break;
                case _POLY_V_SET_VOLUME:
                    Integer volume = call.argument(_POLY_V_KEY_VOLUME);
                    if (volume != null) {
                        platformViewFactory.polyVPlatformView.setVolume(volume);
                    }
                    result.success(null);
                    break;
                case _POLY_V_SET_BRIGHTNESS:
                    Integer brightness = call.argument(_POLY_V_KEY_BRIGHTNESS);
                    if (brightness != null) {
                        platformViewFactory.polyVPlatformView.setBrightness(brightness);
                    }
                    result.success(null);
                    break;
                default:
                    // Any unmatched name gets notImplemented instead of an error or a silent
                    // success.
                    result.notImplemented();
            }
        };
        // The channel is bound to the FlutterBoost engine's messenger, so the handler serves that
        // engine's Dart code.
        methodChannel = new MethodChannel(FlutterBoost.instance().engineProvider().getDartExecutor().getBinaryMessenger(), _CHANNEL_NAME);
        methodChannel.setMethodCallHandler(methodCallHandler);
    }


    /**
     * 点击videoView回调
     */
    void onVideoViewTap() {
        // A tap carries no payload, so null is sent as the arguments.
        methodChannel.invokeMethod("onVideoViewTap", null);
    }

    /**
     * 准备工作OK，等待播放
     *
     * @param vid vid
     */
    void onVideoPlaySuccess(String vid) {
        // Each event builds a new map, so no payload is shared between invocations.
        HashMap<String, Object> args = new HashMap<>();
        args.put(_POLY_V_KEY_VID, vid);
        methodChannel.invokeMethod("onVideoPlaySuccess", args);
    }

    /**
     * 视频暂停
     *
     * @param vid vid
     */
    void onVideoPlayPause(String vid) {
        HashMap<String, Object> args = new HashMap<>();
        args.put(_POLY_V_KEY_VID, vid);
        methodChannel.invokeMethod("onVideoPlayPause", args);
    }

    /**
     * 视频播放结束
     *
     * @param vid vid
     */
    void onVideoPlayCompletion(String vid) {
        HashMap<String, Object> args = new HashMap<>();
        args.put(_POLY_V_KEY_VID, vid);
        methodChannel.invokeMethod("onVideoPlayCompletion", args);
    }

    /**
     * 拖动进度回调
     *
     * @param curPos 进度
     */
    void onSeekComplete(int curPos) {
        HashMap<String, Object> args = new HashMap<>();
        args.put(_POLY_V_KEY_CURRENT_POS, curPos);
        methodChannel.invokeMethod("onSeekComplete", args);
    }

    /**
     * 视频缓冲完成
     *
     * @param vid        vid
     * @param bitRate    当前码率
     * @param bitRateNum 所有码率数量
     * @param duration   视频总长度
     * @param volume     当前音量
     * @param brightness 当前亮度
     */
    void onVideoPrepared(String vid, int bitRate, int bitRateNum, int duration, int volume, int brightness) {
        // Sends six entries in one event so Dart can set up its controls from a single message;
        // volume and brightness are put in swapped order, which does not matter in a map.
        HashMap<String, Object> args = new HashMap<>();
        args.put(_POLY_V_KEY_VID, vid);
        args.put(_POLY_V_KEY_BIT_RATE, bitRate);
        args.put(_POLY_V_KEY_BIT_RATE_NUM, bitRateNum);
        args.put(_POLY_V_KEY_DURATION, duration);
        args.put(_POLY_V_KEY_BRIGHTNESS, brightness);
        args.put(_POLY_V_KEY_VOLUME, volume);
        methodChannel.invokeMethod("onVideoPrepared", args);
    }

    /**
     * 播放失败
     *
     * @param vid     vid
     * @param errCode 播放失败码
     */
    void onVideoPlayFail(String vid, int errCode) {
        // The error code is passed through unchanged, and Dart receives it under
        // _POLY_V_KEY_ERR_CODE.
        HashMap<String, Object> args = new HashMap<>();
        args.put(_POLY_V_KEY_VID, vid);
        args.put(_POLY_V_KEY_ERR_CODE, errCode);
        methodChannel.invokeMethod("onVideoPlayFail", args);
    }


}
