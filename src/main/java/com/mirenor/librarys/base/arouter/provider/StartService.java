/*
 * Declares one IProvider call that takes a token and an OkGo CacheMode and delivers its result
 * through an ICacheResponse.
 */
package com.mirenor.librarys.base.arouter.provider;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lzy.okgo.cache.CacheMode;
import com.mirenor.librarys.base.http.impl.ICacheResponse;

/**
 * description：启动模块对外提供的服务，path: /start/StartService
 */
public interface StartService extends IProvider {

    void getConstantValueData(Activity activity, String token, CacheMode cacheMode, ICacheResponse response);
}
