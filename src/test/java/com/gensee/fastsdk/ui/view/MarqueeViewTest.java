/*
 * Drives a MarqueeView inside a Robolectric activity frame by frame and checks its scrolling. The
 * text is cut to the given length, enters at the right edge, and moves left at 400 dp per 10 s.
 * After it clears the left side, a new pass starts inside the view's height. Frames advance only
 * through frames(), which steps the main looper in 15 ms slices.
 */
package com.gensee.fastsdk.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MarqueeViewTest {

    @Test
    public void textEntersAtTheRightEdgeCrossesAt400dpPer10sAndStartsOverOnAnotherRow() {
        // the marquee never stops, so frames come only as the test moves the clock
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MarqueeView marquee = new MarqueeView(activity, null);
        activity.setContentView(marquee, new ViewGroup.LayoutParams(800, 600));
        // Lets layout run so the view has its 800 x 600 size before any text is set.
        frames(50);

        marquee.setText("欢迎来到直播间学员七号", 7);
        frames(50);
        TextView text = (TextView) marquee.getChildAt(0);
        assertEquals("欢迎来到直播间", text.getText().toString());
        int width = marquee.getWidth();
        // Speed in px per ms is 400 dp times density over 10000 ms, so at density 1 it is 0.04
        // px/ms.
        float pxPerMs = 400 * activity.getResources().getDisplayMetrics().density / 10000f;
        int textWidth = (int) text.getPaint().measureText("欢迎来到直播间");
        // Time for one pass, from the left edge at width until the text's right end clears 0:
        // width 800 and text 200 at density 1 give 1000 / 0.04 = 25000 ms.
        long pass = (long) ((width + textWidth) / pxPerMs);
        assertEquals(width, text.getLeft(), 4);
        assertTrue(text.getTop() >= 0 && text.getBottom() <= marquee.getHeight());

        // half way the text has moved left at the marquee's speed, on the same row
        int top = text.getTop();
        frames(pass / 2);
        // At half a pass the left edge has moved half of width + textWidth from its start at
        // width.
        assertEquals(width - (width + textWidth) / 2f, text.getLeft(), 6);
        assertEquals(top, text.getTop());
        // past the left edge a new pass starts just beyond the right edge
        frames(pass / 2 + 200);
        assertEquals(width - 200 * pxPerMs, text.getLeft(), 6);
        assertTrue(text.getTop() >= 0 && text.getBottom() <= marquee.getHeight());
    }

    private static void frames(long ms) {
        // Rounds up to whole 15 ms steps, so frames(50) advances 60 ms; positions are therefore
        // compared within a few pixels.
        for (long t = 0; t < ms; t += 15) {
            ShadowLooper.idleMainLooper(15, TimeUnit.MILLISECONDS);
        }
    }
}
