/*
 * Drives the admin screen for picking a server line. Confirming without a pick toasts a prompt. A
 * pick followed by a wrong password toasts a refusal and leaves IPHelper's environment at its
 * unset entry. Every click goes through tap, which drains the main looper before the next click,
 * and text colours show which line is highlighted.
 */
package com.mirenor.librarys.base.ui.admin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.bean.em.EnvironmentEnum;
import com.mirenor.librarys.base.http.ip.IPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdminActivityTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own activity, taken
     * through create, start and resume by setup().
     */
    private final AdminActivity activity = Robolectric.buildActivity(AdminActivity.class).setup().get();

    @Test
    public void okWithoutPickingALineAsksForOne() {
        tap(R.id.admin_tv_ok);

        assertEquals("请选择线路", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordIsRefusedAndTheEnvironmentStays() {
        // Two picks in a row check that the second pick replaces the first rather than adding to
        // it.
        tap(R.id.admin_tv_develop);
        tap(R.id.admin_tv_test);
        ((EditText) activity.findViewById(R.id.admin_edt_production)).setText("not-the-password");
        tap(R.id.admin_tv_ok);

        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // The environment is stored as an ordinal, so after the refusal it must still equal the
        // ordinal of 未设置.
        assertEquals(EnvironmentEnum.未设置.ordinal(), IPHelper.getInstance().getEnvironment());
        // Only the last picked line is highlighted.
        assertEquals(ContextCompat.getColor(activity, R.color.base_theme), textColor(R.id.admin_tv_test));
        assertEquals(ContextCompat.getColor(activity, R.color.base_text_1), textColor(R.id.admin_tv_develop));
    }

    /** ButterKnife ignores a click until the main looper has run the re-enable of the one before. */
    private void tap(int id) {
        activity.findViewById(id).performClick();
        // idle() runs every task already due on the main looper before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the colour currently applied, which is how the highlighted line is told apart from the
     * others.
     */
    private int textColor(int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }
}
