/*
 * Hosts a web page in a fragment added to R.id.fl_web_container, reading url, title, cacheMode and
 * navigation from the launch intent and passing them to it. Key presses go to the fragment first
 * and reach the activity only when the fragment does not consume them. Before the fragment is
 * created, the intent is checked for a JPush notification payload, whose extras can open a further
 * WebContainerActivity for a url. On the first finish, an intent type of the ad-page kind also
 * routes to the Flutter main tab through MainKjService.
 */
package com.mirenor.librarys.webview.ui.h5container;

import android.text.TextUtils;
import android.view.KeyEvent;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.arouter.provider.MainKjService;
import com.mirenor.librarys.base.base.BaseActivity;
import com.mirenor.librarys.base.bean.em.WebviewTypeEnum;
import com.mirenor.librarys.base.utils.ActivityUtils;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.LogUtils;
import com.mirenor.librarys.webview.ui.h5container.container.WebContainerFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义webView容器
 */

@Route(path = "/base/WebContainerActivity")
public class WebContainerActivity extends BaseActivity<WebContainerPresenter> implements WebContainerContract.View {

    private WebContainerFragment fg;
    private String title, url;
    WebContainerComponent webContainerComponent;
    /**
     * Guards finish() so the jump to the Flutter home runs at most once, even if finish is called
     * again.
     */
    private boolean isNotFinish = true;
    //拿缓存模式
    private int cacheMode;
    //是否有导航栏
    private boolean navigation;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.webview_act_web_container);
    }

    @Override
    public void initInject() {
        webContainerComponent = DaggerWebContainerComponent.builder()
                .appComponent(AppUtils.getAppComponent(this))
                .build();
        webContainerComponent.inject(this);
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void rxbus() {

    }

    @Override
    protected void initView() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // Absent extras fall back to cacheMode 2 and navigation true, while url and title stay
        // null.
        cacheMode = getIntent().getIntExtra("cacheMode", 2);
        navigation = getIntent().getBooleanExtra("navigation", true);
        // Runs on every initView, whether or not the intent came from a notification, and returns
        // early when no payload is present.
        handleOpenClick();
        fg = WebContainerFragment.newInstance(url, cacheMode, navigation, title);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_web_container, fg)
                .commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        //结束该activity 移除引用
        ActivityUtils.getInstance().delActivity(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (fg instanceof WebContainerFragment) {
            // True means the fragment consumed the key. Otherwise Activity's default key handling
            // applies.
            boolean isBack = fg.onKeyDown(keyCode, event);
            if (isBack) {
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_EXTRAS = "n_extras";

    @Override
    public void finish() {
        if (isNotFinish) {
            isNotFinish = false;
            // The intent type is compared by ordinal. With no type extra it defaults to the
            // ordinary type, and no jump happens.
            int type = getIntent().getIntExtra("type", WebviewTypeEnum.普通类型.ordinal());
            if (type == WebviewTypeEnum.广告页.ordinal()) {
                MainKjService mainService = (MainKjService) ARouter.getInstance().build("/maintab/MainKjService").navigation();
                //回到 flutter 主页
                Map<String, Object> map = new HashMap<>();
                // Navigates with an empty argument map. The super.finish() below still closes this
                // activity.
                mainService.jumpToFlutter("flutter://main_tab", map);
            }
        }
        super.finish();
    }

    /**
     * 处理点击
     */
    private void handleOpenClick() {
        LogUtils.w("JIGUANG-CLICK + 用户点击打开了通知");
        String data = null;
        // When the intent has extras, JMessageExtra overrides the intent data if that key is
        // present.
        if (getIntent().getData() != null) {
            data = getIntent().getData().toString();
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("JMessageExtra") != null) {
            data = getIntent().getExtras().getString("JMessageExtra");
        }
        // Stops when there is nothing to parse: no URI and no JMessageExtra, or an empty string.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        LogUtils.w("JIGUANG-CLICK + msg content is " + data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            String msg_id = jsonObject.optString(KEY_MSGID);
            // optInt returns 0 for a missing key, which getPushSDKName maps to its default. The
            // byte cast keeps values 0 to 127 unchanged.
            byte which_push = (byte) jsonObject.optInt(KEY_WHICH_PUSH_SDK);
            String title = jsonObject.optString(KEY_TITLE);
            String content = jsonObject.optString(KEY_CONTENT);
            String extras = jsonObject.optString(KEY_EXTRAS);
            StringBuilder sb = new StringBuilder();
            sb.append("msgId:");
            sb.append(String.valueOf(msg_id));
            sb.append("\ntitle:");
            sb.append(String.valueOf(title));
            sb.append("\ncontent:");
            sb.append(String.valueOf(content));
            sb.append("\nextras:");
            sb.append(String.valueOf(extras));
            sb.append("\nplatform:");
            sb.append(getPushSDKName(which_push));
            LogUtils.w("JIGUANG-CLICK + sb=" + sb);
            // If n_extras is absent, optString gives an empty string, so this throws
            // JSONException, which is caught below, and no jump happens.
            JSONObject extrasObject = new JSONObject(extras);
            //判断是否为链接跳转
            if (extrasObject.optString("type").contains("1")) {
                // The type check is a substring match: a type of 1, as text or as a number,
                // passes, and so does 12, while 2 does not. A non-empty url is still required.
                String url = extrasObject.optString("url");
                if (!TextUtils.isEmpty(url)) {
                    // Opens a further WebContainerActivity with only the url extra, so it gets the
                    // default cacheMode, navigation and type. The open is reported to JPush only
                    // when this jump happens.
                    ARouter.getInstance().build("/base/WebContainerActivity")
                            .withString("url", url)
                            .navigation();
                    //统计
                    JPushInterface.reportNotificationOpened(this, msg_id, which_push);
                }
            }

        } catch (JSONException e) {
            // Malformed JSON only prints the stack trace, and initView then goes on to create the
            // fragment.
            e.printStackTrace();
        }
    }

    /**
     * Maps the push-channel code to a log label. Codes 0 to 6 and 8 each have their own name,
     * while 7 and every other value fall to the default jpush.
     */
    private String getPushSDKName(byte which) {
        String name;
        switch (which) {
            case 0:
                name = "jpush";
                break;
            case 1:
                name = "xiaomi";
                break;
            case 2:
                name = "huawei";
                break;
            case 3:
                name = "meizu";
                break;
            case 4:
                name = "oppo";
                break;
            case 5:
                name = "vivo";
                break;
            case 6:
                name = "asus";
                break;
            case 8:
                name = "fcm";
                break;
            default:
                //目前处理为极光
                name = "jpush";
                break;
        }
        return name;
    }
}
