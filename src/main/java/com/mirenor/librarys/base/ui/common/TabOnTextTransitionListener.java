/*
 * Extends the text transition of tab labels by faking bold text once a tab's transition offset
 * reaches one half.
 */
package com.mirenor.librarys.base.ui.common;

import android.view.View;
import android.widget.TextView;

import com.mirenor.librarys.base.ui.view.indicator.view.indicator.transition.OnTransitionTextListener;

public class TabOnTextTransitionListener extends OnTransitionTextListener {

    @Override
    public void onTransition(View view, int position, float positionOffset) {
        super.onTransition(view, position, positionOffset);
        TextView tv = getTextView(view, position);
        // Offsets below 0.5, e.g. 0.49, clear the fake bold again.
        tv.getPaint().setFakeBoldText(positionOffset >= 0.5f);
    }
}
