/*
 * Stand-in for the Gensee SDK's GSVideoView (com.gensee.view), written for this project from its
 * callers: the view a live room's or a vod's video is drawn in. The stand-in has no video, so it
 * is a plain view showing its background.
 */
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GSVideoView extends View {

    public GSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
