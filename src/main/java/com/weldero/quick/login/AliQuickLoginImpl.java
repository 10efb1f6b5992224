/*
 * Bridges a Flutter app to PhoneNumberAuthHelper for one-tap phone-number login. Dart calls on the
 * method channel create the helper and start its environment check, apply the login page layout,
 * start token retrieval or close the page. The SDK's asynchronous results return to Dart as events
 * on a separate event channel, each a map whose "event" names the callback and whose "data" holds
 * the SDK's result string. setup must run before any call arrives, and a "checkAuthEnvEnable" call
 * carrying "token" must come first, because every other operation needs phoneNumberAuthHelper and
 * silently does nothing without it.
 */
package com.weldero.quick.login;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class AliQuickLoginImpl implements MethodChannel.MethodCallHandler {
    private static final String TAG = "AliQuickLoginImpl";
    private final FlutterPlugin.FlutterPluginBinding binding;
    private MethodChannel channel;
    private EventChannel eventChannel;
    /**
     * Set while a Dart listener is subscribed and null otherwise; events produced while it is null
     * are dropped rather than queued.
     */
    private EventChannel.EventSink eventSink;

    /**
     * Created only by a "checkAuthEnvEnable" call that carries "token"; until then the other
     * methods skip their work.
     */
    private PhoneNumberAuthHelper phoneNumberAuthHelper;

    public AliQuickLoginImpl(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        this.binding = binding;
    }

    public void setup() {
        // Both channel names must match the ones used on the Dart side, or calls and events never
        // connect.
        channel = new MethodChannel(this.binding.getBinaryMessenger(), "io.flutter.plugins/ali_quick_login");
        eventChannel = new EventChannel(this.binding.getBinaryMessenger(), "io.flutter.plugins/event/ali_quick_login");

        channel.setMethodCallHandler(this);
        eventChannel.setStreamHandler(new EventChannel.StreamHandler() {
            @Override
            public void onListen(Object arguments, EventChannel.EventSink events) {
                eventSink = events;
            }

            @Override
            public void onCancel(Object arguments) {
                eventSink = null;
            }
        });
    }

    /**
     * Needs setup to have run, since it dereferences both channels; the helper itself is left as
     * it is.
     */
    public void destroy() {
        channel.setMethodCallHandler(null);
        eventChannel.setStreamHandler(null);
        channel = null;
        eventChannel = null;
        eventSink = null;
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // Each known method replies true at once; the real outcome of the SDK work arrives later
        // as an event, so the reply only confirms the call was handled.
        switch (call.method) {
            case "checkAuthEnvEnable":
                // The token branch runs before the config branch so that a first call carrying
                // both has a helper to configure; isDebug must be sent as a Boolean whenever token
                // is, because it is unboxed into a boolean.
                if (call.hasArgument("token")) {
                    boolean isDebug = call.argument("isDebug");
                    String sdkInfo = call.argument("token").toString();
                    checkAuthEnvEnable(isDebug, sdkInfo);
                }
                if (call.hasArgument("config")) {
                    Map<String,Object> config = call.argument("config");
                    setAuthUIConfig(config);
                }
                result.success(true);
                break;
            case "getLoginToken":
                // timeout is in seconds and converted in getLoginToken; without it no token
                // request starts but Dart still gets true.
                if (call.hasArgument("timeout")) {
                    int timeout = call.argument("timeout");
                    getLoginToken(timeout);
                }
                result.success(true);
                break;
            case "hideLoginLoading":
                if (phoneNumberAuthHelper != null) {
                    phoneNumberAuthHelper.hideLoginLoading();
                }
                result.success(true);
                break;
            case "quitLoginPage":
                if (phoneNumberAuthHelper != null) {
                    phoneNumberAuthHelper.quitLoginPage();
                }
                result.success(true);
                break;
            default:
                result.notImplemented();
        }
    }

    /**
     * Adds "event" to the caller's map, so callers must pass a mutable map, as every caller here
     * does with a new HashMap; posting to the main looper delivers on the platform thread whatever
     * thread the SDK callback used.
     */
    private void sendEventToFlutter(@NonNull String event, @NonNull Map<String, Object> data) {
        // Checked at call time as well as at run time, so with no listener subscribed the event is
        // lost.
        if (eventSink != null) {
            data.put("event", event);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Reads eventSink again when the post runs, which can be after onCancel has
                    // nulled it: then the event is dropped.
                    EventChannel.EventSink sink = eventSink;
                    if (sink != null) {
                        sink.success(data);
                    }
                }
            });
        }
    }

    /**
     * 获取AuthHelper，并检查访问是否可用
     */
    private void checkAuthEnvEnable(boolean isDebug, String sdkInfo) {
        //获取AuthHelper
        phoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this.binding.getApplicationContext(), new TokenResultListener() {
            // Forwards the SDK string as "checkAuthEnvCallback", then starts the pre-login step
            // with a 3000 ms limit whose own results are discarded.
            @Override
            public void onTokenSuccess(String s) {
                final Map<String, Object> data = new HashMap<>();
                data.put("data", s);
                sendEventToFlutter("checkAuthEnvCallback", data);
                //PreLogin接口，加速拉起授权页面
                phoneNumberAuthHelper.accelerateLoginPage(3000, new PreLoginResultListener() {
                    @Override
                    public void onTokenSuccess(String s) {

                    }

                    @Override
                    public void onTokenFailed(String s, String s1) {
                    }
                });
            }

            // Uses the same event name as success, so Dart must tell the outcomes apart from the
            // content of "data".
            @Override
            public void onTokenFailed(String s) {
                final Map<String, Object> data = new HashMap<>();
                data.put("data", s);
                sendEventToFlutter("checkAuthEnvCallback", data);
            }
        });
        // The SDK info string comes from the "token" argument and, like the logging switch, is set
        // before checkEnvAvailable starts the check.
        phoneNumberAuthHelper.setAuthSDKInfo(sdkInfo);
        phoneNumberAuthHelper.getReporter().setLoggerEnable(isDebug);
        phoneNumberAuthHelper.checkEnvAvailable(2);

    }

    /**
     * 设置授权结果监听，并拉起授权页获取登录token
     */
    private void getLoginToken(int timeout) {
        // Without a helper nothing is requested and no event follows, so Dart sees only the true
        // reply.
        if (phoneNumberAuthHelper != null) {
            phoneNumberAuthHelper.setAuthListener(new TokenResultListener() {
                @Override
                public void onTokenSuccess(String vendor) {
                    // Only code "600000" detaches the listener here; other codes delivered through
                    // onTokenSuccess leave it attached, so later callbacks from the same login
                    // page still reach Dart.
                    if ("600000".equals(TokenRet.fromJson(vendor).getCode())) {
                        phoneNumberAuthHelper.setAuthListener(null);
                    }
                    final Map<String, Object> data = new HashMap<>();
                    data.put("data", vendor);
                    sendEventToFlutter("getLoginTokenCallback", data);
                }

                @Override
                public void onTokenFailed(String error) {
                    final Map<String, Object> data = new HashMap<>();
                    data.put("data", error);
                    sendEventToFlutter("getLoginTokenCallback", data);
                    // A failure always detaches the listener, after the event has been forwarded.
                    phoneNumberAuthHelper.setAuthListener(null);
                }
            });
            // Seconds to milliseconds, for example timeout 5 becomes 5000.
            phoneNumberAuthHelper.getLoginToken(this.binding.getApplicationContext(), timeout * 1000);
        }
    }

    /**
     * 设置无障碍适老化+授权页面 UI 配置,如需要UI配置，在此修改
     */
    private void setAuthUIConfig(Map<String,Object> arguments) {
        // Sensor-driven portrait by default; only on API level 26 exactly does the page follow the
        // orientation of the activity behind it.
        int orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            //Android 8.0 上改为跟随下层Activity的方向
            orientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        // With no helper the call returns before clearing anything.
        if (phoneNumberAuthHelper == null) return;
        // 清除自定义视图
        phoneNumberAuthHelper.removeAuthRegisterXmlConfig();
        // 清除自定义视图
        phoneNumberAuthHelper.removeAuthRegisterViewConfig();
        // A null config still clears the custom views first, then leaves the page config
        // unchanged.
        if(arguments == null) return;
        // Every key read here must be present with the right type: colors as strings
        // Color.parseColor accepts, such as "#FF0000", sizes and offsets as Integer, flags as
        // Boolean; a missing or mistyped key throws out of onMethodCall before result.success
        // runs, and no config is applied.
        AuthUIConfig.Builder builder = new AuthUIConfig.Builder()
                //状态栏
                .setStatusBarColor(Color.parseColor((String) arguments.get("statusBarColor")))
                .setBottomNavColor(Color.parseColor((String) arguments.get("bottomNavBarColor")))
                .setLightColor((Boolean) arguments.get("isLightColor"))
                .setStatusBarHidden((Boolean) arguments.get("isStatusBarHidden"))
                //配置登录按钮
                .setLogBtnText(arguments.get("logBtnText").toString())
                .setLogBtnTextColor(Color.parseColor((String) arguments.get("logBtnTextColor")))
                .setLogBtnTextSize((Integer) arguments.get("logBtnTextSize"))
                .setLogBtnHeight((Integer) arguments.get("logBtnHeight"))
                .setLogBtnBackgroundPath(arguments.get("logBtnBgImgPath").toString())
                //配置logo
                .setLogoImgPath(arguments.get("logoPath").toString())
                .setLogoHidden((Boolean) arguments.get("logoHidden"))
                .setLogoWidth((Integer) arguments.get("logoWidth"))
                .setLogoHeight((Integer) arguments.get("logoHeight"))
                //配置导航栏
                .setNavColor(Color.parseColor((String) arguments.get("navColor")))
                .setNavReturnImgPath(arguments.get("navReturnPath").toString())
                .setNavReturnImgWidth((Integer) arguments.get("navReturnImgWidth"))
                .setNavReturnImgHeight((Integer) arguments.get("navReturnImgHeight"))
                .setNavText(arguments.get("navText").toString())
                .setNavTextColor(Color.parseColor((String) arguments.get("navTextColor")))
                .setNavHidden((Boolean) arguments.get("navHidden"))

                //配置Slogan
                .setSloganHidden((Boolean) arguments.get("sloganHidden"))
                .setSloganOffsetY((Integer) arguments.get("sloganTextOffsetY"))
                .setSloganOffsetY_B((Integer) arguments.get("sloganTextOffsetYB"))
                .setSloganTextColor(Color.parseColor((String) arguments.get("sloganTextColor")))
                .setSloganTextSize((Integer) arguments.get("sloganTextSize"))
                .setSloganText(arguments.get("sloganText").toString())
                //配置切换账号/其他方式登录按钮
                .setSwitchAccHidden((Boolean) arguments.get("accHidden"))
                .setSwitchAccText(arguments.get("accText").toString())
                .setSwitchAccTextColor(Color.parseColor((String) arguments.get("accTextColor")))
                .setSwitchAccTextSize((Integer) arguments.get("accTextSize"))
                //配置手机号
                .setNumFieldOffsetY((Integer) arguments.get("numberFieldOffsetY"))
                .setNumberColor(Color.parseColor((String) arguments.get("numberColor")))
                .setNumberSize((Integer) arguments.get("numberSize"));

        // These four keys must be present because toString is called on them, but empty strings
        // are allowed.
        String privacyOne = arguments.get("appPrivacyOne").toString();
        String privacyOneUrl = arguments.get("appPrivacyOneUrl").toString();
        String privacyTwo = arguments.get("appPrivacyTwo").toString();
        String privacyTwoUrl = arguments.get("appPrivacyTwoUrl").toString();

        // Each extra privacy link is added only when both its name and URL are non-empty; a name
        // of "Terms" with an empty URL is skipped.
        if(!TextUtils.isEmpty(privacyOne) && !TextUtils.isEmpty(privacyOneUrl)){
            builder.setAppPrivacyOne(privacyOne, privacyOneUrl);
        }
        if(!TextUtils.isEmpty(privacyTwo) && !TextUtils.isEmpty(privacyTwoUrl)){
            builder.setAppPrivacyTwo(privacyTwo, privacyTwoUrl);
        }
        // Orientation and the privacy area are set last on the same builder, with the privacy
        // state set to false, the checkbox shown and the vendor agreement name wrapped in 《 and 》.
        builder
                .setScreenOrientation(orientation)
                .setAppPrivacyColor(Color.parseColor((String) arguments.get("appPrivacyMainColor")), Color.parseColor((String) arguments.get("appPrivacyTipsColor")))
                .setPrivacyState(false)
                .setPrivacyTextSize((Integer) arguments.get("appPrivacyTextSize"))
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setCheckboxHidden(false);

        phoneNumberAuthHelper.setAuthUIConfig(builder.create());
    }

}
