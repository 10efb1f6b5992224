/*
 * Lazy-loading fragment form of the X5 web base. It builds the same refresh layout, WebView and
 * progress bar as the activity base, but inside initView, and inserts them into the container
 * found in the fragment's view. Page events reach the abstract load methods only while the
 * fragment is added. The WebView is tied to the fragment's view: it is paused and resumed with the
 * fragment and destroyed in onDestroyView.
 */
package com.mirenor.librarys.webview.base;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mirenor.librarys.base.base.BaseLazyFragment;
import com.mirenor.librarys.base.base.BasePresenter;
import com.tencent.smtt.sdk.WebView;

/**
 * <p>文件描述：X5网页Fragment基类(懒加载)：initView 时创建网页(下拉刷新 + WebView + 顶部进度条)，
 * 放进 getLayoutRootId() 所指的容器的最底层；子类重写 initView 时先调 super.initView()<p>
 */
public abstract class BaseWebViewX5Fragment<P extends BasePresenter> extends BaseLazyFragment<P>
        implements SwipeRefreshLayout.OnRefreshListener {

    protected WebView mWebView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected ProgressBar progressbar;

    @Override
    protected void initView() {
        // getView() must be non-null here, so this has to run after the fragment's view exists,
        // and that view must contain the container id or addView fails.
        ViewGroup root = getView().findViewById(getLayoutRootId());
        // Views are created with mActivity, the host context kept by BaseLazyFragment.
        mWebView = new WebView(mActivity);
        swipeRefreshLayout = new SwipeRefreshLayout(mActivity);
        progressbar = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
        FrameLayout webLayout = X5WebHelper.buildWebLayout(mActivity, mWebView, swipeRefreshLayout, progressbar, this);
        root.addView(webLayout, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        X5WebHelper.initSettings(mWebView, mActivity.getFilesDir().getAbsolutePath());
        mWebView.setWebViewClient(new X5WebHelper.LoadClient(new X5WebHelper.LoadListener() {
            @Override
            public void onLoadGo(String url) {
                // The WebView can still report page events after the fragment is detached. The
                // isAdded check drops them, so the subclass handlers run only while there is a
                // host.
                if (isAdded()) {
                    loadGo(url);
                }
            }

            @Override
            public void onLoadStarted(String url, Bitmap favicon) {
                if (isAdded()) {
                    loadStarted(url, favicon);
                }
            }

            @Override
            public void onLoadFinished(String url) {
                if (isAdded()) {
                    loadFinished(url);
                }
            }

            @Override
            public void onLoadError(String description) {
                if (isAdded()) {
                    loadError(description);
                }
            }
        }, progressbar, swipeRefreshLayout));
        mWebView.setWebChromeClient(new X5WebHelper.ProgressClient(progressbar));
        initH5();
    }

    /**
     * 下拉刷新：收起刷新圈，页面加载由顶部进度条提示；子类在此之后重新加载
     */
    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Destroyed together with the view it sits in. Nulling the field makes onResume and
        // onPause skip it from then on.
        X5WebHelper.destroy(mWebView);
        mWebView = null;
        super.onDestroyView();
    }

    /**
     * 放网页的容器id
     */
    protected abstract int getLayoutRootId();

    /**
     * WebView创建并设置好之后调用：注册js接口等
     */
    protected abstract void initH5();

    /**
     * 网页内跳转的链接
     */
    protected abstract void loadGo(String url);

    protected abstract void loadStarted(String url, Bitmap favicon);

    protected abstract void loadFinished(String url);

    protected abstract void loadError(String description);
}
