/*
 * Gives each RecyclerView item its margins as offsets so that edges and gaps come out equal. Each
 * item adds spacing on its leading side and on both cross sides, and only the last item adds the
 * trailing edge. The RecyclerView calls getItemOffsets for every child it lays out, and the call
 * reads the spacing and orientation fixed at construction.
 */
package com.talvilio.Utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the same spacing (in pixels) around every item of a list and between its items.
 * displayMode 0 is a horizontal list, 1 a vertical one.
 */
public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Any displayMode other than 0 gets the vertical layout.
     */
    private static final int HORIZONTAL = 0;

    private final int spacing;
    private final int displayMode;

    public EqualSpacingItemDecoration(int spacing, int displayMode) {
        this.spacing = spacing;
        this.displayMode = displayMode;
    }

    /**
     * Every item gets the spacing before it and on both sides across the list; the last item also
     * gets it after itself, so the gaps between items equal the edges.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example: with 5 items and spacing 16, only position 4 gets right (or bottom) spacing,
        // giving 16 at both ends and between each pair.
        boolean isLast = position == state.getItemCount() - 1;
        if (displayMode == HORIZONTAL) {
            outRect.left = spacing;
            outRect.right = isLast ? spacing : 0;
            outRect.top = spacing;
            outRect.bottom = spacing;
        } else {
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.top = spacing;
            outRect.bottom = isLast ? spacing : 0;
        }
    }
}
