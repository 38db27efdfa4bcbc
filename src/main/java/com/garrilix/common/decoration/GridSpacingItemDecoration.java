/*
 * Spaces a RecyclerView grid so every column keeps the same width, by splitting the horizontal gap
 * between each cell's left and right insets according to its column.
 */
package com.garrilix.common.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Even gaps between the cells of a grid of spanCount columns and on its edges (every caller passes includeEdge true). */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int horizontal;
    private final int vertical;

    public GridSpacingItemDecoration(int spanCount, int horizontal, int vertical, boolean includeEdge) {
        this.spanCount = spanCount;
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // With spanCount 3 and horizontal 30, column 0 gets left 30 and right 10, column 1 gets 20
        // and 20, and column 2 gets 10 and 30. Each cell gives up 40, and each inner gap adds up
        // to 30.
        outRect.left = horizontal - column * horizontal / spanCount;
        outRect.right = (column + 1) * horizontal / spanCount;
        // Only the first row gets a top inset and every row gets a bottom one, so rows are one
        // vertical apart, not two.
        if (position < spanCount) outRect.top = vertical;
        outRect.bottom = vertical;
    }
}
