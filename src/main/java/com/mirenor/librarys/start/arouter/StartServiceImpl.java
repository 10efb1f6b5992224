/*
 * Registers a service under a router path so other modules can fetch constant-value data through
 * it. init stores the given context, and getConstantValueData passes its arguments unchanged to
 * HttpUtils, which issues the request and answers through the callback.
 */
package com.mirenor.librarys.start.arouter;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirenor.librarys.base.arouter.provider.StartService;
import com.mirenor.librarys.base.http.impl.ICacheResponse;
import com.mirenor.librarys.start.http.HttpUtils;
import com.lzy.okgo.cache.CacheMode;

@Route(path = "/start/StartService",name = "初始化启动模块服务")
public class StartServiceImpl implements StartService {
    private Context mContext;

    @Override
    public void init(Context context) {
        this.mContext = context;
    }

    @Override
    public void getConstantValueData(Activity activity, String token, CacheMode cacheMode, ICacheResponse response) {
        HttpUtils.getConstantValueData(activity, token, cacheMode, response);
    }
}
