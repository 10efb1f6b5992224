package com.mirenor.librarys.main.fboost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mirenor.librarys.base.arouter.provider.ContractService;
import com.mirenor.librarys.base.arouter.provider.CourseService;
import com.mirenor.librarys.base.arouter.provider.LivePlayService;
import com.mirenor.librarys.base.arouter.provider.MainKjService;
import com.mirenor.librarys.base.arouter.provider.PlayBackService;
import com.mirenor.librarys.base.arouter.provider.RecordService;
import com.mirenor.librarys.base.arouter.provider.WebviewService;
import com.mirenor.librarys.base.bean.em.VideoEnterTypeEnum;
import com.mirenor.librarys.base.bean.em.WebviewTypeEnum;
import com.mirenor.librarys.base.http.impl.IBaseResponse;
import com.mirenor.librarys.base.http.impl.IPlayingResponse;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.TimerUtils;
import com.mirenor.librarys.base.utils.ToastUtils;
import com.idlefish.flutterboost.Utils;
import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.idlefish.flutterboost.containers.FlutterFragment;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PageRouter {
    private static final String EXTRA_KEY = "flutter_url";
    private static final String FLUTTER_SCHEME = "flutter://";
    private static final String INTENT_SCHEME = "intent://";
    private static final String NATIVE_SCHEME = "native://";
    private static final String WEBVIEW_SCHEME = "webview://";
    private static final String PARAM_KEY = "query";
    /**
     * Last URL passed to openPageByUrl. It is set on every call, but it is only compared for URLs
     * containing "SINGLE_", and the countdown started for such a URL clears it.
     */
    private static String _lastOpenPageUrl = "";

    private PageRouter() {
    }

    public static boolean openPageByUrl(Context context, String url) {
        return openPageByUrl(context, url, null, 0);
    }

    public static boolean openPageByUrl(Context context, String url, Map params) {
        return openPageByUrl(context, url, params, 0);
    }

    public static boolean openActivityByUrl(Context context, String url, Map params) {
        return openActivityByUrl(context, url, params, 0);
    }

    /**
     * Wraps params under the "query" key for Utils.assembleUrl, then passes both the assembled URL
     * and the original map on. With null or empty params, assembleUrl gets an empty map.
     */
    public static boolean openActivityByUrl(Context context, String url, Map params, int requestCode) {
        Map<String, Object> urlParams = new HashMap();
        if (params != null && params.size() > 0) {
            urlParams.put("query", params);
        }

        String url2 = Utils.assembleUrl(url, urlParams);
        return openPageByUrl(context, url2, params, requestCode);
    }

    public static boolean openPageByUrl(Context context, String url, final Map params, int requestCode) {
        if (url.contains("SINGLE_")) {
            if (_lastOpenPageUrl.equals(url)) {
                return false;
            }
            TimerUtils.timerCountdown(1500, new TimerUtils.ITimerUtils() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Long aLong) {
                    // Runs when the countdown emits, allowing the same SINGLE_ URL to open again.
                    _lastOpenPageUrl = "";
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
        _lastOpenPageUrl = url;
        Log.i("FBInitializer", " navigator url: " + url);
        Uri uri = Uri.parse(url);
        String baseUrl = uri.getScheme() + "://" + uri.getHost();
        // Every service and the access token are fetched on each call, before the scheme is
        // checked; the anonymous callbacks below capture them.
        WebviewService service = (WebviewService) ARouter.getInstance().build("/webview/WebviewService").navigation();
        LivePlayService livePlayService = (LivePlayService) ARouter.getInstance().build("/liveplay/LivePlayService").navigation();
        PlayBackService playBackService = (PlayBackService) ARouter.getInstance().build("/playback/PlayBackService").navigation();
        CourseService courseService = (CourseService) ARouter.getInstance().build("/course/CourseService").navigation();
        ContractService contractService = (ContractService) ARouter.getInstance().build("/studyCenter/ContractService").navigation();
        RecordService recordService = (RecordService) ARouter.getInstance().build("/record/RecordService").navigation();
        MainKjService mainKjService = (MainKjService) ARouter.getInstance().build("/maintab/MainKjService").navigation();
        String access_token = AppUtils.getAppComponent(context).getUserInfoHelper().getAccess_token();

        try {
            Intent intent;
            // The Flutter page is given baseUrl without the query string, so its arguments come
            // only from the params map.
            if (url.startsWith("flutter://")) {
                // 创建 FlutterFragmentActivity 配置项
                BoostFlutterActivity.NewEngineIntentBuilder builder = BoostFlutterActivity.withNewEngine()
                        .url(baseUrl)
                        .params(params)
                        .backgroundMode(BoostFlutterActivity.BackgroundMode.opaque);
                intent = builder.build(context);
                // The query value is read first; a missing or non-numeric value throws, is caught,
                // and leaves 0. A non-zero soft_input Integer in params wins: query 16 with params
                // 32 gives 32, and with params 0 gives 16. A missing or non-Integer params entry
                // throws on the cast and is caught, which keeps the query value.
                int softinput = 0;
                try {
                    softinput = Integer.valueOf(uri.getQueryParameter("soft_input"));
                } catch (Exception ei) {
                    ei.printStackTrace();
                }
                if (params != null) {
                    try {
                        int paramSoft = (int) params.get("soft_input");
                        if (paramSoft != 0) {
                            softinput = paramSoft;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                intent.putExtra("SOFT_INPUT", softinput); //软键盘弹出方式 0
                startActivity(context, intent, requestCode);
                return true;
            } else if (url.startsWith("native://")) {
                // There is no default case, so an unknown native host does nothing and still
                // returns true below.
                switch (baseUrl) {
                    case "native://webview_qsbank": {
                        service.goToWebviewQsBank(uri.getQueryParameter("url"), WebviewTypeEnum.题库类型.ordinal());
                        break;
                    }
                    case "native://webview_common": {
                        // Default used when the "type" parameter is missing or not a number.
                        int typeObj = WebviewTypeEnum.普通类型.ordinal();
                        try {
                            typeObj = Integer.parseInt(uri.getQueryParameter("type"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ARouter.getInstance().build("/base/WebContainerActivity")
                                .withString("url", uri.getQueryParameter("url"))
                                .withInt("type", typeObj)
                                .navigation();
                        break;
                    }
                    case "native://tiku_home": {
                        ARouter.getInstance().build("/base/base")
                                .withString("url", uri.getQueryParameter("url"))
                                .navigation();
                        break;
                    }
                    case "native://course_service": {
                        String goods_id = uri.getQueryParameter("goods_id");
                        String goods_origin = uri.getQueryParameter("goods_origin");
                        // Integer.parseInt throws on a missing or non-numeric goods_origin, and
                        // the outer catch then makes the method return false.
                        courseService.jump2CourseDetailByGoodsId(goods_id, Integer.parseInt(goods_origin), null, null);
                        break;
                    }
                    case "native://tk_homework": {
                        String phaseId = uri.getQueryParameter("phaseId");
                        String courseFk = uri.getQueryParameter("courseFk");
                        String classplanLiveId = uri.getQueryParameter("classplanLiveId");
                        // courseFk must also parse as an int. The fetched result is opened as a
                        // question-bank webview with the study type.
                        contractService.getStudyTasksHomeworkData(context, access_token, classplanLiveId, phaseId, Integer.parseInt(courseFk)
                                , new IBaseResponse<String>() {
                                    @Override
                                    public void onSuccess(String data) {
                                        service.goToWebviewQsBank(data, WebviewTypeEnum.题库类型_学习.ordinal());
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        ToastUtils.showToast(context, msg);
                                    }
                                });
                        break;
                    }
                    case "native://goto_live_room": {
                        String goodsId = uri.getQueryParameter("goods_id");
                        String classplanLiveId = uri.getQueryParameter("classplanLiveId");
                        // Navigation waits for getLiveInfo to report success and passes its JSON
                        // string on; a failure only shows a toast.
                        livePlayService.getLiveInfo(context, access_token, goodsId, classplanLiveId, new IBaseResponse<String>() {
                            @Override
                            public void onSuccess(String data) {
                                ARouter.getInstance().build("/base/LivePlayActivity")
                                        .withString("LiveInfoJSON", data)
                                        .navigation();
                            }

                            @Override
                            public void onError(String msg) {
                                ToastUtils.showToast(context, msg);
                            }
                        });
                        break;
                    }
                    case "native://goto_live_room_no_classid": {
                        try {
                            // The live-info JSON is taken straight from the query with no service
                            // lookup, and VideoEnterTypeEnum.WebView's ordinal is sent as the
                            // enter type.
                            ARouter.getInstance().build("/base/LivePlayActivity")
                                    .withString("LiveInfoJSON", uri.getQueryParameter("LiveInfoJSON"))
                                    .withInt("video_enter_type", VideoEnterTypeEnum.WebView.ordinal())
                                    .navigation();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    case "native://goto_vod_live_room": {
                        String goodsId = uri.getQueryParameter("goods_id");
                        String classplanLiveId = uri.getQueryParameter("classplanLiveId");
                        // IPlayingResponse adds onWebview, so the service can answer with either
                        // playback JSON or a URL for the web container.
                        playBackService.getReplayInfo(context, access_token, goodsId, classplanLiveId, new IPlayingResponse<String>() {
                            @Override
                            public void onSuccess(String data) {
                                ARouter.getInstance().build("/base/PlayBackActivity")
                                        .withString("PlayBackJSON", data)
                                        .navigation();
                            }

                            @Override
                            public void onWebview(String s) {
                                ARouter.getInstance().build("/base/WebContainerActivity")
                                        .withString("url", s)
                                        .navigation();
                            }

                            @Override
                            public void onError(String msg) {
                                ToastUtils.showToast(context, msg);
                            }
                        });
                        break;
                    }
                    case "native://goto_vod_live_room_no_classid": {
                        // Like the live case without a class id, this passes the query's JSON
                        // directly with the WebView enter type.
                        ARouter.getInstance().build("/base/PlayBackActivity")
                                .withString("PlayBackJSON", uri.getQueryParameter("PlayBackJSON"))
                                .withInt("video_enter_type", VideoEnterTypeEnum.WebView.ordinal())
                                .navigation();
                        break;
                    }
                    case "native://card_to_polyv": {
                        String record_vid = uri.getQueryParameter("record_vid");
                        ARouter.getInstance().build("/base/RecordFullScreenActivity")
                                .withString("record_vid", record_vid)
                                .navigation();
                        break;
                    }
                    case "native://leaning_center_record": {
                        String goodsId = uri.getQueryParameter("goods_id");
                        String courseId = uri.getQueryParameter("record_courseId");
                        String record_id = uri.getQueryParameter("record_id");
                        // The success callback does nothing here; only errors are acted on, as a
                        // toast.
                        recordService.goRecordActivity(context, access_token, 0, goodsId, courseId,
                                record_id, new IBaseResponse<String>() {
                                    @Override
                                    public void onSuccess(String data) {

                                    }

                                    @Override
                                    public void onError(String msg) {
                                        ToastUtils.showToast(context, msg);
                                    }
                                });
                        break;
                    }
                    case "native://sign_webview": {
                        ARouter.getInstance().build("/base/SignWebActivity").navigation();
                        break;
                    }
                    case "native://my_download": {
                        ARouter.getInstance().build("/base/CommodityListActivity").navigation();
                        break;
                    }
                }
                return true;
            }
            return false;
        } catch (Throwable t) {
            t.printStackTrace();
            return false;
        }
    }

    /**
     * Reads the "flutter_url" extra, the same literal as EXTRA_KEY, and returns its query
     * parameters. It returns null when the intent or extra is missing or the URL has no query.
     */
    public static Map getExtraMap(Intent intent) {
        if (intent != null) {
            String param = intent.getStringExtra("flutter_url");
            return param != null ? parseParams(param) : null;
        } else {
            return null;
        }
    }

    public static Fragment createFlutterFragmentByUrl(String url) {
        return createFlutterFragmentByUrl(url, (Map) null);
    }

    /**
     * Each fragment gets its own new engine; params may be null, as in the single-argument
     * overload.
     */
    public static Fragment createFlutterFragmentByUrl(String url, Map params) {
        return FlutterFragment.withNewEngine()
                .url(url).params(params)
                .build();
    }

    private static void startActivity(Context context, Intent intent, int requestCode) {
        // Started from a context that is not an Activity, the intent needs FLAG_ACTIVITY_NEW_TASK.
        // setFlags replaces any flags already on the intent rather than adding to them.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // When given an Activity, requestCode is delivered back through onActivityResult; from any
        // other context it is ignored.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    private static Map parseParams(String url) {
        Uri uri = Uri.parse(url);
        Set<String> names = uri.getQueryParameterNames();
        if (names != null && !names.isEmpty()) {
            Map params = new HashMap();
            for (String key : names) {
                params.put(key, uri.getQueryParameter(key));
            }
            return params;
        }
        return null;
    }
}
