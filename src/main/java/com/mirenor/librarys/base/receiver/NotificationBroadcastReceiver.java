/*
 * Handles notification broadcasts. It first dismisses the notification whose id arrives in the
 * "type" extra. Then, for the "notification_clicked" action, it looks up MainKjService through
 * ARouter and asks it to open the Flutter topic chat detail page with the topic extras from the
 * intent.
 */
package com.mirenor.librarys.base.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mirenor.librarys.base.arouter.provider.MainKjService;
import com.mirenor.librarys.base.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

    public static final String TYPE = "type";

    public NotificationBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.i("DefaultNotify-onReceive");
        String action = intent.getAction();
        LogUtils.i("DefaultNotify-onReceive" + action);
        // -1 stands for a missing extra, so an intent without "type" cancels nothing, while type=7
        // cancels notification 7.
        int notifyId = intent.getIntExtra(TYPE, -1);
        if (notifyId != -1) {
            NotificationManager notificationManager
                    = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(notifyId);
        }

        if (action.equals("notification_clicked")) {

            MainKjService mainKjService =
                    (MainKjService) ARouter.getInstance().build("/maintab/MainKjService").navigation();
            Map<String, Object> paramMap = new HashMap<>();

            paramMap.put("topic_id", intent.getStringExtra("topic_id"));
            // topic_type falls back to 0 when absent, whereas a missing topic_id is passed on as
            // null.
            paramMap.put("topic_type", intent.getIntExtra("topic_type", 0));
            paramMap.put("soft_input", 16);

            mainKjService.jumpToFlutter("flutter://topic_chat_detail", paramMap);

        }

        if (action.equals("notification_cancelled")) {
        }
    }

}
