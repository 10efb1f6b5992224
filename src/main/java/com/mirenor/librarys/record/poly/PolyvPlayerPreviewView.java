// The app's own PolyvPlayerPreviewView, missing from the sources; written for this project from its callers.
package com.mirenor.librarys.record.poly;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The cover over the player before the first start. It shows as the layout says; the app hides
 * it when playback begins.
 */
public class PolyvPlayerPreviewView extends FrameLayout {

    /**
     * The constructors only forward to FrameLayout. The cover keeps no state, and its content and
     * first visibility come from the layout.
     */
    public PolyvPlayerPreviewView(Context context) {
        super(context);
    }

    public PolyvPlayerPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolyvPlayerPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void hide() {
        // GONE rather than INVISIBLE, so the cover gives up its layout space too. No method here
        // shows it again.
        setVisibility(GONE);
    }
}
