// The app's own PolyvPlayerProgressView, missing from the sources; written for this project from its callers.
package com.mirenor.librarys.record.poly;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mirenor.librarys.record.utils.PolyvTimeUtils;

/**
 * Shows the seek target while the user swipes across the player, e.g. "快进 01:05 / 10:00"
 * ("快退" when going back). A negative position shows as 00:00.
 * It starts hidden, shows while the gesture goes on and hides itself HIDE_DELAY ms after the
 * gesture's last call (end true), or at once with hide.
 */
public class PolyvPlayerProgressView extends FrameLayout {

    /**
     * Milliseconds the label stays up after the gesture's last call before hideTask removes it.
     */
    private static final long HIDE_DELAY = 500;

    /**
     * Bound to the main looper, so the delayed hide always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };
    private final TextView textView;

    public PolyvPlayerProgressView(Context context) {
        this(context, null);
    }

    public PolyvPlayerProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolyvPlayerProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 10 dp converted to px with the screen density. For example, density 3.0 gives 30 px of
        // padding on every side.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(0x99000000);
        textView.setPadding(padding, padding, padding, padding);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    /**
     * Shows position of duration (ms); end is true on the gesture's last call, forward tells
     * the direction.
     */
    public void setViewProgressValue(int position, int duration, boolean end, boolean forward) {
        // Cancels a pending hide, so a swipe that continues within HIDE_DELAY of an end call keeps
        // the label visible.
        handler.removeCallbacks(hideTask);
        // The ints widen to long for generateTime, which clamps negatives to 0 and switches to
        // hours from one hour on. For example, position 65000 and duration 3723000 going forward
        // give "快进 01:05 / 01:02:03".
        textView.setText((forward ? "快进 " : "快退 ") + PolyvTimeUtils.generateTime(position)
                + " / " + PolyvTimeUtils.generateTime(duration));
        setVisibility(VISIBLE);
        // Only the gesture's last call schedules the hide. Intermediate calls leave the label up.
        if (end) {
            handler.postDelayed(hideTask, HIDE_DELAY);
        }
    }

    public void hide() {
        // Also removes any queued delayed hide, so nothing fires after an explicit hide.
        handler.removeCallbacks(hideTask);
        setVisibility(GONE);
    }
}
