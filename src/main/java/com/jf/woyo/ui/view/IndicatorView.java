/*
 * Horizontal row of small dot views that marks a current position: setCount rebuilds the dots and
 * setCurrentItem moves the selected state from the previous dot to the given one.
 */
package com.jf.woyo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jf.lib.util.DensityUtils;
import com.jf.woyo.R;

public class IndicatorView extends LinearLayout{
    private int currentIndex;

    public IndicatorView(Context context) {
        this(context,null);

    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHorizontal();
    }

    private void initHorizontal() {
        setOrientation(HORIZONTAL);
    }

    public void setCount(int count) {
        // Points back at the first dot, but no dot is marked selected until setCurrentItem runs.
        currentIndex = 0;
        removeAllViews();
        for (int i = 0;i<count;i++) {
            View view = new View(getContext());
            view.setBackgroundResource(R.drawable.default_indicator_selector);
            // Added before reading the layout params, since the view gets its LinearLayout params
            // from addView.
            this.addView(view);
            LayoutParams params = (LayoutParams) view.getLayoutParams();
            params.leftMargin = DensityUtils.dp2px((3));
            params.rightMargin = DensityUtils.dp2px(3);
            // Each dot is 4 dp square with 3 dp on each side.
            params.width = DensityUtils.dp2px(4);
            params.height = DensityUtils.dp2px(4);
            view.setLayoutParams(params);
        }

    }
    public void setCurrentItem(int position){
        // Out-of-range positions, including any position when there are no dots, are ignored.
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        getChildAt(currentIndex).setSelected(false);
        getChildAt(position).setSelected(true);
        currentIndex = position;
    }
}
