/*
 * Connects a Flutter UI running on FlutterBoost to native Android features. init registers one
 * MethodChannel handler that switches on the Dart method name and serves login state, notification
 * and permission settings, location, payment, sharing, RSA encryption, cache size and clearing,
 * push data, file paths, APK install, log upload, offline playback records and the clipboard. The
 * handler reads arguments from the call's map using the key constants declared at the top of the
 * class, and uses two ARouter services that init resolves once. Some commands answer through the
 * Result at once, some answer later from a callback or a background thread, and others never
 * answer. The single instance lives in a volatile static field; init needs the FlutterBoost engine
 * to exist already, and destroy clears this singleton and the KuaiDa one.
 */
package com.mirenor.librarys.main.fboost;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gensee.common.ServiceType;
import com.gensee.utils.GenseeLog;
import com.google.gson.Gson;
import com.mirenor.librarys.baidulocation.LocationHelper;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.arouter.provider.PlayBackService;
import com.mirenor.librarys.base.arouter.provider.WebviewService;
import com.mirenor.librarys.base.bean.em.PrepareFileEnum;
import com.mirenor.librarys.base.bean.http.PayBean;
import com.mirenor.librarys.base.bean.http.PayEntry;
import com.mirenor.librarys.base.bean.http.RsaKey;
import com.mirenor.librarys.base.bean.http.SaveBaseUserInfo;
import com.mirenor.librarys.base.bean.http.ShareBean;
import com.mirenor.librarys.base.bean.http.WxPayBean;
import com.mirenor.librarys.base.http.impl.IBaseResponse;
import com.mirenor.librarys.base.http.impl.IDownloadStudyMaterialsResponse;
import com.mirenor.librarys.base.rxbus.RxBus;
import com.mirenor.librarys.base.utils.ActivityUtils;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.DownLoadUtils;
import com.mirenor.librarys.base.utils.EncryptUtil;
import com.mirenor.librarys.base.utils.FileUtils;
import com.mirenor.librarys.base.utils.GlideCatchUtil;
import com.mirenor.librarys.base.utils.LogUtils;
import com.mirenor.librarys.base.utils.ShareUtils;
import com.mirenor.librarys.base.utils.ToastUtils;
import com.mirenor.librarys.base.utils.WXUtils;
import com.mirenor.librarys.main.utils.PayHelper;
import com.mirenor.librarys.push.JPushBean;
import com.mirenor.librarys.push.PushHelper;
import com.mirenor.librarys.x5webview.WebViewUtil;
import com.idlefish.flutterboost.FlutterBoost;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import io.flutter.plugin.common.MethodChannel;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The string constants are the method names and argument keys that the Dart side must send exactly
 * as written. Any name that no case matches gets notImplemented.
 */
public final class FBMethodCall {
    /**
     * The field is volatile so that a thread reading it outside the lock in getInstance sees a
     * fully constructed object. It is package-visible, and destroy resets it to null.
     */
    static volatile FBMethodCall instance;
    /**
     * The Dart side must open a channel with this same name on the same engine, or its calls reach
     * no handler.
     */
    private static final String CHANNEL_NAME = "hq.flutter.io/kj";
    private static final String LOGIN_USERINFO = "loginUserInfo";
    private static final String SET_USERINFO = "setUserInfo";
    private static final String CHECK_NOTIFY_SETTING = "checkNotifySetting";
    private static final String GO_NOTIFY_SETTING = "goNotifySetting";
    private static final String GO_AUTHORITY_SETTING = "goAuthoritySetting";
    //下载资料的回调
    private static final String _DOWNLOAD_MATERIAL_SERVICE = "downloadMaterialEvent";
    /**
     * These are the keys of the argument map for downloadMaterialEvent, which gives the file URL
     * and the title shown for it.
     */
    private static final String _MAP_KEY_DOWNLOAD_URL = "url";
    private static final String _MAP_KEY_MATERIAL_TITLE = "title";
    //获取和设置用户信息相关
    private static final String _MAP_SET_USERINFO_JSON = "setUserInfoKey";
    //定位和地图相关
    private static final String _REQUEST_LOCATION = "requestLocation";
    /**
     * This stops the updates that requestLocation starts through LocationHelper. Nothing is sent
     * back to Dart.
     */
    private static final String _STOP_LOCATION = "stopLocation";
    /**
     * These are the keys for openBaiduMap. Each coordinate is read with toString and parsed, so
     * Dart may send it as a number or as a string.
     */
    private static final String _MAP_KEY_ENDNAME = "endname";
    private static final String _OPEN_BAIDUMAP = "openBaiduMap";
    private static final String _MAP_KEY_STARTLATITUDE = "startLatitude";
    private static final String _MAP_KEY_STARTLONGITUDE = "startLongitude";
    private static final String _MAP_KEY_ENDLATITUDE = "endLatitude";
    private static final String _MAP_KEY_ENDLONGITUDE = "endLongitude";
    //发送异常堆栈信息
    private static final String _SEND_POST_EXCEPTION = "postException";
    /**
     * These keys carry the error text and the stack trace. Both must be present, because the
     * handler calls toString on them without a null check.
     */
    private static final String _MAP_KEY_SEND_POST_EXCEPTION_ERROR = "postExceptionError";
    private static final String _MAP_KEY_SEND_POST_EXCEPTION_STACKTRACE = "postExceptionStackTrace";

    //发送rxbus
    private static final String _SEND_POST_RXBUS = "postRxbus";
    /**
     * The key selects which RxBus event to post, and the value must be an integer in string form.
     */
    private static final String _MAP_KEY_SEND_POST_RXBUS_KEY = "postRxbusKey";
    private static final String _MAP_KEY_SEND_POST_RXBUS_VALUE = "postRxbusValue";


    private static final String _ORDER_PAY = "order_pay"; // 支付
    private static final String _MAP_ORDER_PAYENTITY_JSON = "order_payEntity_Json"; //PayEntity json
    private static final String _ORDER_FINISHPAYPAGES = "order_finishPayPages"; // 关闭支付流程相关页面
    private static final String _ORDER_DOWNLOAD_PROTOCOL = "order_download_protocol";//下载服务协议
    private static final String _MAP_ORDER_PROTOCOL_URL = "order_protocol_url";

    //登录
    private static final String _INIT_LOGIN_TODO = "init_login_todo";
    private static final String _WEIXIN_LOGIN = "weixinLogin";

    //Rsa加密服务
    private static final String _GET_RSAENCRYPT = "getRsaEncrypt";
    private static final String _MAP_KEY_GET_RSAENCRYPT_RSAKEY = "getRsaEncryptRsaKey";
    private static final String _MAP_KEY_GET_RSAENCRYPT_CONTENT = "getRsaEncryptContent";

    private static final String _DO_SHARE = "do_share";
    private static final String _SHAREBEAN_JSON = "sharebean_json";
    private static final String _SHARE_PLATFORM = "share_platform";

    //数据缓存
    private static final String _GET_CACHE_SIZE = "getCacheSize";
    private static final String _CLEAR_CACHE = "clearCache";

    //文件相关
    static final String _GET_APP_DIR = "getAppDir";
    /**
     * Unlike most constants here, these are package-private rather than private, so other classes
     * in this package can see them.
     */
    static final String _GET_VOICE_SEND_DIR = "getVoiceSendDir";
    static final String _GET_KUAIDA_VOICE_DIR = "getKuaiDaVoiceDir";

    private static final String _INSTALL_APK = "install_apk";
    private static final String _MAP_KEY_FILE_PATH = "file_path";
    private static final String _MAP_KEY_MD5_STR = "md5_str";

    /**
     * This constant is package-visible like the directory names above. The handler answers it with
     * the channel id from AppUtils.
     */
    static final String _GET_APP_CHANNEL = "getAppChannel";

    //X5内核
    private static final String _INIT_X5WEBVIEW = "init_x5webview";

    //极光推送数据
    private static final String _INIT_JPUSH = "init_jpush";
    private static final String _CLEAN_JPUSH = "clean_jpush";
    private static final String _MAP_JPUSH_JSON = "jpushJson";


    //上传直播日志
    private static final String _UPLOAD_LIVE_LOG = "uploadLiveLog";
    private static final String _MAP_DESC = "desc";

    //提交离线播放记录
    private static final String _POST_OFFLINE_VOD_DEDAIL = "postOffLineVodDedail";

    //androdi 设置剪切板
    private static final String _ANDROID_SET_CLIPBOAR = "Android_setClipboard";

    /**
     * The constructor is private so that the only way to get an object is getInstance.
     */
    private FBMethodCall() {

    }

    /**
     * This uses double-checked locking. The outer check skips the lock once the instance exists.
     * The inner check stops two threads that both saw null from each creating an instance.
     */
    public static FBMethodCall getInstance() {
        if (instance == null) {
            synchronized (FBMethodCall.class) {
                if (instance == null) {
                    instance = new FBMethodCall();
                }
            }
        }
        return instance;
    }

    /**
     * This clears only the singleton references, here and in KuaiDaMethodCall. The handler that
     * init set on the channel stays in place, and the next getInstance builds a fresh object.
     */
    public void destroy() {
        instance = null;
        KuaiDaMethodCall.getInstance().destroy();
    }

    /**
     * Call this once the FlutterBoost engine is running, because the channel is bound to its Dart
     * executor. Calling it again sets a new handler on the same channel name and replaces the
     * earlier one.
     */
    public void init(final Application application) {

        // Both services are looked up by route path once per init and captured by the lambda, so
        // every call after that uses the same provider objects.
        WebviewService webviewService = (WebviewService) ARouter.getInstance().build("/webview/WebviewService").navigation();
        PlayBackService playBackService = (PlayBackService) ARouter.getInstance().build("/playback/PlayBackService").navigation();
        // The handler runs for each incoming call. Each case pulls its arguments by key;
        // call.argument gives null when a key is missing.
        MethodChannel.MethodCallHandler methodCallHandler = (call, result) -> {
            // All switch cases share one scope, so these locals are declared once here and
            // assigned again in each case that needs them.
            Activity currentActivity;
            Gson gson;
            Application applicationInstance;
            switch (call.method) {
                case _DOWNLOAD_MATERIAL_SERVICE:

                    String url = call.argument(_MAP_KEY_DOWNLOAD_URL);
                    String title = call.argument(_MAP_KEY_MATERIAL_TITLE);
                    //获取当前的activity
                    currentActivity = FlutterBoost.instance().currentActivity();

                    // The preview type is passed as the enum's ordinal, an int, so the order of
                    // the PrepareFileEnum constants matters to the receiver.
                    DownLoadUtils.downloadSubChannelMaterials(currentActivity, webviewService, url, PrepareFileEnum.子频道资料预览页.ordinal(),
                            title,
                            new IDownloadStudyMaterialsResponse<File>() {
                                @Override
                                public void onError(String message) {
                                    // Download failures go back to Dart as a PlatformException
                                    // with code "201" and the message given by DownLoadUtils.
                                    result.error("201", message, null);
                                }

                                @Override
                                public void onProgress(Progress progress) {
                                    // Success is reported only when fraction is exactly 1.0f.
                                    // Earlier progress steps send nothing, so Dart waits until the
                                    // file is complete or an error arrives.
                                    if (progress.fraction == 1.0f) {
                                        result.success("已下载");
                                    }
                                }
                            });

                    break;
                // Both methods parse the same user JSON into SaveBaseUserInfo. loginUserInfo also
                // cancels every pending OkGo request before storing the user and then posts
                // "refresh" = true on RxBus. Neither method sends a reply to Dart.
                case LOGIN_USERINFO:
                case SET_USERINFO:
                    String _setUserInfoJson = call.argument(_MAP_SET_USERINFO_JSON);
                    gson = new Gson();
                    SaveBaseUserInfo saveBaseUserInfo = gson.fromJson(_setUserInfoJson, SaveBaseUserInfo.class);
                    if (call.method.equals(LOGIN_USERINFO)) {
                        OkGo.getInstance().cancelAll();
                        AppUtils.getAppComponent(application).getUserInfoHelper().login(saveBaseUserInfo);
                        RxBus.getInstance().post("refresh", true);
                    } else {
                        AppUtils.getAppComponent(application).getUserInfoHelper().setUserInfo(saveBaseUserInfo);
                    }
                    break;
                case CHECK_NOTIFY_SETTING:
                    // The boolean reply reflects whether the app may show notifications at all,
                    // not the state of any single channel.
                    boolean isOpened = NotificationManagerCompat.from(application).areNotificationsEnabled();
                    LogUtils.e("isOpened=" + isOpened);
                    result.success(isOpened);
                    break;
                case GO_NOTIFY_SETTING:
                    // This first tries the app's notification settings page. If starting it
                    // throws, for example because no activity handles the action, it falls back to
                    // the general app details page for the package.
                    try {
                        Intent intent = new Intent();
                        //Android 8.0
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        // On API 26 and above the standard Settings extras are used. Older systems
                        // get the "app_package" and "app_uid" extras instead.
                        if (Build.VERSION.SDK_INT >= 26) {
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, application.getPackageName());
                            intent.putExtra(Settings.EXTRA_CHANNEL_ID, application.getApplicationInfo().uid);
                        } else {
                            intent.putExtra("app_package", application.getPackageName());
                            intent.putExtra("app_uid", application.getApplicationInfo().uid);
                        }
                        // The activity is started from the Application context, and Android
                        // requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
                        // non-Activity context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        application.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", application.getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        application.startActivity(intent);
                    }
                    break;
                // This case builds the same extras as the notification case, but the first attempt
                // already uses the app details action without a data Uri. The fallback adds the
                // "package" Uri that names the app.
                case GO_AUTHORITY_SETTING:
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        if (Build.VERSION.SDK_INT >= 26) {
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, application.getPackageName());
                            intent.putExtra(Settings.EXTRA_CHANNEL_ID, application.getApplicationInfo().uid);
                        } else {
                            intent.putExtra("app_package", application.getPackageName());
                            intent.putExtra("app_uid", application.getApplicationInfo().uid);
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        application.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", application.getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        application.startActivity(intent);
                    }
                    break;
                case _REQUEST_LOCATION:
                    //该命令可以一次定位
                    LocationHelper.getInstance().startLocation(application);//如果是调用一次定位 需要将此行代码干掉
                    // Neither location case replies to Dart. Location results must reach Flutter
                    // by some route other than this Result.
                    LocationHelper.getInstance().requestLocation();
                    break;
                case _STOP_LOCATION:
                    LocationHelper.getInstance().stopLocation();
                    break;
                case _OPEN_BAIDUMAP:
                    // Each coordinate goes through toString and Double.valueOf. For example, 116.4
                    // sent as a double becomes "116.4" and then 116.4 again. Longitudes are passed
                    // before latitudes, and a missing key throws NullPointerException inside the
                    // handler.
                    LocationHelper.getInstance().openBaiduMap(application,
                            Double.valueOf(call.argument(_MAP_KEY_STARTLONGITUDE).toString()),
                            Double.valueOf(call.argument(_MAP_KEY_STARTLATITUDE).toString()),
                            Double.valueOf(call.argument(_MAP_KEY_ENDLONGITUDE).toString()),
                            Double.valueOf(call.argument(_MAP_KEY_ENDLATITUDE).toString()),
                            call.argument(_MAP_KEY_ENDNAME).toString());
                    break;
                case _SEND_POST_EXCEPTION:
                    // Both values are written to the error log. Nothing is returned to Dart for
                    // this command.
                    LogUtils.e(call.argument(_MAP_KEY_SEND_POST_EXCEPTION_ERROR).toString());
                    LogUtils.e(call.argument(_MAP_KEY_SEND_POST_EXCEPTION_STACKTRACE).toString());
                    String exception = String.valueOf((Object) call.argument(call.argument(_MAP_KEY_SEND_POST_EXCEPTION_ERROR).toString() + call.argument(_MAP_KEY_SEND_POST_EXCEPTION_STACKTRACE).toString()));
                    new Exception("flutter项目" + exception);
                    break;
                case _SEND_POST_RXBUS:
                    // content is parsed with Integer.valueOf, so a non-numeric value throws
                    // NumberFormatException. For example, key "checkup" with value "1" posts
                    // ("checkup", 1). Only "LoginState" and "checkup" are posted; any other key is
                    // just logged.
                    String content = call.argument(_MAP_KEY_SEND_POST_RXBUS_VALUE);
                    LogUtils.e("content=" + content);
                    if (call.argument(_MAP_KEY_SEND_POST_RXBUS_KEY).equals("LoginState")) {
                        RxBus.getInstance().post(call.argument(_MAP_KEY_SEND_POST_RXBUS_KEY), Integer.valueOf(content));
                    } else if (call.argument(_MAP_KEY_SEND_POST_RXBUS_KEY).equals("checkup")) {
                        RxBus.getInstance().post(call.argument(_MAP_KEY_SEND_POST_RXBUS_KEY), Integer.valueOf(content));
                    } else if (call.argument(_MAP_KEY_SEND_POST_RXBUS_KEY).equals("LoginState")) {
                        RxBus.getInstance().post(call.argument(_MAP_KEY_SEND_POST_RXBUS_KEY), Integer.valueOf(content));
                    } else {
                        LogUtils.e("这个版本不存在类型" + call.argument(_MAP_KEY_SEND_POST_RXBUS_KEY));
                    }

                    break;
                case _ORDER_PAY:
                    try {
                        // The payment JSON must hold payWay, result, orderId, tradeNo and
                        // subOrderId as strings. Any parse failure is caught below, and this case
                        // never replies to Dart on either path.
                        String _payJson = call.argument(_MAP_ORDER_PAYENTITY_JSON);
                        //对_payJson进行解析
                        JSONObject jsonObject = new JSONObject(_payJson);
                        int paytype = Integer.parseInt(jsonObject.getString("payWay"));
                        PayBean payBean = new PayBean();
                        // A payWay of 4 puts the raw result string in the order. A payWay of 3
                        // parses result into WxPayBean.ResultBean. Any other value leaves PayEntry
                        // unset on the PayBean.
                        if (paytype == 4) {
                            payBean.setPayEntry(PayEntry.ALIAPPPAY);
                            payBean.setAliPayStr(jsonObject.getString("result"));
                        } else if (paytype == 3) {
                            payBean.setPayEntry(PayEntry.WECHATAPPPAY);
                            gson = new Gson();
                            String resultJson = jsonObject.getString("result");
                            WxPayBean.ResultBean wxPayBean = gson.fromJson(resultJson, WxPayBean.ResultBean.class);
                            payBean.setWxPayBean(wxPayBean);
                        }
                        // orderId is parsed to a long, and both orderNo and tradeNo are filled
                        // from the same "tradeNo" field.
                        payBean.setOrderId(Long.parseLong(jsonObject.getString("orderId")));
                        payBean.setOrderNo(jsonObject.getString("tradeNo"));
                        payBean.setSubOrderId(jsonObject.getString("subOrderId"));
                        payBean.setTradeNo(jsonObject.getString("tradeNo"));
                        currentActivity = FlutterBoost.instance().currentActivity();
                        PayHelper.getInstance().pay(currentActivity, payBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case _ORDER_FINISHPAYPAGES:
                    // This closes every activity that ActivityUtils tracks, not only the payment
                    // screens.
                    ActivityUtils.getInstance().finishAllActivity();
                    break;
                case _ORDER_DOWNLOAD_PROTOCOL:
                    // The protocol file opens in the default preview type, titled with a string
                    // resource. Download errors appear as a toast on the captured activity,
                    // progress is ignored, and Dart gets no reply.
                    String protocolUrl = call.argument(_MAP_ORDER_PROTOCOL_URL);
                    Activity protocolActivity = FlutterBoost.instance().currentActivity();
                    DownLoadUtils.downloadProtocol(protocolActivity,
                            webviewService, protocolUrl,
                            PrepareFileEnum.默认预览页.ordinal(),
                            protocolActivity.getString(R.string.order_confirm_protocol2),
                            new IDownloadStudyMaterialsResponse<File>() {
                                @Override
                                public void onError(String message) {
                                    ToastUtils.showToast(protocolActivity, message);
                                }

                                @Override
                                public void onProgress(Progress progress) {

                                }
                            });

                    break;
                case _INIT_LOGIN_TODO:
                    // In order, this cancels pending requests, drops all stored cookies and clears
                    // push data, so none of these survive into the next session. Logout and the
                    // "refresh" = false event happen only if a user is logged in.
                    OkGo.getInstance().cancelAll();
                    OkGo.getInstance().getCookieJar().getCookieStore().removeAllCookie();
                    PushHelper.getInstance().clean();
                    // 如果已 登录 ，就登出
                    applicationInstance = application;
                    if (AppUtils.getAppComponent(applicationInstance).getUserInfoHelper().isLogin()) {
                        AppUtils.getAppComponent(applicationInstance).getUserInfoHelper().logout();
                        RxBus.getInstance().post("refresh", false);
                    }
                    break;
                case _WEIXIN_LOGIN:
                    applicationInstance = application;
                    // This starts the login flow with the Application context. The outcome does
                    // not come back through this Result.
                    WXUtils.wxLogin(applicationInstance);
                    break;
                case _GET_RSAENCRYPT:
                    String rsaencryptContent = call.argument(_MAP_KEY_GET_RSAENCRYPT_CONTENT);
                    String RsaKeyJson = call.argument(_MAP_KEY_GET_RSAENCRYPT_RSAKEY);
                    gson = new Gson();
                    // Gson builds the RsaKey from its JSON. If encryption throws, the reply is the
                    // empty string initialised above rather than an error, so Dart should treat ""
                    // as a failure.
                    RsaKey rsaKey = gson.fromJson(RsaKeyJson, RsaKey.class);

                    String encryptString = "";
                    try {
                        encryptString = EncryptUtil.getRsaEncryptString(rsaencryptContent, rsaKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    result.success(encryptString);
                    break;
                case _DO_SHARE:
                    try {
                        String shareBeanJson = call.argument(_SHAREBEAN_JSON);
                        String share_platform = call.argument(_SHARE_PLATFORM);
                        gson = new Gson();
                        ShareBean shareBean = gson.fromJson(shareBeanJson, ShareBean.class);
                        // ShareUtils gets the platform string and the currently shown activity.
                        // Exceptions are only printed, and the reply below is sent whether or not
                        // sharing started.
                        ShareUtils.share(share_platform, shareBean, FlutterBoost.instance().currentActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    result.success(ActivityUtils.ENTER_TYPE);
                    break;
                case _GET_CACHE_SIZE:
                    // The directory scan runs on the io scheduler and the reply is sent on the
                    // main thread. The Result is answered from the subscriber, after the switch
                    // has already returned.
                    Observable.create(new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                            //1、先查找下载文件位置是否有值
                            String filePath = FileUtils.getAPPDIR();
                            //创建一个文件对象
                            File file = new File(filePath);
                            // Missing directories are created first, so each size is taken from a
                            // directory that exists.
                            if (!file.exists()) {
                                //检查缓存的文件夹是否有，没有则新建文件夹
                                file.mkdirs();
                            }
                            //1-1、再加上Glide缓存内容
                            long tempSize = FileUtils.getFileSize(file) + GlideCatchUtil.getInstance(application).getCacheSize();
                            // Each part under 1 MiB (1048576 bytes) counts as 0, so small
                            // leftovers are not reported as cache.
                            if (tempSize < 1024 * 1024) {
                                tempSize = 0;
                            }
                            //1-2、计算保利威视本地视频缓存
                            String filePath1 = FileUtils.getPolyvDownloaderPath();
                            //创建一个文件对象
                            File file1 = new File(filePath1);
                            if (!file1.exists()) {
                                //检查缓存的文件夹是否有，没有则新建文件夹
                                file1.mkdirs();
                            }
                            long polyvTempSize = FileUtils.getFileSize(file1);
                            if (polyvTempSize < 1024 * 1024) {
                                polyvTempSize = 0;
                            }
                            //1-3、计算Gensee本地视频缓存
                            String filePath2 = FileUtils.getGenseeDownloaderPath();
                            //创建一个文件对象
                            File file2 = new File(filePath2);
                            if (!file2.exists()) {
                                //检查缓存的文件夹是否有，没有则新建文件夹
                                file2.mkdirs();
                            }
                            long gensseeTempSize = FileUtils.getFileSize(file2);
                            if (gensseeTempSize < 1024 * 1024) {
                                gensseeTempSize = 0;
                            }
                            // The two video download directories are taken out of the total. For
                            // example, 50 MiB of app files and Glide cache, minus 20 MiB and 0.5
                            // MiB (floored to 0), gives 30 MiB. With a base of 0.8 MiB (floored to
                            // 0) and 5 MiB of video, the result is −5 MiB, which the check below
                            // raises to 0.
                            tempSize = tempSize - polyvTempSize - gensseeTempSize;
                            if (tempSize < 1024 * 1024) {
                                tempSize = 0;
                            }
                            // The byte count travels as a decimal string, and the subscriber
                            // parses it back with Long.valueOf.
                            emitter.onNext("" + tempSize);
                            emitter.onComplete();
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(@NonNull String s) throws Exception {
                                    //接收到数据
                                    if ("0".equals(s)) {
                                        // A total of zero is answered with null instead of a
                                        // formatted size string.
                                        result.success(null);
                                    } else {
                                        String formatSize = GlideCatchUtil.getInstance(application).getFormatSize(Long.valueOf(s));
                                        result.success(formatSize);
                                    }

                                }
                            });
                    break;
                case _CLEAR_CACHE:
                    // The contents of the app directory are deleted except the two named
                    // subdirectories. substring(1) removes the leading slash, so the names passed
                    // are "record_vedio" and "playback_vedio".
                    String filePath = FileUtils.getAPPDIR();
                    List<String> keepDir = new ArrayList<>();
                    keepDir.add("/record_vedio".substring(1));
                    keepDir.add("/playback_vedio".substring(1));
                    boolean isFileSuccess = FileUtils.deleteDirectoryNoDir(filePath, keepDir);
                    boolean isGlideSuccess = GlideCatchUtil.getInstance(application).clearCacheDiskSelf();
                    WebViewUtil.clearCache(application);
                    // The reply is true only when both the file deletion and the Glide disk clear
                    // succeed. The WebView cache clear does not affect the reply.
                    if (isFileSuccess && isGlideSuccess) {
                        result.success(true);
                    } else {
                        result.success(false);
                    }
                    break;
                case _GET_APP_DIR:
                    result.success(FileUtils.getAPPDIR());
                    break;
                case _GET_VOICE_SEND_DIR:
                    result.success(FileUtils.getSendVoicePath());
                    break;
                case _GET_KUAIDA_VOICE_DIR:
                    result.success(FileUtils.getKuaiDaVoicePath());
                    break;
                case _INSTALL_APK:
                    String md5 = call.argument(_MAP_KEY_MD5_STR);
                    String filepath = call.argument(_MAP_KEY_FILE_PATH);
                    File file = new File(filepath);
                    currentActivity = FlutterBoost.instance().currentActivity();
                    // installApk gets the expected MD5 and the file, and its Boolean is sent back
                    // unchanged. A missing file_path key makes new File throw
                    // NullPointerException.
                    Boolean isSameFile = FileUtils.installApk(md5, file, currentActivity);
                    result.success(isSameFile);
                    break;
                case _GET_APP_CHANNEL:
                    applicationInstance = application;
                    String channelId = AppUtils.getAppChannel(applicationInstance);
                    result.success(channelId);
                    break;
                case _INIT_X5WEBVIEW:
                    WebViewUtil.initX5WebView(application);
                    break;
                case _INIT_JPUSH:
                    String json = call.argument(_MAP_JPUSH_JSON);
                    gson = new Gson();
                    JPushBean pushBean = gson.fromJson(json, JPushBean.class);
                    // The push JSON is stored in PushHelper as a JPushBean. clean_jpush and
                    // init_login_todo clear it again. No reply is sent.
                    PushHelper.getInstance().setData(pushBean);
                    break;
                case _CLEAN_JPUSH:
                    PushHelper.getInstance().clean();
                    break;
                case _UPLOAD_LIVE_LOG:
                    String desc = call.argument(_MAP_DESC);
                    // Dart gets null at once, before the report is built, so it does not wait on
                    // the upload.
                    result.success(null);
                    Activity activity = FlutterBoost.instance().currentActivity();
                    Observable.create(new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                            // The diagnostic report is built on the io thread. The emitter emits a
                            // single value and never completes.
                            String report = GenseeLog.reportDiagonse(activity, desc, ServiceType.WEBCAST, true);
                            emitter.onNext(report);
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String value) throws Exception {
                                    // An empty string or "REPORT_NO_FILE" means the report failed.
                                    // In both outcomes the activity captured when the call arrived
                                    // is then finished.
                                    if (TextUtils.isEmpty(value) || value.equals("REPORT_NO_FILE")) {
                                        ToastUtils.showToast(activity, "反馈提交失败\n请重新上报~");
                                    } else {
                                        ToastUtils.showToast(activity, "已提交，感谢您的反馈");
                                    }
                                    activity.finish();
                                }
                            });

                    break;
                case _POST_OFFLINE_VOD_DEDAIL:
                    // Stored offline playback records are queried by the logged-in user's SSO id.
                    // The list is raw, so Gson serialises whatever element type the database
                    // method returns.
                    List beans = AppUtils.getAppComponent(application).dbMethods().queryOffLineVodDetailForVodId(AppUtils.getAppComponent(application).getUserInfoHelper().getSSO_id());
                    // Nothing is posted when there are no stored records. The sent records are
                    // deleted only in onSuccess, so after an error they stay for the next attempt.
                    if (beans != null && beans.size() > 0) {
                        Gson gson_offLineVod = new Gson();
                        String json_offLineVod = gson_offLineVod.toJson(beans);
                        LogUtils.e("loglog", "size: " + beans.size() + "    json: " + json_offLineVod);
                        // Records are posted with the current access token and activity. The same
                        // list object is passed back to the delete call on success, so exactly the
                        // rows that were sent are removed.
                        playBackService.postOffLineVodDedail(FlutterBoost.instance().currentActivity(), AppUtils.getAppComponent(application).getUserInfoHelper().getAccess_token(), json_offLineVod, new IBaseResponse<String>() {
                            @Override
                            public void onSuccess(String data) {
                                AppUtils.getAppComponent(application).dbMethods().deleteOffLineVodDetail(beans);
                                LogUtils.e("loglog", "提交离线播放信息成功");
                            }

                            @Override
                            public void onError(String error) {
                                LogUtils.e("loglog", "提交离线播放信息失败___" + error);
                            }
                        });
                    }
                    break;
                case _ANDROID_SET_CLIPBOAR:
                    // The text is read from the argument keyed by the method name itself,
                    // "Android_setClipboard". No reply is sent.
                    ClipboardManager clipboardManager = (ClipboardManager) application.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText("text label?", call.argument(_ANDROID_SET_CLIPBOAR));
                    // 将ClipData内容放到系统剪贴板里。
                    clipboardManager.setPrimaryClip(mClipData);
                    break;
                default:
                    // Unknown method names get notImplemented, which Dart sees as a
                    // MissingPluginException.
                    result.notImplemented();
            }
        };
        // The channel is bound to the binary messenger of the FlutterBoost engine's Dart executor.
        // Setting a handler replaces any earlier one under the same channel name.
        MethodChannel methodChannel = new MethodChannel(FlutterBoost.instance().engineProvider().getDartExecutor().getBinaryMessenger(), CHANNEL_NAME);
        methodChannel.setMethodCallHandler(methodCallHandler);

        // The OSS, KuaiDa and PolyV channel helpers are set up only after this handler is
        // registered, and KuaiDa is the only one given the Application.
        OSSMethodCall.getInstance().initOSS();
        KuaiDaMethodCall.getInstance().initKuaiDaMethodChannel(application);
        PolyVMethodCall.getInstance().initPolyV();
    }


}
