/*
 * Stand-in for the Gensee SDK's OnDocViewEventListener (com.gensee.doc), written for this project
 * from its callers: touches on a document view. No caller registers one, so nothing calls it.
 */
package com.gensee.doc;

import com.gensee.pdu.IGSDocView;

public interface OnDocViewEventListener {

    boolean onSingleClicked(IGSDocView view);

    boolean onDoubleClicked(IGSDocView view);

    boolean onEndHDirection(IGSDocView view, int x, int y);
}
