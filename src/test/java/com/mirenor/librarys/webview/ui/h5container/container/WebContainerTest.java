package com.mirenor.librarys.webview.ui.h5container.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.webkit.CookieManager;
import android.view.View;
import android.webkit.JsPromptResult;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.arouter.provider.MainKjService;
import com.mirenor.librarys.base.bean.em.WebviewTypeEnum;
import com.mirenor.librarys.base.bean.http.SaveBaseUserInfo;
import com.mirenor.librarys.base.ui.admin.AdminActivity;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.arouter.ARouterKey;
import com.mirenor.librarys.base.ui.filepre.TbsFilePreviewActivity;
import com.mirenor.librarys.course.ui.detail.CourseDetailActivity;
import com.mirenor.librarys.imwebsocket.ImHelper;
import com.mirenor.librarys.imwebsocket.ImService;
import com.mirenor.librarys.live.ui.liveplay.LivePlayActivity;
import com.mirenor.librarys.main.fboost.PageRouter;
import com.mirenor.librarys.base.rxbus.RxBus;
import com.mirenor.librarys.playback.ui.playback.PlayBackActivity;
import com.mirenor.librarys.record.ui.record.recordfullscreen.RecordFullScreenActivity;
import com.mirenor.librarys.webview.ui.tiku.TiKuActivity;
import com.mirenor.librarys.webview.ui.x5qsbank.QsBankX5Activity;
import com.mirenor.stubs.LocalServer;
import com.mirenor.stubs.TestServer;
import com.mirenor.librarys.webview.ui.h5container.WebContainerActivity;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebContainerTest {

    /**
     * The Robolectric application of the current test, assigned in setUp and used as the context
     * for intents, services, permissions and the user info helper.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // ARouter keeps the first App of the JVM as the context of navigation() without one
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        // mContext is static, so it is set with a null target; doing it before every test points
        // ARouter at this test's Application, so intents it starts land in shadowOf(app).
        context.setAccessible(true);
        context.set(null, app);
    }

    private void login() {
        // Stores a fixed user as logged in. The token holds a space so URL tests can see it
        // percent-encoded as tok%201, and the bridge's info/user answer is checked against these
        // same fields.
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
        // A set-up activity serves as the caller that PageRouter starts the container from.
        AdminActivity from = Robolectric.buildActivity(AdminActivity.class).setup().get();
        // The url is Uri-encoded so its own query and #fragment travel as one parameter of the
        // route; the assert requires the router to report the route as handled.
        assertTrue(PageRouter.openPageByUrl(from, "native://webview_common?url=" + android.net.Uri.encode(url) + "&type=" + type));
        // The router only queues the intent, and the container is built from that same intent, so
        // it sees exactly the url and type the router wrote.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WebContainerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
        // The default of -1 makes a missing type fail, since every enum ordinal is at least 0.
        assertEquals(type, intent.getIntExtra("type", -1));
        return Robolectric.buildActivity(WebContainerActivity.class, intent).setup().get();
    }

    private static WebContainerFragment fragment(WebContainerActivity activity) {
        // The page lives in a WebContainerFragment inside fl_web_container; the cast fails if
        // another fragment is placed there.
        return (WebContainerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_web_container);
    }

    private static ShadowWebView web(WebContainerActivity activity) {
        // The layout holds the WebView wrapper; its getView() gives the underlying
        // android.webkit.WebView, whose shadow records loaded urls, headers and evaluated scripts.
        WebView tbs = fragment(activity).getView().findViewById(R.id.webviewCore_webview);
        return shadowOf((android.webkit.WebView) tbs.getView());
    }

    @Test
    public void webviewCommonLoadsTheUrlWithClientParamsAndToken() {
        login();
        // This url has both a query and a fragment, so the test shows where the client parameters
        // are inserted.
        WebContainerActivity activity = open("https://h5.example/page?id=1#/list", WebviewTypeEnum.普通类型.ordinal());

        int version = AppUtils.getVersionCode(app);
        // Client params go after the existing query and before the fragment. ?id=1 becomes
        // ?id=1&clientType=android&versionCode=<v>&token=tok%201, and #/list stays last, with the
        // token's space encoded as %20.
        assertEquals("https://h5.example/page?id=1&clientType=android&versionCode=" + version + "&token=tok%201#/list",
                web(activity).getLastLoadedUrl());
        // The same client values are also sent as extra HTTP headers of that load.
        Map<String, String> headers = web(activity).getLastAdditionalHttpHeaders();
        assertEquals("android", headers.get("clientType"));
        assertEquals(String.valueOf(version), headers.get("versionCode"));
    }

    @Test
    public void jsBridgeAnswersUserAppTitleUnknownAndFinishesAdPageToMainTab() throws Exception {
        // Opened as the ad-page type so the finish message at the end takes the main-tab branch.
        WebContainerActivity activity = open("https://h5.example/ad", WebviewTypeEnum.广告页.ordinal());
        WebContainerFragment fragment = fragment(activity);
        // mPresenter is declared in BaseFragment and read by reflection, so processJson can be
        // called directly without going through a prompt.
        Field field = com.mirenor.librarys.base.base.BaseFragment.class.getDeclaredField("mPresenter");
        field.setAccessible(true);
        WebContainerPresenter presenter = (WebContainerPresenter) field.get(fragment);
        WebView webView = fragment.getView().findViewById(R.id.webviewCore_webview);

        // With no user logged in yet, the user query answers code 401.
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

        // Replies echo the request path. setTitle answers 200 and also writes the title into the
        // top bar.
        assertEquals("{\"path\":\"webview/action/setTitle\",\"code\":200}",
                presenter.processJson("{\"path\":\"webview/action/setTitle\",\"data\":{\"title\":\"报名须知\"}}", webView));
        assertEquals("报名须知", ((TextView) activity.findViewById(R.id.top_bar_tv_title)).getText().toString());
        // An unknown path is not an error: it answers 200 with only the path.
        assertEquals("{\"path\":\"no/such/path\",\"code\":200}", presenter.processJson("{\"path\":\"no/such/path\"}", webView));
        // Input that does not parse as JSON answers code 500.
        assertEquals(500, new JSONObject(presenter.processJson("not json", webView)).getInt("code"));

        // an ad page returns to the Flutter main tab when the page closes it
        ((MainKjService) ARouter.getInstance().build("/maintab/MainKjService").navigation()).init(app);
        presenter.processJson("{\"path\":\"webview/action/finish\"}", webView);
        assertTrue(activity.isFinishing());
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(BoostFlutterActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("flutter://main_tab", main.getStringExtra("url"));
    }

    /** What the page's prompt() gets back: the app's chrome client answers a prompt whose default value is the JSON. */
    private static String prompt(WebContainerActivity activity, String json) throws Exception {
        android.webkit.WebView system = (android.webkit.WebView)
                ((WebView) fragment(activity).getView().findViewById(R.id.webviewCore_webview)).getView();
        // ResultReceiver is a nested interface of JsResult loaded by name and implemented with a
        // proxy whose methods return null. JsPromptResult is then built through that constructor
        // by reflection, so the prompt has a result object to write into.
        Class<?> receiverType = Class.forName("android.webkit.JsResult$ResultReceiver");
        Object receiver = Proxy.newProxyInstance(receiverType.getClassLoader(), new Class<?>[]{receiverType}, (p, m, a) -> null);
        JsPromptResult result = (JsPromptResult) JsPromptResult.class.getConstructor(receiverType).newInstance(receiver);
        // The JSON travels in the defaultValue argument with an empty message, and onJsPrompt must
        // return true, meaning the client consumed the prompt.
        assertTrue(shadowOf(system).getWebChromeClient().onJsPrompt(system, system.getUrl(), "", json, result));
        // Idling the main looper runs work posted by the handler, so routes, toasts and dialogs
        // exist before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
        // getStringResult is read through reflection and holds the string the app set as the
        // prompt's answer.
        return (String) JsPromptResult.class.getMethod("getStringResult").invoke(result);
    }

    /** The last result the app handed to the page's applyAction(). */
    private static JSONObject applied(WebContainerActivity activity) throws Exception {
        // The assert message shows the whole script when its shape differs.
        String js = web(activity).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:applyAction(") && js.endsWith(")"));
        // Strips the prefix and the closing parenthesis to parse the argument; for example,
        // javascript:applyAction({"code":201}) yields {"code":201}.
        return new JSONObject(js.substring("javascript:applyAction(".length(), js.length() - 1));
    }

    private Intent next(Class<?> screen) {
        // Pops the next started intent. If nothing was started, the intent is null and the next
        // line throws rather than asserting.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private Map<?, ?> flutter(String url) {
        // Every Flutter route starts BoostFlutterActivity. The route is its url extra, and the
        // arguments are its Serializable params map.
        Intent intent = next(BoostFlutterActivity.class);
        assertEquals(url, intent.getStringExtra("url"));
        return (Map<?, ?>) intent.getSerializableExtra("params");
    }

    private void initMainKj() {
        ((MainKjService) ARouter.getInstance().build("/maintab/MainKjService").navigation()).init(app);
    }

    @Test
    public void promptJumpRoutesOpenTheNativePages() throws Exception {
        login();
        initMainKj();
        WebContainerActivity activity = open("https://h5.example/home", WebviewTypeEnum.普通类型.ordinal());

        // needLogin is true, but login() has run, so the level-2 bank opens at once with the
        // question-bank type.
        prompt(activity, "{\"path\":\"jump/tikuLevel2Page\",\"data\":{\"url\":\"https://tiku.example/q\",\"needLogin\":true}}");
        Intent qsBank = next(QsBankX5Activity.class);
        assertEquals("https://tiku.example/q", qsBank.getStringExtra("url"));
        assertEquals(WebviewTypeEnum.题库类型.ordinal(), qsBank.getIntExtra("type", -1));

        // navigation false is passed through as an extra. The true default below makes a missing
        // extra fail the check.
        prompt(activity, "{\"path\":\"jump/webview\",\"data\":{\"url\":\"https://h5.example/b\",\"navigation\":false}}");
        Intent web = next(WebContainerActivity.class);
        assertEquals("https://h5.example/b", web.getStringExtra("url"));
        assertEquals(false, web.getBooleanExtra("navigation", true));

        prompt(activity, "{\"path\":\"home/jump/courseInfo\",\"data\":{\"id\":\"g9\"}}");
        assertEquals("g9", next(CourseDetailActivity.class).getStringExtra("goods_id"));

        prompt(activity, "{\"path\":\"jump/genseeLive\",\"data\":{\"liveId\":\"L1\"}}");
        // The whole data object is forwarded unchanged as a JSON string.
        assertEquals("{\"liveId\":\"L1\"}", next(LivePlayActivity.class).getStringExtra("LiveInfoJSON"));

        prompt(activity, "{\"path\":\"jump/toRecord\",\"data\":{\"record_vid\":\"v-1\"}}");
        assertEquals("v-1", next(RecordFullScreenActivity.class).getStringExtra("record_vid"));

        prompt(activity, "{\"path\":\"jump/myCourse\"}");
        flutter("flutter://study_my_course");

        // The page's camel-case keys become snake_case params for the order screen: goodsId
        // becomes goods_id, orderId becomes order_id, and orderNo becomes order_no.
        prompt(activity, "{\"path\":\"goods/genOrder\",\"data\":{\"goodsId\":\"g9\",\"orderId\":\"o1\",\"orderNo\":\"n1\"}}");
        Map<?, ?> order = flutter("flutter://order_confirmOrder");
        assertEquals("g9", order.get("goods_id"));
        assertEquals("o1", order.get("order_id"));
        assertEquals("n1", order.get("order_no"));

        prompt(activity, "{\"path\":\"jump/newLive\",\"data\":{\"shortId\":\"s1\",\"type\":2}}");
        Map<?, ?> live = flutter("flutter://live_room");
        assertEquals("s1", live.get("shortId"));
        // 2L because numbers from the page arrive in the params map as Long, and assertEquals
        // fails on an Integer.
        assertEquals(2L, live.get("type"));
    }

    @Test
    public void tikuJumpAsksForLoginOnlyWhenThePageNeedsIt() throws Exception {
        initMainKj();
        WebContainerActivity activity = open("https://h5.example/home", WebviewTypeEnum.普通类型.ordinal());

        // Nobody is logged in here, so needLogin true sends the user to the Flutter login route
        // instead of the tiku page.
        prompt(activity, "{\"path\":\"jump/tiku\",\"data\":{\"url\":\"https://tiku.example/home\",\"needLogin\":true}}");
        flutter("flutter://SINGLE_login");
        // With needLogin false, the same url opens TiKuActivity even without a user.
        prompt(activity, "{\"path\":\"jump/tiku\",\"data\":{\"url\":\"https://tiku.example/home\",\"needLogin\":false}}");
        assertEquals("https://tiku.example/home", next(TiKuActivity.class).getStringExtra("url"));
    }

    @Test
    public void shareDialogOfThePageCopiesItsLinkFallingBackToTheVideoUrl() throws Exception {
        WebContainerActivity activity = open("https://h5.example/share", WebviewTypeEnum.普通类型.ordinal());
        // share/config answers 200 with the shareUrl it was given.
        assertEquals(200, new JSONObject(prompt(activity,
                "{\"path\":\"share/config\",\"data\":{\"title\":\"课程\",\"shareUrl\":\"https://h5.example/s\"}}")).getInt("code"));

        // This message carries no shareUrl, so the copy below yields its videoUrl, not the url
        // given earlier to share/config.
        prompt(activity, "{\"path\":\"share/showShareDialog\",\"data\":{\"title\":\"课程\",\"videoUrl\":\"https://v.example/1.mp4\"}}");
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Clicking the copy row writes the link to the system clipboard, which is read back
        // through ClipboardManager.
        dialog.findViewById(R.id.shareDialog_ll_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://v.example/1.mp4", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void locationAnswers201WithoutPermissionAnd200WithTheFix() throws Exception {
        WebContainerActivity activity = open("https://h5.example/map", WebviewTypeEnum.普通类型.ordinal());
        // Location answers asynchronously: the result is pushed back through applyAction rather
        // than returned from the prompt.
        prompt(activity, "{\"path\":\"action/location\"}");
        JSONObject denied = applied(activity);
        assertEquals("result/location", denied.getString("path"));
        // Without location permission the result is path result/location with code 201 and no fix.
        assertEquals(201, denied.getInt("code"));

        // All three permissions are granted before the second request, which then waits for a
        // location update.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled so the result's gpsEnabled flag reads true.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        prompt(activity, "{\"path\":\"action/location\"}");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(116.4);
        fix.setLatitude(39.9);
        // The simulated fix goes to the registered listener. Idling the looper lets the callback
        // push the 200 result into the page.
        shadowOf(locationManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject located = applied(activity);
        assertEquals(200, located.getInt("code"));
        assertTrue(located.getJSONObject("data").getBoolean("gpsEnabled"));
        // A tolerance of 1e-9 allows for the doubles passing through JSON text.
        assertEquals(116.4, located.getJSONObject("data").getDouble("longitude"), 1e-9);
        assertEquals(39.9, located.getJSONObject("data").getDouble("latitude"), 1e-9);
    }

    @Test
    public void materialDownloadOpensTheDownloadedFileInPreview() throws Exception {
        // A local server provides the file url that the page asks the app to download.
        LocalServer server = TestServer.fresh();
        // Storage permissions are granted first so the download can be written to a file.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebContainerActivity activity = open("https://h5.example/materials", WebviewTypeEnum.普通类型.ordinal());

        // a query of its own: the OkGo cache keeps downloads by url across runs
        prompt(activity, "{\"path\":\"webview/action/download\",\"data\":{\"type\":\"material\",\"url\":\""
                + server.url() + "files/course-notes.txt?h5=" + System.nanoTime() + "\"}}");
        // The download finishes off the main thread, so the loop idles the main looper and polls
        // the started-activity queue every 20 ms for up to 10 seconds. On timeout, preview stays
        // null and the assert below fails.
        Intent preview = null;
        for (long end = System.currentTimeMillis() + 10_000; preview == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            preview = shadowOf(app).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertEquals(TbsFilePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview activity receives the saved file's path under
        // ARouterKey.TBSFILEPRE_FILEPATH.
        File file = new File(preview.getStringExtra(ARouterKey.TBSFILEPRE_FILEPATH));
        // Only the suffix is fixed: the saved name keeps the server's file name after an
        // underscore.
        assertTrue(file.getName(), file.getName().endsWith("_course-notes.txt"));
        // The file is read as UTF-8 and must match the server's content byte for byte.
        assertEquals("第一章 笔记", new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    @Test
    public void checkX5VerAsksForStorageThenSuggestsARestartWithoutTheX5Core() throws Exception {
        WebContainerActivity activity = open("https://h5.example/video", WebviewTypeEnum.普通类型.ordinal());
        // The answer comes back through the prompt itself, echoing the path.
        JSONObject asked = new JSONObject(prompt(activity, "{\"path\":\"webview/checkX5Ver\"}"));
        assertEquals("webview/checkX5Ver", asked.getString("path"));
        // Without storage permission, checkX5Ver answers loadX5Success 2 and requests
        // WRITE_EXTERNAL_STORAGE from the activity.
        assertEquals(2, asked.getJSONObject("data").getInt("loadX5Success"));
        assertTrue(java.util.Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JSONObject granted = new JSONObject(prompt(activity, "{\"path\":\"webview/checkX5Ver\"}"));
        // Once storage is granted, and with no X5 core loaded in the test, it answers 3 and toasts
        // the restart hint.
        assertEquals(3, granted.getJSONObject("data").getInt("loadX5Success"));
        assertEquals("如需全屏播放，请尝试重启APP", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void askFromAQuestionOpensSimilarTopicsOnceKuaidaIsSetUp() throws Exception {
        login();
        initMainKj();
        WebContainerActivity activity = open("https://tiku.example/topic", WebviewTypeEnum.普通类型.ordinal());
        // The same ask message is sent twice, before and after the user's kuaida flag is set.
        String ask = "{\"path\":\"tiku/ask\",\"data\":{\"tk_id\":\"T1\",\"content\":\"第3题\",\"tk_comId\":\"c\","
                + "\"tk_kindId\":\"k\",\"tk_chapterId\":\"ch\",\"remark\":\"r\",\"tk_course_no\":\"CN\"}}";

        // the splash starts the IM service, which kuaida's set-up logs into
        ComponentName im = new ComponentName(app, ImService.class);
        // A created ImService is registered for bindService, so the bind made by ImHelper.init
        // receives this service's binder.
        ImService service = Robolectric.buildService(ImService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(im, service.onBind(new Intent().setComponent(im)));
        ImHelper.getInstance().init(app);
        prompt(activity, ask);
        // With the flag unset, the ask only toasts kuaida_need_init, and the null check below
        // shows nothing was started.
        assertEquals(app.getString(R.string.kuaida_need_init), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Setting initKuaida to 1 and logging the same user in again stores the flag where the
        // bridge reads it.
        SaveBaseUserInfo user = AppUtils.getAppComponent(app).getUserInfoHelper().getUserInfo();
        user.setInitKuaida(1);
        AppUtils.getAppComponent(app).getUserInfoHelper().login(user);
        prompt(activity, ask);
        // Page keys map to tkMap keys: content becomes tk_content, tk_comId becomes tk_com_id, and
        // tk_chapterId becomes tk_chapter_id. The map also gets a channel_type of 1, which the
        // page did not send.
        Map<?, ?> tk = (Map<?, ?>) flutter("flutter://topic_similar_list").get("tkMap");
        assertEquals("T1", tk.get("tk_id"));
        assertEquals("第3题", tk.get("tk_content"));
        assertEquals("c", tk.get("tk_com_id"));
        assertEquals("ch", tk.get("tk_chapter_id"));
        assertEquals("CN", tk.get("tk_course_no"));
        assertEquals(1, tk.get("channel_type"));
    }

    @Test
    public void refreshReloadsWithTheTokenOfTheUserNowLoggedInAndClearCacheEmptiesTheWebCache() throws Exception {
        // Login happens after the page is opened, so the first load had no token. Refresh rebuilds
        // the url with the token of the user now logged in.
        WebContainerActivity activity = open("https://h5.example/page", WebviewTypeEnum.普通类型.ordinal());
        login();
        prompt(activity, "{\"path\":\"webview/action/refresh\"}");
        // The assert message shows the reloaded url if the token is missing.
        assertTrue(web(activity).getLastLoadedUrl(), web(activity).getLastLoadedUrl().endsWith("&token=tok%201"));

        CookieManager cookies = CookieManager.getInstance();
        // A cookie is set for the page's host and read back first, so the check after clearCache
        // is meaningful.
        cookies.setCookie("https://h5.example", "sid=1");
        assertEquals("sid=1", cookies.getCookie("https://h5.example"));
        prompt(activity, "{\"path\":\"webview/clearCache\"}");
        // clearCache also removes cookies, so the host's cookie is gone afterwards.
        assertNull(cookies.getCookie("https://h5.example"));
    }

    @Test
    public void promptChannelNavigationConsultAndReplayPathsDoWhatThePageAsks() throws Exception {
        // The server answers the app constants request made by the consult jump below.
        LocalServer server = TestServer.fresh();
        login();
        WebContainerActivity activity = open("https://h5.example/home", WebviewTypeEnum.普通类型.ordinal());

        // a home channel is handed on to the main tab; a negative site is ignored
        java.util.List<Object> channels = new java.util.ArrayList<>();
        // The subscription is made before sending. websiteId -1 posts nothing, and 3 posts a map
        // holding websiteId and from.
        RxBus.getInstance().register("homeChannel").subscribe(channels::add);
        prompt(activity, "{\"path\":\"home/channel\",\"data\":{\"websiteId\":-1,\"from\":1}}");
        assertTrue(channels.isEmpty());
        prompt(activity, "{\"path\":\"home/channel\",\"data\":{\"websiteId\":3,\"from\":1}}");
        assertEquals(3, ((Map<?, ?>) channels.get(0)).get("websiteId"));
        assertEquals(1, ((Map<?, ?>) channels.get(0)).get("from"));

        // needHide 1 hides the fragment's top bar, and needHide 0 shows it again.
        prompt(activity, "{\"path\":\"navigation/needHide\",\"data\":{\"needHide\":1}}");
        assertEquals(View.GONE, fragment(activity).getTopBar().getVisibility());
        prompt(activity, "{\"path\":\"navigation/needHide\",\"data\":{\"needHide\":0}}");
        assertEquals(View.VISIBLE, fragment(activity).getTopBar().getVisibility());

        // consult opens the page the app constants give under key 1016
        server.put("/appconfig/constantValue", "{\"code\":200,\"data\":[{\"ckey\":1001,\"cvalue\":\"https://h5.example/other\"},"
                + "{\"ckey\":1016,\"cvalue\":\"https://h5.example/consult\"}]}");
        prompt(activity, "{\"path\":\"jump/consult\"}");
        Intent consult = null;
        // The constants request is asynchronous, so the test polls the queue the same way as the
        // download test.
        for (long end = System.currentTimeMillis() + 10_000; consult == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            consult = shadowOf(app).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertEquals(WebContainerActivity.class.getName(), consult.getComponent().getClassName());
        assertEquals("https://h5.example/consult", consult.getStringExtra("url"));
        // The constants request carried the logged-in user's token as a parameter.
        assertEquals("tok 1", server.lastParams("/appconfig/constantValue").get("token"));

        // a replay: 展视互动 plays natively, a served replay opens as a web page, none says it is uploading
        prompt(activity, "{\"path\":\"jump/genseeBack\",\"data\":{\"type\":1,\"replayUrl\":\"\"}}");
        assertEquals(1, new JSONObject(next(PlayBackActivity.class).getStringExtra("PlayBackJSON")).getInt("type"));
        // Type 2 with a replayUrl opens that url in a new container with navigation set to true.
        prompt(activity, "{\"path\":\"jump/genseeBack\",\"data\":{\"type\":2,\"replayUrl\":\"https://replay.example/1\"}}");
        Intent replay = next(WebContainerActivity.class);
        assertEquals("https://replay.example/1", replay.getStringExtra("url"));
        assertTrue(replay.getBooleanExtra("navigation", false));
        // Type 0 has no replay, so it only shows the uploading toast and starts nothing.
        prompt(activity, "{\"path\":\"jump/genseeBack\",\"data\":{\"type\":0}}");
        assertEquals("视频上传中，请稍后再来", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
