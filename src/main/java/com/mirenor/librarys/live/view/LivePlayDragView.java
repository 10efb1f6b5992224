/*
 * Switches a FrameLayout between pass-through container and draggable tile by its enabled state:
 * setEnabled sets the elevation and on disable drops the translation, onInterceptTouchEvent claims
 * every touch while enabled and clickable, and onTouchEvent then tells a tap from a drag by the
 * touch slop and moves the pane by clamped translation.
 */
package com.mirenor.librarys.live.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A pane of the live room holding the Gensee video or document view. LivePlayActivity sizes and
 * places it (as a child of a RelativeLayout) and swaps the two panes: the large pane is disabled,
 * its touches go to the view inside; the small floating pane is enabled and can be dragged
 * within its parent, a touch that does not move past the touch slop being a click. Dragging moves
 * it by translation, which is dropped again when the pane is disabled (made the large one). The
 * small pane is raised above its siblings (the panes swap places, not order); the layout starts
 * the large pane disabled.
 */
public class LivePlayDragView extends FrameLayout {

    /**
     * Elevation in dp; raise multiplies it by the density, e.g. 4 dp at density 3 gives 12 px of
     * translationZ.
     */
    private static final float RAISE_DP = 4;

    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float downTranslationX;
    private float downTranslationY;
    private boolean dragging;

    public LivePlayDragView(Context context) {
        this(context, null);
    }

    public LivePlayDragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivePlayDragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The initial enabled state does not pass through the setEnabled override, so the starting
        // elevation is set here.
        raise(isEnabled());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        raise(enabled);
        // Only disabling resets the offset, so the pane made large sits where its layout puts it;
        // a pane being enabled keeps its current translation.
        if (!enabled) {
            setTranslationX(0);
            setTranslationY(0);
        }
    }

    private void raise(boolean floating) {
        setTranslationZ(floating ? RAISE_DP * getResources().getDisplayMetrics().density : 0);
    }

    /** The small pane takes every touch itself; the large one leaves them to its child. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // True takes the gesture from the video or document view inside, so a touch on the small
        // pane never reaches it.
        return isEnabled() && isClickable();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !isClickable()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downTranslationX = getTranslationX();
                downTranslationY = getTranslationY();
                dragging = false;
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates, since the pane itself moves under the finger during a drag.
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Example: with a slop of 24 px, dx 30 starts the drag and the pane moves at once
                // to its down translation plus 30.
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true;
                    setPressed(false);
                    if (getParent() != null) {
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
                // Other actions, such as a second pointer going down, are consumed and change
                // nothing.
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Moves by translation, kept so the pane stays inside its parent. */
    private void moveTo(float translationX, float translationY) {
        if (getParent() instanceof android.view.View) {
            android.view.View parent = (android.view.View) getParent();
            // Limits that keep the edges within the parent: e.g. left 500 and right 700 in a
            // 720-wide parent allow x translations from -500 to 20.
            float minX = -getLeft();
            float maxX = parent.getWidth() - getRight();
            float minY = -getTop();
            float maxY = parent.getHeight() - getBottom();
            translationX = Math.max(minX, Math.min(maxX, translationX));
            translationY = Math.max(minY, Math.min(maxY, translationY));
        }
        setTranslationX(translationX);
        setTranslationY(translationY);
    }
}
