/*
 * Hosts a question-bank web page in an X5 WebView and bridges it to native screens. Page scripts
 * call the inner JavaScriptinterface under the name tikuWebview to set titles, menu items, share
 * settings, the back behaviour and navigation targets. Most of these calls post their work to a
 * bound view so it runs on the UI thread. The shared fields mType and goUrl are reset at each page
 * start, may be set by the page, and are read when Back is pressed. The top-bar menu list is
 * filled by the page and drives the popup window.
 */
package com.mirenor.librarys.webview.ui.x5qsbank;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.arouter.provider.MainKjService;
import com.mirenor.librarys.base.bean.em.VideoEnterTypeEnum;
import com.mirenor.librarys.base.di.module.ActivityModule;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;
import com.mirenor.librarys.base.ui.view.dialog.SampleDialog;
import com.mirenor.librarys.base.ui.view.dialog.ShareDialog;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.FileUtils;
import com.mirenor.librarys.base.utils.LayoutUtils;
import com.mirenor.librarys.base.utils.LogUtils;
import com.mirenor.librarys.webview.R2;
import com.mirenor.librarys.webview.base.BaseWebViewX5Activity;
import com.mirenor.librarys.webview.bean.em.TiKuBackType;
import com.mirenor.librarys.webview.bean.http.TikuMoreBean;
import com.mirenor.librarys.webview.ui.popupwindow.TikuPopupWindow;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 题库
 */

@Route(path = "/base/QsBankX5Activity")
public class QsBankX5Activity extends BaseWebViewX5Activity<QsBankX5Presenter> implements QsBankX5Contract.View {

    @BindView(R2.id.qsBank_v_transparent)
    View qsBankVtransparent;
    @BindView(R2.id.top_bar_tv_title)
    TextView topBarTvTitle;
    @BindView(R2.id.top_bar_tv_right)
    TextView topBarTvRight;

    @BindView(R2.id.base_empty_rv)
    RelativeLayout baseEmptyRootRv;
    @BindView(R2.id.base_empty_iv)
    ImageView baseEmptyIv;
    @BindView(R2.id.base_empty_tv_title)
    TextView baseEmptyTvTitle;
    @BindView(R2.id.base_empty_tv_introduce)
    TextView baseEmptyTvIntroduce;

    @BindView(R2.id.top_bar_rv_root)
    RelativeLayout topBarRootRv;
    @BindView(R2.id.top_bar_rv_back)
    RelativeLayout topBarRvBack;
    @BindView(R2.id.top_bar_iv_right)
    ImageView topBarIvRight;

    @Inject
    ImageLoader imageLoader;

    private QsBankX5Component qsBankX5Component;
    private SampleDialog qsBankBackDialog;
    /**
     * Back behaviour the page asked for, as an ordinal of TiKuBackType; loadStarted resets it to
     * 返回上一级页面 and the bridge method back overwrites it.
     */
    private int mType;
    /**
     * Page to load on Back when mType is 跳转到指定页面; it is cleared at each page start, so a stale
     * target never carries over to the next page.
     */
    private String goUrl;
    /**
     * Menu entries sent by the page through tikuPopupData; the popup reads this list when the
     * right icon is tapped.
     */
    private List<TikuMoreBean> list = new ArrayList<>();
    private TikuPopupWindow popWindow;
    private ShareDialog shareDialog;
    /**
     * Subject number that the page stores and reads back through setSubject and getSubject; it
     * lives only as long as this activity.
     */
    private int subjectType;
    MainKjService mainKjService;

    /**
     * 请求注入
     */
    @Override
    protected void initInject() {
        // Builds the Dagger graph from the app component plus this activity's modules; inject then
        // fills the presenter and imageLoader before any view code runs.
        qsBankX5Component = DaggerQsBankX5Component.builder()
                .appComponent(AppUtils.getAppComponent(this))
                .activityModule(new ActivityModule(mContext))
                .qsBankX5Moudle(new QsBankX5Moudle(this))
                .build();
        qsBankX5Component.inject(this);
        // The service is looked up by its route path rather than injected, and toAsk later uses it
        // to open a Flutter page.
        mainKjService = (MainKjService) ARouter.getInstance().build("/maintab/MainKjService").navigation();
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.webview_act_qsbank);
    }

    @Override
    protected void initView() {
        // A nonzero transparentHeight extra shows a covering view of that height; taps on it only
        // show a toast, so the area beneath cannot be used.
        if (getIntent().getIntExtra("transparentHeight", 0) != 0) {
            qsBankVtransparent.setVisibility(View.VISIBLE);
            LayoutUtils.setParamsLLHeight(mContext, qsBankVtransparent, getIntent().getIntExtra("transparentHeight", 0));
        }

        // The confirm dialog shown when leaving a test page: the left button only closes it, and
        // the right button closes it and steps the WebView back one page.
        qsBankBackDialog = new SampleDialog(mContext, getString(R.string.webview_qsBank_dialog_introduce)
                , getString(R.string.webview_qsBank_dialog_left)
                , new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qsBankBackDialog.dismiss();
            }
        }, getString(R.string.webview_qsBank_dialog_right)
                , new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qsBankBackDialog.dismiss();
                mWebView.goBack();
            }
        });

        // Pull-to-refresh starts disabled; only the page can turn it on, through setRefresh.
        swipeRefreshLayout.setEnabled(false);

        shareDialog = new ShareDialog(mContext);
    }

    @Override
    protected void rxbus() {
        mPresenter.rxManageOn();
    }

    @OnClick({R2.id.top_bar_rv_back, R2.id.base_empty_rv, R2.id.qsBank_v_transparent, R2.id.top_bar_iv_right})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.top_bar_rv_back) {
            // The top-bar back arrow goes through the same onKeyDown logic as the hardware key, so
            // the page's back rules apply to both.
            onKeyDown(KeyEvent.KEYCODE_BACK, null);
        } else if (i == R.id.base_empty_rv) {
            mWebView.reload();
        } else if (i == R.id.qsBank_v_transparent) {
            showToast("请先结束做题再进行操作");
        } else if (i == R.id.top_bar_iv_right) {
            showPopupWindow();
        }
    }

    @Override
    protected void initData() {
        loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initH5() {
        // Pages reach every method of JavaScriptinterface under the name tikuWebview; this must
        // happen before the first page runs its scripts.
        mWebView.addJavascriptInterface(new JavaScriptinterface(), "tikuWebview");
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                final WebView.HitTestResult hitTestResult = mWebView.getHitTestResult();
                // Only a long press on an image is consumed, by offering to save it; for any other
                // target it returns false so the default long-press handling still runs.
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("提示");
                    builder.setMessage("保存图片到本地");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 获取图片的路径：
                            String imgUrl = hitTestResult.getExtra();
                            LogUtils.e("imgUrl=" + imgUrl);
                            // getExtra holds the image URL for these hit types; the file is
                            // downloaded and saved by FileUtils.
                            FileUtils.saveWebviewImgUrl(mContext, imgUrl);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    AlertDialog ad = builder.create();
                    ad.show();
                    return true;
                }
                return false;
            }
        });
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        // Reloads only after a URL has been loaded, so a refresh before the first page does
        // nothing.
        if (mWebView.getUrl() != null) {
            mWebView.reload();
        }
    }

    @Override
    protected void loadGo(String url) {
        mWebView.loadUrl(url);
    }

    @Override
    protected void loadStarted(String url, Bitmap favicon) {
        LogUtils.e("loadStarted=" + url);
        // Every new page starts with the default back behaviour and no jump target, with the error
        // view hidden, the top-bar right text and icon hidden and the title blank; the page must
        // send its settings again.
        mType = TiKuBackType.返回上一级页面.ordinal();
        goUrl = "";
        if (baseEmptyRootRv != null)
            baseEmptyRootRv.setVisibility(View.GONE);
        if (topBarTvRight != null)
            topBarTvRight.setVisibility(View.GONE);
        topBarIvRight.setVisibility(View.GONE);
        // setTitle ignores only null, so this empty string really clears the previous title.
        setTitle("");
    }

    @Override
    protected void loadFinished(String url) {
        LogUtils.e("loadFinished=" + url);
        if (mWebView != null) {
            setTitle(mWebView.getTitle());
        }
    }

    @Override
    protected void loadError(String description) {
        // Shows the empty view, and tapping it calls reload on the WebView.
        if (baseEmptyRootRv != null)
            baseEmptyRootRv.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutRootId() {
        return R.id.commonWeb_layoutRoot;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setTitle(String title) {
        if (title != null) {
            if (topBarTvTitle != null) {
                topBarTvTitle.setText(title);
            }
        }
    }

    @Override
    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The page's own back rule comes first: a stored jump target is loaded, or 返回到首页
            // closes the activity. The jump case needs a non-empty goUrl; without one it falls
            // through to the checks below.
            if (mType == TiKuBackType.跳转到指定页面.ordinal() && !TextUtils.isEmpty(goUrl)) {
                loadUrl(goUrl);
                return true;
            } else if (mType == TiKuBackType.返回到首页.ordinal()) {
                finish();
                return true;
            }
            String originalUrl = mWebView.getUrl();
            // On a test page the user must confirm before leaving. For example, a URL ending in
            // topic.aspx?id=3 or one carrying examonlineid= opens the dialog and consumes the key;
            // any other URL gets the default handling.
            if (!TextUtils.isEmpty(originalUrl) && (originalUrl.indexOf("topic.aspx") > -1 ||
                    originalUrl.indexOf("examonlineid=") > -1
            )) {
                qsBankBackDialog.show();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setScreen(int screen) {
        setRequestedOrientation(screen);
        if (screen == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {//竖屏
            topBarRootRv.setVisibility(View.VISIBLE);
        } else if (screen == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {//横屏
            topBarRootRv.setVisibility(View.GONE);
        }
    }

    public void showPopupWindow() {

        // A new popup is built on each tap from the current list. Type 1 loads the item's jumpUrl
        // in this WebView and type 3 opens the share dialog. Every other type is passed back to
        // the page as a script call, so type 2 runs javascript:appCallWebView(2).
        popWindow = new TikuPopupWindow(mContext, list, new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                TikuMoreBean tikuMoreBean = (TikuMoreBean) adapter.getData().get(position);
                if (tikuMoreBean.getType() == 1) {
                    loadUrl(tikuMoreBean.getJumpUrl());
                } else if (tikuMoreBean.getType() == 3) {
                    shareDialog.show();
                } else {
                    mWebView.loadUrl("javascript:appCallWebView(" + tikuMoreBean.getType() + ")");
                }
                popWindow.dismiss();
            }
        });
        popWindow.showPopupWindow(topBarIvRight);
    }

    @Override
    protected Context getActivityContext() {
        return this;
    }

    public class JavaScriptinterface {

        @JavascriptInterface
        public void setSubject(int Subject) {
            subjectType = Subject;
        }

        @JavascriptInterface
        public int getSubject() {
            return subjectType;
        }

        @JavascriptInterface
        public int getVersionCode() {
            return AppUtils.getVersionCode(mContext);
        }

        @JavascriptInterface
        public void setRefresh(final boolean refresh) {
            // Posting to a view runs the change on the UI thread, where the refresh layout can be
            // changed; the same reason applies to the other posted bridge calls below.
            topBarTvTitle.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setEnabled(refresh);
                }
            });
        }

        @JavascriptInterface
        public void toHome() {
            finish();
        }

        @JavascriptInterface
        public void androidToRemove() {
            mPresenter.androidToRemove();
        }

        @JavascriptInterface
        public void androidToSave(String content) {
            mPresenter.androidToSave(content);
        }

        @JavascriptInterface
        public String androidGetData() {
            return mPresenter.androidGetData();
        }

        @JavascriptInterface
        public void toAsk(final String tk_id, final String content,
                          final String tk_comId, final String tk_kindId,
                          final String tk_chapterId, final String remark) {
            // The six-argument form passes a null course number, so the tk_course_no key is left
            // out of the bundle.
            toAsk(tk_id, content, tk_comId, tk_kindId, tk_chapterId, remark, null);
        }

        public void toAsk(final String tk_id, final String content,
                          final String tk_comId, final String tk_kindId,
                          final String tk_chapterId, final String remark,
                          final String tk_course_no) {
            //发起图标，需要点击时截图并保存传给多端
            topBarRootRv.post(new Runnable() {
                @Override
                public void run() {
                    // Captures the WebView as a bitmap and saves it as a JPEG with a random UUID
                    // name, so repeated asks never overwrite each other. If the save returns null,
                    // tk_pic is sent as an empty string.
                    File file = FileUtils.saveBitmapFile(FileUtils.captureWebView(mWebView), FileUtils.getSendPicPath() + "/share_" + UUID.randomUUID().toString() + ".jpg");
                    String picPath = file != null ? file.getAbsolutePath() : "";
                    Bundle bundle = new Bundle();
                    bundle.putInt("showtype", 0);
                    bundle.putInt("channel_type", 1);
                    bundle.putString("tk_content", content);
                    bundle.putString("tk_pic", picPath);
                    bundle.putString("tk_id", tk_id);
                    bundle.putString("tk_com_id", tk_comId);
                    bundle.putString("tk_kind_id", tk_kindId);
                    bundle.putString("tk_chapter_id", tk_chapterId);
                    bundle.putString("tk_remark", remark);
                    // optString in toPrompt returns an empty string for a missing key, so a course
                    // number is added only when the page really sent one.
                    if (!TextUtils.isEmpty(tk_course_no)) {
                        bundle.putString("tk_course_no", tk_course_no);
                    }
                    bundle.putLong("tk_timestamp", System.currentTimeMillis());
                    // The bundle is copied key by key into a plain map under tkMap for the Flutter
                    // route; if the presenter reports initKuaDaSuccess as false, the screenshot is
                    // saved but no page opens.
                    if (mPresenter.initKuaDaSuccess()) {
                        Map<String, Object> hashMap = new HashMap<>();
                        for (String key : bundle.keySet()) {
                            hashMap.put(key, bundle.get(key));
                        }
                        Map<String, Object> params = new HashMap<>();
                        params.put("tkMap", hashMap);
                        mainKjService.jumpToFlutter("flutter://topic_similar_list", params);
                    }
                }
            });
        }

        @JavascriptInterface
        public String toPrompt(String prompt) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(prompt);
                String path = jsonObject.optString("path");
                // Only the tiku/ask path is acted on; other paths and unparsable text fall
                // through, and this method always returns null to the page.
                if (TextUtils.equals(path, "tiku/ask")) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    toAsk(data.optString("tk_id"),
                            data.optString("content"),
                            data.optString("tk_comId"),
                            data.optString("tk_kindId"),
                            data.optString("tk_chapterId"),
                            data.optString("remark"),
                            data.optString("tk_course_no"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @JavascriptInterface
        public void back(String json) {
            JSONObject jsonObject = null;
            try {
                LogUtils.e("json=" + json);
                jsonObject = new JSONObject(json);
                // optInt reads a missing type as 0. A jump target is read only for 跳转到指定页面, and
                // getString throws if url is absent; that exception is caught here after mType has
                // already been set.
                mType = jsonObject.optInt("type");
                if (mType == TiKuBackType.跳转到指定页面.ordinal()) {
                    goUrl = jsonObject.getString("url");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        @JavascriptInterface
        public void goBack(final String s) {
            topBarTvTitle.post(new Runnable() {
                @Override
                public void run() {
                    // Runs the same Back logic as the hardware key; the string argument is not
                    // used.
                    onKeyDown(KeyEvent.KEYCODE_BACK, null);
                }
            });
        }

        @JavascriptInterface
        public void toLogin() {
            mPresenter.toLogin();
        }

        @JavascriptInterface
        public void toLive(final String json) {
            LogUtils.e("toLive" + json);
            topBarTvTitle.post(new Runnable() {
                @Override
                public void run() {
                    // Opens the live player with the page's JSON passed on unchanged, tagged with
                    // the WebView entry type.
                    ARouter.getInstance()
                            .build("/base/LivePlayActivity")
                            .withString("LiveInfoJSON", json)
                            .withInt("video_enter_type", VideoEnterTypeEnum.WebView.ordinal())
                            .navigation();
                }
            });
        }

        @JavascriptInterface
        public void toPlayBack(final String json) {
            LogUtils.e("toPlayBack" + json);
            topBarTvTitle.post(new Runnable() {
                @Override
                public void run() {
                    mPresenter.toPlayBack(json);
                }
            });
        }

        @JavascriptInterface
        public void downloadStudyMaterials(String json) {
            LogUtils.e("downloadStudyMaterials" + json);
            mPresenter.downloadStudyMaterials(json);
        }

        @JavascriptInterface
        public void toRecord(final String json) {
            try {
                // The JSON is parsed before posting so bad input fails here; polyvVid is read
                // later on the UI thread and, if missing, the recording screen is not opened.
                final JSONObject jsonObject = new JSONObject(json);
                topBarTvTitle.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ARouter.getInstance()
                                    .build("/base/RecordFullScreenActivity")
                                    .withString("record_vid", jsonObject.getString("polyvVid"))
                                    .navigation();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void setWebviewInfo(String json) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(json);
                final String title = jsonObject.optString("title");
                final String rightText = jsonObject.optString("rightText");
                topBarRvBack.post(new Runnable() {
                    @Override
                    public void run() {
                        // optString gives an empty string for missing keys, so an absent title or
                        // right text leaves the current value in place; right text is made visible
                        // only when some is sent.
                        if (!TextUtils.isEmpty(title)) {
                            topBarTvTitle.setText(title);
                        }
                        if (!TextUtils.isEmpty(rightText)) {
                            topBarTvRight.setVisibility(View.VISIBLE);
                            topBarTvRight.setText(rightText);
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void tikuPopupData(String json) {
            try {
                list = new Gson().fromJson(json, List.class);
                Gson gson = new Gson();
                Type type = new TypeToken<List<TikuMoreBean>>() {
                }.getType();
                // This typed parse sets the list the popup uses. JSON null yields a null list,
                // which hides the menu icon, and the icon shows only for a non-empty list.
                list = gson.fromJson(json, type);
                topBarRvBack.post(new Runnable() {
                    @Override
                    public void run() {
                        topBarIvRight.setVisibility(list != null && !list.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // On a parse failure the list is emptied and the icon is left as it was, so a
                // later tap shows an empty popup.
                if (list != null) list.clear();
            }

        }

        @JavascriptInterface
        public void setShareConfig(final String json) {
            LogUtils.e("setShareConfig" + json);
            topBarTvTitle.post(new Runnable() {
                @Override
                public void run() {
                    // The share settings are stored now; the dialog is shown later by
                    // showShareDialog or by menu type 3.
                    shareDialog.setJson(json);
                }
            });
        }

        @JavascriptInterface
        public void showShareDialog() {
            topBarTvTitle.post(new Runnable() {
                @Override
                public void run() {
                    shareDialog.show();
                }
            });
        }

        @JavascriptInterface
        public void toCommonWebview(final String url) {
            topBarTvTitle.post(new Runnable() {
                @Override
                public void run() {
                    // Opens the URL in the general web container instead of this question-bank
                    // screen, so this screen's back rules do not apply there.
                    ARouter.getInstance().build("/base/WebContainerActivity")
                            .withString("url", url)
                            .navigation();
                }
            });
        }

        @JavascriptInterface
        public String getProductID() {
            return "0";
        }
    }
}
