/*
 * Checks the switching rule of IPHelper.setEnvironment. The first choice is only saved under
 * 'ip_type' in the default preferences, and repeating the same choice starts nothing. A different
 * choice saves it, starts the package's launcher activity and kills the process, which restarts
 * the app.
 */
package com.mirenor.librarys.base.http.ip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Process;
import android.preference.PreferenceManager;

import com.mirenor.librarys.base.bean.em.EnvironmentEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class IPHelperTest {

    @Test
    public void firstChoiceIsSavedQuietlyAndALaterChangeRestartsTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        IPHelper helper = IPHelper.getInstance();

        helper.setEnvironment(EnvironmentEnum.测试线.ordinal(), app);
        assertEquals(EnvironmentEnum.测试线.ordinal(), savedIpType(app));
        assertNull(shadowOf(app).getNextStartedActivity());

        helper.setEnvironment(EnvironmentEnum.测试线.ordinal(), app);
        assertNull(shadowOf(app).getNextStartedActivity());

        helper.setEnvironment(EnvironmentEnum.开发线.ordinal(), app);
        assertEquals(EnvironmentEnum.开发线.ordinal(), savedIpType(app));
        // The restart intent must name the package's launch component and carry CATEGORY_LAUNCHER;
        // Robolectric only records the kill, so the test goes on to check it.
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                restart.getComponent());
        assertTrue(restart.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    private static int savedIpType(Application app) {
        // -1 means nothing was saved, since enum ordinals are 0 or above.
        return PreferenceManager.getDefaultSharedPreferences(app).getInt("ip_type", -1);
    }
}
