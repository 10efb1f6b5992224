/*
 * Base activity that shows a Tencent X5 WebView with pull-to-refresh and a thin top progress bar,
 * all created in code through X5WebHelper rather than declared in the layout. The subclass
 * supplies the layout, the container id and the hooks, and it receives page events through the
 * four abstract load methods. mWebView is the shared state: it is resumed and paused with the
 * activity, serves the back key, and is destroyed and nulled in onDestroy, after which every
 * handler skips it.
 */
package com.mirenor.librarys.webview.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.base.BaseView;
import com.mirenor.librarys.base.utils.ToastUtils;
import com.tencent.smtt.sdk.WebView;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * <p>文件描述：X5网页Activity基类：注入 → 绑定Presenter → 布局 → 绑定控件 → 创建WebView → initView → initData → rxbus<p>
 * 网页(下拉刷新 + WebView + 顶部进度条)由本类创建，放进子类 getLayoutRootId() 所指的容器的最底层，
 * 容器里原有的控件(空页面、错误页)盖在网页之上。
 */
public abstract class BaseWebViewX5Activity<P extends BasePresenter> extends AppCompatActivity
        implements BaseView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set by initInject through the members injector. It may stay null, and every presenter call
     * in this class checks for that.
     */
    @Inject
    protected P mPresenter;

    protected Activity mContext;

    protected WebView mWebView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected ProgressBar progressbar;

    private Unbinder mUnbinder;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Injection has to come before attachView, or mPresenter is still null and the view is
        // never attached.
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // The layout must be in place before ButterKnife binds and before initWebView looks up the
        // container. Otherwise findViewById returns null and addView throws.
        loadViewLayout();
        mUnbinder = ButterKnife.bind(this);
        initWebView();
        initView();
        initData();
        rxbus();
    }

    private void initWebView() {
        ViewGroup root = findViewById(getLayoutRootId());
        mWebView = new WebView(this);
        swipeRefreshLayout = new SwipeRefreshLayout(this);
        progressbar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        FrameLayout webLayout = X5WebHelper.buildWebLayout(this, mWebView, swipeRefreshLayout, progressbar, this);
        // Index 0 puts the web layout below every child the layout already placed in the
        // container, so those views draw over the page.
        root.addView(webLayout, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Web storage for the page is kept under the app's files directory.
        X5WebHelper.initSettings(mWebView, getFilesDir().getAbsolutePath());
        mWebView.setWebViewClient(new X5WebHelper.LoadClient(new X5WebHelper.LoadListener() {
            @Override
            public void onLoadGo(String url) {
                loadGo(url);
            }

            @Override
            public void onLoadStarted(String url, Bitmap favicon) {
                loadStarted(url, favicon);
            }

            @Override
            public void onLoadFinished(String url) {
                loadFinished(url);
            }

            @Override
            public void onLoadError(String description) {
                loadError(description);
            }
        }, progressbar, swipeRefreshLayout));
        mWebView.setWebChromeClient(new X5WebHelper.ProgressClient(progressbar));
        // Runs last, so the subclass always gets a WebView with its settings and both clients
        // already in place.
        initH5();
    }

    /**
     * 下拉刷新：收起刷新圈，页面加载由顶部进度条提示；子类在此之后重新加载
     */
    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 返回键先回退网页历史，没有历史时关闭页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // mWebView is null after onDestroy, and this check keeps a late key event from failing on
        // it.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        // Mirrors onResume: the WebView is paused before the super call and resumed after it, so
        // it is active only while the activity is.
        if (mWebView != null) {
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Teardown order: detach the presenter, clear the bindings, then stop, detach and destroy
        // the WebView. The field is nulled so lifecycle and key handlers skip it from then on.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        X5WebHelper.destroy(mWebView);
        mWebView = null;
        super.onDestroy();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    /**
     * Dagger注入
     */
    protected abstract void initInject();

    /**
     * 设置布局
     */
    protected abstract void loadViewLayout();

    /**
     * 放网页的容器id
     */
    protected abstract int getLayoutRootId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * 注册RxBus事件
     */
    protected abstract void rxbus();

    protected abstract Context getActivityContext();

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
