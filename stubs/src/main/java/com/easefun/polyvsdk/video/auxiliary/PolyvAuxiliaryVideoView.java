// Stand-in for the Polyv video SDK's PolyvAuxiliaryVideoView (com.easefun.polyvsdk.video.auxiliary), written for this project from its callers.
package com.easefun.polyvsdk.video.auxiliary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The second player, for ads and teasers, laid over the main one. Its owner PolyvVideoView
 * (setAuxiliaryVideoView) shows it while an ad is out (PolyvVideoView.advertisementOut) and hides
 * it when the ad ends. There is no video in it.
 */
public class PolyvAuxiliaryVideoView extends FrameLayout {

    private View bufferingIndicator;

    public PolyvAuxiliaryVideoView(Context context) {
        super(context);
    }

    public PolyvAuxiliaryVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolyvAuxiliaryVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The view shown while the ad loads; the stand-in has nothing to load, so it stays as it is. */
    public void setPlayerBufferingIndicator(View indicator) {
        this.bufferingIndicator = indicator;
    }

    /** Shows this view (an ad is out). */
    public void show() {
        setVisibility(VISIBLE);
    }

    /** Hides this view and its buffering indicator. */
    public void hide() {
        setVisibility(GONE);
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(GONE);
        }
    }
}
