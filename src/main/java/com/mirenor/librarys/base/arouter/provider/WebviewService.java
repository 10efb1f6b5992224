/*
 * Declares two IProvider overloads for a url and an int type; the longer one adds an Activity and
 * a transparentHeight.
 */
package com.mirenor.librarys.base.arouter.provider;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * description：网页模块对外提供的服务，path: /webview/WebviewService
 */
public interface WebviewService extends IProvider {

    void goToWebviewQsBank(String url, int type);

    void goToWebviewQsBank(Activity activity, String url, int type, int transparentHeight);
}
