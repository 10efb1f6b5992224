/*
 * Sends the two broadcasts that NotificationBroadcastReceiver handles and checks their effects.
 * 'notification_cancelled' is expected to cancel only the notification whose id equals the TYPE
 * extra. 'notification_clicked' is expected to open BoostFlutterActivity on the topic chat page,
 * with topic id, type and soft input value as parameters. Broadcasts carry the app's package, and
 * the main looper is idled so the receiver runs before the asserts.
 */
package com.mirenor.librarys.base.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.mirenor.librarys.base.arouter.provider.MainKjService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NotificationBroadcastReceiverTest {

    @Test
    public void cancelActionCancelsTheNotificationNamedByType() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 on, a notification needs an existing channel, so 'im' is created before
        // posting.
        manager.createNotificationChannel(new NotificationChannel("im", "消息", NotificationManager.IMPORTANCE_DEFAULT));
        manager.notify(7, new Notification.Builder(app, "im").setContentTitle("新消息").build());
        // A second notification, id 8, shows that the cancel touches only the id given in TYPE.
        manager.notify(8, new Notification.Builder(app, "im").setContentTitle("另一条").build());

        app.sendBroadcast(new Intent("notification_cancelled").setPackage(app.getPackageName())
                .putExtra(NotificationBroadcastReceiver.TYPE, 7));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(manager).getNotification(7));
        assertNotNull(shadowOf(manager).getNotification(8));
    }

    @Test
    public void clickOpensTheTopicChatInFlutter() {
        Application app = RuntimeEnvironment.getApplication();
        // ARouter inits once per JVM and keeps its providers, so give this test's App again
        ((MainKjService) ARouter.getInstance().build("/maintab/MainKjService").navigation()).init(app);
        // Only topic_id and topic_type are sent, so the soft input value checked below must be
        // added by the receiver.
        app.sendBroadcast(new Intent("notification_clicked").setPackage(app.getPackageName())
                .putExtra("topic_id", "t-42").putExtra("topic_type", 2));
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(BoostFlutterActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("flutter://topic_chat_detail", opened.getStringExtra("url"));
        Map<String, Object> params = new HashMap<>();
        params.put("topic_id", "t-42");
        params.put("topic_type", 2);
        params.put("soft_input", 16);
        // The whole map is compared, so topic_type must arrive as the int 2 and nothing beyond
        // these three keys may be added.
        assertEquals(params, opened.getSerializableExtra("params"));
        assertEquals(16, opened.getIntExtra("SOFT_INPUT", -1));
    }
}
