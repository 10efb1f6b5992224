// Stand-in for the Polyv video SDK's PolyvBaseMediaController (com.easefun.polyvsdk.video), written for this project from its callers.
package com.easefun.polyvsdk.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Base of an app's control panel over a PolyvVideoView. PolyvVideoView.setMediaController hands
 * the player to it (setMediaPlayer) and the video view as its anchor (setAnchorView);
 * PolyvVideoView.destroy calls release.
 */
public abstract class PolyvBaseMediaController extends FrameLayout {

    public PolyvBaseMediaController(Context context) {
        super(context);
    }

    public PolyvBaseMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolyvBaseMediaController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setMediaPlayer(IPolyvVideoView videoView);

    public abstract void setAnchorView(View view);

    public abstract void release();
}
