/*
 * Draws a round determinate progress indicator. A white arc shows the completed fraction, sweeping
 * clockwise from the top, and a grey arc covers the rest of the circle. Both use 3dp strokes on a
 * fixed 40dp square.
 */
package com.kaopiz.kprogresshud;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

class ProgressArcView extends View implements Determinate {
    private RectF arcRect;
    private Paint foregroundPaint;
    private Paint backgroundPaint;
    private int maxProgress = 100;
    private int progress = 0;

    public ProgressArcView(Context context) {
        super(context);
        initPaints(context);
    }

    private void initPaints(Context context) {
        foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStrokeWidth(Helper.dpToPixel(3, getContext()));
        foregroundPaint.setColor(Color.WHITE);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(Helper.dpToPixel(3, getContext()));
        backgroundPaint.setColor(context.getResources().getColor(R.color.kprogresshud_grey_color));

        arcRect = new RectF();
    }

    @Override
    protected void onSizeChanged(int pW, int pH, int pOldw, int pOldh) {
        super.onSizeChanged(pW, pH, pOldw, pOldh);

        int padding = Helper.dpToPixel(4, getContext());
        // The 4dp inset keeps the 3dp stroke, which is centred on the path, inside the view
        // bounds.
        arcRect.set(padding, padding, pW - padding, pH - padding);
    }

    @Override
    protected void onDraw(Canvas pCanvas) {
        super.onDraw(pCanvas);

        // Example: progress 25 of max 100 gives 90°, so white runs from the top to the right side
        // and grey covers the other 270°. A max of 0 yields Infinity or NaN from the float
        // division.
        float degrees = progress * 360f / maxProgress;
        // In Android's arc angles 0° is three o'clock and angles grow clockwise, so 270° starts at
        // twelve o'clock.
        pCanvas.drawArc(arcRect, 270, degrees, false, foregroundPaint);
        pCanvas.drawArc(arcRect, 270 + degrees, 360 - degrees, false, backgroundPaint);
    }

    @Override
    protected void onMeasure(int pWidthMeasureSpec, int pHeightMeasureSpec) {
        super.onMeasure(pWidthMeasureSpec, pHeightMeasureSpec);


        // The incoming measure specs are ignored; the view is always a 40dp square.
        int defaultSize = Helper.dpToPixel(40, getContext());
        setMeasuredDimension(defaultSize, defaultSize);
    }

    @Override
    public void setMax(int pMaxProgress) {
        // No invalidate here, so a new max shows only on the next redraw, such as the next
        // setProgress.
        maxProgress = pMaxProgress;
    }

    @Override
    public void setProgress(int pProgress) {
        progress = pProgress;
        invalidate();
    }
}
