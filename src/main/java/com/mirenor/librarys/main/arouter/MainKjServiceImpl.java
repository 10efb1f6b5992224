/*
 * Routed service that lets other components open Flutter pages, send Flutter events, and set up
 * the IM login and message notifications. init must run first, because the Context it stores is
 * used by the two-argument jumpToFlutter, by initKuaiDaInfo and by initReceive. The overloads that
 * take an Activity use that Activity instead. initKuaiDaInfo logs into IM only when it is not
 * already logged in and a token is present, then always calls initReceive, so the notifier is set
 * whether or not the login happened.
 */
package com.mirenor.librarys.main.arouter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirenor.librarys.base.arouter.provider.MainKjService;
import com.mirenor.librarys.base.bean.http.SaveBaseUserInfo;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.NotifyUtils;
import com.mirenor.librarys.imwebsocket.ImHelper;
import com.mirenor.librarys.imwebsocket.bean.ImUser;
import com.mirenor.librarys.main.fboost.FBEventBus;
import com.mirenor.librarys.main.fboost.PageRouter;
import com.mirenor.librarys.main.utils.DefaultNotify;

import java.util.Map;

/**
 * Description:Main组件对外提供跳转功能
 * <p>
 */
@Route(path = "/maintab/MainKjService", name = "mainkj服务")
public class MainKjServiceImpl implements MainKjService {

    /**
     * Set only by init and null until then; the methods that do not take an Activity read it.
     */
    private Context mContext;

    /**
     * 传递Main组件Context对象
     * @param context
     */
    @Override
    public void init(Context context) {
        mContext = context;
    }

    /**
     * 发送非业务相关flutter消息
     * @param eventName 消息名称
     * @param params 拓展数据
     */
    @Override
    public void sendFlutterEventBus(String eventName, Map params) {
        // Passes the event straight through FBEventBus to the FlutterBoost channel; the call does
        // not check eventName or params.
        FBEventBus.sendEvent(eventName,params);
    }

    /**
     * 从Native进入flutter新页面
     * @param url flutter路由
     * @param params 所需数据
     */
    @Override
    public void jumpToFlutter(String url, Map<String, Object> params) {
        // Opens the page from the stored Context, so init must have been called before this
        // overload.
        PageRouter.openPageByUrl(mContext,url,params);
    }

    /**
     * 从Native进入flutter新页面
     * @param url flutter路由
     * @param params 所需数据
     * @param activity 回调Activity
     */
    @Override
    public void jumpToFlutter(String url, Map<String, Object> params, Activity activity) {
        // Starts the page from the caller's Activity rather than the stored Context.
        PageRouter.openPageByUrl(activity,url,params);
    }

    /**
     * 从Native进入flutter新页面
     * @param url flutter路由
     * @param params 所需数据
     * @param requestCode 请求code
     * @param activity 回调Activity
     */
    @Override
    public void jumpToFlutter(String url, Map<String, Object> params, int requestCode, Activity activity) {
        // Same as the overload above, but also passes requestCode to PageRouter.
        PageRouter.openPageByUrl(activity,url,params,requestCode);
    }

    /**
     * 初始化快答配置：未登录时登录快答，并设置消息提醒
     * @param coachId
     * @param questionId
     * @param chatId
     * @param studyPhase
     * @param subject
     * @param notifyUtils
     */
    @Override
    public void initKuaiDaInfo(String coachId, String questionId, String chatId,
                 int studyPhase, String subject, NotifyUtils notifyUtils) {
        // 只在未登录时候登录快答
        if(!ImHelper.getInstance().isLogin()){
            // Reads the current user from the app component that mContext resolves to.
            SaveBaseUserInfo user = AppUtils.getAppComponent(mContext).getUserInfoHelper().getUserInfo();
            // Without a user or with an empty access token, the login is skipped and IM stays
            // logged out. The notifier below is still set.
            if(user!=null && !TextUtils.isEmpty(user.getAccess_token())){
                // The second argument to loginIm is null.
                ImHelper.getInstance().loginIm(new ImUser(
                        user.getAccess_token(),
                        user.getGender(),
                        user.getAvatar(),
                        user.getNickName(),
                        user.getEmail()),null);
            }
        }
        //设置提醒
        initReceive(notifyUtils);
    }

    /**
     * 设置推送消息
     * @param notifyUtils
     */
    @Override
    public void initReceive(NotifyUtils notifyUtils) {
        // The user id is read each time this runs, so it reflects whoever is logged in at that
        // moment.
        ImHelper.getInstance().setNotify(new DefaultNotify(
                notifyUtils,
                AppUtils.getAppComponent(mContext).getUserInfoHelper().getUser_id()));
    }
}
