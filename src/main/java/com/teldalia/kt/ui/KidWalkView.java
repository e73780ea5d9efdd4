package com.teldalia.kt.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A small child figure shown on the history map while the track is replayed: it stands still,
 * and between startWalk and stopWalk it swings its legs and arms step by step.
 */
public class KidWalkView extends View {

    private static final long STEP_MS = 200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean walking;
    // Which leg is in front: 1 or -1; 0 while standing.
    private int stride;

    private final Runnable stepper = new Runnable() {
        @Override
        public void run() {
            stride = stride == 1 ? -1 : 1;
            invalidate();
            if (walking) {
                postDelayed(this, STEP_MS);
            }
        }
    };

    public KidWalkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0xff, 0x80, 0x00));
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void startWalk() {
        if (!walking) {
            walking = true;
            post(stepper);
        }
    }

    public void stopWalk() {
        walking = false;
        removeCallbacks(stepper);
        stride = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        walking = false;
        removeCallbacks(stepper);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (30 * density), widthMeasureSpec),
                resolveSize((int) (45 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float cx = w / 2;
        paint.setStrokeWidth(w / 10);
        // Head, body, then arms and legs; a step moves one side forward and the other back.
        canvas.drawCircle(cx, h * 0.15f, h * 0.12f, paint);
        canvas.drawLine(cx, h * 0.27f, cx, h * 0.6f, paint);
        float swing = stride * w * 0.25f;
        canvas.drawLine(cx, h * 0.35f, cx + swing, h * 0.5f, paint);
        canvas.drawLine(cx, h * 0.35f, cx - swing / 2, h * 0.5f, paint);
        float spread = stride == 0 ? w * 0.12f : swing;
        float back = stride == 0 ? spread : swing / 2;
        canvas.drawLine(cx, h * 0.6f, cx - spread, h * 0.95f, paint);
        canvas.drawLine(cx, h * 0.6f, cx + back, h * 0.95f, paint);
    }
}
