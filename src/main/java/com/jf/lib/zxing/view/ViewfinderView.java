/*
 * Computes a centered square frame whenever the view is resized and, in each onDraw, paints the
 * mask, border, corner marks and a moving scan line, then schedules another redraw of the frame
 * area after about 16 ms. laserOffset holds the scan line position, moves forward on each draw and
 * is reset by drawViewfinder.
 */
package com.jf.lib.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 覆盖在相机预览上的取景框：框外半透明遮罩，框的四角，以及框内上下移动的扫描线
 */
public final class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 16L;
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0xFFFFFFFF;
    private static final int CORNER_COLOR = 0xFF00C853;
    private static final int LASER_COLOR = 0xFF00C853;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    /**
     * Pixels per dp, used to scale the stroke, corner and line sizes.
     */
    private final float density;
    /**
     * Distance in pixels of the scan line below frame.top, kept between 0 and the frame height.
     */
    private int laserOffset;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * 重新绘制取景框（开始新一轮扫描时调用）
     */
    public void drawViewfinder() {
        laserOffset = 0;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 居中的正方形，边长为短边的5/8
        int side = Math.min(w, h) * 5 / 8;
        int left = (w - side) / 2;
        int top = (h - side) / 2;
        frame.set(left, top, left + side, top + side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The frame stays empty until onSizeChanged runs with a non-zero size, so nothing is drawn
        // before layout.
        if (frame.isEmpty()) {
            return;
        }
        int width = getWidth();
        int height = getHeight();

        // 框外遮罩
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        // Four rectangles cover the strips above, left of, right of and below the frame without
        // overlapping.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        // 边框
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(FRAME_COLOR);
        canvas.drawRect(frame, paint);

        // 四角
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(CORNER_COLOR);
        // At density 3 the corner arms are 48 px long and 12 px thick.
        int cornerLength = (int) (16 * density);
        int cornerWidth = (int) (4 * density);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerLength, paint);
        canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerLength, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerLength, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerWidth, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right, frame.bottom, paint);

        // 扫描线，从上到下循环移动
        paint.setColor(LASER_COLOR);
        int laserY = frame.top + laserOffset;
        canvas.drawRect(frame.left + cornerWidth, laserY, frame.right - cornerWidth, laserY + density * 2, paint);
        // At density 3 the line moves 6 px per draw, so a 675 px frame wraps after 113 draws, at
        // least about 1.8 s at 16 ms each.
        laserOffset += (int) (2 * density);
        if (laserOffset >= frame.height()) {
            laserOffset = 0;
        }

        // Invalidating only the frame rectangle limits the repeated redraw to the area where the
        // scan line moves.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
