/*
 * Rotates the view's drawing from 0 to 90 degrees as interpolatedTime goes from 0 to 1, about a
 * pivot fixed at construction. Only the drawing matrix changes; the layout bounds stay upright.
 */
package com.mirenor.librarys.base.ui.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view a quarter turn clockwise about a pivot given in the view's own pixels. With no
 * duration set it lands on the end angle at once; with fillAfter the view stays turned, which is
 * how an upright battery view is shown lying on its side.
 */
public class RotatedAnimation extends Animation {

    private static final float DEGREES = 90f;

    private final float pivotX;
    private final float pivotY;

    public RotatedAnimation(float pivotX, float pivotY) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // setRotate replaces the matrix each frame instead of adding to it, so interpolatedTime
        // 0.5 gives exactly 45 degrees.
        t.getMatrix().setRotate(DEGREES * interpolatedTime, pivotX, pivotY);
    }
}
