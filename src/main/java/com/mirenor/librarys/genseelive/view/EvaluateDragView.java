/*
 * Splits each touch gesture into a tap or a drag: ACTION_DOWN stores the raw pointer and the
 * current translation, ACTION_MOVE turns into a drag once either axis passes the slop and then
 * places the view at the stored translation plus the pointer offset through moveTo, and ACTION_UP
 * clicks only if no drag began.
 */
package com.mirenor.librarys.genseelive.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The floating "评价" (evaluate the class) button of the live, replay and record screens. The user
 * can drag it anywhere within its parent; a touch that does not move further than the touch slop
 * is a tap and goes to the click listener. Dragging moves it by translation, so the margins the
 * screens set on it stay as they are.
 */
public class EvaluateDragView extends AppCompatImageView {

    /**
     * Platform distance in pixels the pointer may move before the gesture counts as a drag.
     */
    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float downTranslationX;
    private float downTranslationY;
    private boolean dragging;

    public EvaluateDragView(Context context) {
        this(context, null);
    }

    public EvaluateDragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EvaluateDragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates, because the view moves under the finger and view-local
                // coordinates would shift with it.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downTranslationX = getTranslationX();
                downTranslationY = getTranslationY();
                dragging = false;
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Example: with a slop of 16 px, dx 10 and dy 20 starts the drag, and the view
                // moves the full 20 px at once since the offset is measured from the down point.
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true;
                    setPressed(false);
                    if (getParent() != null) {
                        // Keeps a scrolling parent from intercepting the rest of the gesture.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    moveTo(downTranslationX + dx, downTranslationY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (!dragging) {
                    performClick();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Sets the translation, kept so that the whole view stays inside its parent. */
    private void moveTo(float translationX, float translationY) {
        if (getParent() instanceof View) {
            View parent = (View) getParent();
            // Limits in translation terms: e.g. left 600 and right 700 in a 720-wide parent allow
            // -600 to 20, which puts the edges on the parent's left or right.
            translationX = clamp(translationX, -getLeft(), parent.getWidth() - getRight());
            translationY = clamp(translationY, -getTop(), parent.getHeight() - getBottom());
        }
        setTranslationX(translationX);
        setTranslationY(translationY);
    }

    private static float clamp(float value, float min, float max) {
        // A view larger than its parent gives an empty range, and min wins.
        if (max < min) {
            return min;
        }
        return Math.max(min, Math.min(max, value));
    }
}
