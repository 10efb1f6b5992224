/*
 * Checks under Robolectric that the MainKjService found through its ARouter path opens a
 * FlutterBoost page when it holds only the Application. The started intent must target
 * BoostFlutterActivity, carry the url and params extras, and set FLAG_ACTIVITY_NEW_TASK, which
 * Android needs to start an activity from a context that is not an activity.
 */
package com.mirenor.librarys.main.arouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.mirenor.librarys.base.arouter.provider.MainKjService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainKjServiceImplTest {

    @Test
    public void jumpToFlutterFromAppContextStartsBoostPageInNewTask() {
        Application app = RuntimeEnvironment.getApplication();
        MainKjService service = (MainKjService) ARouter.getInstance().build("/maintab/MainKjService").navigation();
        // ARouter inits once per JVM and keeps its providers, so give this test's App again
        service.init(app);
        Map<String, Object> params = Collections.singletonMap("adentity_data", "{}");

        service.jumpToFlutter("flutter://advertisement", params);

        // Robolectric records starts made from the Application on the app's shadow, so this intent
        // is read there.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(BoostFlutterActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("flutter://advertisement", intent.getStringExtra("url"));
        // The map is compared with equals, so a serialized copy with the same single entry also
        // passes.
        assertEquals(params, intent.getSerializableExtra("params"));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
