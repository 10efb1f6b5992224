/*
 * Wraps the JPush client API in a lazily created singleton. init stores a Context, turns on debug
 * mode and starts JPush. After that, setData registers a JPushBean's alias, tags and mobile
 * number, and clean removes the tags and alias. clean dereferences mContext, so init must run
 * first.
 */
package com.mirenor.librarys.push;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.mirenor.librarys.base.utils.LogUtils;

public class PushHelper {

    private Context mContext;
    private int sequence = 0;

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile PushHelper ourInstance = null;

    private PushHelper() {
    }

    public static PushHelper getInstance() {
        if (ourInstance == null) {
            synchronized (PushHelper.class) {
                if (ourInstance == null) {
                    ourInstance = new PushHelper();
                }
            }
        }
        return ourInstance;
    }

    public void init (Context context){
        Log.e("JIGUANG", "JIGUANG-init");
        this.mContext = context;
        setDebugMode(true);
        JPushInterface.init(mContext);
    }

    public void setDebugMode(boolean isDebug) {
        JPushInterface.setDebugMode(isDebug);
    }

    public void setData(JPushBean bean){
        LogUtils.e("JIGUANG=JPushBean=");
        LogUtils.e("JIGUANG=JPushBean="+bean.toString());
        // The counter is reset so each batch numbers its requests from zero: alias gets 0, tags 1
        // and mobile 2, because the post-increment passes the old value.
        sequence=0;
        JPushInterface.setAlias(mContext, sequence++, bean.getAlias());
        JPushInterface.setTags(mContext, sequence++, bean.getTags());
        JPushInterface.setMobileNumber(mContext, sequence++, bean.getMobile());

        LogUtils.e("JIGUANG=getRegistrationID="+JPushInterface.getRegistrationID(mContext));
    }

    public void clean(){
        sequence=0;
        // The application context is taken from the stored one, so the same reset gives cleanTags
        // sequence 0 and deleteAlias sequence 1.
        JPushInterface.cleanTags(mContext.getApplicationContext(), sequence++);
        JPushInterface.deleteAlias(mContext.getApplicationContext(), sequence++);
    }



}
