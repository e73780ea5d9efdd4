/*
 * Captures a finger-drawn signature. A stroke is built into a Path as the finger moves and shown
 * live in onDraw on top of the bitmap, then painted into bitmapCanvas on ACTION_UP. On the first
 * touch or clear, initCanvas creates a bitmap the size of the view with a grey baseline and a
 * centred declaration line near the bottom, and headerDrawn records that this has happened.
 */
package com.teldalia.kt.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.teldalia.kt.utils.DateUtil;

public class SignatureBoardView extends View {
    private Canvas bitmapCanvas;
    private Paint paint;
    private Path path;
    private Bitmap bitmap;
    private int backgroundColor;
    private int penColor;

    private float lastX;
    private float lastY;
    /**
     * Set on DOWN and cleared on UP; MOVE events are ignored while it is false.
     */
    private boolean drawing;
    /**
     * clear() resets it, so the next touch rebuilds the bitmap with a fresh baseline and
     * declaration text.
     */
    private boolean headerDrawn;
    private Context context;

    public SignatureBoardView(Context context) {
        this(context, null);
    }

    public SignatureBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        backgroundColor = Color.WHITE;
        penColor = Color.BLACK;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(3f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(penColor);
        path = new Path();
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.bitmapCanvas = new Canvas(bitmap.copy(Bitmap.Config.ARGB_8888, true));
        headerDrawn = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        if (bitmap != null)
            canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawPath(path, paint);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * initCanvas runs first so that bitmapCanvas exists before it is painted. The bitmap is sized
     * from getWidth and getHeight, so the view must already be laid out, because
     * Bitmap.createBitmap rejects a zero size.
     */
    public void clear() {

        if (headerDrawn == false)
            this.initCanvas();

        path.reset();
        bitmapCanvas.drawColor(backgroundColor);
        headerDrawn = false;
        invalidate();
    }

    /**
     * Borrows the pen paint, switching it to grey and thin for the line and text, and restores the
     * 3px pen colour at the end. The line sits 50dp above the bottom and the text baseline 35dp
     * above it.
     */
    private void initCanvas() {
        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
        bitmapCanvas.drawColor(backgroundColor);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(1f);
        bitmapCanvas.drawLine(0, getHeight() - DateUtil.dipToPx(context, 50), getWidth(), getHeight() - DateUtil.dipToPx(context, 50), paint);
        paint.setTextSize(DateUtil.spToPx(context, 12f));
        paint.setStrokeWidth(0);
        paint.setTypeface(Typeface.DEFAULT);
        String text="投保人声明：我已阅读并同意接受该学生幼儿意外伤害保险产品。";
        float tetWidth=paint.measureText(text);
        Log.d("zdk", "textWidth="+tetWidth);
        // If the text at 12sp is not narrower than the view, it is measured again and drawn at
        // 10sp, still centred.
        if(tetWidth<getWidth()){
            bitmapCanvas.drawText(text, (getWidth() - tetWidth) / 2, getHeight() - DateUtil.dipToPx(context, 35), paint);
        }else{
            paint.setTextSize(DateUtil.spToPx(context, 10f));
            tetWidth=paint.measureText(text);
            bitmapCanvas.drawText(text, (getWidth() - tetWidth) / 2, getHeight() - DateUtil.dipToPx(context, 35), paint);
        }
        paint.setStrokeWidth(3f);
        paint.setColor(penColor);
        headerDrawn = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float eventX = event.getX();
        float eventY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (headerDrawn == false)
                    this.initCanvas();

                lastX = eventX;
                lastY = eventY;
                path.moveTo(lastX, lastY);
                drawing = true;
                break;

            case MotionEvent.ACTION_MOVE:

                if (drawing == false)
                    break;

                // Extends the stroke from the previous touch point to the current one; the current
                // point then becomes the start of the next segment.
                path.quadTo(lastX, lastY, eventX, eventY);
                lastX = eventX;
                lastY = eventY;
                break;

            case MotionEvent.ACTION_UP:
                // Painting the stroke into the bitmap keeps it after the live path is reset.
                bitmapCanvas.drawPath(path, paint);
                path.reset();
                drawing = false;
                break;
        }
        // Every event redraws; returning true keeps the whole gesture coming to this view.
        invalidate();
        return true;
    }
}
