/*
 * Item decoration for a grouped RecyclerView whose subclass reports where each group starts and
 * its name. getItemOffsets reserves a header band above each group's first item, onDraw paints
 * headers into those bands, and onDrawOver paints the current group's header over the top of the
 * list. isHeaderVisible can switch headers off per position; a switched-off position gets no band,
 * no inline header and no sticky header.
 */
package com.jf.woyo.ui.view.city;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.jf.woyo.R;

/**
 * 城市列表的字母分组头部，当前分组的头部吸附在列表顶部
 */
public abstract class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Header band height, 30dp in pixels; it is used for the reserved offset, the drawn rectangle
     * and the push-up test.
     */
    private int headerHeight;
    private int textPaddingLeft;
    private Paint backgroundPaint;
    private Paint textPaint;

    public StickyHeaderDecoration(Context context) {
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                context.getResources().getDisplayMetrics());
        textPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                context.getResources().getDisplayMetrics());
        backgroundPaint = new Paint();
        backgroundPaint.setColor(0xFFF5F5F5);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ContextCompat.getColor(context, R.color.sub_title_text_color));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * 该位置是否为分组的第一项
     */
    public abstract boolean isGroupStart(int position);

    /**
     * 该位置所在分组的名称
     */
    public abstract String getGroupName(int position);

    /**
     * 该位置是否显示分组头部
     */
    public boolean isHeaderVisible(int position) {
        // Shows headers everywhere by default; an override returning false for a position removes
        // its reserved band and, when it is the first visible item, the sticky header.
        return true;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Room for the header is left above the first item of each group.
        if (position != RecyclerView.NO_POSITION && isHeaderVisible(position) && isGroupStart(position)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && isHeaderVisible(position) && isGroupStart(position)) {
                // The band reserved by getItemOffsets lies just above the child, so the header's
                // top is the child's top minus headerHeight.
                drawHeader(c, left, right, child.getTop() - headerHeight, getGroupName(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (parent.getChildCount() == 0) {
            return;
        }
        // The first child on screen decides which group's name sticks at the top.
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        if (position == RecyclerView.NO_POSITION || !isHeaderVisible(position)) {
            return;
        }
        int top = parent.getPaddingTop();
        // The next group's header pushes the sticky one up as it reaches the top.
        if (parent.getChildCount() > 1) {
            int nextPosition = parent.getChildAdapterPosition(parent.getChildAt(1));
            if (nextPosition != RecyclerView.NO_POSITION && isGroupStart(nextPosition)
                    && first.getBottom() < top + headerHeight) {
                // Push-up example: with headerHeight 90, top padding 0, the first child's bottom
                // at 60 and the second child starting a new group, top becomes -30, so the sticky
                // header slides up and is partly clipped instead of overlapping the next header.
                top = first.getBottom() - headerHeight;
            }
        }
        // Drawn in onDrawOver, it covers the items and any inline header beneath it.
        drawHeader(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top,
                getGroupName(position));
    }

    private void drawHeader(Canvas c, int left, int right, int top, String name) {
        c.drawRect(left, top, right, top + headerHeight, backgroundPaint);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Centers the glyph box vertically within the band.
        float baseline = top + headerHeight / 2f - (fontMetrics.ascent + fontMetrics.descent) / 2;
        c.drawText(name, left + textPaddingLeft, baseline, textPaint);
    }
}
