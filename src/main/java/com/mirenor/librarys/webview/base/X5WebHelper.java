/*
 * Holds what the activity and fragment web bases share: building the view tree, applying WebView
 * settings, forwarding client callbacks and tearing the WebView down. The bases call
 * buildWebLayout first, then initSettings, then install a LoadClient and a ProgressClient that
 * share one progress bar. LoadClient shows the bar when a page starts and ProgressClient hides it
 * at 100. destroy is the single teardown path and accepts a null WebView.
 */
package com.mirenor.librarys.webview.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 网页基类(Activity、Fragment)共用的部分：搭网页布局、WebView设置、加载回调、销毁
 */
final class X5WebHelper {

    private X5WebHelper() {
    }

    /**
     * 网页加载的各个节点，转给基类的抽象方法
     */
    interface LoadListener {
        void onLoadGo(String url);

        void onLoadStarted(String url, Bitmap favicon);

        void onLoadFinished(String url);

        void onLoadError(String description);
    }

    /**
     * 下拉刷新包住WebView，进度条(3dp)压在网页顶部
     */
    static FrameLayout buildWebLayout(Context context, final WebView webView, SwipeRefreshLayout swipeRefreshLayout,
                                      ProgressBar progressbar, SwipeRefreshLayout.OnRefreshListener refreshListener) {
        swipeRefreshLayout.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        // X5的WebView是包着内核视图的FrameLayout，是否滚到顶要问网页本身
        swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, View child) {
                // Any offset above the top counts as scrolled, so a pull starts a refresh only
                // when the page is at scroll position 0.
                return webView.getWebScrollY() > 0;
            }
        });
        // The max of 100 matches the progress values the chrome client reports. The bar stays
        // hidden until a page starts loading.
        progressbar.setMax(100);
        progressbar.setVisibility(View.GONE);

        FrameLayout webLayout = new FrameLayout(context);
        webLayout.addView(swipeRefreshLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Converts 3dp to pixels for this display. For example, at density 2.0 this gives 6
        // pixels, and the cast drops any fraction.
        int progressHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                context.getResources().getDisplayMetrics());
        // Added after the refresh layout, so it draws over the top edge of the page.
        webLayout.addView(progressbar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, progressHeight));
        return webLayout;
    }

    static void initSettings(WebView webView, String filesDir) {
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportZoom(false);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        // The storage path is the given directory with /webcache appended.
        webSetting.setDatabasePath(filesDir + "/webcache");
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Fixed at 100 percent, so page text size is set by the page alone.
        webSetting.setTextZoom(100);
        // 5.0以上默认不允许混合内容，此处使用兼容模式
        webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    static void destroy(WebView webView) {
        if (webView == null) {
            return;
        }
        // Loading stops first, then the WebView leaves its parent before destroy, so the view tree
        // no longer holds it when it is destroyed.
        webView.stopLoading();
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
    }

    /**
     * 页面内跳转交给 onLoadGo；开始加载显示进度条，结束收起下拉刷新
     */
    static class LoadClient extends WebViewClient {
        private final LoadListener listener;
        private final ProgressBar progressbar;
        private final SwipeRefreshLayout swipeRefreshLayout;

        LoadClient(LoadListener listener, ProgressBar progressbar, SwipeRefreshLayout swipeRefreshLayout) {
            this.listener = listener;
            this.progressbar = progressbar;
            this.swipeRefreshLayout = swipeRefreshLayout;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            listener.onLoadGo(url);
            // Returning true means the WebView never follows a link on its own. Every link goes to
            // onLoadGo, and the subclass must load or route it.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shown here and hidden by ProgressClient at 100, so the bar is visible only while a
            // load is in progress.
            progressbar.setVisibility(View.VISIBLE);
            listener.onLoadStarted(url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Any refresh spinner still showing is closed once the page finishes.
            swipeRefreshLayout.setRefreshing(false);
            listener.onLoadFinished(url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only the description is passed on. The error code and failing URL go no further.
            listener.onLoadError(description);
        }
    }

    /**
     * 进度条跟着加载进度走，加载完隐藏
     */
    static class ProgressClient extends WebChromeClient {
        private final ProgressBar progressbar;

        ProgressClient(ProgressBar progressbar) {
            this.progressbar = progressbar;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            progressbar.setProgress(newProgress);
            // For example, 60 sets the bar to 60 out of 100 and keeps it visible, while 100 hides
            // it.
            progressbar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
    }
}
