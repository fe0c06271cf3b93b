/*
 * Draws the adapter's items in rows of fixed height around a centre slot, with the selection held
 * as one float scroll offset. Dragging moves that offset, clamped to the list ends unless cyclic,
 * and releasing snaps it to a whole row. In cyclic mode indexes wrap through normalize, both when
 * drawing and when reading the current item. Setting the adapter, or the central-item flag once an
 * adapter exists, resets the selection.
 */
package com.jf.lib.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.jf.lib.pickerview.adapter.ArrayWheelAdapter;

/**
 * 滚轮选择控件：上下拖动选择，松手后对齐到最近的一项，居中的一项即当前选中项
 */
public class WheelView extends View {

    /**
     * 可见的行数（奇数，选中项居中）
     */
    private static final int VISIBLE_ITEMS = 5;

    private ArrayWheelAdapter<?> adapter;
    private boolean cyclic;
    private boolean centralItemAsInitSelected;

    /**
     * 40 dp in pixels, fixed when the view is built; every row position and the snap step use it.
     */
    private final int itemHeight;
    private final Paint textPaint;
    private final Paint selectedTextPaint;
    private final Paint dividerPaint;

    /**
     * 滚动位置（像素），等于 选中项下标 * itemHeight 时正好对齐
     */
    private float scrollPosition;
    /**
     * Y of the previous touch event, so each move scrolls only by the distance since the last one.
     */
    private float lastTouchY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics());

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
        textPaint.setColor(0xFFAAAAAA);

        selectedTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedTextPaint.setTextAlign(Paint.Align.CENTER);
        // The selected row is drawn 10% larger and darker than the others.
        selectedTextPaint.setTextSize(textSize * 1.1f);
        selectedTextPaint.setColor(0xFF333333);

        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(0xFFDDDDDD);
        dividerPaint.setStrokeWidth(1);
    }

    /**
     * 是否循环滚动
     */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /**
     * 为true时，设置数据后初始选中居中的那一项，否则选中第一项
     */
    public void setCentralItemAsInitSelected(boolean centralItemAsInitSelected) {
        this.centralItemAsInitSelected = centralItemAsInitSelected;
        // Without an adapter there are no items yet; setAdapter applies the flag later.
        if (adapter != null) {
            setInitSelected();
        }
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // Any earlier scroll position is dropped; a new adapter always starts at the initial item.
        setInitSelected();
    }

    /**
     * 当前选中项的下标
     */
    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        // Rounds to the nearest row: scrollPosition 130 with 40 px rows gives 3; in cyclic mode
        // -80 gives -2, which becomes 3 for 5 items.
        return normalize(Math.round(scrollPosition / itemHeight), count);
    }

    private void setInitSelected() {
        // For 5 items the centre is index 2; for 4 items it is also 2, the lower of the two middle
        // rows.
        int initItem = centralItemAsInitSelected ? getItemsCount() / 2 : 0;
        scrollPosition = initItem * itemHeight;
        invalidate();
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * Java's % keeps the sign of the dividend, e.g. -2 % 5 is -2, so a negative result is moved up
     * by count.
     */
    private int normalize(int index, int count) {
        int result = index % count;
        return result < 0 ? result + count : result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for exactly five rows of height unless the parent imposes a size.
        int height = resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;

        // 选中区域的上下分隔线
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, dividerPaint);

        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int selected = Math.round(scrollPosition / itemHeight);
        // One extra row beyond the visible range on each side, so partly shown rows at the edges
        // are drawn; e.g. scroll 100 with 40 px rows draws rows -1 through 6.
        int first = (int) Math.floor(scrollPosition / itemHeight) - VISIBLE_ITEMS / 2 - 1;
        int last = (int) Math.ceil(scrollPosition / itemHeight) + VISIBLE_ITEMS / 2 + 1;
        for (int i = first; i <= last; i++) {
            int index = i;
            if (cyclic) {
                index = normalize(i, count);
            } else if (i < 0 || i >= count) {
                continue;
            }
            // Rows keep their unwrapped position i, so in cyclic mode the wrapped index only picks
            // the text, not the place.
            float itemCenterY = centerY + i * itemHeight - scrollPosition;
            Paint paint = i == selected ? selectedTextPaint : textPaint;
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Moves the baseline by half of ascent plus descent so the text is vertically centred
            // on the row.
            float baseline = itemCenterY - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(String.valueOf(adapter.getItem(index)), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                // Stops a scrolling parent from taking over the drag; released again when the
                // finger lifts or the gesture is cancelled.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up gives a positive delta, so later items scroll into the
                // centre.
                scrollBy(lastTouchY - event.getY());
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 松手后对齐到最近的一项
                scrollPosition = Math.round(scrollPosition / itemHeight) * itemHeight;
                if (cyclic) {
                    // Folds the cyclic offset back into 0..count-1 rows so it does not grow
                    // without bound.
                    scrollPosition = getCurrentItem() * itemHeight;
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scrollBy(float dy) {
        scrollPosition += dy;
        if (!cyclic) {
            // Limits the non-cyclic offset to the first and last rows; with 5 items and 40 px rows
            // the range is 0 to 160.
            float max = (getItemsCount() - 1) * itemHeight;
            scrollPosition = Math.max(0, Math.min(max, scrollPosition));
        }
        invalidate();
    }
}
