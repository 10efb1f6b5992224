/*
 * Draws a battery icon from two inputs, a charge percentage and a charging flag; each setter
 * invalidates the view so onDraw repaints it. onDraw works inside the padding. It draws a solid
 * cap along the top, a stroked body below the cap, and a fill that rises from the body's bottom in
 * proportion to the charge.
 */
package com.mirenor.librarys.base.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An upright battery (terminal on top) filled from the bottom by the charge level. It fills its
 * whole box; the player turns it on its side with RotatedAnimation. The fill is green while
 * charging and red at 20% or less when not charging.
 */
public class BatteryViewSelf extends View {

    private static final int COLOR_NORMAL = 0xFFFFFFFF;
    private static final int COLOR_CHARGING = 0xFF4CD964;
    private static final int COLOR_LOW = 0xFFFF3B30;
    private static final int LOW_POWER = 20;

    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    /**
     * Charge in percent, 0 to 100.
     */
    private int power = 100;
    private boolean charging;

    public BatteryViewSelf(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        outlinePaint.setStyle(Paint.Style.STROKE);
        // One density unit wide but at least one pixel; every gap inside the body is a multiple of
        // this width.
        outlinePaint.setStrokeWidth(Math.max(1f, density));
        outlinePaint.setColor(COLOR_NORMAL);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Values outside 0 to 100 are clamped.
     */
    public void setPower(int power) {
        this.power = Math.max(0, Math.min(100, power));
        invalidate();
    }

    public void setCharging(boolean charging) {
        this.charging = charging;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float width = right - left;
        float height = bottom - top;
        // Nothing is drawn before layout, or when the padding leaves no room.
        if (width <= 0 || height <= 0) {
            return;
        }
        float stroke = outlinePaint.getStrokeWidth();
        float half = stroke / 2;

        // The terminal: a small cap a tenth of the height tall, half the width wide.
        float capHeight = Math.max(stroke * 2, height / 10);
        // Insetting a quarter of the width from each side leaves the cap half the body's width.
        float capInset = width / 4;
        fillPaint.setColor(COLOR_NORMAL);
        rect.set(left + capInset, top, right - capInset, top + capHeight);
        canvas.drawRect(rect, fillPaint);

        // The body outline, then the charge inside it with a one-stroke gap.
        float bodyTop = top + capHeight;
        rect.set(left + half, bodyTop + half, right - half, bottom - half);
        canvas.drawRect(rect, outlinePaint);

        // Two strokes in from the body's edge: half a stroke to the outline's centre line, half a
        // stroke for its inner side, then a one-stroke gap.
        float innerTop = bodyTop + stroke * 2;
        float innerBottom = bottom - stroke * 2;
        float innerHeight = innerBottom - innerTop;
        // Zero charge leaves the body empty, and a view too short for the gaps draws no fill.
        if (innerHeight <= 0 || power == 0) {
            return;
        }
        // Charging takes priority over the low colour, so 10% while charging is drawn green.
        if (charging) {
            fillPaint.setColor(COLOR_CHARGING);
        } else if (power <= LOW_POWER) {
            fillPaint.setColor(COLOR_LOW);
        } else {
            fillPaint.setColor(COLOR_NORMAL);
        }
        // Example: with innerHeight 80 and power 25, the fill spans the bottom 20 units, from
        // innerBottom minus 20 to innerBottom.
        rect.set(left + stroke * 2, innerBottom - innerHeight * power / 100f,
                right - stroke * 2, innerBottom);
        canvas.drawRect(rect, fillPaint);
    }
}
