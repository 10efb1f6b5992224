/*
 * Hosts an X5 WebView that loads one fixed H5 signing page and exposes a JavaScript bridge named
 * "ContractAction", through which the page reads the token, token URL, contract id, app id and
 * preview flag from the presenter and reports its failures. The presenter drives the screen
 * through the SignContract.View callbacks. startLoading asks it for contract ids, showContract and
 * previewContract reveal the WebView and load the page, finishSign swaps in the success panel, and
 * updateContractStatusFailed or a bridge failure shows the retry view. The WebViewClient watches
 * every navigation and turns a jump to the BACK_SUCCESS_URL host into a success or failure report
 * to the presenter. currentPageUrl, recorded on each page start, gates the token getters.
 */
package com.mirenor.librarys.webview.ui.sign;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.di.module.ActivityModule;
import com.mirenor.librarys.base.ui.view.EmptyOrErrorView;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.LogUtils;
import com.mirenor.librarys.webview.base.BaseWebViewX5Activity;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 电子协议签署默认WebView
 */
@Route(path = "/base/SignWebActivity")
public class SignWebActivity extends BaseWebViewX5Activity<SignPresenter> implements SignContract.View {

    private static final String TAG = "SignWebActivity";

    /**
     * checkUrl matches scheme and host against BACK_SUCCESS_URL, then tests the path prefix
     * against BACK_FAIL_URL's path "/failed". For example, path "/failed" or "/failedX" counts as
     * failure, while "/" or "/done" counts as success.
     */
    public static final String BACK_SUCCESS_URL = "http://www.company.example";
    public static final String BACK_FAIL_URL = BACK_SUCCESS_URL + "/failed";

    /**
     * The only page this screen loads, and its host is the only one isSignPage accepts.
     */
    private static final String SIGN_URL = "https://schoolh5.company.example/pages/singleApp/signAndroid.html";

    //当前WebView中加载的页面地址
    private volatile String currentPageUrl;

    @BindView(R.id.bar_sign_contract_bar)
    RelativeLayout rvTopBar;
    @BindView(R.id.top_bar_rv_back)
    RelativeLayout rvTopBarBack;
    @BindView(R.id.top_bar_tv_title)
    TextView tvTopBarTitle;
    @BindView(R.id.error_or_null)
    EmptyOrErrorView errorOrNull;
    @BindView(R.id.fl_sign_contract_content)
    FrameLayout flSignContractContent;
    @BindView(R.id.rl_sign_success)
    RelativeLayout rlSignSuccess;
    @BindView(R.id.tv_sign_success_preview)
    TextView tvSignSuccessPreview;
    @BindView(R.id.tv_sign_success_study)
    TextView tvSignSuccessStudy;

    private SignComponent signComponent;

    //当前是否是查看
    private boolean isPreview;

    //当前是重试更新合同还是重试加载状态
    private boolean isUpdateContractStatus;
    @BindView(R.id.tv_sign_success_next)
    TextView tvSignSuccessNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bridge and URL watcher are installed before startLoading, so the page that
        // showContract later loads already has them.
        initWebViewSetting();
        startLoading();
    }

    @Override
    protected int getLayoutRootId() {
        return R.id.ll_sign_web_container;
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.webview_act_sign_contract);
    }

    @Override
    protected void initView() {
        initTitleBar();
        initEmptyErrorView();
    }

    private void initTitleBar() {
        tvTopBarTitle.setText(R.string.webview_sign_contract_title);
    }

    /**
     * The retry view starts hidden, and a tap anywhere on it runs onRetryClick.
     */
    private void initEmptyErrorView() {
        errorOrNull.setVisibility(View.GONE);
        errorOrNull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetryClick();
            }
        });
    }

    /**
     * Builds the component from the app-wide component plus an ActivityModule for this activity,
     * and injection fills mPresenter.
     */
    @Override
    protected void initInject() {
        signComponent = DaggerSignComponent
                .builder()
                .appComponent(AppUtils.getAppComponent(this))
                .activityModule(new ActivityModule(this))
                .build();
        signComponent.inject(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void startLoading() {
        mPresenter.loadContractId();
    }

    @Override
    public void drawContract() {

    }

    @Override
    public void showError() {
        errorOrNull.setVisibility(View.VISIBLE);
    }

    /**
     * contractId is not used here, because the page fetches the id itself through the bridge's
     * getContractId.
     */
    @Override
    public void showContract(String contractId) {
        errorOrNull.setVisibility(View.GONE);
        rlSignSuccess.setVisibility(View.GONE);
        tvTopBarTitle.setText(R.string.webview_sign_contract_title);

        mWebView.setVisibility(View.VISIBLE);
        rvTopBar.setVisibility(View.VISIBLE);
        rvTopBarBack.setVisibility(View.VISIBLE);

        loadUrl();

    }

    /**
     * Remembers that the failure came from the status update, so the next retry repeats that
     * update rather than reloading the contract.
     */
    @Override
    public void updateContractStatusFailed() {
        isUpdateContractStatus = true;
        showError();
    }

    private void loadUrl() {
        mWebView.loadUrl(SIGN_URL);
    }

    /**
     * Accepts only an https URL whose host equals SIGN_URL's host, ignoring case. A null URL, an
     * http URL on that host, or any other host returns false.
     */
    private boolean isSignPage(String url) {
        if (url == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        String signHost = Uri.parse(SIGN_URL).getHost();
        return "https".equalsIgnoreCase(page.getScheme())
                && signHost != null && signHost.equalsIgnoreCase(page.getHost());
    }

    /**
     * Hides the WebView and the back button so the success panel fills the screen. Leaving still
     * works through the system back key.
     */
    @Override
    public void finishSign(String contractId) {
        mWebView.setVisibility(View.GONE);
        rvTopBarBack.setVisibility(View.GONE);
        tvTopBarTitle.setText(R.string.webview_sign_contract_success_title);
        rlSignSuccess.setVisibility(View.VISIBLE);

        //没有待签合同时显示去学习，否则显示签下一份
        if (mPresenter.contractIdList.isEmpty()) {
            tvSignSuccessNext.setVisibility(View.GONE);
            tvSignSuccessStudy.setVisibility(View.VISIBLE);
        } else {
            tvSignSuccessNext.setVisibility(View.VISIBLE);
            tvSignSuccessStudy.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads the same SIGN_URL, and isPreview switched to true is the only thing that tells the
     * page it is in viewing mode.
     */
    @Override
    public void previewContract(String contractId) {
        mWebView.setVisibility(View.VISIBLE);
        rvTopBar.setVisibility(View.VISIBLE);
        rvTopBarBack.setVisibility(View.VISIBLE);
        rlSignSuccess.setVisibility(View.GONE);
        tvTopBarTitle.setText(R.string.webview_sign_contract_preview_title);

        isPreview = true;
        loadUrl();
    }


    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @SuppressWarnings("deprecation")
    private void initWebViewSetting() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setAllowContentAccess(true);
        // From API 16 the setter is called directly. Below that it is looked up by reflection, and
        // any lookup or invoke error is printed and ignored, leaving the setting unchanged.
        if (Build.VERSION.SDK_INT >= 16) {
            webSettings.setAllowUniversalAccessFromFileURLs(true);
        } else {
            Method allowUniversalAccessFromFileURLs = null;
            try {
                allowUniversalAccessFromFileURLs = webSettings.getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (allowUniversalAccessFromFileURLs != null) {
                    allowUniversalAccessFromFileURLs.invoke(webSettings, true);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // The page calls these methods by name on the JavaScript object "ContractAction". Changing
        // a method name or the object name breaks the page's calls.
        mWebView.addJavascriptInterface(new ContractAction() {
            @JavascriptInterface
            @Override
            public String getToken() {
                // The token is returned only while the loaded page passes isSignPage; any other
                // page gets null.
                if (!isSignPage(currentPageUrl)) {
                    return null;
                }
                return mPresenter.contractToken;
            }

            @JavascriptInterface
            @Override
            public String getTokenUrl() {
                if (!isSignPage(currentPageUrl)) {
                    return null;
                }
                return mPresenter.getTokenUrl();
            }

            @JavascriptInterface
            @Override
            public String getContractId() {
                // A load is triggered only when appId is empty. The current value is returned at
                // once, whatever the presenter holds at that moment.
                if (TextUtils.isEmpty(mPresenter.appId)) {
                    mPresenter.loadContractId();
                }
                return mPresenter.currentContractId;
            }

            @JavascriptInterface
            @Override
            public String getAppId() {
                if (TextUtils.isEmpty(mPresenter.appId)) {
                    mPresenter.loadContractId();
                }
                return mPresenter.appId;
            }

            @JavascriptInterface
            @Override
            public boolean isPreview() {
                return isPreview;
            }

            @JavascriptInterface
            @Override
            public void showInfoFromJs(String message) {
                LogUtils.e(TAG, "showMessage: " + message);
            }

            @JavascriptInterface
            @Override
            public void onSuccess(String message) {

            }

            @JavascriptInterface
            @Override
            public void onLoadTokenFailed() {
                // Bridge calls arrive off the UI thread, so the view change is posted to it.
                runOnUiThread(() -> showError());
            }

            @JavascriptInterface
            @Override
            public void onViewContractFailed() {
                runOnUiThread(() -> showError());
            }

            @JavascriptInterface
            @Override
            public void onSignContractFailed() {
                runOnUiThread(() -> showError());
            }
        }, "ContractAction");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                LogUtils.e(TAG, "onReceivedError: ");
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            // 页面开始加载时显示进度条
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                LogUtils.e(TAG, "onPageStarted: " + url);
                // Recorded before super so that bridge calls made by the new page are checked
                // against its own URL.
                currentPageUrl = url;
                super.onPageStarted(webView, url, bitmap);
                progressbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                LogUtils.e(TAG, "onPageFinished: " + url);
                super.onPageFinished(webView, url);
            }

            // Both shouldOverrideUrlLoading forms pass the URL to checkUrl. Which one the WebView
            // calls depends on its version.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                LogUtils.e(TAG, "shouldOverrideUrlLoading: " + url);
                checkUrl(url);
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                checkUrl(url);
                // Returning false lets the WebView keep loading the URL itself after checkUrl has
                // looked at it.
                return false;
            }
        });
    }

    private void checkUrl(String url) {
        if (null == url) {
            return;
        }
        Uri target = Uri.parse(url);
        Uri back = Uri.parse(BACK_SUCCESS_URL);
        // A URL with a missing scheme or host fails equalsIgnoreCase and is ignored. Only the
        // return host reaches the branch below.
        if (!back.getScheme().equalsIgnoreCase(target.getScheme())
                || !back.getHost().equalsIgnoreCase(target.getHost())) {
            return;
        }
        String targetPath = target.getPath();
        if (targetPath != null && targetPath.startsWith(Uri.parse(BACK_FAIL_URL).getPath())) {
            // The WebView is blanked before the presenter is told, so the return page is never
            // shown.
            mWebView.loadUrl("about:blank");
            mPresenter.signFailed();
        } else {
            mWebView.loadUrl("about:blank");
            mPresenter.signSuccess();
        }
    }

    @Override
    protected void initH5() {
    }


    /**
     * A refresh always reloads SIGN_URL, not whatever page is currently shown.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        loadUrl();
    }

    @Deprecated
    @Override
    protected void loadGo(String url) {
    }

    @Deprecated
    @Override
    protected void loadStarted(String url, Bitmap favicon) {
    }

    @Deprecated
    @Override
    protected void loadFinished(String url) {
    }

    @Deprecated
    @Override
    protected void loadError(String error) {
    }

    /**
     * Both exits finish without setResult. The caller receives whatever was set last, which is
     * RESULT_CANCELED unless a success button set RESULT_OK earlier.
     */
    @OnClick(R.id.top_bar_rv_back)
    public void onBackClick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected Context getActivityContext() {
        return this;
    }

    @Override
    protected void rxbus() {

    }

    /**
     * After a failed status update it resends signSuccess. Otherwise an empty contract list
     * reloads the ids from scratch, while a non-empty list shows the current contract again.
     */
    public void onRetryClick() {
        errorOrNull.setVisibility(View.GONE);
        if (isUpdateContractStatus) {
            mPresenter.signSuccess();
            isUpdateContractStatus = false;
        } else {
            if (mPresenter.contractIdList.isEmpty()) {
                mPresenter.loadContractId();
            } else {
                showContract(mPresenter.currentContractId);
            }
        }
    }

    /**
     * Every button sets RESULT_OK first, so the caller sees a completed signing however the user
     * leaves afterwards.
     */
    @OnClick({R.id.tv_sign_success_preview, R.id.tv_sign_success_next, R.id.tv_sign_success_study})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_sign_success_preview) {
            setResult(RESULT_OK);
            mPresenter.previewContract();
        } else if (id == R.id.tv_sign_success_study) {
            setResult(RESULT_OK);
            finish();
        } else if (id == R.id.tv_sign_success_next) {
            setResult(RESULT_OK);
            mPresenter.signNext();
        }
    }

    public interface ContractAction {
        String getToken();

        String getTokenUrl();

        String getContractId();

        String getAppId();

        boolean isPreview();

        void showInfoFromJs(String message);

        void onSuccess(String message);

        void onLoadTokenFailed();

        void onViewContractFailed();

        void onSignContractFailed();
    }
}
