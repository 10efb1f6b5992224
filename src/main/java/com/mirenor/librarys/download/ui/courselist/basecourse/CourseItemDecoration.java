/*
 * RecyclerView decoration that only reserves space. Every item gets a 10 dp gap below it and to
 * its left. Nothing is drawn, since both draw hooks only call the superclass.
 */
package com.mirenor.librarys.download.ui.courselist.basecourse;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirenor.librarys.base.utils.DensityUtils;

/**
 * <pre>
 *     desc   : 课程条目之间间隔线
 * </pre>
 */

public class CourseItemDecoration extends RecyclerView.ItemDecoration {
    private int padding = 0;

    public CourseItemDecoration(Context context) {
        init(context);
    }

    private void init(Context context) {
        // Converted to pixels once, at construction; for example, on a 3x density screen 10 dp
        // becomes about 30 px.
        padding = DensityUtils.dp2px(context, 10);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Top and right are left as passed in, so items are separated vertically only by this
        // bottom gap.
        outRect.bottom = padding;
        outRect.left = padding;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }
}
