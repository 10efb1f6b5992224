/*
 * Exercises the webview module's screens through the routes and JavaScript bridges the app uses.
 * It covers WebviewService opening the question bank, the tiku home page with its fragment, and
 * the contract sign page: its load, token hand-out, success and failure redirects, and retries. It
 * also covers the question bank's bridge for answers, back handling, title bar and menu, sharing,
 * opening other screens and downloading. Pages are reached through ARouter or
 * PageRouter.openPageByUrl from an AdminActivity host, and the recorded Intent is then built into
 * the real activity. system() finds the platform WebView inside the tbs one, whose ShadowWebView
 * reports loaded URLs, the client and the registered interfaces, and bridge methods are called on
 * those objects as the page's script would.
 */
package com.mirenor.librarys.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.arouter.ARouterKey;
import com.mirenor.librarys.base.ui.filepre.TbsFilePreviewActivity;
import com.mirenor.librarys.base.arouter.provider.MainKjService;
import com.mirenor.librarys.base.arouter.provider.WebviewService;
import com.mirenor.librarys.base.bean.em.VideoEnterTypeEnum;
import com.mirenor.librarys.base.bean.em.WebviewTypeEnum;
import com.mirenor.librarys.base.bean.http.SaveBaseUserInfo;
import com.mirenor.librarys.base.ui.admin.AdminActivity;
import com.mirenor.librarys.live.ui.liveplay.LivePlayActivity;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.main.fboost.PageRouter;
import com.mirenor.librarys.record.ui.record.recordfullscreen.RecordFullScreenActivity;
import com.mirenor.librarys.webview.ui.h5container.WebContainerActivity;
import com.mirenor.librarys.webview.ui.sign.SignWebActivity;
import com.mirenor.librarys.webview.ui.tiku.TiKuActivity;
import com.mirenor.librarys.webview.ui.x5homeqsbank.HomeQsBankX5Fragment;
import com.mirenor.librarys.webview.ui.x5qsbank.QsBankX5Activity;
import com.mirenor.stubs.LocalServer;
import com.mirenor.stubs.TestServer;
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WebviewPagesTest {

    /**
     * The exact address that gets the token. A page started at the same path over http gets none.
     */
    private static final String SIGN_URL = "https://schoolh5.company.example/pages/singleApp/signAndroid.html";
    /**
     * Path prefix shared by the saveContract and updateStatus answers.
     */
    private static final String CONTRACT = "/learningCenter/app/contractRecord/";

    private Application app;
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.fresh();
        app = RuntimeEnvironment.getApplication();
        // ARouter keeps the first App of the JVM as the context of navigation() without one
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
    }

    @Test
    public void serviceOpensQuestionBankWithUrlAndType() {
        WebviewService service = (WebviewService) ARouter.getInstance().build("/webview/WebviewService").navigation();
        // The type travels as the enum constant's ordinal.
        service.goToWebviewQsBank("https://tiku.example/q?id=3", WebviewTypeEnum.题库类型.ordinal());

        // The service starts with the application context, so the start is recorded on the app
        // shadow.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(QsBankX5Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals(WebviewTypeEnum.题库类型.ordinal(), intent.getIntExtra("type", -1));
        QsBankX5Activity activity = Robolectric.buildActivity(QsBankX5Activity.class, intent).setup().get();
        // The activity built from that intent loads the passed URL unchanged.
        assertEquals("https://tiku.example/q?id=3", web(activity.getWindow().getDecorView()).getLastLoadedUrl());
    }

    @Test
    public void emptyQuestionBankUrlToastsInsteadOfOpening() {
        WebviewService service = (WebviewService) ARouter.getInstance().build("/webview/WebviewService").navigation();
        service.init(app);
        // With an empty URL the service shows a toast instead of starting anything; idle runs the
        // posted toast.
        service.goToWebviewQsBank("", WebviewTypeEnum.题库类型.ordinal());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("暂时无法做题", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void tikuHomeHostsQuestionBankFragmentLoadingItsUrl() {
        // The inner address is URL-encoded so its colon and slashes survive as one query value;
        // the loaded URL below shows it arrives decoded.
        Intent intent = route("native://tiku_home?url=https%3A%2F%2Ftiku.example%2Fhome");
        assertEquals(TiKuActivity.class.getName(), intent.getComponent().getClassName());
        TiKuActivity activity = Robolectric.buildActivity(TiKuActivity.class, intent).setup().get();

        // The fragment is looked up by the tag TiKuActivity adds it under.
        HomeQsBankX5Fragment fragment = (HomeQsBankX5Fragment) activity.getSupportFragmentManager().findFragmentByTag(TiKuActivity.TAG_TIKU);
        // no user: the client params are appended without a token
        assertEquals("https://tiku.example/home?clientType=android&versionCode=" + AppUtils.getVersionCode(app),
                web(fragment.getView()).getLastLoadedUrl());
    }

    @Test
    public void signPageWithoutContractEndpointShowsError() throws Exception {
        // No user is logged in and no saveContract answer is put, and the test expects the load to
        // end on the error view.
        SignWebActivity activity = openSign();
        ViewGroup error = activity.findViewById(R.id.error_or_null);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        // the network-error picture and the text that says a tap retries
        assertTrue(((android.widget.ImageView) error.getChildAt(0)).getDrawable() != null);
        // Child 0 is the picture and child 2 the retry text, by their order inside error_or_null.
        assertEquals(app.getString(R.string.base_net_error_introduce), ((TextView) error.getChildAt(2)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_sign_success).getVisibility());
    }

    @Test
    public void signPageLoadsContractHandsTokenOnlyToSignPageAndFinishesOnSuccessUrl() throws Exception {
        SaveBaseUserInfo user = new SaveBaseUserInfo();
        user.setAccess_token("tok-9");
        // Logs in a user whose access token must reach saveContract as SSOTOKEN.
        AppUtils.getAppComponent(app).getUserInfoHelper().login(user);
        server.put(CONTRACT + "saveContract", "{\"code\":200,\"data\":{\"appId\":\"app-1\",\"token\":\"ct-1\",\"contractId\":\"c1,c2\"}}");
        server.put(CONTRACT + "updateStatus", "{\"code\":200,\"data\":true}");
        SignWebActivity activity = openSign();
        // The platform WebView inside the tbs one, whose shadow records loads and the client.
        android.webkit.WebView system = system(activity.getWindow().getDecorView());
        ShadowWebView web = shadowOf(system);
        // The sign page is loaded only after the saveContract answer arrives, so this waits for
        // it.
        waitFor(() -> SIGN_URL.equals(web.getLastLoadedUrl()));
        assertEquals("tok-9", server.lastParams(CONTRACT + "saveContract").get("SSOTOKEN"));

        SignWebActivity.ContractAction js = (SignWebActivity.ContractAction) web.getJavascriptInterface("ContractAction");
        // contractId "c1,c2" is split on the comma, and the first entry becomes the current
        // contract.
        assertEquals("c1", js.getContractId());
        assertEquals("app-1", js.getAppId());
        web.getWebViewClient().onPageStarted(system, "http://schoolh5.company.example/pages/singleApp/signAndroid.html", null);
        // The same path over http leaves the token null.
        assertNull(js.getToken());
        web.getWebViewClient().onPageStarted(system, SIGN_URL, null);
        // Only the exact SIGN_URL sets the token, to the ct-1 from saveContract.
        assertEquals("ct-1", js.getToken());

        // the sign page redirects to the success address: the status is updated and the next contract offered
        web.getWebViewClient().shouldOverrideUrlLoading(system, SignWebActivity.BACK_SUCCESS_URL + "?ok=1");
        View success = activity.findViewById(R.id.rl_sign_success);
        waitFor(() -> success.getVisibility() == View.VISIBLE);
        // updateStatus is sent for the current contract, c1.
        assertEquals("c1", server.lastParams(CONTRACT + "updateStatus").get("contractId"));
        // c2 is still unsigned, so "next" is offered and "study" is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_sign_success_next).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_sign_success_study).getVisibility());
    }

    /** Opens the sign page for a user with the contracts ids and waits until the sign page is loaded. */
    private SignWebActivity openSignWith(String ids) throws Exception {
        SaveBaseUserInfo user = new SaveBaseUserInfo();
        user.setAccess_token("tok-9");
        AppUtils.getAppComponent(app).getUserInfoHelper().login(user);
        // ids becomes the contractId list, for example "c1,c2" for two contracts.
        server.put(CONTRACT + "saveContract", "{\"code\":200,\"data\":{\"appId\":\"app-1\",\"token\":\"ct-1\",\"contractId\":\"" + ids + "\"}}");
        server.put(CONTRACT + "updateStatus", "{\"code\":200,\"data\":true}");
        SignWebActivity activity = openSign();
        // Waits for the sign page, which loads only after the contracts answer.
        waitFor(() -> SIGN_URL.equals(web(activity.getWindow().getDecorView()).getLastLoadedUrl()));
        return activity;
    }

    private static void redirect(SignWebActivity activity, String url) {
        android.webkit.WebView system = system(activity.getWindow().getDecorView());
        // Called directly, as the WebView would on a navigation inside the page.
        shadowOf(system).getWebViewClient().shouldOverrideUrlLoading(system, url);
    }

    @Test
    public void failedSignRetriesTheSameContractAndSuccessGoesOnToTheNextThenToStudy() throws Exception {
        SignWebActivity activity = openSignWith("c1,c2");
        ShadowWebView web = web(activity.getWindow().getDecorView());
        SignWebActivity.ContractAction js = (SignWebActivity.ContractAction) web.getJavascriptInterface("ContractAction");
        View error = activity.findViewById(R.id.error_or_null);
        View success = activity.findViewById(R.id.rl_sign_success);

        // The fail address shows the error view and blanks the page to about:blank.
        redirect(activity, SignWebActivity.BACK_FAIL_URL + "?code=1");
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("about:blank", web.getLastLoadedUrl());
        // Tapping the error view hides it and loads SIGN_URL again for the same contract; c1 stays
        // current.
        error.performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(SIGN_URL, web.getLastLoadedUrl());
        assertEquals("c1", js.getContractId());

        redirect(activity, SignWebActivity.BACK_SUCCESS_URL);
        waitFor(() -> success.getVisibility() == View.VISIBLE);
        // Preview reloads the sign page in preview mode for the contract just signed, so c1 is
        // still current.
        activity.findViewById(R.id.tv_sign_success_preview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(js.isPreview());
        assertEquals(SIGN_URL, web.getLastLoadedUrl());
        assertEquals("c1", js.getContractId());
        // "next" advances to c2 and hides the success panel.
        activity.findViewById(R.id.tv_sign_success_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("c2", js.getContractId());
        assertEquals(View.GONE, success.getVisibility());

        // a status the server refuses is a retryable error; the retry sends the status again
        server.put(CONTRACT + "updateStatus", "{\"code\":200,\"data\":false}");
        redirect(activity, SignWebActivity.BACK_SUCCESS_URL);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        server.put(CONTRACT + "updateStatus", "{\"code\":200,\"data\":true}");
        // The answer is switched back before the tap, so the retried status request succeeds.
        error.performClick();
        waitFor(() -> success.getVisibility() == View.VISIBLE);
        // The retry sends updateStatus again for c2 instead of moving on.
        assertEquals("c2", server.lastParams(CONTRACT + "updateStatus").get("contractId"));
        // c2 was the last contract, so "next" is hidden and "study" is the way on.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_sign_success_next).getVisibility());
        activity.findViewById(R.id.tv_sign_success_study).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Tapping study finishes the page with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void contractActionGivesTokenUrlOnlyToSignPageReloadsIdsAndShowsPageFailures() throws Exception {
        // A 500 answer, which the test expects to end on the error view.
        server.put(CONTRACT + "saveContract", "{\"code\":500,\"data\":null}");
        SignWebActivity activity = openSign();
        View error = activity.findViewById(R.id.error_or_null);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        android.webkit.WebView system = system(activity.getWindow().getDecorView());
        SignWebActivity.ContractAction js = (SignWebActivity.ContractAction) shadowOf(system).getJavascriptInterface("ContractAction");

        // without an app id the page's ask loads the contracts again
        SaveBaseUserInfo user = new SaveBaseUserInfo();
        user.setAccess_token("tok-9");
        AppUtils.getAppComponent(app).getUserInfoHelper().login(user);
        // From here the contracts answer succeeds.
        server.put(CONTRACT + "saveContract", "{\"code\":200,\"data\":{\"appId\":\"app-1\",\"token\":\"ct-1\",\"contractId\":\"c1,c2\"}}");
        // getAppId returns null while no app id is known, and the waitFor below shows this call
        // also starts loading the contracts again.
        assertNull(js.getAppId());
        waitFor(() -> SIGN_URL.equals(shadowOf(system).getLastLoadedUrl()));
        assertEquals("app-1", js.getAppId());
        // The successful reload hides the error view.
        assertEquals(View.GONE, error.getVisibility());

        shadowOf(system).getWebViewClient().onPageStarted(system, "https://evil.example/sign", null);
        // A page at any other address gets no token URL.
        assertNull(js.getTokenUrl());
        shadowOf(system).getWebViewClient().onPageStarted(system, SIGN_URL, null);
        // The token URL is CONTRACT_TOKEN_GET with the user's token as SSOTOKEN.
        assertEquals(com.mirenor.librarys.webview.http.HttpUrls.CONTRACT_TOKEN_GET + "?SSOTOKEN=tok-9", js.getTokenUrl());

        // the page reports its failures from its bridge thread; a retry shows the same contract again
        for (Runnable failure : new Runnable[]{js::onLoadTokenFailed, js::onViewContractFailed, js::onSignContractFailed}) {
            Throwable[] thrown = new Throwable[1];
            // Each callback runs on its own thread, as a bridge call would. join waits for it, and
            // the handler captures any exception so the assert fails with its text.
            Thread bridge = new Thread(failure);
            bridge.setUncaughtExceptionHandler((t, e) -> thrown[0] = e);
            bridge.start();
            bridge.join();
            assertNull(String.valueOf(thrown[0]), thrown[0]);
            // Runs what the callback posted to the main thread, which shows the error view.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, error.getVisibility());
            // Tapping hides the error view again, ready for the next callback.
            error.performClick();
            assertEquals(View.GONE, error.getVisibility());
        }
    }

    private SignWebActivity openSign() {
        Intent intent = route("native://sign_webview");
        assertEquals(SignWebActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SignWebActivity.class, intent).setup().get();
    }

    private Intent route(String url) {
        // A new host activity for every call.
        Activity from = Robolectric.buildActivity(AdminActivity.class).setup().get();
        assertTrue(PageRouter.openPageByUrl(from, url));
        // Consumes the intent the route started, so each call reads its own start.
        return shadowOf(app).getNextStartedActivity();
    }

    private static ShadowWebView web(View view) {
        return shadowOf(system(view));
    }

    /** The host's web view under the first tbs WebView of a screen. */
    private static android.webkit.WebView system(View view) {
        if (view instanceof WebView) {
            // getView returns the view the tbs WebView wraps, used here as the platform WebView
            // whose shadow the tests read.
            return (android.webkit.WebView) ((WebView) view).getView();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first; the first WebView found in child order wins.
                android.webkit.WebView found = system(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 10 s, idling the looper and sleeping 20 ms between checks.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checked once more, so the assert reflects the state after the last round.
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static final String TIKU = "https://tiku.example/topic.aspx?id=3";

    private QsBankX5Activity openQsBank() {
        WebviewService service = (WebviewService) ARouter.getInstance().build("/webview/WebviewService").navigation();
        // Same route as the first test; the started intent is consumed and built into the
        // activity.
        service.goToWebviewQsBank(TIKU, WebviewTypeEnum.题库类型.ordinal());
        return Robolectric.buildActivity(QsBankX5Activity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** The object the question bank adds to its page as window.tikuWebview. */
    private static QsBankX5Activity.JavaScriptinterface tiku(Activity activity) {
        return (QsBankX5Activity.JavaScriptinterface) web(activity.getWindow().getDecorView()).getJavascriptInterface("tikuWebview");
    }

    private Intent next(Class<?> screen) {
        // Bridge calls post their starts to the main thread, so the looper is idled before reading
        // the start.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void questionBankKeepsAnswersAndSubjectForItsPage() throws Exception {
        QsBankX5Activity.JavaScriptinterface js = tiku(openQsBank());
        // An empty store reports count 0 and an empty data array.
        assertEquals("{\"count\":0,\"data\":[]}", js.androidGetData());
        js.androidToSave("{\"key\":\"Q1\",\"detail\":{\"answer\":\"A\"}}");
        JSONObject saved = new JSONObject(js.androidGetData());
        assertEquals(1, saved.getInt("count"));
        assertEquals("Q1", saved.getJSONArray("data").getJSONObject(0).getString("key"));
        // getString gives the saved detail as its compact JSON text.
        assertEquals("{\"answer\":\"A\"}", saved.getJSONArray("data").getJSONObject(0).getString("detail"));
        // Remove clears every saved answer, not one key.
        js.androidToRemove();
        assertEquals("{\"count\":0,\"data\":[]}", js.androidGetData());

        js.setSubject(3);
        assertEquals(3, js.getSubject());
    }

    @Test
    public void questionBankBackConfirmsOnExamThenFollowsWhatThePageSet() throws Exception {
        QsBankX5Activity activity = openQsBank();
        QsBankX5Activity.JavaScriptinterface js = tiku(activity);
        // Before the page has set any back behaviour, goBack shows a confirm dialog.
        js.goBack("");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // Type 1 with a url makes the next goBack load that url.
        js.back("{\"type\":1,\"url\":\"https://tiku.example/report\"}");
        js.goBack("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://tiku.example/report", web(activity.getWindow().getDecorView()).getLastLoadedUrl());

        // Type 2 makes the next goBack finish the activity.
        js.back("{\"type\":2}");
        js.goBack("");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void questionBankShowsTitleMenuAndShareOfThePage() throws Exception {
        QsBankX5Activity activity = openQsBank();
        QsBankX5Activity.JavaScriptinterface js = tiku(activity);
        js.setWebviewInfo("{\"title\":\"章节练习\",\"rightText\":\"答题卡\"}");
        js.tikuPopupData("[{\"type\":1,\"title\":\"报告\",\"jumpUrl\":\"https://tiku.example/r\"},{\"type\":2,\"title\":\"收藏\"},"
                + "{\"type\":3,\"title\":\"分享\"}]");
        // The bridge posts its view changes to the main thread, so they show only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("章节练习", ((TextView) activity.findViewById(R.id.top_bar_tv_title)).getText().toString());
        TextView right = activity.findViewById(R.id.top_bar_tv_right);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("答题卡", right.getText().toString());

        // menu items: type 1 loads its page, the others are handed back to the page
        View menu = activity.findViewById(R.id.top_bar_iv_right);
        assertEquals(View.VISIBLE, menu.getVisibility());
        menu.performClick();
        tapMenuItem(0);
        assertEquals("https://tiku.example/r", web(activity.getWindow().getDecorView()).getLastLoadedUrl());
        menu.performClick();
        tapMenuItem(1);
        // Type 2 is handed back to the page by loading a javascript: URL, which the shadow records
        // as the last load.
        assertEquals("javascript:appCallWebView(2)", web(activity.getWindow().getDecorView()).getLastLoadedUrl());
        // the share item opens the share dialog in place of asking the page
        menu.performClick();
        tapMenuItem(2);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.shareDialog_ll_copy) != null);
        // The last load is unchanged from the type 2 tap, so the share item did not call into the
        // page.
        assertEquals("javascript:appCallWebView(2)", web(activity.getWindow().getDecorView()).getLastLoadedUrl());
        ShadowDialog.getLatestDialog().dismiss();

        js.setShareConfig("{\"title\":\"题库\",\"shareUrl\":\"https://tiku.example/s\"}");
        js.showShareDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.shareDialog_ll_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy option puts the shareUrl from setShareConfig on the clipboard.
        assertEquals("https://tiku.example/s", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    private static void tapMenuItem(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // The menu opens in a PopupWindow, read from the latest popup the app shadow recorded.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView list = content.findViewById(R.id.pop_canlendar_rcv);
        // getChildAt counts laid-out children, which match adapter positions while the list shows
        // from its first item.
        View item = list.getChildAt(position);
        // Centre of the item in the list's coordinates; an item at left 0 and width 1080 gives x =
        // 540.
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        // A down then up 10 ms later at the centre makes the list handle it as a tap, whether
        // items listen on themselves or the list dispatches touches.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void questionBankOpensLiveRecordPlaybackAndWebPagesAndClosesForLogin() throws Exception {
        QsBankX5Activity activity = openQsBank();
        QsBankX5Activity.JavaScriptinterface js = tiku(activity);
        js.toLive("{\"liveId\":\"L1\"}");
        Intent live = next(LivePlayActivity.class);
        // The live info JSON is passed on unchanged, with the WebView entry type as an ordinal.
        assertEquals("{\"liveId\":\"L1\"}", live.getStringExtra("LiveInfoJSON"));
        assertEquals(VideoEnterTypeEnum.WebView.ordinal(), live.getIntExtra("video_enter_type", -1));
        js.toRecord("{\"polyvVid\":\"v-2\"}");
        // The record's polyvVid arrives as record_vid.
        assertEquals("v-2", next(RecordFullScreenActivity.class).getStringExtra("record_vid"));
        js.toCommonWebview("https://h5.example/c");
        assertEquals("https://h5.example/c", next(WebContainerActivity.class).getStringExtra("url"));

        // a replay served as a web page is loaded in place; one without video says it is uploading
        js.toPlayBack("{\"type\":2,\"replayUrl\":\"https://replay.example/1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // Type 2 loads replayUrl in this same web view.
        assertEquals("https://replay.example/1", web(activity.getWindow().getDecorView()).getLastLoadedUrl());
        // Type 0 carries no video, and a toast is expected instead.
        js.toPlayBack("{\"type\":0}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("视频上传中，请稍后再来", ShadowToast.getTextOfLatestToast());

        js.toLogin();
        shadowOf(Looper.getMainLooper()).idle();
        // Here toLogin closes the question bank instead of opening a page.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void questionBankHomeGivesTokenKeepsAnswersAndOpensLogin() throws Exception {
        ((MainKjService) ARouter.getInstance().build("/maintab/MainKjService").navigation()).init(app);
        TiKuActivity activity = Robolectric.buildActivity(TiKuActivity.class,
                route("native://tiku_home?url=https%3A%2F%2Ftiku.example%2Fhome")).setup().get();
        HomeQsBankX5Fragment fragment = (HomeQsBankX5Fragment) activity.getSupportFragmentManager().findFragmentByTag(TiKuActivity.TAG_TIKU);
        HomeQsBankX5Fragment.JavaScriptinterface js =
                (HomeQsBankX5Fragment.JavaScriptinterface) web(fragment.getView()).getJavascriptInterface("tikuWebview");

        assertNull(js.getToken());
        SaveBaseUserInfo user = new SaveBaseUserInfo();
        user.setAccess_token("tok-9");
        AppUtils.getAppComponent(app).getUserInfoHelper().login(user);
        // getToken reads the current login on every call: null before login, the user's token
        // after.
        assertEquals("tok-9", js.getToken());

        js.androidToSave("{\"key\":\"Q1\",\"detail\":{\"answer\":\"B\"}}");
        JSONObject saved = new JSONObject(js.androidGetData());
        assertEquals(1, saved.getInt("count"));
        assertEquals("Q1", saved.getJSONArray("data").getJSONObject(0).getString("key"));
        assertEquals("{\"answer\":\"B\"}", saved.getJSONArray("data").getJSONObject(0).getString("detail"));
        js.androidToRemove();
        // The home fragment's store behaves like the question bank's: one saved answer, then empty
        // after remove.
        assertEquals(0, new JSONObject(js.androidGetData()).getInt("count"));

        js.toLogin();
        Intent login = next(BoostFlutterActivity.class);
        // The home bridge's toLogin opens the Flutter login page.
        assertEquals("flutter://SINGLE_login", login.getStringExtra("url"));
    }

    @Test
    public void questionBankMaterialOpensTheDownloadedFileInPreview() throws Exception {
        // Granting storage access lets the download write without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        QsBankX5Activity activity = openQsBank();
        // a query of its own: the OkGo cache keeps downloads by url across runs
        tiku(activity).downloadStudyMaterials(server.url() + "files/course-notes.txt?tiku=" + System.nanoTime());
        Intent preview = null;
        // Polls up to 10 s; the download runs on another thread and the preview is started on the
        // main thread.
        for (long end = System.currentTimeMillis() + 10_000; preview == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            preview = shadowOf(app).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertEquals(TbsFilePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The path extra points at the downloaded file.
        File file = new File(preview.getStringExtra(ARouterKey.TBSFILEPRE_FILEPATH));
        // Its content matches the text the stub server serves for that path.
        assertEquals("第一章 笔记", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}
