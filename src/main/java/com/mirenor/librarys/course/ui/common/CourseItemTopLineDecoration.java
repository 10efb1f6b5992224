/*
 * Draws a thin filled rectangle just above each visible RecyclerView child, inset from the sides,
 * to separate list rows. The paint colour is fixed at construction. Height and the first/last
 * flags can be changed before the next draw. No item offsets are reserved, so the line sits in
 * whatever gap the layout already leaves above each row.
 */
package com.mirenor.librarys.course.ui.common;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

public class CourseItemTopLineDecoration extends RecyclerView.ItemDecoration {
    private int height = 1;//线条的高度
    private int leftPadding;
    private int topPadding;
    private int rightPadding;
    private Paint paint;
    @ColorInt
    private int lineColor = Color.GRAY;
    private boolean drawFirstLine = false;//是否绘第一行上边线
    private boolean drawLastLine = false;//是否绘最后一行下边线

    public CourseItemTopLineDecoration(int leftPadding, int rightPadding, int topPadding, int lineColor) {
        this.leftPadding = leftPadding;
        this.rightPadding = rightPadding;
        this.topPadding = topPadding;
        paint = new Paint();
        this.lineColor = lineColor;
        paint.setColor(lineColor);

    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setDrawFirstLine(boolean drawFirstLine) {
        this.drawFirstLine = drawFirstLine;
    }

    public void setDrawLastLine(boolean drawLastLine) {
        this.drawLastLine = drawLastLine;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        //遍历每一个child
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View view = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(view);
            // Adapter position 0 gets its line only when drawFirstLine is set, and the last
            // adapter item only when drawLastLine is set. The last-item check still concerns the
            // line drawn above that item.
            if ((drawFirstLine || pos != 0) && (drawLastLine || pos != parent.getAdapter().getItemCount() - 1))
                drawSpaceLine(c, parent, view, height);
        }
    }

    private void drawSpaceLine(Canvas c, RecyclerView parent, View view, int height) {
        //绘制一个矩形
        float top = view.getTop() - height - topPadding;
        float bottom = view.getTop() - topPadding;
        float left = parent.getPaddingLeft() + leftPadding;
        float right = view.getRight() - parent.getPaddingRight() - rightPadding;
        c.drawRect(left, top, right, bottom, paint);
    }
}
