/*
 * Draws an endless spinner as a plain View. The constructor turns sizes into pixels and sets up
 * two stroke paints. onMeasure asks for a 40dp square plus padding unless the parent fixes the
 * size. onDraw paints the full ring and then a 90-degree arc whose start angle comes from the
 * uptime clock. Each onDraw schedules the next frame, so the animation is a redraw loop with no
 * timer, animator or stored angle.
 */
package com.mirenor.librarys.base.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * An endless loading wheel: a faint ring with a short arc turning round it once a second. It
 * keeps redrawing only while it is drawn, so a hidden wheel costs nothing.
 */
public class ProgressWheel extends View {

    /**
     * Size used when the layout leaves the size to the view.
     */
    private static final int DEFAULT_SIZE_DP = 40;
    private static final int STROKE_DP = 3;
    private static final long TURN_MILLIS = 1000;
    private static final float ARC_SWEEP = 90f;

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final int defaultSize;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before the cast to round to the nearest pixel, for example density 1.33 gives
        // 53.2 + 0.5 = 53.7, cast to 53.
        defaultSize = (int) (DEFAULT_SIZE_DP * density + 0.5f);
        // Kept as a float and shared by both paints, so the moving arc lies exactly over the faint
        // ring.
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, STROKE_DP,
                context.getResources().getDisplayMetrics());

        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(stroke);
        rimPaint.setColor(0x33FFFFFF);

        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(stroke);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(0xFFFFFFFF);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize takes an EXACTLY size as given and keeps the wanted size under AT_MOST when
        // it fits, so LoadingView's fixed 36dp params make this wheel 36dp, not 40dp.
        int width = resolveSize(defaultSize + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(defaultSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The wheel is a circle centred in the content area, inset by half the stroke so the
        // stroke is not clipped.
        float diameter = Math.min(contentWidth, contentHeight) - barPaint.getStrokeWidth();
        // A view smaller than the stroke has nothing to draw, and returning here also skips
        // postInvalidateOnAnimation, so the loop pauses until something else invalidates the view.
        if (diameter <= 0) {
            return;
        }
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;
        bounds.set(cx - diameter / 2, cy - diameter / 2, cx + diameter / 2, cy + diameter / 2);

        // The angle comes from the clock, so the speed does not depend on the frame rate.
        float startAngle = (SystemClock.uptimeMillis() % TURN_MILLIS) * 360f / TURN_MILLIS;
        // The ring is drawn first so the bright arc lands on top of it; useCenter false strokes
        // only the curve, not a pie slice.
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        canvas.drawArc(bounds, startAngle, ARC_SWEEP, false, barPaint);

        // Asks for the next frame; onDraw is not called for a hidden view, which stops the loop
        // until the view is shown (and so invalidated) again.
        postInvalidateOnAnimation();
    }
}
