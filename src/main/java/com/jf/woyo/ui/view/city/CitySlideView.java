/*
 * Draws a vertical letter index. The letters come from the listener, and the view splits its
 * padded height into equal rows, draws one centered letter per row and colors the row at position.
 * Touch down and move map the finger's y to a row, update position, and tell the listener only
 * when the row changes. setPosition lets the list side move the highlight without a callback.
 */
package com.jf.woyo.ui.view.city;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.jf.woyo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表右侧的字母索引条，按下或滑动时选中对应字母
 */
public class CitySlideView extends View {

    private Listener listener;
    /**
     * A copy taken in setiCitySlideView; later changes to the listener's list are not seen until
     * that method is called again.
     */
    private List<String> letters = new ArrayList<>();
    /**
     * Index of the highlighted letter, -1 when none is highlighted.
     */
    private int position = -1;
    private Paint paint;
    private int normalColor;
    private int selectedColor;

    public CitySlideView(Context context) {
        super(context);
        init(context);
    }

    public CitySlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CitySlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
        normalColor = ContextCompat.getColor(context, R.color.sub_title_text_color);
        selectedColor = ContextCompat.getColor(context, R.color.primary_color);
    }

    /**
     * The letters are read from the listener once, here, so the listener must already know them.
     */
    public void setiCitySlideView(Listener listener) {
        this.listener = listener;
        letters.clear();
        if (listener != null && listener.getLetters() != null) {
            letters.addAll(listener.getLetters());
        }
        invalidate();
    }

    /**
     * Highlights the letter at position without notifying the listener. -1 highlights none.
     */
    public void setPosition(int position) {
        this.position = position;
        invalidate();
    }

    public int getPosition() {
        return position;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        float itemHeight = getItemHeight();
        // Horizontal middle of the padded content area; with center alignment, each letter is
        // centered on this x.
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == position ? selectedColor : normalColor);
            float centerY = getPaddingTop() + itemHeight * i + itemHeight / 2;
            // Baseline that centers the glyph box on centerY; for example, with ascent -12 and
            // descent 4 the baseline sits 4 pixels below the row center.
            float baseline = centerY - (fontMetrics.ascent + fontMetrics.descent) / 2;
            canvas.drawText(letters.get(i), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Example: a height of 260 with no padding and 26 letters gives rows of 10, so y
                // 57 becomes 5.7 and truncates to row 5; a y far above or below the view is pulled
                // into 0 or 25 by the clamp.
                int index = (int) ((event.getY() - getPaddingTop()) / getItemHeight());
                index = Math.max(0, Math.min(index, letters.size() - 1));
                // The listener hears only a change of letter, not every move inside one letter.
                if (index != position) {
                    position = index;
                    invalidate();
                    if (listener != null) {
                        listener.onItemSelected(index, letters.get(index));
                    }
                }
                return true;
            default:
                // Up, cancel and all other actions are consumed too, and position is not reset, so
                // the last letter stays highlighted after the finger lifts.
                return true;
        }
    }

    private float getItemHeight() {
        // Both callers reach this only with a non-empty letters list, so the divisor is never
        // zero.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) letters.size();
    }

    public interface Listener {

        List<String> getLetters();

        void onItemSelected(int position, String letter);
    }
}
