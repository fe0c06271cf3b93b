/*
 * Grid view that ignores its parent's height limit and always measures tall enough to show every
 * row.
 */
package com.jf.woyo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * @Description: 解决GridView在ScrollView中不能正常显示的问题
 */

public class AtmostHeightGridView extends GridView {
    public AtmostHeightGridView(Context context) {
        super(context);
    }

    public AtmostHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by two keeps the size clear of the top bits MeasureSpec reserves for the
        // mode.
        int heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
