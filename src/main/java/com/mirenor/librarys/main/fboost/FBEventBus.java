package com.mirenor.librarys.main.fboost;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostPlugin;

import java.util.Map;

/**
 * 封装一下FlutterBoost的EventBus
 *
 */
public final class FBEventBus {

    /**
     * Private constructor; this class only holds static wrappers.
     */
    private FBEventBus(){

    }

    /**
     * 发送消息
     * @param eventName 事件名称
     * @param params 参数
     */
    public static void sendEvent(String eventName, Map params){
        // Every call goes through FlutterBoost.instance(), so these wrappers work only after
        // FBInitializer.init.
        FlutterBoost.instance().channel().sendEvent(eventName, params);
    }

    /**
     * 订阅消息
     * @param eventName 消息名称
     * @param listener 监听者
     */
    public static void addEventListener(String eventName, FlutterBoostPlugin.EventListener listener){
        FlutterBoost.instance().channel().addEventListener(eventName,listener);
    }

    /**
     * 解除订阅
     * @param listener 监听者
     */
    public static void removeEventListener(FlutterBoostPlugin.EventListener listener){
        // Removal takes only the listener, with no event name, so one listener object should not
        // serve several events.
        FlutterBoost.instance().channel().removeEventListener(listener);
    }

}
