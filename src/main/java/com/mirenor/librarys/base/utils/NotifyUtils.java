/*
 * Posts message notifications on one high-importance channel and cancels them by id. The
 * constructor keeps the application context and creates the channel first, so showNotify can post
 * right away on Android 8.0 and newer. showNotify builds a click broadcast and a delete broadcast,
 * both carrying the notification id, and wraps each in a PendingIntent through broadcast.
 */
package com.mirenor.librarys.base.utils;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.receiver.NotificationBroadcastReceiver;

/**
 * 通知栏消息工具类
 * Clicks and swipe-aways are sent to NotificationBroadcastReceiver, which cancels the
 * notification by the id in its "type" extra and, on a click, opens the topic chat page.
 */
public class NotifyUtils {

    /**
     * Channel id that every notification from this class is posted on.
     */
    public static final String CHANNEL_ID = "com.mirenor.notify.message";

    /**
     * Action strings that tell a click apart from a swipe-away.
     */
    public static final String ACTION_CLICKED = "notification_clicked";
    public static final String ACTION_CANCELLED = "notification_cancelled";

    private final Context context;
    private final int iconRes;

    /**
     * @param iconRes 通知小图标
     */
    public NotifyUtils(Context context, int iconRes) {
        this.context = context.getApplicationContext();
        this.iconRes = iconRes;
        // Once a channel exists, a later createNotificationChannel call can rename it but cannot
        // raise its importance.
        createChannel();
    }

    /**
     * 发送一条消息通知，点击后进入对应的话题聊天页
     * Posting again with the same notifyId replaces the earlier notification. Nothing is shown
     * when the user has turned notifications off.
     *
     * @param notifyId  通知id，取消时使用
     * @param topicId   话题id，点击时带给聊天页
     * @param topicType 话题类型，点击时带给聊天页
     */
    @SuppressLint("MissingPermission")
    public void showNotify(int notifyId, String title, String content, String topicId, int topicType) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // When notifications are off, the method returns before any PendingIntent is built.
        if (!manager.areNotificationsEnabled()) {
            return;
        }
        Intent clickIntent = new Intent(context, NotificationBroadcastReceiver.class)
                .setAction(ACTION_CLICKED)
                .putExtra(NotificationBroadcastReceiver.TYPE, notifyId)
                .putExtra("topic_id", topicId)
                .putExtra("topic_type", topicType);
        Intent cancelIntent = new Intent(context, NotificationBroadcastReceiver.class)
                .setAction(ACTION_CANCELLED)
                .putExtra(NotificationBroadcastReceiver.TYPE, notifyId);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(iconRes)
                .setContentTitle(title)
                .setContentText(content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentIntent(broadcast(notifyId, clickIntent))
                .setDeleteIntent(broadcast(notifyId, cancelIntent))
                .setAutoCancel(true);
        try {
            // The same notifyId replaces a notification that is already showing.
            manager.notify(notifyId, builder.build());
        } catch (SecurityException e) {
            // Android 13+ without the POST_NOTIFICATIONS grant.
            e.printStackTrace();
        }
    }

    /**
     * 取消一条通知
     */
    public void cancelNotify(int notifyId) {
        NotificationManagerCompat.from(context).cancel(notifyId);
    }

    /**
     * The request code is the notification id, so each notification keeps its own extras; the
     * click and cancel intents differ by action.
     */
    private PendingIntent broadcast(int notifyId, Intent intent) {
        // FLAG_UPDATE_CURRENT makes a matching PendingIntent take the new extras, so a reused id
        // carries the latest topic data.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE exists from API 23, and Android 12 and newer require the mutability
            // to be stated.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(context, notifyId, intent, flags);
    }

    /**
     * Android 8.0+ needs the channel before posting; creating it again is harmless.
     */
    private void createChannel() {
        // Channels exist only from Android 8.0; on older versions the builder's channel id has no
        // effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
    }
}
