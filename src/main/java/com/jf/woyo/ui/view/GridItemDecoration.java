/*
 * Gives items of a two-column grid offsets so outer edges get the full spacing and neighbours each
 * take half, so an even spacing leaves equal gaps between items and at the edges.
 */
package com.jf.woyo.ui.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 网格 间隔
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public GridItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int top = parent.getChildAdapterPosition(view) < 2 ? spacing : spacing /2;
        int left = parent.getChildAdapterPosition(view) % 2 == 0 ? spacing : spacing/2;
        int right = parent.getChildAdapterPosition(view) % 2 == 0 ? spacing/2 : spacing;
        // Rows before the last get half spacing at the bottom. With 5 items the cut is 4, so only
        // position 4 gets full spacing; with 6 items, positions 4 and 5 do.
        int bottom = parent.getChildAdapterPosition(view) < parent.getAdapter().getItemCount() - ((parent.getAdapter().getItemCount() % 2 == 0) ? 2 : 1) ? spacing/2 : spacing;
        outRect.set(left, top, right, bottom);
    }
}
