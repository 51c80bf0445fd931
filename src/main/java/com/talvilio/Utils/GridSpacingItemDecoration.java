/*
 * Computes each cell's offsets from its adapter position alone: position modulo spanCount gives
 * the column, and a position below spanCount marks the first row. Left and right come from integer
 * fractions of spacing, chosen so that every column gives up the same width. spanCount must be
 * positive, since it is a divisor.
 */
package com.talvilio.Utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the cells of a grid of spanCount columns evenly, spacing pixels apart. With includeEdge
 * the outer edges get the same spacing as the gaps; without it the grid touches its edges.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    /**
     * The horizontal spacing of a row is split between its cells so that each cell keeps the same
     * width; the first row gets top spacing only with includeEdge, later rows always.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        if (includeEdge) {
            // Example, spanCount 3 and spacing 12: the columns get left/right 12/4, 8/8 and 4/12,
            // each 16 in total, and neighbouring cells meet at 4+8=12.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            // Every row gets bottom spacing, which together with the first row's top also spaces
            // the outer edges.
            outRect.bottom = spacing;
        } else {
            // Example, spanCount 3 and spacing 12: the columns get left/right 0/8, 4/4 and 8/0,
            // each 8 in total, and neighbouring cells are still 12 apart.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Later rows take the gap as top spacing and no row gets bottom spacing, so the first
            // row's top and the last row's bottom stay flush.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
