/*
 * Presenter for the question-bank home page. It works out the page address, loads it with the
 * user's token, decides how in-page links open, and reads, writes and clears the question cache
 * for the page's script bridge. getHomeQsBankUrl is the entry point and runs again on each login
 * event. An address already held is reused; otherwise the constant list is fetched through the
 * start service. Results reach the page only through mView, which every path checks for null.
 */
package com.mirenor.librarys.webview.ui.x5homeqsbank;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.lzy.okgo.cache.CacheMode;
import com.mirenor.librarys.base.arouter.provider.StartService;
import com.mirenor.librarys.base.arouter.provider.WebviewService;
import com.mirenor.librarys.base.base.BaseRxPresenterImpl;
import com.mirenor.librarys.base.bean.db.QuestionDB;
import com.mirenor.librarys.base.bean.em.LoginStateEnum;
import com.mirenor.librarys.base.bean.em.WebviewTypeEnum;
import com.mirenor.librarys.base.bean.http.ConstantValueBean;
import com.mirenor.librarys.base.constants.Constants;
import com.mirenor.librarys.base.db.DbMethods;
import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.http.impl.ICacheResponse;
import com.mirenor.librarys.webview.bean.http.TiKuSaveBean;
import com.mirenor.librarys.webview.utils.URLUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 题库首页：地址取自所在页面的 "url" 参数，没有时取常量配置 KEY_HOMEQSBANKURL；
 * 页内跳转的链接以常量配置 KEY_HOMEQSBANKGOURL 开头时，在新的题库页(QsBankX5Activity)打开。
 * 试题缓存在数据库的题库表里，一题一条。
 */
@FragmentScope
public class HomeQsBankX5Presenter extends BaseRxPresenterImpl<HomeQsBankX5Contract.View> implements HomeQsBankX5Contract.Presenter {

    /**
     * The host activity. Its intent supplies the url extra, and it is the context passed to the
     * service calls.
     */
    private Application app;
    private Activity activity;
    private DbMethods dbMethods;
    private UserInfoHelper userInfoHelper;

    //题库首页地址
    private String homeQsBankUrl;
    //在新的题库页打开的链接前缀
    private String homeQsBankGoUrl;

    @Inject
    public HomeQsBankX5Presenter(Application app, Activity activity, DbMethods dbMethods, UserInfoHelper userInfoHelper) {
        this.app = app;
        this.activity = activity;
        this.dbMethods = dbMethods;
        this.userInfoHelper = userInfoHelper;
    }

    @Override
    public void rxManageOn() {
        // 登录后重新打开首页，带上新的token
        rxManage.on("LoginState", new Consumer<Integer>() {
            @Override
            public void accept(Integer state) throws Exception {
                // Only the 登录 state reloads the page. Other values posted on this channel, such as
                // the one from toLogin, are ignored here.
                if (state == LoginStateEnum.登录.ordinal()) {
                    getHomeQsBankUrl();
                }
            }
        });
    }

    @Override
    public void getHomeQsBankUrl() {
        // A non-empty url extra replaces any address already held. An empty or missing extra keeps
        // the previous address, so a reload after login reuses it.
        String url = activity.getIntent() == null ? null : activity.getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            homeQsBankUrl = url;
        }
        if (!TextUtils.isEmpty(homeQsBankUrl)) {
            loadHome();
        } else {
            // With no address yet, the constant list is read from cache when one exists and
            // requested otherwise.
            loadConstantValue(CacheMode.IF_NONE_CACHE_REQUEST);
        }
    }

    /**
     * 取常量配置里的题库地址；缓存里没有首页地址时再请求一次
     */
    private void loadConstantValue(final CacheMode cacheMode) {
        // The service is found by route at runtime. If no service is returned, nothing loads and
        // no message is shown.
        StartService startService = (StartService) ARouter.getInstance().build("/start/StartService").navigation();
        if (startService == null) {
            return;
        }
        startService.getConstantValueData(activity, userInfoHelper.getAccess_token(), cacheMode,
                new ICacheResponse<List<ConstantValueBean>>() {
                    @Override
                    public void onSuccess(List<ConstantValueBean> data) {
                        // Records the addresses and then loads. loadHome does nothing if the list
                        // had no home address.
                        process(data);
                        loadHome();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (mView != null) {
                            mView.showToast(errorMessage);
                        }
                    }

                    @Override
                    public void onCache(List<ConstantValueBean> data) {
                        process(data);
                        // Example: if the cache holds only the link prefix, homeQsBankUrl stays
                        // empty and a second request runs with NO_CACHE. If the cache holds both
                        // keys, the page loads at once.
                        if (TextUtils.isEmpty(homeQsBankUrl)) {
                            loadConstantValue(CacheMode.NO_CACHE);
                        } else {
                            loadHome();
                        }
                    }

                    private void process(List<ConstantValueBean> data) {
                        if (data == null) {
                            return;
                        }
                        for (ConstantValueBean valueBean : data) {
                            // Entries with other keys are ignored. A key that appears more than
                            // once keeps its last value.
                            if (valueBean.getCkey() == Constants.KEY_HOMEQSBANKURL) {
                                homeQsBankUrl = valueBean.getCvalue();
                            } else if (valueBean.getCkey() == Constants.KEY_HOMEQSBANKGOURL) {
                                homeQsBankGoUrl = valueBean.getCvalue();
                            }
                        }
                    }
                });
    }

    private void loadHome() {
        if (mView == null || TextUtils.isEmpty(homeQsBankUrl)) {
            return;
        }
        // The token is read at each load rather than stored, so a reload after login passes the
        // current one to URLUtils.appendWebUrl.
        mView.loadUrl(URLUtils.appendWebUrl(activity, homeQsBankUrl, userInfoHelper.getAccess_token()));
    }

    @Override
    public void loadGo(String url) {
        if (mView == null || TextUtils.isEmpty(url)) {
            return;
        }
        // With no prefix configured, isNative is always false. Otherwise it is true only for links
        // that begin with the prefix, and the view chooses the handling from this flag.
        boolean isNative = !TextUtils.isEmpty(homeQsBankGoUrl) && url.startsWith(homeQsBankGoUrl);
        mView.goQsBank(url, isNative);
    }

    @Override
    public void goToWebviewQsBank(String url) {
        WebviewService webviewService = (WebviewService) ARouter.getInstance().build("/webview/WebviewService").navigation();
        if (webviewService != null) {
            // Opens the link as the 题库类型 page type, with 0 as the last argument.
            webviewService.goToWebviewQsBank(activity, url, WebviewTypeEnum.题库类型.ordinal(), 0);
        }
    }

    @Override
    public String androidGetData() {
        // Each row becomes one entry, with its id as key and its stored info as detail. An empty
        // table gives a count of 0 and an empty data list.
        List<QuestionDB> all = dbMethods.queryTopicAll();
        TiKuSaveBean tiKuSaveBean = new TiKuSaveBean();
        List<TiKuSaveBean.DataEntity> list = new ArrayList<>();
        for (QuestionDB questionDB : all) {
            TiKuSaveBean.DataEntity detailBean = new TiKuSaveBean.DataEntity();
            detailBean.setKey(questionDB.getId());
            detailBean.setDetail(questionDB.getInfo());
            list.add(detailBean);
        }
        tiKuSaveBean.setCount(list.size());
        tiKuSaveBean.setData(list);
        return new Gson().toJson(tiKuSaveBean);
    }

    @Override
    public void androidToRemove() {
        // Deletes row by row, going through the list that queryTopicAll returned.
        for (QuestionDB questionDB : dbMethods.queryTopicAll()) {
            dbMethods.deleteTopic(questionDB);
        }
    }

    /**
     * h5传来 {"key":"试题key","detail":{...}}，按 key 存 detail 的原样json；格式不对时不存
     */
    @Override
    public void androidToSave(String id) {
        if (id == null) {
            return;
        }
        // Parsing is done by string index, not by a JSON parser. For
        // {"key":"k1","detail":{"a":1}}: the first colon is at 6, so keyStart is 8; the first
        // comma is at 11, so keyEnd is 10 and key is k1; the label starts at 12, so detailStart is
        // 21 and detail is {"a":1}, which is everything up to the final character.
        int keyStart = id.indexOf(":") + 2;
        int keyEnd = id.indexOf(",") - 1;
        int detailStart = id.indexOf("\"detail\":") + 9;
        // A missing colon gives keyStart 1, a missing detail label gives detailStart 8, and a
        // comma before the key gives keyEnd below keyStart. Each of these returns without saving.
        if (keyStart < 2 || keyEnd < keyStart || detailStart < 9 || detailStart > id.length() - 1) {
            return;
        }
        String key = id.substring(keyStart, keyEnd);
        String detail = id.substring(detailStart, id.length() - 1);
        dbMethods.insertTopic(new QuestionDB(key, detail));
    }

    @Override
    public void toLogin() {
        //发广播改变登录状态，登录页由页面打开
        rxManage.post("LoginState", LoginStateEnum.掉线.ordinal());
    }
}
