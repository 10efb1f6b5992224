/*
 * ARouter service that opens the question-bank web page at route /base/QsBankX5Activity, passing
 * url, type and transparentHeight as extras. init must run first, because the empty-url toast uses
 * the context it stores.
 */
package com.mirenor.librarys.webview.arouter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.arouter.provider.WebviewService;
import com.mirenor.librarys.base.bean.em.WebviewTypeEnum;
import com.mirenor.librarys.base.utils.ToastUtils;

@Route(path = "/webview/WebviewService", name = "初始化浏览器模块服务")
public class WebviewServiceImpl implements WebviewService {
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void goToWebviewQsBank(String url, int type) {
        // The short form passes no activity and a transparentHeight of 0.
        goToWebviewQsBank(null, url, type, 0);
    }

    @Override
    public void goToWebviewQsBank(Activity activity, String url, int type, int transparentHeight) {
        // An empty or null url stops here with a toast, and no route is built.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast(mContext, "暂时无法做题");
            return;
        }
        Postcard postcard = ARouter.getInstance().build("/base/QsBankX5Activity")
                .withString("url", url).withInt("transparentHeight", transparentHeight)
                .withInt("type", type);
        // Only the 题库类型_直播 type gets the bottom-enter animation. Every other type keeps the
        // default transition.
        if (type == WebviewTypeEnum.题库类型_直播.ordinal()) {
            postcard.withTransition(R.anim.base_anim_bottom_enter, R.anim.base_anim_activity_none);
        }
        // A null activity, as the two-argument overload passes, falls back to navigation without a
        // caller context.
        if (activity != null) {
            postcard.navigation(activity);
        } else {
            postcard.navigation();
        }
    }
}
