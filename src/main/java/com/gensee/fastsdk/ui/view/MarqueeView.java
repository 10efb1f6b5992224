/*
 * Scrolls one line of red text from right to left across the view, and picks a new random vertical
 * position for each pass. setText and configuration changes go through restartAnim. restartAnim
 * waits for layout, measures the text, builds the left and right layout params and starts a
 * ValueAnimator. Each animation frame moves the text by rewriting a margin on one of those params,
 * and the end of each pass starts the next one. The animator is stopped when the view is detached
 * from its window.
 */
package com.gensee.fastsdk.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

public class MarqueeView extends RelativeLayout {

    private TextView mTextView;
    /**
     * Random offset from the top, shared by both layout params for the current pass.
     */
    private int mTopMargin;
    /**
     * Pixel width of mText as measured by the text paint; together with the view width it sets the
     * distance animated in one pass.
     */
    private int txtWidth;
    private int txtHeight;
    /**
     * Multiplier on the base rate of 400dp per 10 seconds; a value of 2.0 halves the duration of
     * each pass.
     */
    private float mSpeed = 1.0f;
    private ValueAnimator anim;
    /**
     * Both params are rebuilt for each pass by changePosition and then changed in place on every
     * animation frame.
     */
    private RelativeLayout.LayoutParams rightParams;
    private RelativeLayout.LayoutParams leftParams;
    private String mText;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.RED);
        mTextView.setTextSize(14);
        mTextView.setSingleLine();
        addView(mTextView);
    }

    public void setTextColor(int Color) {
        mTextView.setTextColor(Color);
    }

    public void setTextSize(int sp) {
        mTextView.setTextSize(sp);
    }


    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    public void setText(String text) {
        setText(text, 100);
    }

    /**
     * Keeps at most maxNumbers chars: a 150-char string with the default of 100 shows only its
     * first 100. Null or empty text is stored as it is, and restartAnim then returns without
     * animating.
     */
    public void setText(String text, int maxNumbers) {
        if (!TextUtils.isEmpty(text) && text.length() > maxNumbers) {
            mText = text.substring(0, maxNumbers);
        } else {
            mText = text;
        }

        mTextView.setText(mText);
        restartAnim();
    }

    /**
     * The bound passed to nextInt must be positive, so the view has to be taller than the text
     * line. The result lies between 0 and that height difference minus one.
     */
    private void getNewTopMargin() {
        mTopMargin = new Random().nextInt(getMeasuredHeight() - txtHeight);

    }

    private void measureTxt() {
        txtWidth = (int) mTextView.getPaint().measureText(mText);
        // Needs the TextView to be measured already, which is why restartAnim runs this from a
        // posted Runnable.
        txtHeight = mTextView.getMeasuredHeight();
    }

    /**
     * The distance is the view width plus the text width, so the text fully enters and fully
     * leaves. Example: width 1000px, text 200px and density 2 give dp2px 800, so 1200*10000/800 =
     * 15000 ms, or 7500 ms at speed 2.
     */
    private long changeSpeedToDuration() {
        // at mSpeed 1 the text moves 400dp per 10 seconds
        long duration = (long) ((long) ((getMeasuredWidth() + txtWidth) * 10000 / dp2px(getContext(), 400)) / mSpeed);
        return duration;
    }

    /**
     * stopAnim runs first so that only one animator drives the text at a time; the range 0 to
     * width+txtWidth covers one full pass.
     */
    private void startAnim() {
        stopAnim();

        if (mTextView == null || TextUtils.isEmpty(mText)){
            return;
        }

        anim = ValueAnimator.ofInt(0, getMeasuredWidth() + txtWidth);
        anim.setDuration(changeSpeedToDuration());
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(0);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                updateTextView(value);
            }
        });
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Chains the next pass instead of using a repeat count, so each pass starts at a
                // fresh random height.
                changePosition();
                startAnim();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        anim.start();
    }

    /**
     * While the value is below the view width, the text is right-aligned and its right margin
     * grows from -txtWidth. After that it is left-aligned with a growing negative left margin.
     * Example with width 1000 and text 200: value 0 gives rightMargin -200 (hidden on the right),
     * 500 gives 300 (text spans 500 to 700), 1000 switches to leftMargin 0, and 1200 gives -200
     * (hidden on the left).
     */
    private void updateTextView(int value) {

        RelativeLayout.LayoutParams layoutParams;
        if (value >= getMeasuredWidth()) {
            layoutParams = leftParams;
            layoutParams.leftMargin = -(value - getMeasuredWidth());
        } else {
            layoutParams = rightParams;
            layoutParams.rightMargin = value - txtWidth;
        }

        mTextView.setLayoutParams(layoutParams);
    }

    /**
     * Applies rightParams at once so the text starts just past the right edge. This must run
     * before startAnim because updateTextView writes into these objects.
     */
    private void changePosition() {
        getNewTopMargin();
        rightParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightParams.rightMargin = -txtWidth;
        rightParams.topMargin = mTopMargin;
        mTextView.setLayoutParams(rightParams);

        leftParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftParams.leftMargin = 0;
        leftParams.topMargin = mTopMargin;
    }

    /**
     * The listeners are removed and the field is cleared so a stopped animator keeps no reference
     * to this view.
     */
    private void stopAnim() {
        if (anim != null) {
            anim.cancel();
            anim.removeAllUpdateListeners();
            anim.removeAllListeners();
            anim = null;
        }
    }


    private int dp2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 400dp at density 1.5 gives 600.5, which is truncated to
        // 600.
        return (int) (dipValue * scale + 0.5f);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The view size may have changed, so the text is measured and positioned again.
        restartAnim();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnim();
    }

    public void restartAnim() {
        stopAnim();
        if (mTextView == null || TextUtils.isEmpty(mText)){
            return;
        }

        // Deferred to the message queue so that the view and the TextView have measured sizes when
        // they are read.
        post(new Runnable() {
            @Override
            public void run() {
                measureTxt();
                changePosition();
                startAnim();
            }
        });
    }
}
