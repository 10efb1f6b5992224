/*
 * Declares the Flutter-facing operations reached as an IProvider: sending a named event with a
 * params map, opening a Flutter url, and two setup calls that take a NotifyUtils.
 */
package com.mirenor.librarys.base.arouter.provider;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.mirenor.librarys.base.utils.NotifyUtils;

import java.util.Map;

/**
 * description：主模块(Flutter 页面、事件、快答)对外提供的服务，path: /maintab/MainKjService
 */
public interface MainKjService extends IProvider {

    void sendFlutterEventBus(String eventName, Map params);

    void jumpToFlutter(String url, Map<String, Object> params);

    void jumpToFlutter(String url, Map<String, Object> params, Activity activity);

    /**
     * The jumpToFlutter overloads add an Activity, and then a request code, to the same url and
     * params.
     */
    void jumpToFlutter(String url, Map<String, Object> params, int requestCode, Activity activity);

    void initKuaiDaInfo(String coachId, String questionId, String chatId, int studyPhase, String subject, NotifyUtils notifyUtils);

    void initReceive(NotifyUtils notifyUtils);
}
