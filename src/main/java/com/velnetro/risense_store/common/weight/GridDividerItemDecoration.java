package com.velnetro.risense_store.common.weight;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps in a grid of spanCount columns: horizontalSpacing between columns, verticalSpacing
 * between rows, edgeSpacing left of the first and right of the last column, topSpacing above the
 * first row. Sizes in pixels.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final int edgeSpacing;
    private final int topSpacing;

    public GridDividerItemDecoration(int spanCount, int horizontalSpacing, int verticalSpacing,
                                     int edgeSpacing, int topSpacing) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.edgeSpacing = edgeSpacing;
        this.topSpacing = topSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        // Each cell gives up the same width: total gaps spread over spanCount cells.
        int total = horizontalSpacing * (spanCount - 1) + edgeSpacing * 2;
        int perCell = total / spanCount;
        outRect.left = edgeSpacing + column * horizontalSpacing - column * perCell;
        outRect.right = perCell - outRect.left;
        outRect.top = position < spanCount ? topSpacing : verticalSpacing;
    }
}
