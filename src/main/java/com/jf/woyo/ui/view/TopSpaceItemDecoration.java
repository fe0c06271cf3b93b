/*
 * Gives every RecyclerView item the same top offset and no offset on the other three sides.
 */
package com.jf.woyo.ui.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView item 顶部间隔
 */
public class TopSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int topSpacing;

    public TopSpaceItemDecoration(int top) {
        this.topSpacing = top;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
         // set replaces whatever super wrote, so only the top spacing remains, including above the
         // first item.
         outRect.set(0, topSpacing, 0, 0);
    }
}
