/*
 * Shows a web page in a WebView whose starting url comes from the presenter, and exposes a
 * JavaScript bridge to that page. initData asks the presenter for the url, which comes back
 * through loadUrl, where the page's host is recorded. Page lifecycle callbacks from the base class
 * keep currentUrl, the title bar and a network-error panel in step with the WebView. The bridge
 * forwards storage and login calls to the presenter. It hands out the user's access token only
 * while the current page is on the host recorded by the last loadUrl.
 */
package com.mirenor.librarys.webview.ui.x5homeqsbank;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.R2;
import com.mirenor.librarys.base.arouter.provider.MainKjService;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.FileUtils;
import com.mirenor.librarys.base.utils.LogUtils;
import com.mirenor.librarys.webview.base.BaseWebViewX5Fragment;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

@Route(path = "/base/HomeQsBankX5Fragment")
public class HomeQsBankX5Fragment extends BaseWebViewX5Fragment<HomeQsBankX5Presenter> implements HomeQsBankX5Contract.View {

    private HomeQsBankX5Component homeQsBankX5Component;

    /**
     * Host of the url last passed to loadUrl, or null. It is written from view callbacks and read
     * by bridge methods, which the WebView calls off the UI thread, hence volatile.
     */
    private volatile String trustedHost;
    /**
     * Url of the page most recently started. Both loadUrl and loadStarted update it, so it follows
     * in-page navigation as well as loads the presenter requests.
     */
    private volatile String currentUrl;

    @BindView(R2.id.top_bar_tv_title)
    TextView topBarTvTitle;
    @BindView(R2.id.base_empty_rv)
    RelativeLayout baseEmptyRootRv;
    @BindView(R2.id.base_empty_iv)
    ImageView baseEmptyIv;
    @BindView(R2.id.base_empty_tv_title)
    TextView baseEmptyTvTitle;
    @BindView(R2.id.base_empty_tv_introduce)
    TextView baseEmptyTvIntroduce;

    /**
     * 注入
     */
    @Override
    protected void initInject() {
        // A new component is built on each initInject, and DoubleCheck keeps the presenter only
        // within one component, so fragment instances never share a presenter.
        homeQsBankX5Component = DaggerHomeQsBankX5Component.builder()
                .appComponent(AppUtils.getAppComponent(getActivity()))
                .fragmentModule(new FragmentModule(this))
                .homeQsBankX5Moudle(new HomeQsBankX5Moudle(this))
                .build();

        homeQsBankX5Component.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.webview_frag_homeqsbank;
    }

    @Override
    protected int getLayoutRootId() {
        return R.id.homeQsBank_layoutRoot;
    }

    @Override
    protected void initView() {
        super.initView();
        // The error panel starts hidden and is filled once with the network-error image and texts;
        // after that, loadStarted and loadError only toggle its visibility.
        baseEmptyRootRv.setVisibility(View.GONE);
        baseEmptyIv.setImageResource(R.mipmap.base_net_error);
        baseEmptyTvTitle.setText(getString(R.string.base_net_error_title));
        baseEmptyTvIntroduce.setText(getString(R.string.base_net_error_introduce));
    }

    @Override
    protected void initData() {

        mPresenter.getHomeQsBankUrl();
    }

    //重新加载
    @OnClick({R2.id.top_bar_rv_back, R2.id.base_empty_rv})
    public void onViewClicked(View view) {

        // Back finishes the host activity. Tapping the error panel retries by asking the presenter
        // for the url again, but only when the WebView exists.
        int id = view.getId();
        if (id == R.id.top_bar_rv_back) {
            mActivity.finish();
        } else if (id == R.id.base_empty_rv) {
            if (mWebView != null)
                mPresenter.getHomeQsBankUrl();
        }

    }

    @Override
    protected void rxbus() {
        mPresenter.rxManageOn();
    }

    @Override
    protected void initH5() {
        // The same bridge class is registered under two names, each as a separate instance, so
        // page scripts can reach it as either tikuWebview or webview.
        mWebView.addJavascriptInterface(new JavaScriptinterface(), "tikuWebview");
        mWebView.addJavascriptInterface(new JavaScriptinterface(), "webview");

        //长按保存
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Only long presses on an image, or on an image inside a link, open the save
                // dialog and consume the event. Other hits return false, so the WebView's default
                // handling applies.
                final WebView.HitTestResult htr = mWebView.getHitTestResult();
                if (htr.getType() == WebView.HitTestResult.IMAGE_TYPE
                        || htr.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

                    AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                    dialog.setTitle("提示");
                    dialog.setMessage("保存图片到本地");
                    dialog.setPositiveButton("确认",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    String imgUrl = htr.getExtra();
                                    LogUtils.e("imgUrl=" + imgUrl);
                                    FileUtils.saveWebviewImgUrl(mContext, imgUrl);
                                }
                            });
                    dialog.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {

                                }
                            });
                    dialog.create().show();

                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void loadGo(String result) {

        mPresenter.loadGo(result);
    }

    @Override
    public void loadUrl(String url) {

        // getToken compares against the host recorded here. A null url clears it, so no token is
        // returned until a non-null url is loaded again.
        trustedHost = url == null ? null : Uri.parse(url).getHost();
        currentUrl = url;
        mWebView.loadUrl(url);
    }

    @Override
    public void goQsBank(String url, boolean isNative) {
        if (isNative) {
            mPresenter.goToWebviewQsBank(url);
        } else {
            // This path does not update trustedHost. If the link leads to another host,
            // loadStarted sets currentUrl to it and getToken then returns null.
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        if (mWebView != null) {
            mPresenter.getHomeQsBankUrl();
        }
    }

    @Override
    protected void loadStarted(String url, Bitmap favicon) {
        LogUtils.e("TikuHome" + url);
        // Every page start, including links followed inside the page, moves currentUrl, which
        // getToken checks against trustedHost. The title is cleared until loadFinished supplies
        // the new page's title.
        currentUrl = url;
        if (baseEmptyRootRv != null) {
            baseEmptyRootRv.setVisibility(View.GONE);
        }

        setTitle("");
    }

    @Override
    protected void loadFinished(String url) {
        if (mWebView != null) {
            setTitle(mWebView.getTitle());
        }
        topBarTvTitle.setText(mWebView.getTitle());
    }

    @Override
    protected void loadError(String url) {
        if (baseEmptyRootRv != null) {
            baseEmptyRootRv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTitle(String title) {
        // A null title is ignored and the previous text stays; calls made while topBarTvTitle is
        // null do nothing.
        if (title != null) {
            if (topBarTvTitle != null) {
                topBarTvTitle.setText(title);
            }
        }
    }

    public class JavaScriptinterface {

        @JavascriptInterface
        public int getVersionCode() {

            return AppUtils.getVersionCode(mContext);
        }

        @JavascriptInterface
        public void setRefresh(final boolean enabled) {
            // Bridge calls arrive off the UI thread, so the swipe-refresh change is posted to the
            // main thread through a view.
            baseEmptyRootRv.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setEnabled(enabled);
                }
            });
        }

        @JavascriptInterface
        public void androidToRemove() {
            mPresenter.androidToRemove();
        }

        @JavascriptInterface
        public void androidToSave(String id) {
            mPresenter.androidToSave(id);
        }

        @JavascriptInterface
        public String androidGetData() {

            return mPresenter.androidGetData();
        }

        @JavascriptInterface
        public String getToken() {
            LogUtils.e("getToken");
            String host = trustedHost;
            String pageUrl = currentUrl;
            // Returns a token only when both fields are set and the current page's host equals the
            // recorded one, ignoring case. After loadUrl for host A, a page on A gets the token;
            // after following a link to host B, loadStarted sets currentUrl to B and this returns
            // null.
            if (host == null || pageUrl == null || !host.equalsIgnoreCase(Uri.parse(pageUrl).getHost())) {
                return null;
            }
            //返回用户token
            AppComponent appComponent = AppUtils.getAppComponent(getActivity());
            UserInfoHelper userInfoHelper = appComponent.getUserInfoHelper();
            String access_token = userInfoHelper.getAccess_token();
            // An empty or null token reaches the page as null.
            return TextUtils.isEmpty(access_token) ? null : access_token;
        }

        @JavascriptInterface
        public void toLogin() {
            LogUtils.e("toLogin");
            // The presenter is notified first, then the login screen is opened through the
            // MainKjService route with an empty argument map.
            mPresenter.toLogin();
            //进登录页面
            MainKjService mainKjService = (MainKjService) ARouter.getInstance().build("/maintab/MainKjService").navigation();
            mainKjService.jumpToFlutter("flutter://SINGLE_login", new HashMap<>());
        }

        @JavascriptInterface
        public String getProductID() {

            return "0";
        }
    }
}
