// The app's own PolyvPlayerAuditionView, missing from the sources; written for this project from its callers.
package com.mirenor.librarys.record.poly;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layer over the player for audition (trial) videos. The app only binds it and calls nothing
 * on it, so it is a plain container that shows as the layout says.
 */
public class PolyvPlayerAuditionView extends FrameLayout {

    /**
     * The three constructors only forward to FrameLayout, so the view has no state or behaviour of
     * its own. The one-argument form is for code, and the two- and three-argument forms serve
     * layout inflation.
     */
    public PolyvPlayerAuditionView(Context context) {
        super(context);
    }

    public PolyvPlayerAuditionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolyvPlayerAuditionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
