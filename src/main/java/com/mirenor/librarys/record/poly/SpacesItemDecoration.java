/*
 * Gives every item the same offsets on all four sides, whatever its position. The outer edges of
 * the list therefore get half a space as well, and the grid sits inset by that much.
 */
package com.mirenor.librarys.record.poly;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing for the grid panels of the player (definitions, speeds): every item gets half the
 * space on each side, so neighbouring items are the whole space apart.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    /** @param space the gap between two items, in px */
    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int half = space / 2;
        // An odd space splits unevenly. For example, 5 gives 2 px on the left and top and 3 px on
        // the right and bottom, so neighbours still end up exactly 5 px apart.
        outRect.set(half, half, space - half, space - half);
    }
}
