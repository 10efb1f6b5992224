// The app's own PolyvPlayerLightView, missing from the sources; written for this project from its callers.
package com.mirenor.librarys.record.poly;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the brightness while the user drags on the left of the player, e.g. "亮度 55%".
 * It starts hidden, shows while the gesture goes on and hides itself HIDE_DELAY ms after the
 * gesture's last call (end true), or at once with hide.
 */
public class PolyvPlayerLightView extends FrameLayout {

    /**
     * Milliseconds the label stays up after the gesture's last call before hideTask removes it.
     */
    private static final long HIDE_DELAY = 500;

    /**
     * Bound to the main looper, so hideTask always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };
    private final TextView textView;

    public PolyvPlayerLightView(Context context) {
        this(context, null);
    }

    public PolyvPlayerLightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolyvPlayerLightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 10 dp converted to px with the screen density. For example, density 2.75 gives 27.5,
        // which the int cast truncates to 27 px.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        // The semi-transparent black (alpha 0x99) sits behind the text only, not the whole view.
        textView.setBackgroundColor(0x99000000);
        textView.setPadding(padding, padding, padding, padding);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    /** Shows brightness (0..100); end is true on the gesture's last call. */
    public void setViewLightValue(int brightness, boolean end) {
        // Cancelling a pending hide first means a gesture that goes on within HIDE_DELAY of an end
        // call keeps the label up rather than vanishing mid-drag.
        handler.removeCallbacks(hideTask);
        // The value is printed as given, with no clamping. Locale.US keeps the digits ASCII, and
        // %% prints a literal percent sign.
        textView.setText(String.format(Locale.US, "亮度 %d%%", brightness));
        setVisibility(VISIBLE);
        // Only the end call schedules the hide. Earlier calls leave the label visible until an end
        // call or hide arrives.
        if (end) {
            handler.postDelayed(hideTask, HIDE_DELAY);
        }
    }

    public void hide() {
        // Also drops any delayed hide, so no task stays queued on the handler once the view is
        // gone.
        handler.removeCallbacks(hideTask);
        setVisibility(GONE);
    }
}
