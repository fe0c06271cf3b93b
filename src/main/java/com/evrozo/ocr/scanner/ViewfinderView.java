/*
 * Scales the framing rectangle, which CameraFramer gives in preview-frame pixels, into view pixels
 * by stretching each axis by view size over preview size, then paints in order the mask, the four
 * edges, the ID-card guides and the hint. Edge colours come from the bitmask the recognizer posts
 * through setAlignmentLine. The guide flags and hint are set by the scanner screen before the view
 * is attached. Nothing is drawn until both a framing rectangle and a positive preview size exist.
 */
package com.evrozo.ocr.scanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.evrozo.ocr.scanner.camera.CameraFramer;

/**
 * Drawn over the camera preview: dims everything outside the framing rectangle, draws its four edges
 * (an edge turns green when the recognizer reports it aligned), the optional guides for the ID card's
 * head photo or national emblem, and a hint below the frame.
 */
public class ViewfinderView extends View {

    /**
     * Alpha 0x60 over black, so the preview stays visible but darkened outside the frame.
     */
    private static final int MASK_COLOR = 0x60000000;
    private static final int ALIGNED_COLOR = 0xFF00C853;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int previewWidth;
    private int previewHeight;
    private int alignmentLine;
    private boolean headIconShown;
    private boolean countryIconShown;
    private String hint;

    public ViewfinderView(Context context) {
        super(context);
    }

    /**
     * 识别器给出的边框判定结果：位 0..3 依次为左、上、右、下边已对齐（15 = 四边都对齐）
     */
    public void setAlignmentLine(int alignmentLine) {
        // postInvalidate rather than invalidate, so the recognizer may report from a thread other
        // than the UI thread.
        this.alignmentLine = alignmentLine;
        postInvalidate();
    }

    /** 取景框按预览帧坐标给出，绘制时按预览尺寸换算到本视图 */
    void setPreviewSize(int previewWidth, int previewHeight) {
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        postInvalidate();
    }

    /**
     * Like setCountryIconShown and setHint, this requests no redraw; the value shows at the next
     * draw, and the scanner sets all three before the view is attached.
     */
    void setHeadIconShown(boolean headIconShown) {
        this.headIconShown = headIconShown;
    }

    void setCountryIconShown(boolean countryIconShown) {
        this.countryIconShown = countryIconShown;
    }

    void setHint(String hint) {
        this.hint = hint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect frame = CameraFramer.getFramingRect();
        // Before the camera has opened, CameraFramer has no rectangle and the preview size is
        // zero, so only the plain view is drawn.
        if (frame == null || previewWidth <= 0 || previewHeight <= 0) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // Each axis is scaled on its own, e.g. a 1280x720 preview in a 1920x1080 view gives sx =
        // sy = 1.5, so a frame left of 183 maps to 274.5.
        float sx = width / (float) previewWidth;
        float sy = height / (float) previewHeight;
        RectF box = new RectF(frame.left * sx, frame.top * sy, frame.right * sx, frame.bottom * sy);
        float density = getResources().getDisplayMetrics().density;

        // 取景框外的遮罩
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        // Four bands (above, left, right, below) tile the view around the frame without
        // overlapping, so the mask alpha is applied once everywhere.
        canvas.drawRect(0, 0, width, box.top, paint);
        canvas.drawRect(0, box.top, box.left, box.bottom, paint);
        canvas.drawRect(box.right, box.top, width, box.bottom, paint);
        canvas.drawRect(0, box.bottom, width, height, paint);

        // 四条边
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * density);
        drawEdge(canvas, 0, box.left, box.top, box.left, box.bottom);
        drawEdge(canvas, 1, box.left, box.top, box.right, box.top);
        drawEdge(canvas, 2, box.right, box.top, box.right, box.bottom);
        drawEdge(canvas, 3, box.left, box.bottom, box.right, box.bottom);

        // 身份证人像面的头像位置、国徽面的国徽位置
        paint.setStrokeWidth(density);
        paint.setColor(Color.WHITE);
        if (headIconShown) {
            // Fractions of the frame's width and height, so the guide keeps its place in the card
            // at any frame size.
            canvas.drawRect(box.left + box.width() * 0.62f, box.top + box.height() * 0.16f,
                    box.left + box.width() * 0.92f, box.top + box.height() * 0.80f, paint);
        }
        if (countryIconShown) {
            canvas.drawRect(box.left + box.width() * 0.06f, box.top + box.height() * 0.08f,
                    box.left + box.width() * 0.24f, box.top + box.height() * 0.38f, paint);
        }

        if (hint != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(16 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(hint, box.centerX(), box.bottom + 28 * density, paint);
        }
    }

    private void drawEdge(Canvas canvas, int bit, float startX, float startY, float stopX, float stopY) {
        // Bit n of alignmentLine selects the edge: with 5 (binary 0101) the left and right edges
        // are green, top and bottom white.
        paint.setColor((alignmentLine & (1 << bit)) != 0 ? ALIGNED_COLOR : Color.WHITE);
        canvas.drawLine(startX, startY, stopX, stopY, paint);
    }
}
