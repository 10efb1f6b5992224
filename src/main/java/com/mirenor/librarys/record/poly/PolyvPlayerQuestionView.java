// The app's own PolyvPlayerQuestionView, missing from the sources; written for this project from its callers.
package com.mirenor.librarys.record.poly;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.vo.PolyvQuestionVO;

/**
 * The layer over the player that shows a question that pops up in the video, and the tips after
 * an answer. It starts hidden; a tap hides it, and tips hide themselves after TIPS_TIME ms.
 */
public class PolyvPlayerQuestionView extends FrameLayout {

    /**
     * Milliseconds that answer tips stay up. A question has no timeout and stays until a tap or
     * hide.
     */
    private static final long TIPS_TIME = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs hide, the same path a tap takes, so both ways of closing leave the view in one state.
     */
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };
    private final TextView textView;
    private PolyvVideoView polyvVideoView;

    public PolyvPlayerQuestionView(Context context) {
        this(context, null);
    }

    public PolyvPlayerQuestionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolyvPlayerQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 16 dp converted to px, larger than the gesture labels' 10 dp. For example, density 2.0
        // gives 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(padding, padding, padding, padding);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The dimmed background fills the whole view rather than only the text, so the video
        // behind the question is darkened.
        setBackgroundColor(0xCC000000);
        setVisibility(GONE);
        // Any tap on the layer dismisses it, whether it holds a question or tips.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    /** The player the questions come from. */
    public void setPolyvVideoView(PolyvVideoView polyvVideoView) {
        this.polyvVideoView = polyvVideoView;
    }

    public void show(PolyvQuestionVO question) {
        // Cancels a tips timeout still pending, so a question shown within TIPS_TIME of earlier
        // tips is not hidden by that old timer.
        handler.removeCallbacks(hideTask);
        // Only the question text is put in the label.
        textView.setText(question.getQuestion());
        setVisibility(VISIBLE);
    }

    public void showAnswerTips(String tips) {
        // Restarts the countdown, so tips shown again stay a full TIPS_TIME from this latest call.
        handler.removeCallbacks(hideTask);
        textView.setText(tips);
        setVisibility(VISIBLE);
        handler.postDelayed(hideTask, TIPS_TIME);
    }

    public void hide() {
        // Removes the pending timeout along with hiding, so no stale task runs after a manual
        // close.
        handler.removeCallbacks(hideTask);
        setVisibility(GONE);
    }
}
