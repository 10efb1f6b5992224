package com.mirenor.librarys.webview.ui.h5container.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.arouter.provider.MainKjService;
import com.mirenor.librarys.base.bean.em.WebviewTypeEnum;
import com.mirenor.librarys.base.bean.http.SaveBaseUserInfo;
import com.mirenor.librarys.base.ui.admin.AdminActivity;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.main.fboost.PageRouter;
import com.mirenor.librarys.webview.ui.h5container.WebContainerActivity;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebContainerTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // ARouter keeps the first App of the JVM as the context of navigation() without one
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
    }

    private void login() {
        SaveBaseUserInfo user = new SaveBaseUserInfo();
        user.setAccess_token("tok 1");
        user.setUid(7);
        user.setMobileNo("13800000000");
        user.setName("张三");
        user.setNickName("学员7");
        AppUtils.getAppComponent(app).getUserInfoHelper().login(user);
    }

    /** Opens native://webview_common through the app's router and starts the page it asks for. */
    private WebContainerActivity open(String url, int type) {
        AdminActivity from = Robolectric.buildActivity(AdminActivity.class).setup().get();
        assertTrue(PageRouter.openPageByUrl(from, "native://webview_common?url=" + android.net.Uri.encode(url) + "&type=" + type));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WebContainerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
        assertEquals(type, intent.getIntExtra("type", -1));
        return Robolectric.buildActivity(WebContainerActivity.class, intent).setup().get();
    }

    private static WebContainerFragment fragment(WebContainerActivity activity) {
        return (WebContainerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_web_container);
    }

    private static ShadowWebView web(WebContainerActivity activity) {
        WebView tbs = fragment(activity).getView().findViewById(R.id.webviewCore_webview);
        return shadowOf((android.webkit.WebView) tbs.getView());
    }

    @Test
    public void webviewCommonLoadsTheUrlWithClientParamsAndToken() {
        login();
        WebContainerActivity activity = open("https://h5.example/page?id=1#/list", WebviewTypeEnum.普通类型.ordinal());

        int version = AppUtils.getVersionCode(app);
        assertEquals("https://h5.example/page?id=1&clientType=android&versionCode=" + version + "&token=tok%201#/list",
                web(activity).getLastLoadedUrl());
        Map<String, String> headers = web(activity).getLastAdditionalHttpHeaders();
        assertEquals("android", headers.get("clientType"));
        assertEquals(String.valueOf(version), headers.get("versionCode"));
    }

    @Test
    public void jsBridgeAnswersUserAppTitleUnknownAndFinishesAdPageToMainTab() throws Exception {
        WebContainerActivity activity = open("https://h5.example/ad", WebviewTypeEnum.广告页.ordinal());
        WebContainerFragment fragment = fragment(activity);
        Field field = com.mirenor.librarys.base.base.BaseFragment.class.getDeclaredField("mPresenter");
        field.setAccessible(true);
        WebContainerPresenter presenter = (WebContainerPresenter) field.get(fragment);
        WebView webView = fragment.getView().findViewById(R.id.webviewCore_webview);

        assertEquals(401, new JSONObject(presenter.processJson("{\"path\":\"info/user\"}", webView)).getInt("code"));
        login();
        JSONObject user = new JSONObject(presenter.processJson("{\"path\":\"info/user\"}", webView));
        assertEquals(200, user.getInt("code"));
        JSONObject data = user.getJSONObject("data");
        assertEquals("tok 1", data.getString("token"));
        assertEquals(7, data.getInt("userId"));
        assertEquals("13800000000", data.getString("mobileNo"));
        assertEquals("张三", data.getString("name"));
        assertEquals("学员7", data.getString("nickName"));

        JSONObject appInfo = new JSONObject(presenter.processJson("{\"path\":\"info/app\"}", webView)).getJSONObject("data");
        assertEquals("android", appInfo.getString("platform"));
        assertEquals(AppUtils.getVersionCode(app), appInfo.getInt("versionCode"));
        assertEquals(AppUtils.getVersionName(app), appInfo.getString("versionName"));

        assertEquals("{\"path\":\"webview/action/setTitle\",\"code\":200}",
                presenter.processJson("{\"path\":\"webview/action/setTitle\",\"data\":{\"title\":\"报名须知\"}}", webView));
        assertEquals("报名须知", ((TextView) activity.findViewById(R.id.top_bar_tv_title)).getText().toString());
        assertEquals("{\"path\":\"no/such/path\",\"code\":200}", presenter.processJson("{\"path\":\"no/such/path\"}", webView));
        assertEquals(500, new JSONObject(presenter.processJson("not json", webView)).getInt("code"));

        // an ad page returns to the Flutter main tab when the page closes it
        ((MainKjService) ARouter.getInstance().build("/maintab/MainKjService").navigation()).init(app);
        presenter.processJson("{\"path\":\"webview/action/finish\"}", webView);
        assertTrue(activity.isFinishing());
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(BoostFlutterActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("flutter://main_tab", main.getStringExtra("url"));
    }
}
