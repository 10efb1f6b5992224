/*
 * Stand-in for the Gensee SDK's GSDocViewGx (com.gensee.view), written for this project from its
 * callers: the view a live room's or a vod's document pages are drawn in. The stand-in has no
 * documents to draw, so it is a plain view showing its background.
 */
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.gensee.pdu.IGSDocView;

public class GSDocViewGx extends View implements IGSDocView {

    private boolean touchForbidden;

    public GSDocViewGx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether touches on the document are ignored; kept as set. */
    public void setTouchforbidden(boolean forbidden) {
        this.touchForbidden = forbidden;
    }
}
