/*
 * Draws the overlay that sits above the camera preview. It shades everything outside the framing
 * rectangle from CameraManager, and inside it draws green corner brackets, a moving scan line and
 * dots for candidate points found while decoding. addResultPoint collects points into
 * resultPoints. Each onDraw swaps that set out, draws it at full size and alpha, and draws the set
 * from the frame before at half size and half alpha, so a point lasts two frames. Once
 * setResultBitmap supplies a bitmap, the mask switches to resultColor and the bitmap replaces the
 * live animation until clearResultBitmap. While scanning, onDraw schedules a redraw of the frame
 * area every 10 ms.
 */
package com.teldalia.kt.qrcodescan.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.teldalia.kt.qrcodescan.zxing.camera.CameraManager;
import com.teldalia.viva.kt.R;
import com.google.zxing.ResultPoint;

import java.util.Collection;
import java.util.HashSet;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial
 * transparency outside it, as well as the laser scanner animation and result points.
 */
public final class ViewfinderView extends View {
    /**
     * 刷新界面的时间
     */
    private static final long INVALIDATE_DELAY_MS = 10L;

    /**
     * Alpha for the result bitmap and the current points; halved by integer division to 127 for
     * the previous frame's points.
     */
    private static final int OPAQUE_ALPHA = 255;
    private static final String LOG_TAG = "log";

    // 屏幕密度
    private static float DENSITY;

    /**
     * Scaled by DENSITY when set on the paint, so a density of 2.0 gives 32 px.
     */
    private static final int TEXT_SIZE_DP = 16;

    private static final int RESULT_POINT_LIMIT = 30;
    // 四个绿色边角的长度
    private int CORNER_LENGTH;
    /**
     * Raw pixels, unlike CORNER_LENGTH, which is 20 scaled by density (40 px at density 2.0).
     */
    private static final int CORNER_THICKNESS = 10;
    private static final int POINT_RADIUS = 6;
    private Paint paint;
    /**
     * Set on the first onDraw that has a framing rect, so scanLineY starts at frame.top only once
     * and later frames keep moving it.
     */
    boolean boundsInitialized;
    private final int maskColor;
    private final int resultColor;
    private final int pointColor;
    /**
     * Vertical position of the scan line in view pixels. It moves down SCAN_STEP per live frame
     * and wraps back to frame.top.
     */
    private int scanLineY;
    private int frameBottom;
    /**
     * When non-null, the view shows this bitmap instead of the animation, and onDraw stops
     * scheduling redraws.
     */
    private Bitmap resultBitmap;
    /**
     * Pixels the scan line moves per drawn frame; a 300 px tall frame is crossed in 60 frames.
     */
    private static final int SCAN_STEP = 5;
    /**
     * Gap in pixels between each end of the scan line and the frame's side.
     */
    private static final int SCAN_INSET = 5;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // DENSITY is static, so each new instance overwrites it with its own context's density.
        DENSITY = context.getResources().getDisplayMetrics().density;
        CORNER_LENGTH = (int) (20 * DENSITY);

        paint = new Paint();
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);
        pointColor = resources.getColor(R.color.possible_result_points);
        // Initial capacity only; the set grows as needed and drops points that are equal to one
        // already held.
        resultPoints = new HashSet<ResultPoint>(5);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Null until the camera supplies a framing rect. In that case nothing is drawn and no
        // redraw is posted, so drawing resumes only when something else invalidates the view.
        Rect frame = CameraManager.get().getFramingRect();
        if (frame == null) {
            return;
        }
        if (!boundsInitialized) {
            boundsInitialized = true;
            scanLineY = frame.top;
            frameBottom = frame.bottom;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Draw the exterior (i.e. outside the framing rect) darkened
        paint.setColor(resultBitmap != null ? resultColor : maskColor);

        // Four bands cover the areas above, left of, right of and below the frame. The +1 on right
        // and bottom treats those edges as inside the frame, so the bands leave its border row and
        // column uncovered.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(OPAQUE_ALPHA);
            // Drawn at its own size with its top-left at the frame's top-left; it is not scaled to
            // the frame.
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {

            paint.setColor(Color.GREEN);

            // 画四个绿色边角 对应lt lb rt rb
            canvas.drawRect(frame.left, frame.top, frame.left + CORNER_LENGTH, frame.top + CORNER_THICKNESS, paint);
            // Each corner is two bars that meet at the frame's corner, one CORNER_LENGTH wide and
            // one CORNER_LENGTH tall, both CORNER_THICKNESS thick.
            canvas.drawRect(frame.left, frame.top, frame.left + CORNER_THICKNESS, frame.top + CORNER_LENGTH, paint);
            canvas.drawRect(frame.right - CORNER_LENGTH, frame.top, frame.right, frame.top + CORNER_THICKNESS, paint);
            canvas.drawRect(frame.right - CORNER_THICKNESS, frame.top, frame.right, frame.top + CORNER_LENGTH, paint);
            canvas.drawRect(frame.left, frame.bottom - CORNER_THICKNESS, frame.left + CORNER_LENGTH, frame.bottom,
                    paint);
            canvas.drawRect(frame.left, frame.bottom - CORNER_LENGTH, frame.left + CORNER_THICKNESS, frame.bottom,
                    paint);
            canvas.drawRect(frame.right - CORNER_LENGTH, frame.bottom - CORNER_THICKNESS, frame.right, frame.bottom,
                    paint);
            canvas.drawRect(frame.right - CORNER_THICKNESS, frame.bottom - CORNER_LENGTH, frame.right, frame.bottom,
                    paint);

            // 绘制闪动的线
            scanLineY += SCAN_STEP;
            // With top 100, bottom 400 and step 5, the line runs 105, 110 … 395; at 400 it jumps
            // back to 100.
            if (scanLineY >= frame.bottom) {
                scanLineY = frame.top;
            }
            // A bar 6 px tall centred on scanLineY, drawn with the same green paint as the
            // corners.
            canvas.drawRect(frame.left + SCAN_INSET, scanLineY - 3, frame.right - SCAN_INSET, scanLineY + 3, paint);

            // 设置画笔属性
            paint.setColor(Color.WHITE);
            paint.setTextSize(TEXT_SIZE_DP * DENSITY);
            paint.setAlpha(0x40);
            paint.setTypeface(Typeface.create("System", Typeface.BOLD));

            // A fresh set is created below, so points added during decoding go into it while this
            // snapshot is drawn. Points are offset by frame.left and frame.top, so their
            // coordinates are taken relative to the frame.
            Collection<ResultPoint> currentPossible = resultPoints;
            Collection<ResultPoint> currentLast = previousResultPoints;
            if (currentPossible.isEmpty()) {
                // No new points this frame, so the faded set is cleared for the next frame;
                // currentLast was already captured and is still drawn once here.
                previousResultPoints = null;
            } else {
                resultPoints = new HashSet<ResultPoint>(5);
                previousResultPoints = currentPossible;
                paint.setAlpha(OPAQUE_ALPHA);
                paint.setColor(pointColor);
                for (ResultPoint point : currentPossible) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), POINT_RADIUS, paint);
                }
            }
            if (currentLast != null) {
                // Half alpha (127) and half radius (3 px) for points from the frame before.
                paint.setAlpha(OPAQUE_ALPHA / 2);
                paint.setColor(pointColor);
                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), POINT_RADIUS / 2.0f, paint);
                }

            }

            // Request another update at the animation interval, but only repaint the framing rect,
            // not the entire viewfinder mask.
            postInvalidateDelayed(INVALIDATE_DELAY_MS, frame.left, frame.top, frame.right, frame.bottom);

        }
    }

    /**
     * Returns to live mode; invalidate runs onDraw, which restarts the delayed redraw loop.
     */
    public void clearResultBitmap() {
        resultBitmap = null;
        invalidate();
    }

    /**
     * Draw a bitmap with the result points highlighted instead of the live scanning display.
     *
     * @param barcode An image of the decoded barcode.
     */
    public void setResultBitmap(Bitmap barcode) {
        // Only the live branch of onDraw posts another delayed invalidate, so setting a bitmap
        // stops the animation after this redraw.
        this.resultBitmap = barcode;
        invalidate();
    }

    public void addResultPoint(ResultPoint point) {
        // Points collect here until the next onDraw takes the set and replaces it.
        resultPoints.add(point);
    }


    private Collection<ResultPoint> resultPoints;
    private Collection<ResultPoint> previousResultPoints;


}
