/*
 * RecyclerView decoration that paints a divider with the given Paint along the bottom of each
 * visible row of a BaseQuickAdapter list. It reserves no space, so the line covers the last pixels
 * of the row rather than sitting below it. The final row, Level.LEVEL_FIRST rows and rows just
 * before a LEVEL_FIRST row get a full-width line. Other rows get a line inset by leftPadding and
 * rightPadding, which are zero until set.
 */
package com.mirenor.librarys.download.ui.courselist.basecourse;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import lombok.NonNull;

public class InfoItemDecoration<T extends MultiItemEntity, V extends BaseViewHolder> extends RecyclerView.ItemDecoration {
    /**
     * Line thickness in pixels; 1 unless the three-argument constructor supplies another value.
     */
    private int height;
    private Paint paint;
    private BaseQuickAdapter<T, V> adapter;
    private int leftPadding;
    private int rightPadding;

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }

    public InfoItemDecoration(BaseQuickAdapter<T, V> adapter, Paint paint) {
        height = 1;
        this.adapter = adapter;
        this.paint = paint;
    }

    /**
     * The height is first set to 1 and then overwritten, so the passed height is the one used.
     */
    public InfoItemDecoration(BaseQuickAdapter<T, V> adapter, @NonNull Paint paint, int height) {
        this.height = 1;
        this.adapter = adapter;
        this.paint = paint;
        this.height = height;
    }

    /**
     * Walks only the child views that are attached and maps each one to its adapter position, so
     * it can look up that row's entity and the next one.
     */
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);

            // Children that are being removed or are not yet bound report a negative position and
            // are skipped.
            if (position < 0) {
                continue;
            }

            // A position past the end of the data ends the whole pass, not just this child, so no
            // later child gets a line in this frame.
            if (position >= adapter.getData().size()) {
                return;
            }

            final T itemEntity = adapter.getData().get(position);

            // The last item is handled first because it has no successor, which keeps
            // data.get(position + 1) in bounds.
            if (position == adapter.getData().size() - 1) {
                this.drawTotalLine(c, parent, child, height);
            } else {
                // Example with item types FIRST, SECOND, SECOND, FIRST: row 0 is FIRST, so full;
                // row 1 is followed by SECOND, so inset; row 2 is followed by FIRST, so full; row
                // 3 is last, so full.
                List<T> data = adapter.getData();
                T nextItemEntity = data.get(position + 1);
                // A first-level row, or a row followed by a first-level one, gets a full-width line;
                // others get an inset line.
                if (itemEntity.getItemType() == Level.LEVEL_FIRST) {
                    this.drawTotalLine(c, parent, child, height);
                } else if (nextItemEntity.getItemType() == Level.LEVEL_FIRST) {
                    this.drawTotalLine(c, parent, child, height);
                } else {
                    this.drawSpaceLine(c, parent, child, height);
                }
            }
        }

    }

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
    }

    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    /**
     * Covers the bottom itemHeight pixels of the child, from the list's left padding to the
     * child's right edge minus the list's right padding.
     */
    private void drawTotalLine(Canvas c, RecyclerView parent, View child, int itemHeight) {
        float left = (float) parent.getPaddingLeft();
        float right = (float) (child.getRight() - parent.getPaddingRight());
        float top = (float) (child.getBottom() - itemHeight);
        float bottom = (float) child.getBottom();
        c.drawRect(left, top, right, bottom, this.paint);
    }

    //需要自定义画线操作
    private void drawSpaceLine(Canvas c, RecyclerView parent, View child, int itemHeight) {
        // Same band as drawTotalLine but narrowed; for example, with list padding 0, leftPadding
        // 40, rightPadding 0 and a child ending at x 1080, the line runs from 40 to 1080.
        float left = (float) (parent.getPaddingLeft() + leftPadding);
        float right = (float) (child.getRight() - parent.getPaddingRight() - rightPadding);
        float top = (float) (child.getBottom() - itemHeight);
        float bottom = (float) child.getBottom();
        c.drawRect(left, top, right, bottom, this.paint);
    }
}
