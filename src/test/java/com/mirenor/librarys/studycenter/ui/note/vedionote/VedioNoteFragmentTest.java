/*
 * Opens the note list fragment through ARouter inside an AdminActivity, with the topic L9 and the
 * GENSEE type, then checks what it shows for a failed load, a reload after tapping the error view,
 * and an answer without data. waitFor pumps the main looper and lays the fragment's view out at
 * 1080x1920 until a given text is visible. It returns the EmptyOrErrorView instances visible at
 * that moment, so a test can tap one to reload.
 */
package com.mirenor.librarys.studycenter.ui.note.vedionote;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.arouter.ARouterKey;
import com.mirenor.librarys.base.bean.em.VedioTypeEnum;
import com.mirenor.librarys.base.ui.admin.AdminActivity;
import com.mirenor.librarys.base.ui.view.EmptyOrErrorView;
import com.mirenor.stubs.LocalServer;
import com.mirenor.stubs.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The note list /base/VedioNoteFragment as the replay screen holds it (a tab: type GENSEE). */
@RunWith(RobolectricTestRunner.class)
public class VedioNoteFragmentTest {

    @Test
    public void failedLoadShowsTheErrorViewWhoseTapReloadsAndATabHasNoBack() throws Exception {
        LocalServer server = TestServer.fresh();
        // A 500 answer carrying a message, which the fragment must show as a toast.
        server.put("/learningCenter/app/teachnote/queryNotesByTopic", "{\"code\":500,\"message\":\"笔记服务异常\"}");
        Fragment notes = openNotes();

        // The returned list holds the error view that was visible when the failure text appeared.
        List<View> errorView = waitFor(notes.getView(), "加载失败");
        assertEquals("笔记服务异常", ShadowToast.getTextOfLatestToast());
        // In the tab form the back control is hidden.
        assertEquals(View.GONE, notes.getView().findViewById(R.id.tv_vedionote_back).getVisibility());

        // The success answer is put before the tap, so the reload it triggers receives it.
        server.put("/learningCenter/app/teachnote/queryNotesByTopic", "{\"code\":200,\"data\":[{\"id\":8,\"content\":\"回放笔记\",\"topic\":\"L9\",\"topicType\":1,\"createTime\":1484388954868}]}");
        errorView.get(0).performClick();
        waitFor(notes.getView(), "回放笔记");
        // The topic argument is sent as the topic parameter.
        assertEquals("L9", server.lastParams("/learningCenter/app/teachnote/queryNotesByTopic").get("topic"));
    }

    @Test
    public void answerWithoutDataShowsTheEmptyPage() throws Exception {
        // Code 200 without a data field leads to the empty page, not the error view.
        TestServer.fresh().put("/learningCenter/app/teachnote/queryNotesByTopic", "{\"code\":200}");
        waitFor(openNotes().getView(), "还没有笔记");
    }

    private static Fragment openNotes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        java.lang.reflect.Field field = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        field.setAccessible(true);
        // Static field: null target; navigation then uses this test's Application.
        field.set(null, app);
        FragmentActivity activity = Robolectric.buildActivity(AdminActivity.class).setup().get();
        // A fragment route's navigation returns a new Fragment instance, not yet attached.
        Fragment notes = (Fragment) ARouter.getInstance().build("/base/VedioNoteFragment").navigation();
        Bundle args = new Bundle();
        args.putString(ARouterKey.VIDEO_TOPIC, "L9");
        args.putInt(ARouterKey.VIDEO_TYPE, VedioTypeEnum.GENSEE.ordinal());
        // Set before the add, so the arguments are in place when the fragment's lifecycle starts.
        notes.setArguments(args);
        // commitNow runs the transaction synchronously, so getView is non-null on return.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, notes).commitNow();
        return notes;
    }

    /** Waits for text to show; answers the EmptyOrErrorView shown then. */
    private static List<View> waitFor(View root, String text) throws InterruptedException {
        List<String> shown = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 8000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            // Laid out every round because a RecyclerView creates its child views only during
            // layout, and no texts would show otherwise.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            List<View> empty = new ArrayList<>();
            // Reset each round, so the failure message lists only what the last round saw.
            shown = new ArrayList<>();
            collect(root, shown, empty);
            if (shown.contains(text)) {
                return empty;
            }
        }
        throw new AssertionError(text + " not shown: " + shown);
    }

    private static void collect(View view, List<String> texts, List<View> empty) {
        // A hidden view hides its whole subtree, so none of it is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // An EmptyOrErrorView is recorded and, being a ViewGroup too, its label is still collected
        // below.
        if (view instanceof EmptyOrErrorView) {
            empty.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, empty);
            }
        }
    }
}
