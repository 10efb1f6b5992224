/*
 * Hosts one web page in a Tencent X5 WebView inside a fragment, adding the access token to the
 * start URL and custom headers to every navigation. Dagger fills the presenter and user helper;
 * initData then reads the arguments from newInstance, starts the load and installs settings,
 * clients and the top-bar state. A WebViewClient drives the loading dialog and swaps between the
 * content and error views. A WebChromeClient handles fullscreen video, prompt messages from the
 * page to the presenter and file picking, whose callback is finished in onActivityResult.
 */
package com.mirenor.librarys.webview.ui.h5container.container;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.base.BaseFragment;
import com.mirenor.librarys.base.di.module.FragmentModule;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.ui.view.EmptyOrErrorView;
import com.mirenor.librarys.base.ui.view.dialog.LoadingDialog;
import com.mirenor.librarys.base.ui.view.dialog.SampleDialog;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.FileUtils;
import com.mirenor.librarys.base.utils.LogUtils;
import com.mirenor.librarys.webview.R2;
import com.mirenor.librarys.webview.utils.URLUtils;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class WebContainerFragment extends BaseFragment<WebContainerPresenter> implements WebContainerContract.View {

    /**
     * Kept after initInject so the component lives as long as the fragment; built once per
     * fragment instance.
     */
    WebContainerComponent component;
    private String url;
    private String title;
    @BindView(R2.id.sl_list)
    LinearLayout slList;

    @BindView(R2.id.empty_or_error)
    EmptyOrErrorView errorOrNull;

    /**
     * Read from the arguments, with -1 when the key is absent.
     */
    private int cacheMode;

    @BindView(R2.id.ws)
    WebView mWebView;
    @BindView(R2.id.progressbar)
    ProgressBar progressbar;

    //用于打开文件选择器
    public static final int FILE_CHOOSER_RESULT_CODE = 21539;
    /**
     * Holds the page's pending file-chooser callback from the moment the picker is launched until
     * onActivityResult answers it. Null means no request is waiting.
     */
    public ValueCallback<Uri[]> uploadMsgOver5;

    private WebChromeClient webChromeClient = null;

    /**
     * Defaults to true and is replaced by the navigation argument in initData.
     */
    boolean showNavigation = true;

    /**
     * Remembers whether the top bar should be visible outside fullscreen video, so leaving
     * fullscreen restores it only if it was shown before; set by initNavigation and setVisible.
     */
    boolean topbarInLastfullShow = false;

    private LoadingDialog loadingDialog;

    private SampleDialog sampleDialog;

    @BindView(R2.id.top_bar_title)
    TextView topBarTitle;
    @BindView(R2.id.top_bar_right_img)
    ImageView topBarRightImg;
    @BindView(R2.id.top_bar)
    RelativeLayout topBar;
    @BindView(R2.id.top_bar_back)
    RelativeLayout topBarBack;

    @Inject
    UserInfoHelper userInfoHelper;

    /**
     * The values travel in the argument Bundle so they survive fragment recreation, and initData
     * reads them back under the same keys. The fragment must be created here, or getArguments() is
     * null when initData runs.
     */
    public static WebContainerFragment newInstance(String url, int cacheMode, boolean navigation, String title) {
        WebContainerFragment fragment = new WebContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putInt("cacheMode", cacheMode);
        bundle.putBoolean("navigation", navigation);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initInject() {
        // The activity must already be attached, since the AppComponent is looked up from
        // getActivity(). inject must finish before the presenter or userInfoHelper is used.
        component = DaggerWebContainerComponent.builder()
                .appComponent(AppUtils.getAppComponent(getActivity()))
                .fragmentModule(new FragmentModule(this))
                .build();
        component.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.webview_frag_web_container;
    }

    @Override
    protected void initView() {
        initStateLayout();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Calls the page's own audioPause function. Any exception on the Java side, including
            // a null view after onDestroy, is printed and ignored.
            mWebView.loadUrl("javascript:audioPause()");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The view's onPause is reached by reflection on its runtime class; if the lookup or
            // call fails, the exception is caught so fragment pausing still completes.
            mWebView.getClass().getMethod("onPause").invoke(mWebView, (Object[]) null);
            LogUtils.e("webView-onPause");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            mWebView.getClass().getMethod("onResume").invoke(mWebView, (Object[]) null);
            LogUtils.e("webView-onResume");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Tears the view down in order: clear cache and history, free memory, pause, stop any
        // load, detach children, then destroy. The field is nulled afterwards so nothing later
        // touches a destroyed view.
        if (mWebView != null) {
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.freeMemory();
            mWebView.onPause();
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Defaults are -1 for cacheMode and true for navigation when a key is missing; url and
        // title may come back null.
        cacheMode = getArguments().getInt("cacheMode", -1);
        url = getArguments().getString("url");
        showNavigation = getArguments().getBoolean("navigation", true);
        title = getArguments().getString("title");
        // The start URL is combined with the current access token by URLUtils. reLoad repeats this
        // step, so a refreshed token is picked up there.
        String tempUrl = URLUtils.appendWebUrl(getActivity(), url, userInfoHelper.getAccess_token());
        LogUtils.e("initData=tempUrl=" + tempUrl);
        loadGo(tempUrl);
        initWeb();
        initNavigation();
    }

    @Override
    protected void rxbus() {
        mPresenter.rxManageOn();
    }

    private void initNavigation() {
        // GONE rather than INVISIBLE, so a hidden bar takes no space and the web view fills the
        // area.
        topBar.setVisibility(showNavigation ? View.VISIBLE : View.GONE);
        topbarInLastfullShow = showNavigation;
    }

    private void initWeb() {
        initWebViewSetting();

        mWebView.setWebViewClient(new MyWebViewClient());
        // The three fields below carry fullscreen state from onShowCustomView to onHideCustomView:
        // the player view, the web view it replaced, and the callback that must be told when
        // fullscreen ends.
        webChromeClient = new WebChromeClient() {
            View myVideoView;
            View myNormalView;
            IX5WebChromeClient.CustomViewCallback callback;

/**
 * 播放网络视频时全屏会被调用的方法
 **/
            @Override
            public void onShowCustomView(View videoView, IX5WebChromeClient.CustomViewCallback viewCallback) {
                // 用视频视图替换webview
                View webViewPbr = mWebView;
                // The player takes the web view's place in the same parent; that parent must be a
                // ViewGroup or the cast throws.
                ViewGroup parent = (ViewGroup) webViewPbr.getParent();
                parent.removeView(webViewPbr);
                parent.addView(videoView);
                myVideoView = videoView;
                myNormalView = webViewPbr;
                callback = viewCallback;
                // Hides the bar only if it was shown, so leaving fullscreen can restore the
                // earlier state.
                if (topbarInLastfullShow) {
                    topBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onHideCustomView() {
                // The callback is notified and cleared first, so a repeated hide call does not
                // notify it twice.
                if (callback != null) {
                    callback.onCustomViewHidden();
                    callback = null;
                }
                // 退出全屏的时候把当前视图从父控件移除，并把原来的视图重新加载进来
                if (myVideoView != null) {
                    // Puts the saved web view back into whichever parent now holds the player,
                    // undoing the swap made in onShowCustomView.
                    ViewGroup viewGroup = (ViewGroup) myVideoView.getParent();
                    viewGroup.removeView(myVideoView);
                    viewGroup.addView(myNormalView);
                }
                if (topbarInLastfullShow) {
                    topBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            /**
             * js调用app提示框，控制台
             * @param view
             * @param url
             * @param message
             * @param defaultValue
             * @param result
             * @return
             */
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                // Without a presenter the prompt falls back to the default handling.
                if (mPresenter == null) {
                    return super.onJsPrompt(view, url, message, defaultValue, result);
                }
                // The page sends its request in the prompt's default value. A non-null reply from
                // processJson is returned to the script as the prompt result and the native dialog
                // is suppressed; null leaves the prompt to the default handling.
                String ret = mPresenter.processJson(defaultValue, view);
                if (ret == null) {
                    return super.onJsPrompt(view, url, message, defaultValue, result);
                }
                result.confirm(ret);
                return true;
            }

            // For Android  >= 5.0
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Only one consent dialog at a time: a request that arrives while one is open is
                // answered at once with null, so the page is not left waiting.
                if (sampleDialog == null || !sampleDialog.isShowing()) {
                    sampleDialog = new SampleDialog(mContext, "即将获取您的设备资源文件，以便于您选取图片发送",
                            "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            sampleDialog.dismiss();
                            // Answering null on cancel tells the page the selection ended with no
                            // files.
                            filePathCallback.onReceiveValue(null);
                        }
                    }, "继续", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            sampleDialog.dismiss();
                            // The callback is parked until onActivityResult delivers the picked
                            // files; FILE_CHOOSER_RESULT_CODE ties that result back to this
                            // request.
                            uploadMsgOver5 = filePathCallback;
                            WebContainerFragment.this.startActivityForResult(createDefaultOpenableIntent(), FILE_CHOOSER_RESULT_CODE);
                        }
                    });
                    sampleDialog.show();
                } else {
                    filePathCallback.onReceiveValue(null);
                }
                // Returning true in every branch means this code owns filePathCallback and must
                // answer it exactly once.
                return true;
            }

            private Intent createDefaultOpenableIntent() {
                // 选择任意类型的可打开文件
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // Any MIME type is offered, limited by the category above to items that can be
                // opened as a stream.
                intent.setType("*/*");
                return intent;
            }

            private Intent createChooserIntent(Intent... intents) {
                Intent chooser = new Intent(Intent.ACTION_CHOOSER);
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
                chooser.putExtra(Intent.EXTRA_TITLE, "选择图片");
                return chooser;
            }
        };
        mWebView.setWebChromeClient(webChromeClient);

        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                final WebView.HitTestResult hitTestResult = mWebView.getHitTestResult();
                // Only image hits, a plain image or an image inside a link, get the save dialog;
                // anything else returns false so the default long-press handling continues.
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("提示");
                    builder.setMessage("保存图片到本地");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // For these hit types getExtra holds the image URL. It is read when
                            // the user confirms, from the result captured at press time.
                            final String imgUrl = hitTestResult.getExtra();
                            LogUtils.e("imgUrl=" + imgUrl);
                            FileUtils.saveWebviewImgUrl(mContext, imgUrl);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.create().show();
                    return true;
                }
                return false;
            }
        });
    }

    private void initWebViewSetting() {
        WebSettings webSetting = mWebView.getSettings();
        mWebView.requestFocusFromTouch();
        webSetting.setJavaScriptEnabled(true); //支持js
        webSetting.setUseWideViewPort(false);
        webSetting.setSupportZoom(true); //支持缩放
        // SINGLE_COLUMN layout is applied only from API 19 up.
        if (Build.VERSION.SDK_INT >= 19) {
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        webSetting.supportMultipleWindows();
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setAllowFileAccess(true); //设置允许访问文件数据
        webSetting.setNeedInitialFocus(true); //当webview调用requestFocus时为webview设置节点
        webSetting.setBuiltInZoomControls(true); //显示缩放按钮
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过js打开新窗口
        webSetting.setLoadWithOverviewMode(true); //支持内容重新布局
        webSetting.setLoadsImagesAutomatically(true);
        // Database and app cache share one directory under the app's private files folder, for
        // example filesDir/webcache.
        String dir = mActivity.getFilesDir().getAbsolutePath() + "/webcache";
        // 设置应用缓存目录
        webSetting.setDatabasePath(dir);
        webSetting.setAppCachePath(dir);
        // 启用 AppCache 缓存机制
        webSetting.setAppCacheEnabled(true);
        // 启用 DOM storage 缓存机制
        webSetting.setDomStorageEnabled(true);
        // 设置  AppCache 最大容量
        webSetting.setAppCacheMaxSize(20 * 1024 * 1024);//20M
        // 5.0以上默认不允许混合内容，此处使用兼容模式
        if (Build.VERSION.SDK_INT >= 21) {
            // The platform android.webkit constant is passed to the X5 settings, and only from API
            // 21 up.
            webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 设置字体缩放倍数，默认100
        webSetting.setTextZoom(100);
    }

    @Override
    public void initStateLayout() {
        // The loading dialog is created here, so showLoading and hideLoading must not run before
        // initView.
        loadingDialog = new LoadingDialog(mActivity, getString(R.string.base_loading_text));
        slList.setVisibility(View.GONE);
        errorOrNull.setVisibility(View.GONE);
        errorOrNull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error view reloads whatever page the web view is on, not the start
                // URL; reLoad is the path that rebuilds the tokenized URL.
                mWebView.reload();
            }
        });
    }

    @Override
    public void reLoad() {
        String tempUrl = URLUtils.appendWebUrl(getActivity(), url, userInfoHelper.getAccess_token());
        LogUtils.e("reLoad=tempUrl=" + tempUrl);
        loadGo(tempUrl);
    }

    /**
     * Sent with every loadGo call. versionCode is turned into text, for example version code 57
     * becomes "57".
     */
    private Map<String, String> getHeader() {
        Map<String, String> map = new HashMap<>();
        map.put("clientType", "android");
        map.put("versionCode", AppUtils.getVersionCode(getContext()) + "");
        return map;
    }

    protected void loadGo(String url) {
        LogUtils.e("loadGo=tempUrl=" + url);
        // Every navigation funnels through here, so each request made this way carries both
        // headers.
        mWebView.loadUrl(url, getHeader());
    }

    protected void loadStarted(String url, Bitmap favicon) {
        LogUtils.e("loadStarted=tempUrl=" + url);
    }

    protected void loadFinished(String url) {
        LogUtils.e("loadFinished=tempUrl=" + url);
    }

    protected void loadError(String description) {
        showError();
    }

    class MyWebViewClient extends WebViewClient {

        /**
         * Set by onReceivedError and cleared at each onPageStarted, so onPageFinished shows
         * content only when the current load reported no error.
         */
        private boolean loadFailed;

        /**
         * Any certificate error cancels the request, so the page is not loaded over a connection
         * whose certificate failed validation.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // SSL证书验证失败时不加载页面
            handler.cancel();
        }

        /**
         * Every link is reloaded through loadGo so it gets the headers. Returning true always
         * stops the view's own navigation, so a link clicked while the fragment is detached is
         * dropped.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //对前端的链接进行拦截
            if (WebContainerFragment.this.isAdded()) {
                loadGo(url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            loadFailed = false;
            // The isAdded checks keep callbacks from touching dialogs and views once the fragment
            // is no longer attached.
            if (WebContainerFragment.this.isAdded()) {
                WebContainerFragment.this.showLoading();
                WebContainerFragment.this.loadStarted(url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (WebContainerFragment.this.isAdded()) {
                if (!TextUtils.isEmpty(url)) {
                    WebContainerFragment.this.loadFinished(url);
                }
                WebContainerFragment.this.hideLoading();
                if (!loadFailed) {
                    WebContainerFragment.this.showContent();
                }
                // The page's own title fills the bar only when no title argument was passed.
                if (TextUtils.isEmpty(title)) {
                    topBarTitle.setText(mWebView.getTitle());
                }
            }
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        /**
         * Marks the load as failed so the following onPageFinished keeps the error view instead of
         * switching to content.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LogUtils.e("description=" + description);
            LogUtils.e("failingUrl=" + failingUrl);
            LogUtils.e("errorCode=" + errorCode);
            loadFailed = true;
            if (WebContainerFragment.this.isAdded()) {
                WebContainerFragment.this.loadError(description);
            }
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void showContent() {
        slList.setVisibility(View.VISIBLE);
        errorOrNull.setVisibility(View.GONE);

    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showError() {
        slList.setVisibility(View.GONE);
        errorOrNull.setVisibility(View.VISIBLE);

    }

    @Override
    public void onRefresh() {
        reLoad();
    }

    @Override
    public TextView getTopBarTitle() {
        return topBarTitle;
    }

    @Override
    public ImageView getTopBarRightImage() {
        return topBarRightImg;
    }

    @Override
    public void setVisible(int visibility) {
        // Records the requested state so that leaving fullscreen video restores the bar only when
        // it is meant to be visible; any value other than VISIBLE counts as hidden.
        topbarInLastfullShow = visibility == View.VISIBLE;
        topBar.setVisibility(visibility);
    }

    @Override
    public RelativeLayout getTopBar() {
        return topBar;
    }

    @OnClick(R2.id.top_bar_back)
    public void onBackClick(View v) {
        // Passes a null event, which is enough because onKeyDown only checks the key code.
        onKeyDown(KeyEvent.KEYCODE_BACK, null);
    }

    /**
     * Back goes one page back in history when possible and otherwise finishes the host activity;
     * it always reports the key as handled, while any other key returns false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                mActivity.finish();
            }
            return true;
        }
        return false;
    }

    /**
     * 获取手机定位权限
     */
    @AfterPermissionGranted(1)
    public void getLocationPermission() {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            mPresenter.getLocation();
        } else {
            // Request code 1 matches the @AfterPermissionGranted value, so EasyPermissions can
            // call this method again once all three permissions are granted. The presenter is told
            // of failure as soon as the request is made.
            EasyPermissions.requestPermissions(this, "需要打开定位权限", 1, perms);
            mPresenter.requestLocationPermissionFailed();
        }
    }

    @Override
    public void callWebViewJS(String script) {
        // The script is wrapped as a call to the page's applyAction function, for example
        // {"type":1} becomes javascript:applyAction({"type":1}); the returned value is ignored.
        mWebView.evaluateJavascript(jsInput(script), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
            }
        });
    }

    private String jsInput(String script) {
        return "javascript:applyAction(" + script + ")";
    }

    /**
     * 文件选择回调
     *
     * @param requestCode 请求ID
     * @param resultCode  结果判定
     * @param data        数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the file-chooser request is handled, and with no parked callback there is nothing
        // to answer.
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (uploadMsgOver5 == null) return;
            Uri[] uris = null;
            // A cancelled pick or a missing Intent leaves uris null, and the page receives null.
            if (resultCode == Activity.RESULT_OK && data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // Multiple selections arrive as ClipData with one Uri per item, so three picked
                // images give an array of three.
                if (clipData != null) {
                    uris = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < uris.length; i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        uris[i] = item.getUri();
                    }
                }

                // A single data string replaces any clip list, so when both are present the page
                // receives only that one Uri.
                if (dataString != null) {
                    uris = new Uri[]{Uri.parse(dataString)};
                }
            }
            uploadMsgOver5.onReceiveValue(uris);
            // Cleared after answering so the callback is never invoked twice.
            uploadMsgOver5 = null;
        }
    }

}
