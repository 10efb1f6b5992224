/*
 * Adds no behaviour of its own: all three constructors only pass through to FrameLayout, so
 * touches, layout and clicks follow FrameLayout's defaults, and layouts and code refer to the box
 * by this class.
 */
package com.mirenor.librarys.playback.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Box holding the replay's document or video view (PlayBackActivity swaps the two between the
 * full-width pane and the small floating box); clicks on it reach the activity.
 */
public class PlayBackDragView extends FrameLayout {

    public PlayBackDragView(Context context) {
        super(context);
    }

    public PlayBackDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayBackDragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
